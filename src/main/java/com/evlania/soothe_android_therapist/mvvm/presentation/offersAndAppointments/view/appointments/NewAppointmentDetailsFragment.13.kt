package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.visible
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatUtils

class NewAppointmentDetailsFragment:
    BaseFragment(),
    OnMapReadyCallback,
    InboxChatEventInterface
{
    private var mAppointmentDetails: AppointmentDetails? = null
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter

    private var mQueueActive: Boolean = false
    private var mSendingMessagesQueue: ArrayList<TypedChatMessageObject> = ArrayList()
    private lateinit var mLoadChatMessagesByIdObs: Observer<ServiceResponse<Any>>
    private lateinit var mSendMessageObs: Observer<ChatSendMessageResponse>
    private lateinit var mLoadMoreNewMessagesObs: Observer<ChatSendMessageResponse>
    private lateinit var mReportIssueObs: Observer<ServiceResponse<Any>>

    private fun checkPastApptStatusAndUpdateViews() {
        // A reviewed appointment shows rate and review as done with a no-op click, and enables
        // block/unblock and parking reimbursement. Otherwise parking stays marked as submitted
        // until a review exists.
        if (mAppointmentDetails?.clientReviewed == true) {
            mManageApptActionsAdapter.updateActionContent(
                rateAndReviewSubmitted = true,
                actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
                clickAction = {})
            mManageApptActionsAdapter.updateActionContent(
                rateAndReviewSubmitted = false,
                clickAction = ::blockUnblockAction,
                actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK)
            mManageApptActionsAdapter.updateActionContent(
                rateAndReviewSubmitted = false,
                clickAction = ::parkingReimbursementAction,
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                subtitle = "")
        } else {
            mManageApptActionsAdapter.updateActionContent(
                rateAndReviewSubmitted = false,
                clickAction = ::rateAndReviewAction,
                actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW)
            mManageApptActionsAdapter.updateActionContent(
                rateAndReviewSubmitted = true,
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
        }
        // Runs after the branch above, so a submitted reimbursement overrides the parking action
        // set there. Requires parkingReimbursement and its submitted flag to be non-null, or this
        // throws.
        if (mAppointmentDetails?.parkingReimbursement?.submitted!!) {
            mManageApptActionsAdapter.updateActionContent(
                clickAction = {
                    Toast.makeText(requireActivity(), getString(R.string.message_alreadysubmittedparkingreimbursement), Toast.LENGTH_LONG).show() },
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
            mManageApptActionsAdapter.updateActionContent(
                parkingStatus = mAppointmentDetails?.parkingReimbursement?.parkingStatusDisplay,
                subtitle = null,
                rateAndReviewSubmitted = true,
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
        }
    }

    private fun setupPartnerProContentInfo(partnerPro: AppointmentDetails.PartnerCartProducts?) {
        with(binding) {
            partnerProviderDividerLine.visible()
            constraintlayoutPartnerProviderContainer.visible()
            // Falls back to a generic label when the partner's first name is missing.
            partnerProviderBioName.text = getString(R.string.appointment_partner_pro_about_label, partnerPro?.pro?.firstName ?: "Partner Therapist")
            partnerProviderBioDesc.text = partnerPro?.pro?.bio
            contactPartnerProviderName.text = getString(R.string.new_provider_profile_partner_name, partnerPro?.pro?.firstName ?: "Partner Therapist")
            ProductHelper.configReadMoreCell(partnerProviderBioDesc, partnerProviderBioReadmore, requireActivity())
            partnerProviderAvatar.setImageURI(Uri.parse(partnerPro?.pro?.avatarURL ?: ""), requireActivity())
            // Hides the group chat badge once partner details are shown.
            mManageApptActionsAdapter.updateActionContent(showBadge = false, actionType = AppointmentAction.ApptActionType.GROUP_CHAT)
        }
    }

    private fun reviewHasComments(): Boolean {
        return mManageApptActionsAdapter.reviewHasComments()
    }

    private fun createErrorDialog(message: String) {
        val alertDialog =
            CustomAlertDialog.Builder(
                getMContext(),
                getMContext().getString(R.string.title_error),
                message
            )
                .build()
        alertDialog.show()
    }

    // NEW MESSAGING INBOX SYSTEM
    override fun loadOlderMessagesByPage(chatId: Int, page: Int?) {
        mInboxViewModel.loadOlderMessagesByPage(chatId, page)
        mInboxViewModel.chatMessagesById.observe(viewLifecycleOwner, mLoadChatMessagesByIdObs)
    }

    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        mSendingMessagesQueue.add(typedMessage)
        // The chat id comes from the current chat info rather than the parameter, with -1 when
        // there is no chat.
        checkForPendingSendMessagesAndContinue(chatId = InboxChatUtils.getChatInfo()?.chatId ?: -1)
    }

    override fun loadFollowingPageForNewMessages(chatId: Int, page: Int, typedMessage: TypedChatMessageObject) {
        mInboxViewModel.loadFollowingPageForNewMessages(chatId, page, typedMessage)
        mInboxViewModel.moreNewMessagesResponse.observe(viewLifecycleOwner, mLoadMoreNewMessagesObs)
    }

    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        // The progress dialog is shown before the request so it covers the whole call.
        ViewUtils.showProgressDialog()
        mInboxViewModel.reportIssue(
            chatId = InboxChatUtils.getChatInfo()?.chatId ?: -1,
            reportIssueRequestBody = ReportIssueRequestBody(
                reportedId = reportedId,
                chatReportReasonId = chatReportReasonId,
                reporterNotes = reporterNotes
            )
        )
        mInboxViewModel.reportIssueResponse.observe(viewLifecycleOwner, mReportIssueObs)
    }

    // Sends only the head of the queue and only when nothing is in flight, so messages go out one
    // at a time and in the order typed. The view check is needed because viewLifecycleOwner throws
    // when the fragment has no view; messages queued then stay until the next call.
    private fun checkForPendingSendMessagesAndContinue(chatId: Int) {
        if (view != null && mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            // Process the pending message action by making an api call
            mQueueActive = true
            mInboxViewModel.sendMessage(chatId, mSendingMessagesQueue[0])
            // The same observer is registered on each send; LiveData ignores a repeat registration
            // with the same owner, so replies are not handled twice.
            mInboxViewModel.newMessageSentResponse.observe(viewLifecycleOwner, mSendMessageObs)
        }
    }

    private fun removeSentMessageFromQueueAndContinue() {
        // Drops the head only after its send has been answered, so the queue keeps every message
        // not yet confirmed, then clears the flag and starts the next one.
        mSendingMessagesQueue.removeAt(0)
        mQueueActive = false
        checkForPendingSendMessagesAndContinue(chatId = InboxChatUtils.getChatInfo()?.chatId ?: -1)
    }
}
