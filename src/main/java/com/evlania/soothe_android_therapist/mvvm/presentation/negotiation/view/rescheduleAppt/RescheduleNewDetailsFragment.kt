/*
 * Shows a client's request to move an appointment, comparing the original date, time and payout
 * with the first proposed booking option. It lets the therapist accept the request, decline it
 * through a bottom-sheet confirmation, or message the client. Accept and decline go to the
 * negotiation view model; their observers close this full-screen screen, show a success screen
 * and, on its Continue, reload the appointment in the details fragment found by tag. Messaging
 * opens a chat through the inbox view model with this fragment as the chat's event handler, so
 * paging, sending and reporting in that chat come back here, and sends go out one at a time under
 * mQueueActive. All three view models are scoped to the activity; the field observers are attached
 * to the view's lifecycle and detached in onDestroyView.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentNewRescheduleDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxChatFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.AcceptRescheduleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleDateTime
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.util.ArrayList
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

/**
 * The appointment goes in the fragment's arguments, which survive its recreation; the callback is
 * held by this instance only, so the details screen hands it again to a screen the system restored.
 */
class RescheduleNewDetailsFragment : BaseFragment(), InboxChatEventInterface {

    companion object {
        /**
         * Builds the screen for one appointment; the appointment goes into the arguments under
         * "appointment_details", which mAppointmentDetails reads back on every access.
         */
        fun newInstance(callClient: () -> Unit, appointmentDetails: AppointmentDetails?) =
            RescheduleNewDetailsFragment().apply {
                this.callClient = callClient
                arguments = bundleOf("appointment_details" to appointmentDetails)

                // The shared reschedule object is reset before it is filled, so it describes this
                // request and does not mix in fields from an earlier one.
                ProductHelper.resetTemporalRescheduleObject()

                ProductHelper.temporalRescheduleObject.apply {
                    this.appointmentDetails = appointmentDetails
                    // Stored in lowercase, as "pro_reschedule_response_required".
                    operationType = "PRO_RESCHEDULE_RESPONSE_REQUIRED".lowercase()
                }
            }
    }

    /**
     * Read from the arguments each time rather than cached, so a recreated fragment yields the
     * same appointment; it is null when no arguments were set or the stored value is null.
     */
    private val mAppointmentDetails: AppointmentDetails? get() = arguments?.getParcelable("appointment_details")
    /**
     * Invoked only from the decline sheet's positive button; while it is null that tap does
     * nothing.
     */
    var callClient: (() -> Unit)? = null

    private lateinit var binding: FragmentNewRescheduleDetailsBinding
    private lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel
    private lateinit var mInboxViewModel: InboxChatViewModel
    private lateinit var mProductViewModel: ProductsSharedViewModel

    /**
     * True from the moment the queue head is handed to the view model until mSendMessageObs gets
     * its response; while it is true, new messages only join the queue. It is a field and not view
     * state, so it survives view recreation.
     */
    private var mQueueActive = false
    /**
     * Replaced as a whole by mLoadReportReasonsObs rather than added to; openInboxChat passes
     * whichever list is held at the moment of the tap.
     */
    private var mReportReasonsList = ArrayList<ChatReportReason>()
    /**
     * Messages waiting to be sent, oldest first; index 0 is the message in flight while
     * mQueueActive is true, and it is removed only when its response arrives.
     */
    private val mSendingMessagesQueue = ArrayList<TypedChatMessageObject>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; binding is created from the returned view in onViewCreated, so
        // it must not be used before then.
        return inflater.inflate(R.layout.fragment_new_reschedule_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound once per view, so a recreated view gets a fresh binding.
        binding = FragmentNewRescheduleDetailsBinding.bind(view)
        // Scoped to the activity, so the provider returns the instance shared with the activity's
        // other screens on every view creation, and its LiveData still holds the last result.
        mTherapistNegotiationViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelsFactory(requireActivity())
            )[TherapistNegotiationViewModel::class.java]
        mInboxViewModel =
            ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[InboxChatViewModel::class.java]
        mProductViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[ProductsSharedViewModel::class.java]
        // A send still in flight when the last view went is answered to this one.
        if (mQueueActive) mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        // Requested on every view creation. Observing after the request still sees the result,
        // since LiveData hands its latest value to an observer when the observer becomes active.
        mInboxViewModel.fetchReportReasons()
        mInboxViewModel.getReportReasonsResponse().observe(viewLifecycleOwner, mLoadReportReasonsObs)

