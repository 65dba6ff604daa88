/*
 * Shows one inbox chat conversation: a message list, a header describing the linked appointment
 * and the other participants, a text box with a send arrow, and bottom-sheet menus. The starting
 * data is read from the shared state in InboxChatUtils (chatInfo and chatAppt). User actions go
 * out through InboxFragment's static event interfaces. Sent messages are added to the adapter
 * straight away as local "sending" cells before the send request goes out. Scrolling to the top
 * asks for older pages until the shared olderMessagesLoadFinished flag becomes true.
 */
package net.evlania.shared_ui.inbox.fragments.chat

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso

import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.FragmentInboxChatBinding
import net.evlania.shared_ui.inbox.adapters.InboxChatCallMembersAdapter
import net.evlania.shared_ui.inbox.adapters.InboxChatItemAdapter
import net.evlania.shared_ui.inbox.fragments.reportIssue.ReportIssueEditFragment
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxMessageSend
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxViewHelpCenter
import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatUtils
import net.evlania.shared_ui.utils.InboxDateUtils

import org.joda.time.DateTime

/**
 * The UI is built in onViewCreated, not onCreateView, because binding is only bound there. Every
 * callback below uses binding and chatMessagesAdapter, so neither may be touched before
 * onViewCreated runs.
 */
class InboxChatFragment : Fragment() {
    lateinit var binding: FragmentInboxChatBinding
    lateinit var chatMessagesAdapter: InboxChatItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inbox_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInboxChatBinding.bind(view)

        val linearLayoutManager = LinearLayoutManager(requireActivity())
        // stackFromEnd fills the list from the bottom, so the newest messages sit next to the
        // input box.
        linearLayoutManager.stackFromEnd = true
        // This runs before the adapter and the appointment header format any dates in this method.
        InboxDateUtils.initSessionDateFormatters()

        binding.inboxChatMessagesList.layoutManager = linearLayoutManager
        // The flag lives in the companion object, so it outlives this fragment instance. It is
        // reset here so that a newly opened chat can request older pages again.
        olderMessagesLoadFinished = false

        // The adapter takes three callbacks: scroll to the last item, resend text through
        // prepareLocalMessageAndSend, and open the terms screen.
        chatMessagesAdapter = InboxChatItemAdapter(
            InboxChatUtils.prepareInitialMessagesList(InboxChatUtils.chatInfo?.chats),
            {
                // The scroll only happens when there is more than one item. With a single item,
                // the list is already at its end.
                if (chatMessagesAdapter.getListOfItemsSize() > 1) {
                    binding.inboxChatMessagesList.smoothScrollToPosition(chatMessagesAdapter.getListOfItemsSize() - 1)
                }
            },
            this::prepareLocalMessageAndSend,
            { InboxFragment.globalEventInterface?.openTermsAndConditions() }
        )

        binding.inboxChatMessagesList.adapter = chatMessagesAdapter

