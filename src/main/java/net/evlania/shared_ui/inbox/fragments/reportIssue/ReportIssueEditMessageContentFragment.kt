/*
 * Collects the details of a report and, in a group chat, the member being reported, then sends
 * them through the shared interfaces of InboxFragment. It reads the participants, reason id and
 * reason from InboxChatUtils, and before sending it stores the success content and clears the
 * safety-risk flag there. The send button shows only when the needed input is present. Each tap
 * subscribes to InboxChatController.publishReportSubmissionState, and a published true makes the
 * parent ReportIssueEditFragment, to which parentFragment is cast, open the info screen.
 */
package net.evlania.shared_ui.inbox.fragments.reportIssue

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.FragmentReportIssueEditMessageBinding
import net.evlania.shared_ui.inbox.adapters.ReportIssueGroupMembersAdapter
import net.evlania.shared_ui.inbox.fragments.chat.InboxFragment
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxReportEvent
import net.evlania.shared_ui.inbox.model.chatModel.ChatParticipant
import net.evlania.shared_ui.inbox.model.chatModel.ReportIssueSuccessContent
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

class ReportIssueEditMessageContentFragment : Fragment() {

    lateinit var binding : FragmentReportIssueEditMessageBinding

    /**
     * Null until a member is picked in the bottom sheet; used as the reported person only in the
     * group flow.
     */
    private var reportMember: ChatParticipant? = null
    /**
     * Worked out once, when the fragment object is made, from the chat info saved then: 3
     * participants give true, 2 give false, and no chat info counts as 0, giving false.
     */
    private val isGroupChatReportFlow = (InboxChatUtils.chatInfo?.participants?.size ?: 0) > 2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_issue_edit_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReportIssueEditMessageBinding.bind(view)

        //Listeners
        binding.reportIssueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Every edit of the text runs the visibility check again.
                checkReportActionVisibility()
            }
        })

        // Only group chats show the member row; tapping it opens the member picker.
        if(isGroupChatReportFlow){
            binding.reportIssueGroupReportSelectedContainer.visibility = View.VISIBLE
            binding.reportIssueGroupReportingMember.visibility = View.VISIBLE
            binding.reportIssueGroupReportSelectedContainer.setOnClickListener {
                createReportMemberSelector()
            }
        }else{
            binding.reportIssueGroupReportSelectedContainer.visibility = View.GONE
            binding.reportIssueGroupReportingMember.visibility = View.GONE
        }

        binding.reportIssueAction.setOnClickListener {
            // Blocks a send with empty details; the toast is shown and nothing is reported.
            if (binding.reportIssueEditText.text == null || binding.reportIssueEditText.text?.length!! <= 0) {
                Toast.makeText(requireActivity(), "Please add some details before to continue.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The keyboard is hidden before the result screens appear.
            InboxFragment.hideSoftKeyboard(requireActivity())

            val detailsInfo = binding.reportIssueEditText.text
            // Group flow: the member picked in the sheet. One-to-one: the first participant who is
            // not the current user.
            val selectedReportedParticipant = if(isGroupChatReportFlow){
                reportMember
            }else{
                InboxChatUtils.chatInfo?.participants?.firstOrNull { !it.currentUser }
            }

            if (InboxFragment.chatEventInterface != null) {
                // -1 is sent as the user id when no participant was found.
                InboxFragment.chatEventInterface?.reportIssue(
                    selectedReportedParticipant?.userId ?: -1,
                    InboxChatUtils.reportReasonIdSelected,
                    detailsInfo.toString()
                )
            }

            if (InboxFragment.globalEventInterface != null) {
                InboxFragment.globalEventInterface?.sendAnalyticEventInboxFinalizeReport(
                    AnalyticInboxReportEvent(
                        InboxChatUtils.reportReason,
                        selectedReportedParticipant?.userKind == "therapist"
                    )
                )
            }

            // Stored in InboxChatUtils before the submission result is known.
            InboxChatUtils.reportIssueSuccessContent = ReportIssueSuccessContent(
                R.drawable.message_sent_icon,
                getString(R.string.report_issue_message_sent_title),
                getString(R.string.report_issue_message_sent_desc),
                getString(R.string.button_done)
            )

            // Undoes the true that ReportIssueEditFragment sets for a safety-risk reason.
            InboxChatUtils.isSafetyRiskReportFlow = false

            // Navigates only on true; a false leaves the user on this editor.
            val observer = Observer<Boolean> { doneClicked ->
                if (doneClicked) {
                    (parentFragment as ReportIssueEditFragment).navigateTo(
                        ReportIssueInfoContentFragment(),
                        "report_issue_info_content_fragment"
                    )
                }
            }
            // Tied to the view lifecycle, so it stops when this view is destroyed. Navigation
            // happens only when true is published. The observer of an earlier tap (a report that
            // failed) goes first, so one answer opens the info screen once.
            InboxChatController.publishReportSubmissionState.removeObservers(viewLifecycleOwner)
            InboxChatController.publishReportSubmissionState.observe(viewLifecycleOwner, observer)
        }
    }

    private fun createReportMemberSelector() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_report_selector)

        val list = dialog.findViewById<RecyclerView>(R.id.report_selector_list)
        list?.layoutManager = LinearLayoutManager(requireActivity())

        // The current user is left out, so a user cannot report themselves.
        val participants = InboxChatUtils.chatInfo?.participants?.filter { !it.currentUser } as ArrayList<ChatParticipant>

        // Picking a member saves the choice and closes the sheet.
        list?.adapter = ReportIssueGroupMembersAdapter(participants) {
            saveReportSelection(it)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Group flow needs both a member name and some text; otherwise only text is needed. For
     * example, text "abc" with no member picked in a group keeps the button INVISIBLE, which still
     * holds its space in the layout.
     */
    private fun checkReportActionVisibility() {
        if(isGroupChatReportFlow){
            binding.reportIssueAction.visibility = if (binding.reportedMemberName.text.toString().length > 0 && binding.reportIssueEditText.text.toString().length > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }else {
            binding.reportIssueAction.visibility = if (binding.reportIssueEditText.text.toString().length > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }


    private fun saveReportSelection(participant: ChatParticipant?){
        // The button check reads this shown name, not reportMember, so it is the text of this row
        // that allows a send.
        binding.reportedMemberName.text = participant?.name
        reportMember = participant

        checkReportActionVisibility()
    }
}
