/*
 * Runs one inbox chat screen. It binds two activity-scoped view models, loads the chat report
 * reasons, and then opens the chat named by the fragment's argument or by the activity's thread
 * trigger. The shared chat UI calls back through InboxChatEventInterface, and each callback starts
 * a view model request and observes its LiveData. Results are pushed into InboxChatController.
 * Outgoing messages wait in a first-in, first-out queue with at most one send in flight, guarded
 * by mQueueActive. Observers are bound to viewLifecycleOwner and removed again in onDestroyView.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.callbacks.PhoneBridgeCallback
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.InboxLocalUtils
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.AnnouncementData
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils

import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

class InboxChatFragment : BaseFragment, InboxChatEventInterface {
    /**
     * These fields live on the class, so every instance shares them; setupUI resets them each time
     * a view is created.
     */
    companion object {
        var mChatList: ArrayList<ChatListItemResponse>? = null
        var mAnnouncementsList: ArrayList<AnnouncementData>? = null
        var mUnreadAnnouncements: Int = 0
        var mContentTabSelected: Int = 0
    }

    var mProductViewModel: ProductsSharedViewModel? = null
    var mInboxChatViewModel: InboxChatViewModel? = null

    /**
     * This is true from the moment a send is issued until its response is observed. Because it
     * outlives the view, onViewCreated can see that a send is still pending.
     */
    private var mQueueActive = false
    /**
     * Replaced only when the reasons fetch succeeds. If it fails, the list stays as it was, empty
     * on a fresh instance, and the chat still opens with it.
     */
    private var mReportReasonsList = ArrayList<ChatReportReason>()
    /**
     * Index 0 is the message currently being sent. It is removed only when mSendMessageObs
     * receives a response.
     */
    private var mSendingMessagesQueue: ArrayList<TypedChatMessageObject> = ArrayList()
    /**
     * This stays -1 when the fragment is built with the no-arg constructor. It is kept in the
     * arguments, which the system hands back when it re-creates the fragment.
     */
    private val mChatId: Int get() = arguments?.getInt("chat_id", -1) ?: -1

    constructor() : super()

    /**
     * For example, InboxChatFragment(42) stores 42, so mChatId returns 42.
     */
    constructor(chatId : Int) : this() {
        arguments = bundleOf("chat_id" to chatId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.fragment_inbox_tab_container, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is the owner, so the same instances are returned to any fragment of that
        // activity and they survive this view.
        mInboxChatViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))
            .get(InboxChatViewModel::class.java)
        mProductViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))
            .get(ProductsSharedViewModel::class.java)
        // A send still in flight when the last view went is answered to this one.
        if (mQueueActive) mInboxChatViewModel?.getNewMessageSentResponse()?.observe(viewLifecycleOwner, mSendMessageObs)
        setupUI()

        // The reasons observer dismisses this dialog on either status; openCreatedChat then shows
        // its own.
        ViewUtils.showProgressDialog()
        mInboxChatViewModel?.fetchReportReasons()
        // The fetch is issued before observing. LiveData still delivers a value that is already
        // set once the view's lifecycle is active.
        mInboxChatViewModel?.getReportReasonsResponse()?.observe(viewLifecycleOwner, mLoadReportReasonsObs)

        (requireActivity() as NavigationActivity).mInboxThreadMessageTrigger.observe(viewLifecycleOwner) {
            openCreatedChat(it)
            InboxLocalUtils.clearDirectNavigationParameters()
        }
    }

    /**
     * The destructuring takes status, data and error from ServiceResponse's component order.
     * Statuses other than SUCCESS and FAILURE fall through with no action.
     */
    private val mLoadOlderMessagesObs = Observer<ServiceResponse<Any>> { (status, data, _, error) ->
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // On success the data is expected to be a ChatListItemResponse; the cast is not
                // checked.
                val chatThreadResponse = data as ChatListItemResponse

                InboxChatController.addOlderMessages(
                    chatThreadResponse.chats,
                    chatThreadResponse.chatMessagesRemaining
                )
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Falls back to the generic string when the error or its message is null.
                val errorMessage = error?.errorMessage ?: getString(R.string.something_went_wrong)
                createErrorDialog(errorMessage)
            }
        }
    }

    /**
     * Both outcomes open the chat, so the report reason list is loaded before the chat opens but
     * never blocks it.
     */
    private val mLoadReportReasonsObs = Observer<ServiceResponse<Any>> { (status, data) ->
        ViewUtils.dismissProgressDialog()

        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mReportReasonsList = (data as ChatReportReasonResponse).chatReportReasonsList

                // This is -1 when the fragment was built with the no-arg constructor.
                openCreatedChat(mChatId)
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(
                    "${InboxChatFragment::class.java} - Error happening when fetching report reasons"
                )
                openCreatedChat(mChatId)
            }
        }
    }

    private fun setupUI() {
        mChatList = null
        mAnnouncementsList = null

        mUnreadAnnouncements = 0
        mContentTabSelected = 0
    }

    /**
     * Passes the loaded reasons, createPhoneBridge as a function reference, this fragment and the
     * activity's full-screen loader to the view model.
     */
    private fun openCreatedChat(chatId: Int) {
        ViewUtils.showProgressDialog()

        mInboxChatViewModel?.openCreatedChat(
            chatId,
            requireActivity(),
            requireActivity(),
            mReportReasonsList,
            ::createPhoneBridge,
            this,
            null,
            requireActivity() as NavigationActivity,
            (requireActivity() as NavigationActivity)::loadFragmentWithFullScreenSettings
        )

        InboxLocalUtils.clearDirectNavigationParameters()
    }

    /**
     * Nothing happens for a null info. Only when a bridge exists and callPhoneNumber is non-empty
     * is the number dialled directly; every other case asks the server for a bridge. For example,
     * "+15551234" becomes "tel:15551234".
     */
    internal fun createPhoneBridge(
        phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo?
    ) {
        if (phoneBridgeParticipantInfo != null) {
            if (phoneBridgeParticipantInfo.phoneBridgeExists) {
                val phoneBridgeUtils = PhoneBridgeUtils(requireActivity())

                if (phoneBridgeParticipantInfo.callPhoneNumber != null &&
                    phoneBridgeParticipantInfo.callPhoneNumber?.isNotEmpty() == true
                ) {
                    phoneBridgeUtils.callPhone("tel:${phoneBridgeParticipantInfo.callPhoneNumber?.replace("+", "")}")
                } else {
                    // isPartner is true whenever partnerProId is not -1. For example, a
                    // partnerProId of 7 gives isPartner true and identifier 7.
                    makePhoneBridgeConnection(
                        isPartner = phoneBridgeParticipantInfo.partnerProId != -1,
                        identifier = phoneBridgeParticipantInfo.partnerProId,
                        appointmentId = phoneBridgeParticipantInfo.appointmentId
                    )
                }
            } else {
                makePhoneBridgeConnection(
                    isPartner = phoneBridgeParticipantInfo.partnerProId != -1,
                    identifier = phoneBridgeParticipantInfo.partnerProId,
                    appointmentId = phoneBridgeParticipantInfo.appointmentId
                )
            }
        }
    }

    /**
     * The dialog shown here is handed to PhoneBridgePhoneCallback together with the activity. Note
     * that the view model call takes appointmentId before identifier.
     */
    private fun makePhoneBridgeConnection(isPartner: Boolean, identifier: Int, appointmentId: Int) {
        val progressDialog = CustomProgressDialog(requireActivity())
        progressDialog.show()

        mProductViewModel?.createPhoneBridge(
            isPartner,
            appointmentId,
            identifier,
            PhoneBridgeCallback.PhoneBridgePhoneCallback(
                requireActivity(),
                progressDialog
            )
        )
    }

    /**
     * This can run once per page. Observing again with the same observer and the same lifecycle
     * owner is accepted by LiveData without adding a second registration.
     */
    override fun loadOlderMessagesByPage(chatId: Int, page: Int?) {
        mInboxChatViewModel?.loadOlderMessagesByPage(chatId, page)
        mInboxChatViewModel?.getChatMessagesById()?.observe(viewLifecycleOwner, mLoadOlderMessagesObs)
    }

    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        ViewUtils.showProgressDialog()

        // The report targets the chat in InboxChatUtils.chatInfo, or -1 when none is set.
        mInboxChatViewModel?.reportIssue(InboxChatUtils.chatInfo?.chatId ?: -1, ReportIssueRequestBody(
            reportedId = reportedId,
            chatReportReasonId = chatReportReasonId,
            message = reporterNotes
        ))
        mInboxChatViewModel
            ?.getReportIssueResponse()
            ?.observe(viewLifecycleOwner, mReportIssueObs)
    }

    /**
     * The progress dialog from reportIssue is dismissed first for either status. On failure, only
     * a negative banner is shown and the report status is left unchanged.
     */
    private val mReportIssueObs = Observer<ServiceResponse<Any>> { (status) ->
        ViewUtils.dismissProgressDialog()

        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                InboxChatController.updateReportStatus(true)
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(
                    "${InboxChatFragment::class.java} - Error happening when submitting an issue"
                )

                CustomBannerCreator.displayBannerResponse(
                    requireActivity(),
                    getString(R.string.inbox_report_issue_failed_message),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
        }
    }

    /**
     * Builds the alert from getMContext, so it needs the fragment's context to be available.
     */
    private fun createErrorDialog(message: String) {
        CustomAlertDialog.Builder(
            getMContext(),
            getMContext().getString(R.string.title_error),
            message
        ).build().show()
    }

    /**
     * The chatId argument is not used. The send targets the chat in InboxChatUtils.chatInfo,
     * or -1 if none is open.
     */
    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        // The message is queued first. If a send is already in flight it just waits, and the
        // response handler picks it up later.
        mSendingMessagesQueue.add(typedMessage)
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    // Messages are sent one at a time; the next one goes out once the previous one is confirmed.
    private fun checkForPendingSendMessagesAndContinue(chatId: Int) {
        // Sending is allowed only when the queue has items and nothing is in flight. For example,
        // if three messages are typed quickly, the first goes out and the other two wait. Each
        // response then releases the next one in order.
        if (mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            mQueueActive = true

            mInboxChatViewModel?.sendMessage(chatId, mSendingMessagesQueue[0])
            mInboxChatViewModel?.getNewMessageSentResponse()?.observe(
                viewLifecycleOwner, mSendMessageObs
            )
        }
    }

    /**
     * Each response removes the queue head, so this relies on exactly one response per issued
     * send.
     */
    private val mSendMessageObs = Observer<ChatSendMessageResponse> {
        val chatSendMessageResponse = it

        // Both the persisted message and the optional chat page from the response are passed to
        // the controller to update the chat.
        InboxChatController.updateSentMessageStatus(
            chatSendMessageResponse.persistedTypedMessage,
            chatSendMessageResponse.chatListResponse?.chatMessagesRemaining,
            chatSendMessageResponse.chatListResponse?.chats
        )

        removeSentMessageFromQueueAndContinue()
    }

    private fun removeSentMessageFromQueueAndContinue() {
        mSendingMessagesQueue.removeAt(0)
        // The flag must be cleared before checking again, or that check would refuse to send the
        // next message.
        mQueueActive = false

        // The chat id is read again from InboxChatUtils.chatInfo, so later messages go to
        // whichever chat is current at that moment.
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * The result goes to mLoadMoreNewMessagesObs. That observer updates the message status the
     * same way but never touches the send queue.
     */
    override fun loadFollowingPageForNewMessages(chatId: Int, page: Int, typedMessage: TypedChatMessageObject) {
        mInboxChatViewModel?.loadFollowingPageForNewMessages(chatId, page, typedMessage)
        mInboxChatViewModel?.getMoreNewMessagesResponse()?.observe(viewLifecycleOwner, mLoadMoreNewMessagesObs)
    }

    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        val chatSendMessageResponse = it

        InboxChatController.updateSentMessageStatus(
            chatSendMessageResponse.persistedTypedMessage,
            chatSendMessageResponse.chatListResponse?.chatMessagesRemaining,
            chatSendMessageResponse.chatListResponse?.chats
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The observers are removed explicitly because the view models belong to the activity and
        // keep their LiveData after this view is gone. mQueueActive and the queue are kept for the
        // next view.
        mInboxChatViewModel?.getMoreNewMessagesResponse()?.removeObserver(mLoadMoreNewMessagesObs)
        mInboxChatViewModel?.getChatMessagesById()?.removeObserver(mLoadOlderMessagesObs)
        mInboxChatViewModel?.getReportReasonsResponse()?.removeObserver(mLoadReportReasonsObs)
        mInboxChatViewModel?.getNewMessageSentResponse()?.removeObserver(mSendMessageObs)
        mInboxChatViewModel?.getReportIssueResponse()?.removeObserver(mReportIssueObs)

        mInboxChatViewModel = null
        mProductViewModel = null
    }
}
