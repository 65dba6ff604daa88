package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.EventDetailsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentNewProductDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxChatFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductDetailsViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.LocationManager
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    lateinit var binding: FragmentNewProductDetailsBinding
    private var mAppointmentDetails: AppointmentDetails? = null
    private var mCurrentExtensionChosen: Int = 0
    private var mAppointmentType: Appointment.Companion.AppointmentTypeEnum? = null
    private var mCancelReasonsInterface: CancelReasonsInterface? = null
    private var mGoogleMap: GoogleMap? = null

    private var isPastAppointment = false
    private var mRating: Int = 0
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter
    private var mActionsList = ArrayList<AppointmentAction>()
    private var mPhoneBridge: PhoneBridges? = null
    private var isReturningFromBackground: Boolean = false
    /**
     * These view models are scoped to the activity, so they are shared with other fragments in it.
     * The lazy creation waits until requireActivity() is available.
     */
    private val mProductViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java) }
    private val mProductDetailsViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductDetailsViewModel::class.java) }

    // Chat
    private val mInboxViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[InboxChatViewModel::class.java] }
    /**
     * The id starts at -1, not null. The null fallback to 0 in parkingReimbursementContract
     * applies only if the id is set to null later.
     */
    private var mApptId: Int? = -1
    private var mReportReasonsList = ArrayList<ChatReportReason>()
    private var mErrorDialog: CustomAlertDialog? = null
    private var mEventDetailsAdapter: EventDetailsAdapter? = null
    /**
     * This holds messages waiting to be sent. mSendMessageObs takes the head off after each
     * response.
     */
    private var mSendingMessagesQueue = ArrayList<TypedChatMessageObject>()

    private var mQueueActive = false
    private val therapistOnMyWayByIdObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        it.exceptionData?.errorMessage.toString(),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {

                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    val locationManager = LocationManager.instance

                    // This cast accepts null data, which leaves mAppointmentDetails null and skips
                    // the geofence setup.
                    mAppointmentDetails = it.data as AppointmentDetails?

                    mAppointmentDetails?.address?.coord?.let { coords ->
                        val lat = coords.latitude?.toDouble() ?: 0.0
                        val lng = coords.longitude?.toDouble() ?: 0.0

                        // Geofence rings around the appointment address, radii in meters
                        val listRegions = ArrayList<TherapistRegion>().apply {
                            // The five regions share the appointment id and centre, with indexes 0
                            // to 4 in order of increasing radius. A missing id gives -1.
                            add(TherapistRegion(0, mAppointmentDetails?.id ?: -1, lat, lng, 500))
                            add(TherapistRegion(1, mAppointmentDetails?.id ?: -1, lat, lng, 1609))
                            add(TherapistRegion(2, mAppointmentDetails?.id ?: -1, lat, lng, 3218))
                            add(TherapistRegion(3, mAppointmentDetails?.id ?: -1, lat, lng, 8045))
                            add(TherapistRegion(4, mAppointmentDetails?.id ?: -1, lat, lng, 16090))
                        }

                        // The regions are saved first and then handed to the location manager as
                        // an immutable copy of the same list.
                        TherapistRegion.saveRegions(listRegions)

                        // If the LocationManager instance is null, the regions are saved but no
                        // fences are loaded.
                        locationManager?.loadFences(listRegions.toList())
                    }

                    // The close button's callback is empty. Tapping it only dismisses the dialog.
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_haveagreatsession),
                        requireActivity().getString(R.string.advice_highertipswithmoreintake)
                    ).setAdvice(
                        object : MessageCallback {
                            override fun onClick() {
                            }
                        },
                        requireActivity().getString(R.string.button_close)
                    )
                        .textSize(18)
                        .build()
                        .show()
                }
            }

            // Every observer in this block removes itself after its first value, whatever the
            // status. It handles only one response and must be observed again for the next
            // request. Removal also stops it reacting to later values posted to the
            // activity-scoped LiveData.
            mProductViewModel.therapistOnMyWayDataResponse.removeObserver(this)
        }
    }

    private val checkInObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        it.exceptionData?.errorMessage.toString(),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    if (it.data is AppointmentDetails) {
                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            "Appointment checked in successfully",
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )
                        // Details are replaced and the views re-rendered only when the payload is
                        // AppointmentDetails. Any other payload keeps the old state and shows a
                        // generic error.
                        mAppointmentDetails = (it.data as? AppointmentDetails)
                        renderViews()
                    } else {
                        ViewUtils.dismissProgressDialog()
                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            getString(R.string.something_went_wrong_update_info),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
                }
            }

            mProductViewModel.checkinUpcomingDataResponse.removeObserver(this)
        }
    }

    private val checkOutObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            // Unlike the other observers, this one dismisses the progress dialog for every status,
            // before branching.
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        it.exceptionData?.errorMessage.toString(),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    // The button reads "checked out" as soon as the status is SUCCESS, even when
                    // the payload is not AppointmentDetails.
                    binding.checkoutAction.text =
                        requireActivity().getString(R.string.appointment_details_checked_out_button)
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    if (it.data is AppointmentDetails) {

                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            "Appointment checked out successfully",
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )

                        // isRMT is read from the details held before this response. In the RMT
                        // branch the response is not stored in mAppointmentDetails before the
                        // signature flow starts.
                        if (mAppointmentDetails?.isRMT == true) {
                            startSignature()
                        } else {
                            mAppointmentDetails = (it.data as? AppointmentDetails)
                            checkAppointmentState()
                            backNavigation()
                        }
                    } else {
                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            getString(R.string.something_went_wrong_update_info),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
                }
            }

            mProductViewModel.checkoutUpcomingDataResponse.removeObserver(this)
        }
    }

    private val extendApptObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        it.exceptionData?.errorMessage.toString(),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.checkoutAction.text =
                        requireActivity().getString(R.string.appointment_details_checked_out_button)
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    if (it.data is AppointmentDetails) {
                        mAppointmentDetails = (it.data as? AppointmentDetails)

                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            "Appointment extended successfully",
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )

                        // After a successful extension, the extension picker is hidden and the map
                        // redrawn, because the appointment details have changed.
                        binding.productdetailsExtensionwindow.gone()
                        mGoogleMap?.let { map -> setupMap(map) }

                        renderViews()

                        checkAppointmentState()

                    } else {
                        ViewUtils.dismissProgressDialog()
                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            getString(R.string.something_went_wrong_update_info),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
                }
            }

            mProductViewModel.extendApptDataResponse.removeObserver(this)
        }
    }

    private val apptByIdObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        it.exceptionData?.errorMessage.toString(),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                    // If the appointment cannot be loaded, the screen closes and the home page is
                    // told to refresh, so no empty details screen is left showing.
                    requireActivity().supportFragmentManager.popBackStack()
                    RxBus.publish(RxBusEventType.UpdateHomePage())
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)

                    if (it.data is AppointmentDetails) {
                        val result = mProductDetailsViewModel.mapAppointmentDetails(it.data as AppointmentDetails)

                        mAppointmentDetails = result.currentAppointment

                        // The type and past-or-upcoming state are updated before the map and view
                        // calls below, which run on the new details.
                        mAppointmentType = result.appointmentType

                        isPastAppointment =
                            mProductDetailsViewModel.isPastAppointment(mAppointmentDetails)

                        // The map is redrawn only if it is already ready. Otherwise mGoogleMap is
                        // still null and this step is skipped.
                        mGoogleMap?.let { googleMap -> setupMap(googleMap) }

                        renderViews()

                        checkTrackerState()

                    } else {
                        ViewUtils.dismissProgressDialog()
                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            getString(R.string.something_went_wrong_update_info),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
                }
            }

            mProductViewModel.appointmentByIdDataResponse.removeObserver(this)
        }
    }

    private val reviewApptObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    // A review failure shows a blocking error dialog rather than the banner used
                    // by the other observers.
                    showErrorDialog(
                        getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage.toString()
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    mAppointmentDetails = it.data as AppointmentDetails?

                    AppTracking.Appointments.appointmentPastRating(
                        "R.layout.activity_review",
                        mAppointmentDetails?.id!!,
                        mAppointmentDetails?.titles?.let { it1 -> it1.size } ?: -1,
                        mAppointmentDetails?.payout?.total,
                        mAppointmentDetails?.isSpecial()!!,
                        mRating.toString(),
                        reviewHasComments()
                    )

                    hideKeyboard()
                    renderViews()
                    checkPastApptStatusAndUpdateViews()

                    CustomAlertDialog(requireActivity(), null).displaySingleAlert(
                        getString(R.string.title_reviewsubmitted),
                        getString(R.string.message_reviewsenttosootheteam),
                        getString(R.string.button_finished)
                    )
                }
            }

            mProductViewModel.reviewPastDataResponse.removeObserver(this)
        }
    }

    private val blockUnblockObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    showErrorDialog(
                        getMContext().getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage.toString()
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    // The stored details come from the server response, so the block state read
                    // below reflects the server.
                    mAppointmentDetails = it.data as AppointmentDetails?

                    AppTracking.Appointments.appointmentPastBlockClientComplete(
                        "R.layout.fragment_new_product_details",
                        mAppointmentDetails?.id!!,
                        mAppointmentDetails?.titles?.let { it1 -> it1.size } ?: -1,
                        mAppointmentDetails?.payout?.total,
                        mAppointmentDetails?.isSpecial()!!,
                        mAppointmentDetails?.reviews?.clientReview?.id!!,
                    )

                    hideKeyboard()
                    checkPastApptStatusAndUpdateViews()

                    // The action label shows the opposite of the current state. A client already
                    // blocked shows "Unblock", and any other state shows "Block".
                    if (mAppointmentDetails?.reviews?.clientReview?.therapistRequestedBlock == true) {
                        mManageApptActionsAdapter.updateActionContent(
                            getMContext().getString(R.string.button_unblock),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AppointmentAction.ApptActionType.BLOCK_UNBLOCK
                        )
                    } else {
                        mManageApptActionsAdapter.updateActionContent(
                            getMContext().getString(R.string.button_block),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AppointmentAction.ApptActionType.BLOCK_UNBLOCK
                        )
                    }

                    CustomAlertDialog(getMContext(), null).displaySingleAlert(
                        getMContext().getString(R.string.title_successful),
                        getMContext().getString(R.string.message_youhavemodifiedsettings),
                        getMContext().getString(R.string.button_finished)
                    )
                }
            }

            mProductViewModel.blockUnblockDataResponse.removeObserver(this)
        }
    }

    private val checkoutPastApptObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        it.exceptionData?.errorMessage.toString(),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    CustomBannerCreator.displayBannerResponse(
                        requireActivity() as BaseActivity,
                        "Appointment checked out successfully",
                        CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                    )
                    // The checked-out details replace the current ones before rendering. A null
                    // payload is stored as null.
                    mAppointmentDetails = it.data as AppointmentDetails?
                    renderViews()
                }
            }

            mProductViewModel.checkoutPastDataResponse.removeObserver(this)
        }
    }

    // Chat
    private val mLoadChatMessagesByIdObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                // Unlike the appointment observers, a missing error message falls back to a
                // generic string here.
                createErrorDialog(it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
            }

            LiveDataMapperStatus.SUCCESS -> {
                val chatResponse = it.data as ChatListItemResponse
                // Older messages are passed to the controller together with the server's count of
                // messages still remaining, for further paging.
                InboxChatController.addOlderMessages(
                    chatResponse.chats,
                    chatResponse.chatMessagesRemaining
                )
            }
        }
    }

    private val mLoadReportReasonsObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(InboxChatFragment::class.java.toString() + " - Error happening when fetching report reasons")
            }

            LiveDataMapperStatus.SUCCESS -> {
                // The whole reasons list is replaced, not appended to.
                mReportReasonsList = (it.data as ChatReportReasonResponse).chatReportReasonsList
            }
        }
    }

    private val mSendMessageObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats
        )

        // Each send response dequeues the sent message before the next is sent, so queued messages
        // go out one at a time in order.
        removeSentMessageFromQueueAndContinue()
    }

    /**
     * This updates message status the same way as mSendMessageObs but leaves the sending queue
     * untouched.
     */
    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats
        )
    }

    private val mReportIssueObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(InboxChatFragment::class.java.toString() + " - Error happening when submitting an issue")
                // A failed request reports the issue as not submitted. On success the server's
                // success flag decides the result.
                InboxChatController.updateReportStatus(false)
            }

            LiveDataMapperStatus.SUCCESS -> {
                // The cast assumes a SUCCESS payload is always a ReportIssueResponse.
                InboxChatController.updateReportStatus((it.data as ReportIssueResponse).success)
            }
        }
    }

    /**
     * This is registered at field initialisation because registerForActivityResult must be called
     * before the fragment reaches CREATED.
     */
    private var parkingReimbursementContract: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The appointment is reloaded only when the launched activity returns RESULT_OK. A
            // null mApptId requests id 0.
            loadAppointmentFromServerById(mApptId ?: 0)
        }
    }
}