        // Runs after binding and the view models are set, because it reads the binding and its
        // click handlers call the view models.
        setupUI()
    }

    private fun setupUI() {
        // Null if the appointment or any step of the tracker chain is missing; the payout and
        // instant-booking branches below test it before using it directly.
        val reschedule = mAppointmentDetails?.tracker?.cartProductTrackerDetails?.cartProductTrackerReschedule

        binding.clientRescheduleClientMessageDesc.text = reschedule?.message
        binding.clientRescheduleClientMessageTitle.text = getString(
            R.string.client_reschedule_detail_message_title,
            mAppointmentDetails?.client?.name
        )
        binding.clientRescheduleClientMessageContact.text = getString(
            R.string.client_reschedule_detail_message_actionbtn,
            mAppointmentDetails?.client?.name
        )

        // The adapter gets a one-item list holding the appointment's first title.
        var addons = ArrayList<AppointmentDetails.Titles>()
        // Only the first title is listed. A null or empty titles list falls back to an empty title.
        val appointmentTitle = mAppointmentDetails?.titles?.firstOrNull() ?: AppointmentDetails.Titles("", "")
        addons.add(appointmentTitle)
        binding.clientRescheduleAddonsList.layoutManager = LinearLayoutManager(mContext)
        binding.clientRescheduleAddonsList.adapter =
            HeaderAndSubtitleAdapter(addons, mContentSecondaryDarkSecondary)

        // With a new payout total, the old amount is struck through and the new one is shown
        // beside it, with the tip appended to both when present. Example: payout 80, tip 10 and
        // new total 95 give a struck "80 + 10 pre-tip" and "95 + 10 pre-tip".
        if (reschedule?.payoutTotal != null) {
            binding.clientReschedulePayoutOldamount.text = if (mAppointmentDetails?.appointmentTip != null) {
                mAppointmentDetails?.appointmentPayout + " + " + mAppointmentDetails?.appointmentTip + " pre-tip"
            } else {
                mAppointmentDetails?.appointmentPayout
            }
            // reschedule is a local val smart-cast to non-null by the check above, so it is read
            // without ?. here.
            binding.clientReschedulePayoutNewamount.text = reschedule.payoutTotal + if (mAppointmentDetails?.appointmentTip != null) {
                " + " + mAppointmentDetails?.appointmentTip + " pre-tip"
            } else {
                ""
            }
            // OR keeps any paint flags the view already had and adds only the strike-through.
            binding.clientReschedulePayoutOldamount.paintFlags =
                binding.clientReschedulePayoutOldamount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Without a new payout total, only the current amount is shown, in the primary colour
            // and not struck through, and the new-amount view is hidden.
            binding.clientReschedulePayoutOldamount.text = if (mAppointmentDetails?.appointmentTip != null) {
                mAppointmentDetails?.appointmentPayout + " + " + mAppointmentDetails?.appointmentTip + " pre-tip"
            } else {
                mAppointmentDetails?.appointmentPayout
            }
            binding.clientReschedulePayoutOldamount.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    mContentPrimaryDarkPrimary
                )
            )
            binding.clientReschedulePayoutNewamount.visibility = View.GONE
        }

        // The status is compared case-sensitively with "rescheduled"; in that status the accept
        // and decline buttons are hidden, and in any other status, or with a null tracker, they
        // are shown.
        if (mAppointmentDetails?.tracker?.cartProductTrackerStatus == "RESCHEDULED".lowercase()) {
            // IC
            binding.clientRescheduleTitle.text = getString(
                R.string.client_reschedule_detail_title_ic,
                mAppointmentDetails?.client?.name
            )
            binding.clientRescheduleActionsContainer.visibility = View.GONE
        } else {
            // No IC
            binding.clientRescheduleTitle.text = getString(
                R.string.client_reschedule_detail_title_no_ic,
                mAppointmentDetails?.client?.name
            )
            binding.clientRescheduleActionsContainer.visibility = View.VISIBLE
        }

        // This branch reads bookingOptions!![0], so it expects at least one option: a null list
        // throws NullPointerException and an empty one IndexOutOfBoundsException.
        if (reschedule?.instantBooking == true) {
            // IC
            binding.clientRescheduleTimesOriginalDate.text =
                ProductHelper.getDateAbbrevFormat(reschedule.originalSessionTime).lowercase().replaceFirstChar {
                    it.titlecase()
                }
            // The original slot ends at its start plus length minutes, so a 14:00 start with
            // length 90 ends at 15:30; a null length adds nothing, and start and end then match.
            val originalEndTime =
                mAppointmentDetails?.date?.getDateTime()?.plusMinutes(mAppointmentDetails?.length ?: 0)
            // The new slot's end is derived the same way from the first booking option's start
            // time.
            val currentSelectedDate =
                DateTimeUtils.sanitizeStringIntoDateTime(reschedule.bookingOptions!![0].startTime)
                    ?.plusMinutes(mAppointmentDetails?.length ?: 0)
            // Start is formatted from the stored string and end from the computed time converted
            // back to a string, so both pass through the same short time formatter.
            binding.clientRescheduleTimesOriginalTime.text = getString(
                R.string.date_format_start_end, ProductHelper.getShortFormatTime(mAppointmentDetails?.date?.dateTime),
                ProductHelper.getShortFormatTime(
                    DateTimeUtils.convertDateTimeToString(
                        originalEndTime, DateTimeUtils.mTimeFormatterWithTimeZone
                    )
                )
            )

            binding.clientRescheduleTimesNewDate.text =
                ProductHelper.getDateAbbrevFormat(reschedule.bookingOptions!![0].startTime).lowercase().replaceFirstChar {
                    it.titlecase()
                }
            binding.clientRescheduleTimesNewTime.text = getString(
                R.string.date_format_start_end, ProductHelper.getShortFormatTime(
                    reschedule.bookingOptions!![0].startTime
                ),
                ProductHelper.getShortFormatTime(
                    DateTimeUtils.convertDateTimeToString(
                        currentSelectedDate, DateTimeUtils.mTimeFormatterWithTimeZone
                    )
                )
            )
        } else {
            // Non IC
            binding.clientRescheduleTimesOriginalDate.text =
                "${mAppointmentDetails?.date?.getMonth()?.lowercase()?.replaceFirstChar { it.titlecase() }} ${mAppointmentDetails?.date?.day}"
            // In this branch the original date is built from the month and day fields instead of
            // the date helper, so month "MARCH" and day 4 show as "March 4"; the end time is
            // computed as in the branch above.
            val originalEndTime =
                mAppointmentDetails?.date?.getDateTime()?.plusMinutes(mAppointmentDetails?.length ?: 0)
            binding.clientRescheduleTimesOriginalTime.text = getString(
                R.string.date_format_start_end,
                ProductHelper.getShortFormatTime(mAppointmentDetails?.date?.dateTime),
                ProductHelper.getShortFormatTime(
                    DateTimeUtils.convertDateTimeToString(
                        originalEndTime,
                        DateTimeUtils.mTimeFormatterWithTimeZone
                    )
                )
            )
            binding.clientRescheduleTimesNewDate.text =
                ProductHelper.getDateAbbrevFormat(reschedule?.bookingOptions?.get(0)?.startTime).lowercase().replaceFirstChar {
                    it.titlecase()
                }
            val currentSelectedDate =
                DateTimeUtils.sanitizeStringIntoDateTime(reschedule?.bookingOptions?.get(0)?.startTime)
                    ?.plusMinutes(mAppointmentDetails?.length ?: 0)
            binding.clientRescheduleTimesNewTime.text = getString(
                R.string.date_format_start_end, ProductHelper.getShortFormatTime(
                    reschedule?.bookingOptions?.get(
                        0
                    )?.startTime
                ),
                ProductHelper.getShortFormatTime(
                    DateTimeUtils.convertDateTimeToString(
                        currentSelectedDate,
                        DateTimeUtils.mTimeFormatterWithTimeZone
                    )
                )
            )
        }

        // Opens the chat with the client; the progress dialog is shown inside openInboxChat.
        binding.clientRescheduleClientMessageContact.setOnClickListener {
            openInboxChat(mAppointmentDetails)
        }

        binding.clientRescheduleActionPositive.setOnClickListener {
            // With no first booking option the handler returns before showing progress or sending
            // any request.
            val startTime = reschedule?.bookingOptions?.firstOrNull()?.startTime ?: return@setOnClickListener
            ViewUtils.showProgressDialog()

            // A missing appointment id is sent as -1.
            mTherapistNegotiationViewModel.acceptRescheduleAppt(
                mAppointmentDetails?.id ?: -1,
                AcceptRescheduleRequestBody(RescheduleDateTime(startTime))
            )
            // Registered on each tap; LiveData ignores a repeat registration of the same observer
            // with the same owner, so repeated taps do not stack observers.
            mTherapistNegotiationViewModel.getAcceptRescheduleApptResponse().observe(
                viewLifecycleOwner,
                mAcceptRescheduleObs
            )
            // The third argument records whether the original start equals the first option's
            // start.
            AppTracking.RescheduleAppointment.appointmentRescheduleRequestAccept(
                "R.layout.fragment_new_reschedule_details",
                reschedule?.payoutTotal != null,
                mAppointmentDetails?.date?.getDateTime() == DateTimeUtils.sanitizeStringIntoDateTime(reschedule?.bookingOptions?.get(0)?.startTime),
                mAppointmentDetails?.isPartnerB2B == true,
                mAppointmentDetails?.isSpecial() == true
            )
        }

        // Declining goes through a confirmation sheet first; no request is sent from this tap.
        binding.clientRescheduleActionNegative.setOnClickListener {
            createDeclineConfirmationDialogAndDisplay()
        }

        // Closing records the dismissal and removes this screen without calling the server.
        binding.clientRescheduleClosebtn.setOnClickListener {
            AppTracking.RescheduleAppointment.appointmentRescheduleRequestDismiss("R.layout.fragment_new_reschedule_details")
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
        }

        // Sent from every setupUI call, which runs once per view creation, so a recreated view
        // records another view event.
        AppTracking.RescheduleAppointment.appointmentRescheduleRequestView(
            "R.layout.fragment_new_reschedule_details",
            mAppointmentDetails?.date?.getDateTime() == DateTimeUtils.sanitizeStringIntoDateTime(reschedule?.bookingOptions?.get(0)?.startTime),
            reschedule?.instantBooking == true,
            reschedule?.payoutTotal != null,
            mAppointmentDetails?.isPartnerB2B == true,
            mAppointmentDetails?.isSpecial() == true
        )
    }

    private fun openInboxChat(cartProduct: AppointmentDetails?) {
        // Marks the chat as opened from appointment details before the chat is created.
        AppTracking.Inbox.clickSource = "appointment_details"

        // The participants are the client, or -1 when the client or its id is missing, and the
        // signed-in user.
        val usersParticipants = ParticipantIdsArray(ArrayList())

        usersParticipants.participantIds.add(cartProduct?.client?.id ?: -1)
        usersParticipants.participantIds.add(User.currentUserId)

        ViewUtils.showProgressDialog()
        // this is passed as the chat's event handler, so the chat's paging, sending and reporting
        // reach the overrides below; createPhoneBridge and the activity's full-screen loader are
        // passed as function references.
        mInboxViewModel.createOrFetchExistingChat(
            usersParticipants,
            viewLifecycleOwner,
            requireActivity(),
            mReportReasonsList,
            ::createPhoneBridge,
            this,
            (requireActivity() as NavigationActivity),
            null,
            (requireActivity() as NavigationActivity)::loadFragmentWithFullScreenSettings
        )
    }

    /**
     * Called through the reference given in openInboxChat; the bridge is tied to this
     * appointment's id, or -1 when it is missing, and to the product view model.
     */
    internal fun createPhoneBridge(phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo?) {
        mInboxViewModel.createPhoneBridge(
            phoneBridgeParticipantInfo,
            requireActivity() as BaseActivity,
            mAppointmentDetails?.id ?: -1, mProductViewModel
        )
    }

    private fun createDeclineConfirmationDialogAndDisplay() {
        // Built anew on each decline tap; its buttons are looked up in the sheet's own layout, and
        // any that are missing come back null and are skipped by ?.
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)

        bottomSheetDialog.setContentView(R.layout.fragment_decline_reschedule_appt)

        val positiveButton: TextView? = bottomSheetDialog.findViewById(R.id.reschedule_decline_positivebtn)
        val negativeButton: TextView? = bottomSheetDialog.findViewById(R.id.reschedule_decline_negativebtn)
        val neutralButton: TextView? = bottomSheetDialog.findViewById(R.id.reschedule_decline_neutralbtn)
        val closeBottomSheet: ImageView? = bottomSheetDialog.findViewById(R.id.reschedule_close_modal)

        // The label uses clientName, a different field from the client?.name used in setupUI.
        positiveButton?.text = getString(R.string.client_reschedule_detail_message_actionbtn, mAppointmentDetails?.clientName)
        // Despite its id, the positive button does not decline. It calls the client through the
        // callback given to newInstance or handed again by the details screen.
        positiveButton?.setOnClickListener { callClient?.invoke() }


        // The close icon and the neutral button only dismiss the sheet and send no request.
        closeBottomSheet?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The negative button is the one that declines: it shows progress, dismisses the sheet,
        // sends the rejection for the appointment id or -1, and registers mRejectRescheduleObs,
        // which closes the progress dialog.
        negativeButton?.setOnClickListener {
            ViewUtils.showProgressDialog()
            bottomSheetDialog.dismiss()
            mTherapistNegotiationViewModel.rejectRescheduleAppt(mAppointmentDetails?.id ?: -1)

            mTherapistNegotiationViewModel.getRejectRescheduleApptResponse().observe(
                viewLifecycleOwner,
                mRejectRescheduleObs
            )
            // Records whether a new payout total exists and whether the first option's start
            // equals the original start.
            AppTracking.RescheduleAppointment.appointmentRescheduleRequestDecline(
                "R.layout.fragment_new_reschedule_details",
                mAppointmentDetails?.tracker?.cartProductTrackerDetails?.cartProductTrackerReschedule?.payoutTotal != null,
                mAppointmentDetails?.date?.getDateTime() == DateTimeUtils.sanitizeStringIntoDateTime(mAppointmentDetails?.tracker?.cartProductTrackerDetails?.cartProductTrackerReschedule?.bookingOptions?.get(
                    0
                )?.startTime)
            )
        }

        neutralButton?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // Shown only after every listener is set.
        bottomSheetDialog.show()

    }

    /**
     * Asks for an older page of a chat; mLoadChatMessagesByIdObs passes the result to
     * InboxChatController.addOlderMessages.
     */
    override fun loadOlderMessagesByPage(chatId: Int, page: Int?) {
        mInboxViewModel.loadOlderMessagesByPage(chatId, page)
        mInboxViewModel.getChatMessagesById().observe(viewLifecycleOwner, mLoadChatMessagesByIdObs)
    }

    /**
     * The chatId argument is not used; the message joins the queue, and the queue is pushed for
     * the chat in InboxChatUtils.chatInfo, or -1 when none is set.
     */
    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        mSendingMessagesQueue.add(typedMessage)
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * Results go to mLoadMoreNewMessagesObs, which updates message status but leaves the send
     * queue untouched.
     */
    override fun loadFollowingPageForNewMessages(
        chatId: Int,
        page: Int,
        typedMessage: TypedChatMessageObject
    ) {
        mInboxViewModel.loadFollowingPageForNewMessages(chatId, page, typedMessage)
        mInboxViewModel.getMoreNewMessagesResponse().observe(viewLifecycleOwner, mLoadMoreNewMessagesObs)

    }

    /**
     * Files the report against the current chat id from InboxChatUtils, or -1; mReportIssueObs
     * closes the progress dialog on either outcome.
     */
    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        ViewUtils.showProgressDialog()

        mInboxViewModel.reportIssue(
            InboxChatUtils.chatInfo?.chatId ?: -1,
            ReportIssueRequestBody(
                reportedId,
                chatReportReasonId,
                reporterNotes
            )
        )
        mInboxViewModel.getReportIssueResponse().observe(viewLifecycleOwner, mReportIssueObs)
    }

    /**
     * Sends only the queue head and only when no send is pending, so at most one message is in
     * flight. Example: typing A, B and C quickly sends A at once; B and C wait until A's response
     * removes it, then B goes, then C. The flag is set before the request.
     */
    private fun checkForPendingSendMessagesAndContinue(chatId: Int) {
        if (mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            mQueueActive = true
            mInboxViewModel.sendMessage(
                chatId,
                mSendingMessagesQueue[0]
            )
            mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        }
    }

    /**
     * Called only from mSendMessageObs; it expects a non-empty queue whose head is the message
     * just answered.
     */
    private fun removeSentMessageFromQueueAndContinue() {
        mSendingMessagesQueue.removeAt(0)
        mQueueActive = false
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * Shows a single error dialog with the given message; used when an older page fails to load.
     */
    private fun createErrorDialog(message: String) {
        CustomAlertDialog.Builder(
            mContext,
            mContext.getString(R.string.title_error),
            message
        ).build().show()
    }

    /**
     * Detaches the five field observers from the activity-scoped LiveData when the view goes; the
     * queue and mQueueActive remain, which is why onViewCreated can reattach the send observer.
     * The accept and reject observers are left to the view lifecycle owner, whose destruction
     * makes LiveData drop them.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mInboxViewModel.getMoreNewMessagesResponse().removeObserver(mLoadMoreNewMessagesObs)
        mInboxViewModel.getReportReasonsResponse().removeObserver(mLoadReportReasonsObs)
        mInboxViewModel.getChatMessagesById().removeObserver(mLoadChatMessagesByIdObs)
        mInboxViewModel.getNewMessageSentResponse().removeObserver(mSendMessageObs)
        mInboxViewModel.getReportIssueResponse().removeObserver(mReportIssueObs)
    }

    /**
     * Failure shows the server's message or a generic one; success casts the data to
     * ChatListItemResponse and hands its chats and remaining count to InboxChatController. Any
     * other status does nothing.
     */
    private val mLoadChatMessagesByIdObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                createErrorDialog(
                    it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                )
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val response = (it.data as ChatListItemResponse)
                InboxChatController.addOlderMessages(
                    response.chats,
                    response.chatMessagesRemaining
                )
            }
        }
    }

    /**
     * Failure is only logged and keeps the previous list; success replaces mReportReasonsList with
     * the server's list.
     */
    private val mLoadReportReasonsObs =
        Observer<ServiceResponse<Any>> {
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    CLog.out.println("${InboxChatFragment::class.java} - Error happening when fetching report reasons")
                }
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    val response = (it.data as ChatReportReasonResponse)

                    mReportReasonsList = response.chatReportReasonsList
                }
            }

        }

    /**
     * Every emission is taken as the answer for the queue head, with no status check: the
     * controller updates that message and the chat list, then the head is removed and the next
     * send starts.
     */
    private val mSendMessageObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats
        )
        removeSentMessageFromQueueAndContinue()
    }

    /**
     * Does the same status update as a send but does not dequeue, since these pages do not come
     * from the queue.
     */
    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats
        )
    }

    /**
     * Progress closes first on either outcome; failure reports false, and success passes on the
     * server's own success flag.
     */
    private val mReportIssueObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println("${InboxChatFragment::class.java} - Error happening when submitting an issue")
                InboxChatController.updateReportStatus(false)
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val response = (it.data as ReportIssueResponse)

                InboxChatController.updateReportStatus(response.success)
            }
        }
    }

    /**
     * Failure shows the error with a single Continue that closes this screen; success swaps this
     * screen for a success screen.
     */
    private var mAcceptRescheduleObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                )
                    .setSingle(object : MessageCallback {
                        override fun onConfirm() {
                            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
                        }
                    }, getString(R.string.button_continue))
                    .build().show()
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // This screen is gone by the time Continue is tapped, so the activity is kept here.
                val activity = requireActivity() as NavigationActivity
                // This screen is removed before the success screen is loaded.
                activity.removeFullScreenFadeFragment()
                activity.loadFragmentWithFullScreenSettings(
                    SuccessOperationFragment.newInstance(
                        getString(R.string.success_reschedule_client_init_title),
                        null,
                        getString(R.string.button_continue)
                    ) {
                        // Cast without a null check, so a NewAppointmentDetailsFragment tagged
                        // "appointment_details_fragment" must still be present when Continue is
                        // tapped, or the cast throws.
                        val appointmentDetailsFragment =
                            activity.supportFragmentManager.findFragmentByTag(
                                "appointment_details_fragment"
                            ) as NewAppointmentDetailsFragment
                        activity.removeFullScreenManager()
                        // mAppointmentDetails is read from this removed instance's arguments,
                        // which the instance still holds, so the reload uses this appointment's
                        // id, or -1.
                        appointmentDetailsFragment.loadAppointmentFromServerById(
                            mAppointmentDetails?.id ?: -1
                        )
                    },
                    "success_reschedule_appointment_fragment",
                    removeInfoMetaViewButton = false,
                    enterAnimId = R.anim.enter_from_right,
                    exitAnimId = R.anim.exit_to_right
                )
            }
        }
    }

    /**
     * Follows the same flow as mAcceptRescheduleObs, but the success screen also gets a
     * description naming the client through clientName.
     */
    private var mRejectRescheduleObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                )
                    .setSingle(object : MessageCallback {
                        override fun onConfirm() {
                            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
                        }
                    }, getString(R.string.button_continue))
                    .build().show()
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // This screen is gone by the time Continue is tapped, so the activity is kept here.
                val activity = requireActivity() as NavigationActivity
                activity.removeFullScreenFadeFragment()
                activity.loadFragmentWithFullScreenSettings(
                    SuccessOperationFragment.newInstance(
                        getString(R.string.decline_reschedule_client_init_title),
                        getString(R.string.decline_reschedule_client_init_desc, mAppointmentDetails?.clientName),
                        getString(R.string.button_continue)
                    ) {
                        val appointmentDetailsFragment =
                            activity.supportFragmentManager.findFragmentByTag(
                                "appointment_details_fragment"
                            ) as NewAppointmentDetailsFragment
                        activity.removeFullScreenManager()
                        appointmentDetailsFragment.loadAppointmentFromServerById(
                            mAppointmentDetails?.id ?: -1
                        )
                    },
                    "success_reschedule_appointment_fragment",
                    removeInfoMetaViewButton = false,
                    enterAnimId = R.anim.enter_from_right,
                    exitAnimId = R.anim.exit_to_right
                )
            }
        }
    }
}