        binding.inboxChatMessagesList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The check runs only when the scroll state changes. Only a fully visible first
                // row counts as reaching the top, so a partly visible row 0 loads nothing.
                val firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                // Reaching the top of the list triggers loading of older messages
                if (firstVisiblePosition == 0) {
                    checkRemainingMessagesAndLoad()
                }
            }
        })

        // With no appointment, both the appointment header and the phone button are hidden. The
        // other branch shows the header and shows the phone button only when phoneBridgeEnabled is
        // true.
        if (InboxChatUtils.chatAppt == null) {
            binding.inboxSessionDescriptionContainer.visibility = View.GONE
            binding.inboxChatPhone.visibility = View.GONE
        } else {
            binding.inboxSessionDescriptionContainer.visibility = View.VISIBLE
            // onlyScaleDown means images larger than 400x400 are shrunk, and smaller ones keep
            // their size.
            Picasso.get()
                .load(Uri.parse(InboxChatUtils.chatAppt?.modalityImage ?: ""))
                .resize(400, 400)
                .onlyScaleDown()
                .into(binding.inboxSessionImage)
            val chatApptDate = InboxChatUtils.chatAppt?.date
            Log.d("${InboxChatUtils::class.java}: ", InboxChatUtils.chatAppt?.getDisplayChatApptDate() ?: "No date")
            binding.inboxSessionTitle.text =  InboxChatUtils.chatAppt?.modality
            // The state gets a capital first letter, so "confirmed" becomes "Confirmed". An empty
            // or null state is passed on unchanged.
            binding.inboxSessionDescr.text =
                getString(
                    R.string.inbox_chat_session_details,
                    InboxChatUtils.chatAppt?.state.run {
                        (this?.takeIf { it.isNotEmpty() }
                            ?.replaceFirstChar { it.titlecase() }
                            ?: this)
                    },
                    InboxDateUtils.getDayOfWeek(chatApptDate, requireActivity()),
                    InboxDateUtils.getMonthOfYear(chatApptDate, requireActivity()),
                    chatApptDate?.dayOfMonth()?.get().toString(),
                    InboxDateUtils.getShortFormatTime(chatApptDate, requireActivity())
                )

            Log.d("Inbox chat fragment - appt status: ", InboxChatUtils.chatAppt?.state ?: "No state")

            if (InboxChatUtils.chatAppt?.phoneBridgeEnabled == true) {
                binding.inboxChatPhone.visibility = View.VISIBLE
            } else {
                binding.inboxChatPhone.visibility = View.GONE
            }
        }

        // The send arrow shows only while the box has text. Each non-empty change installs a new
        // click listener that replaces the previous one.
        binding.inputChatMessageEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    binding.chatUpArrow.visibility = View.GONE
                    return
                }
                binding.chatUpArrow.visibility = View.VISIBLE
                binding.chatUpArrow.setOnClickListener { _ ->
                    Log.d("EventInfo", "Send event in preparation")
                    if (chatMessagesAdapter.getListOfItemsSize() > 1) {
                        binding.inboxChatMessagesList.smoothScrollToPosition(chatMessagesAdapter.getListOfItemsSize() - 1)
                    }
                    // Sending calls addNewMessage, which clears the box. That fires onTextChanged
                    // with empty text, which hides the arrow again.
                    prepareLocalMessageAndSend(s.toString(), null)
                }
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        binding.inboxChatMenu.setOnClickListener {
            createMenuModalFragment()
        }

        // The keyboard is hidden and the shared chat state is cleared before leaving. The host
        // interface closes the inbox when it is present; without it, the fragment back stack is
        // popped.
        binding.inboxChatBackArrow.setOnClickListener {
            InboxFragment.hideSoftKeyboard(requireActivity())
            InboxChatUtils.clearChatInfo()
            if (InboxFragment.globalEventInterface != null) {
                InboxFragment.globalEventInterface?.closeInboxInterface()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        binding.inboxSessionDescriptionContainer.setOnClickListener {
            InboxFragment.globalEventInterface?.openCartDetails(InboxChatUtils.chatAppt)
        }

        binding.inboxChatPhone.setOnClickListener {
            InboxFragment.globalEventInterface?.sendAnalyticEventInboxInitPhoneBridge()
            // With more than two participants the member picker is shown. Otherwise the bridge goes
            // straight to the first participant whose userKind isn't "therapist", or null if there
            // is none.
            if (InboxChatUtils.chatInfo?.participants?.let { it.size > 2 } == true) {
                createCallGroupMemberModal()
            } else {
                InboxChatUtils.createPhoneBridgeFn(
                    InboxChatUtils.chatAppt?.phoneBridgeParticipantInfoList?.firstOrNull { it.userKind != "therapist" }
                )
            }
        }

        // One-to-one chats, with two or fewer participants, show the other person's name and
        // last-seen label. Larger chats, or a null participant list, take the group branch.
        if (InboxChatUtils.chatInfo?.participants?.let { it.size <= 2 } == true) {
            binding.inboxHeaderLastSeen.visibility = View.VISIBLE
            binding.inboxHeaderLastSeen.text =
                getString(
                    R.string.inbox_chat_last_seen_info_label,
                    InboxChatUtils.chatInfo?.participants?.firstOrNull { !it.currentUser }?.lastSeen
                )
            binding.inboxHeaderTitle.text = InboxChatUtils.chatInfo?.participants?.firstOrNull { !it.currentUser }?.name.toString()
        } else {
            // The group title joins the names of all non-current participants with ", ". For
            // example, participants Ann, Bo and Cy give "Ann, Bo, Cy".
            val participants = InboxChatUtils.chatInfo?.participants?.filter { !it.currentUser }
            binding.inboxHeaderTitle.text = participants?.get(0)?.name
            participants?.subList(1, participants.size)?.forEach {
                binding.inboxHeaderTitle.text = "${binding.inboxHeaderTitle.text}, ${it.name}"
            }

            binding.inboxHeaderLastSeen.visibility = View.GONE
        }
    }

    /**
     * Builds a local SENDING_MESSAGE_CELL and stamps it with date, or the current time when date
     * is null. It records the cell in temporalSendingMessagesList, shows it in the list, then
     * hands it to the chat interface with the chat id, or -1 when there is no chat. An analytics
     * event follows.
     */
    fun prepareLocalMessageAndSend(message: String, date: String?) {
        val currTime = date ?: InboxDateUtils.mTimeFormatter.print(DateTime())
        var newSendingMessage = TypedChatMessageObject(
            ChatMessageType.SENDING_MESSAGE_CELL,
            currTime,
            ChatMessage(message = message)
        )
        InboxChatUtils.temporalSendingMessagesList.add(newSendingMessage)

        addNewMessage(newSendingMessage)

        InboxFragment.chatEventInterface?.sendMessage(InboxChatUtils.chatInfo?.chatId ?: -1, newSendingMessage)
        InboxFragment.globalEventInterface?.sendAnalyticEventInboxMessageSend(
            AnalyticInboxMessageSend(
                isTherapistPresentInChat = InboxChatUtils.chatInfo?.participants?.firstOrNull { it.userKind == "therapist" && !it.currentUser } != null,
                typeGroup = when {
                    InboxChatUtils.chatInfo == null -> 0
                    (InboxChatUtils.chatInfo?.participants?.size ?: 0) > 2 -> 2
                    else -> 1
                }
            )
        )
    }

    /**
     * Requests one more page only while the shared flag is false and chatMessagesRemaining is
     * above zero. A null or zero count marks loading as finished, after which later scrolls to the
     * top do nothing.
     */
    private fun checkRemainingMessagesAndLoad() {
        Log.d("InboxChatFragment", "Messages remaining: " + InboxChatUtils.chatInfo?.chatMessagesRemaining.toString())
        if (!olderMessagesLoadFinished) {
            if (InboxChatUtils.chatInfo?.chatMessagesRemaining != null
                && InboxChatUtils.chatInfo?.chatMessagesRemaining!! > 0
            ) {
                // The flag stays false here, so the next scroll to the top can request another
                // page.
                olderMessagesLoadFinished = false

                InboxFragment.chatEventInterface?.loadOlderMessagesByPage(
                    InboxChatUtils.chatInfo?.chatId ?: -1,
                    InboxChatUtils.chatInfo
                        ?.chats
                        ?.map { chatMessageObject ->  chatMessageObject?.messageId ?: 0 }
                        ?.minOrNull()
                )
            } else {
                olderMessagesLoadFinished = true
                // An empty page is passed along with the finished flag, so the adapter learns that
                // no older messages remain.
                chatMessagesAdapter.addOlderMessages(arrayListOf(), olderMessagesLoadFinished)
            }
        }

    }

    /**
     * Opens a bottom sheet with report and help-center entries. Each entry closes the sheet after
     * it acts.
     */
    private fun createMenuModalFragment() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_chat_menu_container)

        val closeBtn: ImageView? = dialog.findViewById(R.id.inbox_chat_menu_closebtn)
        val reportCell: ConstraintLayout? = dialog.findViewById(R.id.inbox_chat_report_cell)
        val helpCenterCell: ConstraintLayout? = dialog.findViewById(R.id.inbox_chat_helpcenter_cell)
        reportCell?.setOnClickListener {
            (getParentFragment() as InboxFragment).updateContent(ReportIssueEditFragment(), "report_issue_fragment")
            dialog.dismiss()
        }
        helpCenterCell?.setOnClickListener {
            InboxFragment.globalEventInterface?.visitHelpCenter()
            InboxFragment.globalEventInterface?.sendAnalyticEventInboxHelpCenterView(AnalyticInboxViewHelpCenter())
            dialog.dismiss()
        }

        closeBtn?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Used for group chats with more than two participants. It lists the appointment's
     * phone-bridge participants so the user can choose whom to call.
     */
    private fun createCallGroupMemberModal() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_chat_call_members_container)

        val closeBtn: ImageView? = dialog.findViewById(R.id.inbox_chat_call_members_closebtn)
        val membersList: RecyclerView? = dialog.findViewById(R.id.inbox_chat_call_members_list)
        membersList?.layoutManager = LinearLayoutManager(requireActivity())
        membersList?.adapter = InboxChatCallMembersAdapter(
            InboxChatUtils.chatAppt
                ?.phoneBridgeParticipantInfoList
        )

        closeBtn?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Adds the local message to the adapter, then clears the input. It scrolls without a size
     * check, because the list holds at least the message just added.
     */
    private fun addNewMessage(newLocalMessage: TypedChatMessageObject) {
        chatMessagesAdapter.addLocalNewMessage(newLocalMessage)
        binding.inputChatMessageEdittext.setText("")

        binding.inboxChatMessagesList.smoothScrollToPosition(chatMessagesAdapter.getListOfItemsSize() - 1)
    }

    companion object {
        /**
         * Shared by all instances of this fragment. It is true once the server reports that no
         * older messages remain for the current chat.
         */
        var olderMessagesLoadFinished: Boolean = false

        /**
         * The cell kinds used for typed chat items. Locally sent messages start as
         * SENDING_MESSAGE_CELL.
         */
        enum class ChatMessageType {
            SENDER_MESSAGE_CELL,
            RECEIVER_MESSAGE_CELL,
            LOADING_MESSAGE_CELL,
            SENDING_MESSAGE_CELL,
            FAILED_MESSAGE_CELL,
            BLOCKED_MESSAGE_CELL
        }
    }
}
