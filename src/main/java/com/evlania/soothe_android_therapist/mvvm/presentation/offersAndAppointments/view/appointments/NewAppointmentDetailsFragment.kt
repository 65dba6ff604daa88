/*
 * Shows one appointment to a provider and drives every action on it. The screen loads the
 * appointment by id, or takes corporate bookings straight from the arguments, and renderViews
 * picks one of four layouts from the appointment type. Each server action follows one pattern:
 * show a progress dialog, call a method on the activity-scoped ProductsSharedViewModel, then
 * observe its LiveData with an observer that removes itself after its first value. Each success
 * writes mAppointmentDetails and redraws, so that field is the state every layout and click
 * handler reads. The manage actions live in mActionsList, which the details view model fills by
 * type before a new ManageAppointmentActionsAdapter wraps it. The shared inbox controller calls
 * back into this fragment for chat paging, reporting and sending, and sends go out one at a time
 * through a queue.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils.HOUR_IN_MILLIS
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.EventDetailsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ProductDetailConsiderationsIconAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.SuppliesBulletAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentNewProductDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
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
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker.TrackerBookingOption
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleNewDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleUnavailableFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SessionProposeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment.Companion.AppointmentTypeEnum
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction.ApptActionType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BAppointmentListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BSessionsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.SetupB2BSessionDetailsView
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductDetailsViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view.ParkingReimbursementActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.PastClientPreferencesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CommunicationMethod
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GeocoderUtil
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.LocationManager
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.rotate
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.raldatro.RaldatroChatUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.Serializable
import java.util.Locale
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.callbacks.InboxGlobalEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils
import org.joda.time.DateTime

/**
 * Fragment that displays the details of an appointment: its extensions and charged
 * time, a map of the client's address, the options to contact the client and the
 * review submission. It shows on-my-way, check-in and check-out buttons and a list of
 * manage actions, chosen from the loaded appointment's state.
 */
class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    /**
     * Set in onViewCreated by binding the view that onCreateView inflated. The observers, click
     * handlers and render methods all read it, so none of them may run before onViewCreated,
     * because a lateinit read before assignment throws.
     */
    lateinit var binding: FragmentNewProductDetailsBinding
    /**
     * The appointment on screen. Every server success replaces it. Click handlers that read this
     * field, rather than a local copy taken at render time, act on the latest details when they
     * run, so a handler set up before a reload still sees the reloaded appointment.
     */
    private var mAppointmentDetails: AppointmentDetails? = null
    /**
     * Index into extensions.options for the extension window. Opening the window resets it to 0.
     * The plus and minus buttons keep it within 0..size-1, and the extend button sends the option
     * id at this index.
     */
    private var mCurrentExtensionChosen: Int = 0
    /**
     * The value renderViews switches on. It is set from the B2B corporate argument in
     * onViewCreated or from mapAppointmentDetails after a load by id. While it is null, or holds
     * any type without its own branch, the normal upcoming layout is drawn.
     */
    private var mAppointmentType: Appointment.Companion.AppointmentTypeEnum? = null
    /**
     * The host activity, cast in onViewCreated. backNavigation uses it to pop the stack or return
     * to offers, so the host must implement CancelReasonsInterface or that cast throws.
     */
    private lateinit var mCancelReasonsInterface: CancelReasonsInterface
    /**
     * Filled by onMapReady. The map and the appointment can arrive in either order, so onMapReady
     * and the load and extend observers each call setupMap with whichever map is known, and the
     * marker is drawn once both exist.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * Computed by the details view model after each load by id. The corporate and employee
     * wellness layouts read it to hide directions and the session controls for past bookings, so
     * it must be set before renderViews runs.
     */
    private var isPastAppointment = false
    /**
     * The star value captured when the user confirms a review. reviewApptObs reads it later to
     * send the rating to tracking once the server has answered.
     */
    private var mRating: Int = 0
    /**
     * Replaced by setupManageApptAdapter on each render. updateActionContent is called on
     * whichever adapter this holds at that moment, and each layout creates the adapter before its
     * first update, because using the lateinit before then throws.
     */
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter
    /**
     * The one list behind every manage-actions adapter. The details view model adds or removes
     * entries by action type, and setupManageApptAdapter hands this same list object to each new
     * adapter.
     */
    private var mActionsList = ArrayList<AppointmentAction>()
    private var mPhoneBridge: PhoneBridges? = null
    /**
     * Set by onPause when a signature sheet exists but is not visible. refreshAppointmentInfo then
     * also falls back to the id in the arguments when no details are loaded yet.
     */
    private var isReturningFromBackground: Boolean = false
    /**
     * Holds the RxBus subscriptions made in onViewCreated. onDestroyView clears them, so a view
     * created later does not keep listeners left over from the view that came before it.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Scoped to the activity, so its LiveData and pending results are shared with other screens
     * and outlive this view. It is lazy because requireActivity only works once the fragment is
     * attached.
     */
    private val mProductViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java) }
    /**
     * Activity-scoped helper. It maps loaded details to the details and type shown here, decides
     * whether an appointment is past, builds or removes entries in mActionsList by type, and
     * configures the employee wellness state button.
     */
    private val mProductDetailsViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductDetailsViewModel::class.java) }

    // Chat
    private val mInboxViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[InboxChatViewModel::class.java] }
    /**
     * The id read from the arguments on the load path. It starts at -1, and the parking result
     * callback reloads with it.
     */
    private var mApptId: Int? = -1
    /**
     * Filled by mLoadReportReasonsObs and passed to every chat opened from this screen. It stays
     * empty when the fetch has not answered yet or has failed.
     */
    private var mReportReasonsList = ArrayList<ChatReportReason>()
    /**
     * Non-null while an error dialog is open. showErrorDialog drops new errors until the confirm
     * button dismisses this dialog and clears the field, so only one error dialog shows at a time.
     */
    private var mErrorDialog: CustomAlertDialog? = null
    /**
     * Created only when the appointment has event details; in that case it feeds the event details
     * list.
     */
    private var mEventDetailsAdapter: EventDetailsAdapter? = null
    /**
     * Chat messages waiting to be sent, oldest first. Only the head, index 0, is ever in flight,
     * and it stays in the list until its answer arrives.
     */
    private var mSendingMessagesQueue = ArrayList<TypedChatMessageObject>()

    /**
     * True while the head of the send queue is in flight. It stops
     * checkForPendingSendMessagesAndContinue from starting a second send, and it tells
     * onViewCreated to attach the send observer to a new view.
     */
    private var mQueueActive = false
    /**
     * Handles the result of the on-my-way request started by onMyWayActionFn. On success it
     * redraws from the returned details, saves geofence rings around the client address and shows
     * a closing advice dialog. On failure it shows the server's error message in a banner.
     */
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

                    // Returns the page to the top before the content is redrawn from the new
                    // details.
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    val locationManager = LocationManager.instance

                    // The cast allows a null payload. Null redraws the screen without details and
                    // skips the geofence block below, but the advice dialog still shows.
                    mAppointmentDetails = it.data as AppointmentDetails?
                    renderViews()

                    // Regions are built only when coordinates exist. A single missing latitude or
                    // longitude falls back to 0.0 instead of skipping the whole block.
                    mAppointmentDetails?.address?.coord?.let { coords ->
                        val lat = coords.latitude?.toDouble() ?: 0.0
                        val lng = coords.longitude?.toDouble() ?: 0.0

                        // Geofence rings around the appointment address, radii in meters
                        val listRegions = ArrayList<TherapistRegion>().apply {
                            // Each ring gets an index from 0 to 4, the appointment id (or -1 if
                            // the details are gone) and the same centre point. Only the radius
                            // changes between rings.
                            add(TherapistRegion(0, mAppointmentDetails?.id ?: -1, lat, lng, 500))
                            add(TherapistRegion(1, mAppointmentDetails?.id ?: -1, lat, lng, 1609))
                            add(TherapistRegion(2, mAppointmentDetails?.id ?: -1, lat, lng, 3218))
                            add(TherapistRegion(3, mAppointmentDetails?.id ?: -1, lat, lng, 8045))
                            add(TherapistRegion(4, mAppointmentDetails?.id ?: -1, lat, lng, 16090))
                        }

                        // The list is saved first and then given to the location manager. If
                        // LocationManager.instance is null, the saved copy is the only thing this
                        // step leaves behind.
                        TherapistRegion.saveRegions(listRegions)

                        locationManager?.loadFences(listRegions.toList())
                    }

                    // Shown after every successful on-my-way, whether or not coordinates existed.
                    // Its confirm callback is empty, so the close button only dismisses the
                    // dialog.
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_haveagreatsession),
                        requireActivity().getString(R.string.advice_highertipswithmoreintake)
                    ).setAdvice(
                        object : MessageCallback {
                            override fun onConfirm() {
                            }
                        },
                        requireActivity().getString(R.string.button_close)
                    )
                        .textSize(18)
                        .build()
                        .show()
                }
            }

            // Runs after a value of any status, which makes this a one-shot observer.
            // onMyWayActionFn adds it again for the next tap.
            mProductViewModel.getTherapistOnMyWayDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles the check-in result. Success counts only when the payload really is
     * AppointmentDetails: then it shows a banner, stores the payload and redraws. Any other
     * payload shows the generic update error.
     */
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
                    // The response is typed as Any, so the payload type is checked before it
                    // replaces the stored details.
                    if (it.data is AppointmentDetails) {
                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            "Appointment checked in successfully",
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )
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

            mProductViewModel.getCheckinUpcomingDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles the check-out result. It dismisses the progress dialog first, for both outcomes. On
     * success it relabels the button and then either opens the signature sheet or stores the new
     * details and leaves the screen.
     */
    private val checkOutObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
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
                    // The label changes before the payload check, so it reads checked out even
                    // when the payload turns out to be something else.
                    binding.checkoutAction.text =
                        requireActivity().getString(R.string.appointment_details_checked_out_button)
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    if (it.data is AppointmentDetails) {

                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            "Appointment checked out successfully",
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )

                        // This check reads the details loaded before the request. For isRMT
                        // appointments the new payload is not stored, and the signature sheet
                        // opens in place of navigating back.
                        if (mAppointmentDetails?.isRMT == true) {
                            startSignature()
                        } else {
                            mAppointmentDetails = (it.data as? AppointmentDetails)
                            checkAppointmentState()
                            // checkAppointmentState first sets the buttons from the stored
                            // checked-out details, and backNavigation then leaves the screen.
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

            mProductViewModel.getCheckoutUpcomingDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles the result of the extend button in the extension window. On success it closes the
     * window, redraws the map and the layout, and then applies the state-based button rules.
     */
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
                    // Reads checkedOutDate from the new payload, so extending an appointment that
                    // is already checked out keeps the checked-out label.
                    if ((it.data as? AppointmentDetails)?.checkedOutDate != null) {
                        binding.checkoutAction.text =
                            requireActivity().getString(R.string.appointment_details_checked_out_button)
                    }
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    if (it.data is AppointmentDetails) {
                        mAppointmentDetails = (it.data as? AppointmentDetails)

                        CustomBannerCreator.displayBannerResponse(
                            requireActivity() as BaseActivity,
                            "Appointment extended successfully",
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )

                        // Closes the window and redraws the marker before the rest of the layout
                        // is rebuilt.
                        binding.productdetailsExtensionwindow.gone()
                        mGoogleMap?.let { map -> setupMap(map) }

                        renderViews()

                        // For the normal layout, renderViews already ends in
                        // checkAppointmentState, so this applies the same state rules a second
                        // time to the stored details.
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

            mProductViewModel.getExtendApptDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles loadAppointmentFromServerById, which fills the screen for every layout except
     * corporate. Failure closes this screen and asks the home page to refresh. Success maps the
     * payload to details and type, sets the past flag, and then draws the map, the layout and the
     * reschedule tracker state in that order.
     */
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
                    // With nothing to show, the screen is popped off the activity's back stack.
                    requireActivity().supportFragmentManager.popBackStack()
                    RxBus.publish(RxBusEventType.UpdateHomePage())
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)

                    if (it.data is AppointmentDetails) {
                        // The view model returns the details to show together with the type that
                        // renderViews switches on.
                        val result = mProductDetailsViewModel.mapAppointmentDetails(it.data as AppointmentDetails)

                        mAppointmentDetails = result.currentAppointment

                        mAppointmentType = result.appointmentType

                        // Set before renderViews, because the corporate and wellness layouts read
                        // this flag while drawing.
                        isPastAppointment =
                            mProductDetailsViewModel.isPastAppointment(mAppointmentDetails)

                        // Draws the marker now only if the map is ready; otherwise onMapReady
                        // draws it later from the stored details.
                        mGoogleMap?.let { googleMap -> setupMap(googleMap) }

                        renderViews()

                        // Runs after renderViews so the reschedule banner, and any modal it opens,
                        // sit over a fully drawn layout.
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

            mProductViewModel.getAppointmentByIdDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles the review request sent from submitButton. On success it stores the reviewed
     * details, sends the rating and comment flag to tracking, redraws the layout and re-applies
     * the review-dependent actions. On failure it shows the error dialog.
     */
    private val reviewApptObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    showErrorDialog(
                        getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage.toString()
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
                    // Replaces the details with the server's copy, so the review checks that
                    // follow read the state the server returned.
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
                    // renderViews rebuilds the past layout, and then
                    // checkPastApptStatusAndUpdateViews applies the review-dependent enable states
                    // on top of it.
                    renderViews()
                    checkPastApptStatusAndUpdateViews()

                    CustomAlertDialog(requireActivity(), null).displaySingleAlert(
                        getString(R.string.title_reviewsubmitted),
                        getString(R.string.message_reviewsenttosootheteam),
                        getString(R.string.button_finished)
                    )
                }
            }

            mProductViewModel.getReviewPastDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles the block or unblock request sent from blockClient. On success it stores the
     * details, tracks the change and relabels the block action to the opposite of the new state.
     */
    private val blockUnblockObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> {
                    showErrorDialog(
                        mContext.getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage.toString()
                    )
                }

                LiveDataMapperStatus.SUCCESS -> {
                    binding.scrollviewProductdetailsContainer.smoothScrollTo(0, 0)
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

                    // A client this provider has asked to block now offers Unblock. Any other
                    // state, null included, offers Block.
                    if (mAppointmentDetails?.reviews?.clientReview?.therapistRequestedBlock == true) {
                        mManageApptActionsAdapter.updateActionContent(
                            mContext.getString(R.string.button_unblock),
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
                            mContext.getString(R.string.button_block),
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

                    CustomAlertDialog(mContext, null).displaySingleAlert(
                        mContext.getString(R.string.title_successful),
                        mContext.getString(R.string.message_youhavemodifiedsettings),
                        mContext.getString(R.string.button_finished)
                    )
                }
            }

            mProductViewModel.getBlockUnblockDataResponse().removeObserver(this)
        }
    }

    /**
     * Handles the checkout started from the past-appointment checkout reminder. Success shows a
     * banner, stores the returned details and redraws the layout.
     */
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
                    mAppointmentDetails = it.data as AppointmentDetails?
                    renderViews()
                }
            }

            mProductViewModel.getCheckoutPastDataResponse().removeObserver(this)
        }
    }

    // Chat
    private val mLoadChatMessagesByIdObs = Observer<ServiceResponse<Any?>> {
        // This observer is not one-shot: it stays attached for the life of the view, and each
        // answer passes a page of older chat messages and the count still remaining to the shared
        // chat controller.
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                createErrorDialog(it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
            }

            LiveDataMapperStatus.SUCCESS -> {
                // On success the payload is cast to a chat list response with no type check.
                val chatResponse = it.data as ChatListItemResponse
                InboxChatController.addOlderMessages(
                    chatResponse.chats,
                    chatResponse.chatMessagesRemaining
                )
            }
        }
    }

    /**
     * Keeps the newest list of chat report reasons. A failed fetch only writes a log line and
     * leaves the previous list in place.
     */
    private val mLoadReportReasonsObs = Observer<ServiceResponse<Any?>> {
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(InboxChatFragment::class.java.toString() + " - Error happening when fetching report reasons")
            }

            LiveDataMapperStatus.SUCCESS -> {
                mReportReasonsList = (it.data as ChatReportReasonResponse).chatReportReasonsList
            }
        }
    }

    /**
     * Each answer to a send updates the chat controller and then moves the queue on. Waiting for
     * this answer before the next send is what keeps sends strictly one at a time.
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
     * Makes the same controller update as a send answer but leaves the queue alone, because no
     * queued message is waiting on it.
     */
    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats
        )
    }

    /**
     * Dismisses the progress dialog from reportIssue and passes the outcome to the chat
     * controller. A failure is reported as false.
     */
    private val mReportIssueObs = Observer<ServiceResponse<Any?>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(InboxChatFragment::class.java.toString() + " - Error happening when submitting an issue")
                InboxChatController.updateReportStatus(false)
            }

            LiveDataMapperStatus.SUCCESS -> {
                InboxChatController.updateReportStatus((it.data as ReportIssueResponse).success)
            }
        }
    }

    /**
     * Registered in a field initializer because the Activity Result API needs launchers registered
     * before the fragment is created. A RESULT_OK from the parking screen reloads the appointment,
     * so the new reimbursement state shows.
     */
    private var parkingReimbursementContract: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Reloads with the id from the arguments, using 0 if that id is null.
            loadAppointmentFromServerById(mApptId ?: 0)
        }
    }

    
    
    /**
     * Asks the embedded map fragment for its map, and onMapReady receives it. If the child
     * fragment is missing or is not a SupportMapFragment, the safe cast makes this do nothing.
     */
    private fun setupMapFragment() {
        (childFragmentManager.findFragmentById(R.id.product_map_details) as? SupportMapFragment)?.getMapAsync(
            this
        )
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without the binding class; onViewCreated binds to the view returned here.
        return inflater.inflate(R.layout.fragment_new_product_details, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Binds before anything below touches the views, including the render path and the
        // observers it triggers.
        binding = FragmentNewProductDetailsBinding.bind(view)
        
        // A send still in flight when the last view went is answered to this one.
        if (mQueueActive) mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        // Requests the map early, so it may already be ready when the appointment arrives.
        setupMapFragment()
        
        // Cast before any path below can reach backNavigation, which depends on this interface.
        mCancelReasonsInterface = requireActivity() as CancelReasonsInterface
        // A reschedule screen the system restored has no callback; calling the client is this screen's.
        (requireActivity().supportFragmentManager.findFragmentByTag("reschedule_new_details_fragment") as? RescheduleNewDetailsFragment)
            ?.callClient = { callClient() }
        
        binding.apply {
            productDetailsBackarrow.imageTintList =
                ContextCompat.getColorStateList(requireActivity(), R.color.black)
        }
        
        // Corporate bookings come fully built in the arguments and are drawn at once, with no
        // server load.
        if (arguments?.getString(Appointment.APPOINTMENT_ENUM_TYPE) == "B2B_CORPORATE_APPOINTMENT") {
            // getParcelable gives null when the key is missing, and the corporate layout is then
            // drawn without details.
            mAppointmentDetails = arguments?.getParcelable("appointment_details")
            mAppointmentType = AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT
            renderViews()
        } else {
            
            // Bundle.getInt never returns null, so this is null only when the fragment has no
            // arguments. A missing key gives 0, which the > 0 check below turns away. For example,
            // arguments holding id 42 load appointment 42, while arguments without the key show a
            // toast and leave the screen.
            if (arguments?.getInt(Appointment.APPOINTMENT_ID) != null) {
                
                mApptId = arguments?.getInt(Appointment.APPOINTMENT_ID)
                
                mApptId?.let {
                    // Ids of zero or below, including the 0 a missing key gives, count as no
                    // longer available.
                    if ((mApptId ?: 0) > 0) {
                        loadAppointmentFromServerById(mApptId ?: 0)
                    } else {
                        // A toast explains the problem and the screen is left straight away.
                        Toast.makeText(
                            requireActivity(),
                            "Appointment is not available anymore",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        
                        backNavigation()
                    }
                } ?: run {
                    Toast.makeText(
                        requireActivity(),
                        "Appointment is not available anymore",
                        Toast.LENGTH_LONG
                    ).show()
                    
                    backNavigation()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    "Appointment is not available anymore",
                    Toast.LENGTH_LONG
                ).show()
                
                backNavigation()
            }
        }
        
        // Fetched once for each view, so the reasons are ready when a chat is opened from here.
        mInboxViewModel.fetchReportReasons()
        // mLoadReportReasonsObs is built with the fragment, so it is ready to observe here.
        mInboxViewModel.getReportReasonsResponse().observe(viewLifecycleOwner, mLoadReportReasonsObs)
        
        // A checkout status event that reports an unsuccessful submit shows the checkout reminder
        // again.
        mDisposables.add(RxBus.listen(RxBusEventType.CheckApptCheckoutStatus::class.java).subscribe {
            
            if (!it.successfullySubmitted) {
                checkPastAppointmentCheckedOutDate()
            }
        })
        
        // Lets other screens ask this one to reload its appointment through the bus.
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateAppointmentDetails::class.java).subscribe {
            refreshAppointmentInfo()
        })
    }
    
    /**
     * Requests the map again on each resume, and onMapReady then redraws the marker from the
     * current details.
     */
    override fun onResume() {
        super.onResume()
        
        setupMapFragment()
    }
    
    /**
     * Reloads when another screen posts UpdateAppointmentDetails. Normally it reloads only when
     * details are already loaded. Once isReturningFromBackground is set, it also falls back to the
     * id in the arguments when nothing is loaded yet.
     */
    private fun refreshAppointmentInfo() {
        
        println("NewAppointmentDetailsFragment: refreshAppointmentInfo()")
        
        if (!isReturningFromBackground) {
            
            if (mAppointmentDetails != null) {
                // Uses the loaded id first, then the argument id, then -1.
                loadAppointmentFromServerById(mAppointmentDetails?.id ?: mApptId ?: -1)
                return
            }
            
        } else {
            if (mAppointmentDetails != null) {
                loadAppointmentFromServerById(mAppointmentDetails?.id ?: -1)
                return
            } else {
                // The second getInt argument is the default for a missing key, so a missing id
                // falls back to mApptId. Values of zero or below are not loaded.
                val apptId = arguments?.getInt(Appointment.APPOINTMENT_ID, mApptId ?: -1)
                if (apptId != null && apptId > 0)
                    loadAppointmentFromServerById(apptId)
            }
        }
    }
    
    override fun onPause() {
        super.onPause()
        
        val apttpointmentFragment =
            (requireActivity() as NavigationActivity).supportFragmentManager.findFragmentByTag("signature_fragment")
        
        // Only a signature sheet that exists but is hidden sets the flag. With no sheet, or with a
        // visible one, the flag keeps its value.
        if (apttpointmentFragment != null && !apttpointmentFragment.isVisible) {
            isReturningFromBackground = true
        }
    }
    
    /**
     * Dispatches on mAppointmentType to one layout method; null and any type without its own
     * branch use the normal upcoming layout. Each call redraws from mAppointmentDetails, which is
     * why every server success calls it again.
     */
    internal fun renderViews() {
        when (mAppointmentType) {
            
            AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT -> {
                setupCorporateApptUI()
            }
            
            AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS -> {
                setupEmployeeWellnessApptUI()
            }
            
            AppointmentTypeEnum.PAST_APPOINTMENT -> {
                setupPastApptUI()
            }
            
            else -> {
                setupNormalApptUI()
            }
        }
    }



    /**
     * Draws the upcoming layout and builds its manage actions in one of three sets. Partner B2B
     * bookings and event bookings get only support and cancel, with the shift cancel label.
     * Regular bookings get client contact, optional group chat, preferences, reschedule, extend
     * and cancel. Afterwards rate and review is hidden and cancel disabled, and
     * setupUpcomingApptsButtons wires the handlers and runs the state check.
     */
    private fun setupNormalApptUI() {
        binding.apply {
            productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())

            val title = mAppointmentDetails?.titles
            // An empty titles list falls back to one header built from the single title field,
            // while a null list stays null and becomes an empty adapter. For example, titles []
            // with title "Swedish" gives one header "Swedish" with an empty subtitle.
            val listOfTitles =
                if (title != null && title.isEmpty()) {
                    val defaultTitle =
                        AppointmentDetails.Titles(
                            mAppointmentDetails?.title ?: "",
                            "",
                        )
                    arrayListOf(defaultTitle)
                } else {
                    mAppointmentDetails?.titles
                }

            productHeaderTitleSubitle.adapter =
                HeaderAndSubtitleAdapter(
                    listOfTitles ?: arrayListOf(),
                    mContentPrimaryDarkPrimary,
                )

            // Appointments with an event type get the event format with start and end times; the
            // others get the start time only. The month is lowercased and then its first letter is
            // titled, so "MARCH" becomes "March", and the times are shown in lowercase.
            productDateTime.text =
                mAppointmentDetails
                    ?.event
                    ?.eventType
                    ?.let {
                        mContext.getString(
                            R.string.new_cart_product_event_date,
                            mAppointmentDetails?.date?.dayOfWeekAbbrev,
                            mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                            },
                            mAppointmentDetails?.date?.day,
                            mAppointmentDetails
                                ?.date
                                ?.getDateTime()
                                ?.let { Util.convertTimeToLocal(it) }
                                ?.lowercase(Locale.US),
                            mAppointmentDetails
                                ?.dateTimeEnd
                                ?.getDateTime()
                                ?.let { Util.convertTimeToLocal(it) }
                                ?.lowercase(Locale.US),
                        )
                    }
                    ?: mContext.getString(
                        R.string.new_cart_product_date,
                        mAppointmentDetails?.date?.dayOfWeekAbbrev,
                        mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                        },
                        mAppointmentDetails?.date?.day,
                        mAppointmentDetails
                            ?.date
                            ?.getDateTime()
                            ?.let { Util.convertTimeToLocal(it) }
                            ?.lowercase(Locale.US),
                    )
            setupSuppliesSection(suppliesRequiredList)

            // The provider note block is only made visible here when notes exist, with a read-more
            // control attached.
            if (!mAppointmentDetails?.providerNotes.isNullOrEmpty()) {
                productNoteProviderContainer.visible()
                viewImportantConsiderations.visible()
                productNoteProvider.text = mAppointmentDetails?.providerNotes
                ProductHelper.configReadMoreCell(
                    productNoteProvider,
                    productNoteProviderReadmore,
                    requireActivity(),
                )
            }

            // Partner B2B bookings hide the client labels, rating and bookings with INVISIBLE, so
            // their space is kept, and show the partner label in their place.
            if (mAppointmentDetails?.isPartnerB2B == true) {
                listOf(clientLabels, rating, imageStarRating, bookings).setVisibility(View.INVISIBLE)
                productCartPartnerLabel.visible()
            } else {
                productCartPartnerLabel.visibility = View.INVISIBLE
                // Labels are joined with " - ", so ["New", "VIP"] shows "New - VIP". No labels
                // gives an empty line.
                clientLabels.text =
                    TextUtils.join(
                        " - ",
                        mAppointmentDetails?.client?.clientLabels?.map { it.text } ?: arrayListOf<String>(),
                    )
                // The rating and bookings views show only when the value is present and non-zero.
                rating.isVisible = mAppointmentDetails?.client?.clientRating != null && mAppointmentDetails?.client?.clientRating != 0.0
                imageStarRating.isVisible = mAppointmentDetails?.client?.clientRating != null && mAppointmentDetails?.client?.clientRating != 0.0
                bookings.isVisible = mAppointmentDetails?.client?.bookings != null && mAppointmentDetails?.client?.bookings != 0
                // A null rating is written as 0.0 and null bookings as (0), though the views are
                // hidden in those cases.
                rating.text = mAppointmentDetails?.client?.clientRating.let { it ?: 0.0 }.toString()
                bookings.text =
                    "(${mAppointmentDetails?.client?.bookings.let {
                        it ?: 0
                    }})"
            }

            // With an address, the full address shows, plus the arrival instructions when they
            // exist. Without an address, the whole address block is hidden.
            mAppointmentDetails?.address?.let { address ->
                productAddress.text = address.getFullAddress()
                address.instructions?.let { arrivalInstructions ->
                    listOf(
                            productArrivalInstructionsTitle,
                            viewArrivalInstruction,
                            productArrivalInstructions,
                        ).setVisibility(View.VISIBLE)
                    productArrivalInstructions.text = arrivalInstructions
                } ?: run {
                    listOf(
                            productArrivalInstructionsTitle,
                            viewArrivalInstruction,
                            productArrivalInstructions,
                        ).setVisibility(View.GONE)
                }
            } ?: run {
                listOf(
                        producAddressTitle,
                        viewAddress, productAddress,
                    ).setVisibility(View.GONE)
            }

            proPicture.setAvatarPicture(mAppointmentDetails?.client?.clientAvatar, mAppointmentDetails?.client?.name)

            // Driving distance is used first, then straight distance. The unit defaults to mi when
            // none is given.
            mAppointmentDetails?.drivingDistance?.let { totalDrivingDistance ->
                productDrivingDistance.visible()
                productDrivingDistance.text =
                    getString(
                        R.string.appointment_details_driving_miles_route,
                        totalDrivingDistance,
                        mAppointmentDetails?.distanceUnit ?: "mi",
                    )
            } ?: run {
                mAppointmentDetails?.distance?.let { appointmentDistance ->
                    productDrivingDistance.visible()
                    productDrivingDistance.text =
                        getString(
                            R.string.appointment_details_driving_miles_route,
                            appointmentDistance,
                            mAppointmentDetails?.distanceUnit ?: "mi",
                        )
                } ?: run {
                    productDrivingDistance.gone()
                }
            }

            mAppointmentDetails?.drivingTime?.let {
                productDrivingTime.visible()
                productDrivingTime.text = getString(R.string.appointment_details_driving_time_estimate_away, mAppointmentDetails?.drivingTime)
            } ?: run {
                productDrivingTime.gone()
            }

            // When there is no distance and no driving time, the whole distance block is hidden,
            // title included.
            if (mAppointmentDetails?.drivingDistance == null &&
                mAppointmentDetails?.distance == null &&
                mAppointmentDetails?.drivingTime == null
            ) {
                listOf(
                        titleDistance,
                        productDrivingDistance,
                        viewDistance,
                        productDrivingTime,
                    ).setVisibility(View.GONE)
            }

            considerationsList.layoutManager = LinearLayoutManager(requireActivity())
            val listConsiderations =
                ProductHelper.getListOfFullProductConsiderations(
                    mAppointmentDetails,
                    mAppointmentDetails?.address?.addressType,
                )
            considerationsList.adapter =
                ProductDetailConsiderationsIconAdapter(listConsiderations)

            if (!mAppointmentDetails?.eventDetailsList.isNullOrEmpty()) {
                mEventDetailsAdapter = EventDetailsAdapter(mAppointmentDetails?.eventDetailsList)
                productEventDetails.layoutManager = LinearLayoutManager(requireActivity())
                productEventDetails.adapter = mEventDetailsAdapter
            }

            // The total prefers the payout with tip, then the appointment payout.
            amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout

            // Line items show only when the list has entries, and null entries are dropped before
            // the adapter is built.
            mAppointmentDetails?.payout?.let { pay ->
                pay.lineItems?.let { lineItems ->
                    if (lineItems.isNotEmpty()) {
                        val subFieldAdapter = SubFieldAdapter(lineItems.filterNotNull().toTypedArray())
                        productBillingLineItems.layoutManager = LinearLayoutManager(context)
                        productBillingLineItems.adapter = subFieldAdapter
                        productBillingLineItemsContainer.visible()
                    }
                }
            }

            // Base pay shows only when payoutNoTip exists. The title adds the hourly rate when
            // known, for example "Base pay (40/hr)". A base of exactly "0.00" gets a dollar prefix
            // and reads "$0.00"; any other base is shown as the server sent it.
            mAppointmentDetails?.let { details ->
                mAppointmentDetails?.payoutNoTip?.let {
                    linearlayoutBasePay.visible()
                    titleBasePay.text = details.hourlyRate?.let { "Base pay (${it}/hr)" } ?: "Base Pay"
                    amountBasePay.text =
                        if (mAppointmentDetails?.payout?.base == "0.00")
                            String.format(
                                "\$%1\$s",
                                mAppointmentDetails?.payout?.base,
                            )
                        else {
                            String.format(
                                "%1\$s",
                                mAppointmentDetails?.payout?.base,
                            )
                        }
                } ?: run {
                    linearlayoutBasePay.gone()
                }
            } ?: run { linearlayoutBasePay.gone() }

            // The pre-tip row is hidden when there is no tip value.
            mAppointmentDetails?.appointmentTip?.let {
                amountPretip.text = mAppointmentDetails?.appointmentTip
            } ?: run {
                linearlayoutPretip.gone()
            }

            // Adds or removes the two chat actions before the per-type actions below, which may
            // change them again.
            setupInboxAvailability(mAppointmentDetails)

            // Partner B2B bookings get only support and cancel, with the cancel row using the
            // shift wording.
            if (mAppointmentDetails?.isPartnerB2B == true) {
                // Removing Other Options
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CONTACT_SUPPORT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CANCEL_APPT,
                    mActionsList,
                )

                setupManageApptAdapter()
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.b2b_appointment_cancel_shift_label),
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
                )
            } else if (mAppointmentDetails?.event?.eventType != null) {
                // Stripping down appointment details instead of retrieving all of the actions
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CONTACT_SUPPORT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CANCEL_APPT,
                    mActionsList,
                )

                // Event bookings drop the client contact and group chat actions that
                // setupInboxAvailability may have added.
                mProductDetailsViewModel.removeItemFromListIfExist(
                    AppointmentAction.ApptActionType.CONTACT_CLIENT,
                    mActionsList,
                )
                mProductDetailsViewModel.removeItemFromListIfExist(
                    AppointmentAction.ApptActionType.GROUP_CHAT,
                    mActionsList,
                )

                setupManageApptAdapter()
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.b2b_appointment_cancel_shift_label),
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
                )
            } else {
                // Pending is found by mapping the status text to the status enum; a null status
                // counts as not pending.
                val isAppointmentPending =
                    if (mAppointmentDetails?.status !=
                                null
                    ) {
                        Soothe.Status.forName(
                            mAppointmentDetails?.status.toString(),
                        )
                    } else {
                            null
                        } ==
                        Soothe.Status.PENDING

                // A non-pending booking whose first partner product exists gets both chat actions
                // and shows the partner contact block. Any other booking gets client contact only,
                // with group chat removed and the block hidden.
                if (!isAppointmentPending &&
                    !mAppointmentDetails?.partnerCartProducts.isNullOrEmpty() &&
                    mAppointmentDetails?.partnerCartProducts?.get(0) != null
                ) {
                    mProductDetailsViewModel.createAppointmentActionDetails(
                        AppointmentAction.ApptActionType.CONTACT_CLIENT,
                        mActionsList,
                    )
                    mProductDetailsViewModel.createAppointmentActionDetails(
                        AppointmentAction.ApptActionType.GROUP_CHAT,
                        mActionsList,
                    )

                    contactPartnerProviderContainer.visible()
                } else {
                    mProductDetailsViewModel.createAppointmentActionDetails(
                        AppointmentAction.ApptActionType.CONTACT_CLIENT,
                        mActionsList,
                    )
                    mProductDetailsViewModel.removeItemFromListIfExist(
                        AppointmentAction.ApptActionType.GROUP_CHAT,
                        mActionsList,
                    )
                    contactPartnerProviderContainer.gone()
                }

                // Regular bookings then add preferences, reschedule, extend and cancel, with the
                // normal cancel wording.
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.VIEW_PREFERENCES,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.RESCHEDULE_APPOINTMENT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.EXTEND_APPOINTMENT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CANCEL_APPT,
                    mActionsList,
                )

                setupManageApptAdapter()
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.normal_appt_cancel_label),
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
                )
            }

            // The client contact title includes the client name, but only when a name is known.
            mAppointmentDetails?.client?.name?.let {
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.contact_client_label, mAppointmentDetails?.client?.name),
                    actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT,
                )
            }

            // Setup Providers
            mAppointmentDetails?.let { apptDetails ->
                if (apptDetails.partnerCartProducts.isNullOrEmpty() || apptDetails.partnerCartProducts?.get(0) == null) {
                    // Without a first partner product, the group chat action is disabled and the
                    // partner provider section hidden.
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = true,
                        actionType = AppointmentAction.ApptActionType.GROUP_CHAT,
                    )
                    listOf(
                            partnerProviderDividerLine,
                            constraintlayoutPartnerProviderContainer,
                        ).setVisibility(View.GONE)
                } else {
                    setupPartnerProContentInfo(apptDetails.partnerCartProducts?.get(0))
                }
            } ?: run {
                mManageApptActionsAdapter.updateActionContent(
                    disableAction = true,
                    actionType = AppointmentAction.ApptActionType.GROUP_CHAT,
                )
                listOf(
                        partnerProviderDividerLine,
                        constraintlayoutPartnerProviderContainer,
                    ).setVisibility(View.GONE)
            }

            // These run after every branch: rate and review leaves the list, and CANCEL_APPT ends
            // up disabled, whichever cancel label was set above, until checkAppointmentState
            // enables it.
            mManageApptActionsAdapter.updateActionContent(
                hideAction = true,
                actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
            )
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
            )

            // Wires the handlers and ends in checkAppointmentState, which may re-enable cancel and
            // sets the buttons from the check-in and check-out dates.
            setupUpcomingApptsButtons()
        }
    }



    /**
     * Wraps mActionsList in a new adapter and attaches it with a vertical layout. Each layout
     * calls this after changing the list, so the list on screen matches the new set.
     */
    private fun setupManageApptAdapter() {
        mManageApptActionsAdapter = ManageAppointmentActionsAdapter(mActionsList)
        binding.manageAppointmentActions.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = mManageApptActionsAdapter
        }
    }

    /**
     * Method to setup corporate appointment section
     */
    private fun setupCorporateApptUI() {
        AppTracking.Appointments.corporateApptView("R.layout.fragment_new_product_details")
        // Local copy read by this layout and captured by the directions handler below, so that
        // handler uses the details from this render.
        val cartProductInfo = mAppointmentDetails
        // Reset actions list
        mActionsList.clear()
        // Setup inbox chat availability
        setupInboxAvailability(mAppointmentDetails)
        // Setup manage appt actions adapter
        setupManageApptAdapter()
        // Setup Labels
        binding.clientLabels.text =
            mContext.getString(R.string.type_corporateappointment)
        // Setup title
        binding.productHeaderTitleSubitle.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = HeaderAndSubtitleAdapter(
                arrayListOf(
                    AppointmentDetails.Titles(
                        cartProductInfo?.clientName ?: "",
                        ""
                    ),
                ),
                mContentPrimaryDarkPrimary
            )
        }
        // Setup date time section
        binding.productDateTime.apply {
            text = requireActivity().getString(
                R.string.new_cart_product_date,
                cartProductInfo?.date?.dayOfWeekAbbrev,
                cartProductInfo?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                },
                cartProductInfo?.date?.day,
                cartProductInfo?.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US),
            )
        }
        // Hide the ratings section
        listOf(binding.rating, binding.bookings, binding.imageStarRating).setVisibility(View.GONE)
        // Setup pro picture section
        binding.proPicture.setAvatarPicture(cartProductInfo?.client?.clientAvatar, cartProductInfo?.client?.name)
        // Setup supplies section
        setupSuppliesSection(binding.suppliesRequiredList)
        // Setup address section
        cartProductInfo?.address?.let { address ->
            binding.productAddress.text = address.address
            // The arrival instruction views are made visible here, but the hide list at the end of
            // this method runs later and wins for them, so only the room line from this set stays.
            listOf(
                    binding.productArrivalInstructionsTitle,
                    binding.viewArrivalInstruction,
                    binding.productArrivalInstructions,
                    binding.productB2bRoom
                ).setVisibility(View.VISIBLE)
            // The room shows TBD when none is given.
            binding.productB2bRoom.text = getString(
                R.string.b2b_appt_room_details, cartProductInfo.room ?: "TBD"
            )
            // Opens the address in the maps app. A toast shows when no such app is installed, and
            // an error dialog shows when there is no address.
            binding.productDirectionsLabel.setOnClickListener {
                cartProductInfo.address?.let { address ->
                    val uri: String = "http://maps.google.co.in/maps?q=" + Uri.encode(address.address)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    intent.setPackage("com.google.android.apps.maps")
                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "No application found to open google map",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } ?: showErrorDialog(
                    title = getString(R.string.title_sorry),
                    message = getString(R.string.message_unabletoloaddirections)
                )

            }
        } ?: run {
            listOf(
                binding.producAddressTitle,
                binding.productB2bRoom,
                binding.viewAddress,
                binding.productAddress
            ).setVisibility(View.GONE)
        }
        // Add the contact action when the client can be called or texted
        if ((mPhoneBridge?.call.isNullOrEmpty().not() || mPhoneBridge?.text.isNullOrEmpty().not())
            && isPastAppointment.not()) {
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT
            )
            // Set up the dividers
            listOf(
                binding.productConsiderationsDividerLine,
                binding.productManageAppointmentDividerLine
            ).setVisibility(View.VISIBLE)
        }
        // Setup manage appointment section
        if(isPastAppointment) {
            listOf(
                    binding.productDirectionsLabel,
                    binding.b2bLegacySessions
                ).setVisibility(View.GONE)
        } else {
            binding.b2bLegacySessions.visible()
            binding.b2bLegacySessions.setOnClickListener {
                AppTracking.Appointments.corporateApptSessionsView("R.layout.fragment_new_product_details")
                val b2bLegacyList = B2BAppointmentListFragment()
                val bundle = Bundle()
                // The modal reads the details under the key "Appointment".
                bundle.putParcelable("Appointment", mAppointmentDetails)
                b2bLegacyList.arguments = bundle
                (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                    BottomModalContainerFragment(
                        b2bLegacyList,
                        "b2b_legacy_list"
                    ),
                    "bottom_modal_fragment",
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
            }
        }
        // Hide the sections not used by corporate appointments
        listOf(
                binding.viewDistance,
                binding.viewArrivalInstruction,
                binding.productArrivalInstructionsTitle,
                binding.productArrivalInstructions,
                binding.considerationsList,
                binding.titleImportantConsiderations, // Hide the considerations section
                binding.productConsiderationsDividerLine, // Hide important consideration separator line
                binding.productManageAppointmentDividerLine, // Hide the manage appt divider section
                binding.constraintlayoutManageAppointment, // Hide the manage appt section
                binding.constraintlayoutPayoutDetails, // Hide payout details section
                binding.viewPayoutDetails, // Hide the payout details divider section
                binding.rightActionBtn, // Hide the right cta
                binding.leftActionBtn, // Hide the left cta
                binding.mainAcionContainer, // Hide the cta container
                binding.titleDistance, // Hide the distance title
                binding.productDrivingDistance, // Hide the arrival driving distance
                binding.viewAddress,
                binding.productDrivingTime, // Hide the estimated driving time section
                binding.viewArrivalInstruction,
                binding.viewEstimatedTotal // Hide estimate total separator line
            ).setVisibility(View.GONE)
        // Setup map
        setupMap(mGoogleMap)
        // Hide the progress dialog
        ViewUtils.dismissProgressDialog()
    }






    /**
     * Binds the employee wellness appointment details to the views.
     */
    private fun setupEmployeeWellnessApptUI() {
        // Draws the layout for employee wellness sessions: supplies, labels, titles, address with
        // room, distance, considerations, payout, a support action and a cancel action with their
        // own handlers, and a Compose session summary. Unless the booking is past or has an empty
        // slots list, the session state button and the session list entry are shown too.
        binding.apply {

            AppTracking.Appointments.corporateApptView("R.layout.fragment_new_product_details")

            //Process any existing actions.
            mActionsList.clear()
            setupInboxAvailability(mAppointmentDetails)

            setupManageApptAdapter()

            // Set up the supplies required
            setupSuppliesSection(suppliesRequiredList)

            //Set labels
            clientLabels.text = TextUtils.join(" - ", mAppointmentDetails?.client?.clientLabels?.map { it.text } ?: arrayListOf<String>())

            //Set title subtitles
            var headerAndSubtitleList = mAppointmentDetails?.titles

            //Fall back to the single title when the titles list is empty.
            if(mAppointmentDetails?.titles != null && headerAndSubtitleList?.isEmpty() == true) {
                // Only a non-null, empty list falls back to the single title; a null list stays
                // null.
                headerAndSubtitleList = arrayListOf(AppointmentDetails.Titles(mAppointmentDetails?.title ?: "", ""))
            }

            productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())
            productHeaderTitleSubitle.adapter = HeaderAndSubtitleAdapter(
                headerAndSubtitleList ?: arrayListOf(), mContentPrimaryDarkPrimary)


            productDateTime.text =
                requireActivity().getString(
                    R.string.new_cart_product_date,
                    mAppointmentDetails?.date?.dayOfWeekAbbrev,
                    mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()  },
                    mAppointmentDetails?.date?.day,
                    mAppointmentDetails?.date?.getDateTime()?.let { Util.convertTimeToLocal(it)?.lowercase(Locale.US) })

            //Hide the rating views.
            listOf(rating, bookings, imageStarRating).setVisibility(View.GONE)

            //Set The profile image
            proPicture.setAvatarPicture(mAppointmentDetails?.client?.clientAvatar, mAppointmentDetails?.client?.name)

            mAppointmentDetails?.address?.let { address ->
                //Set Address
                productAddress.text =  address.address

                //Show the arrival instructions and room for the address.
                listOf(productArrivalInstructionsTitle, viewArrivalInstruction, productArrivalInstructions, productB2bRoom).setVisibility(View.VISIBLE)

                productArrivalInstructions.text = address.instructions
                productB2bRoom.text = getString(R.string.b2b_appt_room_details, mAppointmentDetails?.room ?: "TBD")

                //Set Directions
                productDirectionsLabel.setOnClickListener{ //click listener
                    mAppointmentDetails?.address?.let {
                        val geoUri = "http://maps.google.co.in/maps?q=${Uri.encode(it.address)}"
                        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
                        mapIntent.setPackage("com.google.android.apps.maps")
                        val googleapp = mapIntent.resolveActivity(requireActivity().packageManager)
                        if (googleapp != null) {
                            startActivity(mapIntent)
                        } else {
                            Toast.makeText(requireActivity(), "No application found to open google map", Toast.LENGTH_LONG).show()
                        }
                    } ?: run {
                        showErrorDialog(getString(R.string.title_sorry), getString(R.string.message_unabletoloaddirections))
                    }
                }
            } ?: run {
                listOf(producAddressTitle, productB2bRoom, viewAddress, productAddress).setVisibility(View.GONE)
            }

            //Set Driving Destination
            if(mAppointmentDetails?.drivingDistance != null || mAppointmentDetails?.distance != null) {
                // Driving distance wins over straight distance when both exist.
                val distance = mAppointmentDetails?.drivingDistance ?: mAppointmentDetails?.distance
                productDrivingDistance.visible()
                productDrivingDistance.text =
                    getString(R.string.appointment_details_driving_miles_route, distance, mAppointmentDetails?.distanceUnit ?: "mi")
            } else {
                productDrivingDistance.gone()
            }
            if(mAppointmentDetails?.drivingTime != null) {
                productDrivingTime.visible()
                productDrivingTime.text = getString(
                    R.string.appointment_details_driving_time_estimate_away,
                    mAppointmentDetails?.drivingTime
                )
            } else {
                productDrivingTime.gone()
            }
            //Check if we need to set the distance title.
            if(mAppointmentDetails?.drivingDistance == null && mAppointmentDetails?.distance == null
                && mAppointmentDetails?.drivingTime == null) {
                listOf(titleDistance, productDrivingDistance, viewDistance, productDrivingTime).setVisibility(View.GONE)
            }

            // Adapter for considerations
            val fullProductConsideration = ProductHelper.getListOfFullProductConsiderations(mAppointmentDetails, mAppointmentDetails?.address?.addressType)
            considerationsList.layoutManager = LinearLayoutManager(requireActivity())
            considerationsList.adapter = ProductDetailConsiderationsIconAdapter(fullProductConsideration)

            //Set up the actions for this modal
            mProductDetailsViewModel.createAppointmentActionDetails(ApptActionType.CONTACT_SUPPORT, mActionsList)
            mProductDetailsViewModel.createAppointmentActionDetails(ApptActionType.CANCEL_APPT, mActionsList)

            // B2BEmployee Wellness Session Updates
            setupManageApptAdapter()
            // Cancel here checks whether the session starts within the next two hours, 0 to
            // 7200000 ms from now, for tracking, and then opens the cancellation screen. A session
            // at 10:30 cancelled at 9:00 is 5400000 ms away and counts as within the window; a
            // start already passed gives a negative value and does not.
            mManageApptActionsAdapter.updateActionContent(
                onclickEvent = {
                    val currentTime = DateTime(System.currentTimeMillis())
                    val scheduledTime = mAppointmentDetails?.date?.getDateTime()
                    val cancellationFragment = SessionCancellationFragment.newInstance(mAppointmentDetails?.id ?: -1)
                    AppTracking.RescheduleAppointment.appointmentCancelled(
                        "R.layout.fragment_new_product_details",
                        mAppointmentDetails?.state ?: "",
                            (scheduledTime!!.millis - currentTime.millis) in 0..7200000,
                            mAppointmentDetails?.isPartnerB2B ?: false,
                            mAppointmentDetails?.isSpecial() ?: false
                    )
                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(cancellationFragment, "therapist_cancellation_fragment", false,
                        R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                }, actionType = ApptActionType.CANCEL_APPT
            )
            // Support signs the current user into the chat of RaldatroChatUtils with their email
            // and first name, empty strings when unknown, and then shows the chat.
            mManageApptActionsAdapter.updateActionContent(
                onclickEvent = {
                    RaldatroChatUtils.loginAs(
                        requireActivity(),
                        User.getUser()?.email ?: "",
                        User.getUser()?.firstName ?: ""
                    )
                    RaldatroChatUtils.showChat(requireActivity())
                }, actionType = ApptActionType.CONTACT_SUPPORT

            )

            // B2BEmployee Wellness Session information
            b2bEmployeeWellnessSessionDetails.visible()
            // The session summary is Compose content built from the view model's extraction of the
            // current details.
            b2bEmployeeWellnessSessionDetails.setContent {
                SetupB2BSessionDetailsView(Modifier, mProductDetailsViewModel.extractB2BEmployeeResponse(mAppointmentDetails))
            }
            viewEmployeeWellnessSessionsView.visible()

            //Set important considerations
            if(!mAppointmentDetails?.providerNotes.isNullOrEmpty()) {
                viewImportantConsiderations.visible()
                productNoteProviderContainer.visible()
                productNoteProvider.text = mAppointmentDetails?.providerNotes
                ProductHelper.configReadMoreCell(
                    productNoteProvider,
                    productNoteProviderReadmore,
                    requireActivity()
                )
            } else {
                productNoteProviderContainer.gone()
            }

            //Check whether the sessions can still be modified.
            if(isPastAppointment || (mAppointmentDetails?.slots != null && mAppointmentDetails?.slots?.isEmpty() == true)) {
                //Case Where we have no slots left or we want to see past sessions, don't show the control allowing them to modify.
                listOf(productDirectionsLabel, b2bSessionsActionsContainer).setVisibility(View.GONE)
            } else {
                // The view model sets the state button's label and handler from the details. The
                // three lambdas are the same on-my-way, check-in and check-out flows the normal
                // layout uses.
                b2bSessionsActionsContainer.visible()
                mProductDetailsViewModel.configEmployeeWellnessActionBtn(mAppointmentDetails,
                    requireActivity(), b2bSessionUpdatestateAction,
                    { onMyWayActionFn() },
                    { checkInActionFn() },
                    { checkOutActionFn() })

                // Opens the list of sessions for these details in a bottom modal.
                b2bSessionsView.setOnClickListener {
                    (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                        BottomModalContainerFragment(B2BSessionsFragment.newInstance(mAppointmentDetails), "b2b_new_sessions_list"),
                        "bottom_modal_fragment",
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_bottom
                    )
                }

            }

            amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout
            // Line items show only when the list has entries; null entries are dropped.
            if (!mAppointmentDetails?.payout?.lineItems.isNullOrEmpty() &&
                ((mAppointmentDetails?.payout?.lineItems?.size ?: 0) > 0)) {
                val subFieldAdapter = SubFieldAdapter(mAppointmentDetails?.payout?.lineItems!!.filterNotNull().toTypedArray())
                productBillingLineItems.layoutManager = LinearLayoutManager(context)
                productBillingLineItems.adapter = subFieldAdapter
                productBillingLineItemsContainer.visible()
            }
            if (mAppointmentDetails?.payoutNoTip != null) {
                linearlayoutBasePay.visible()
                // Same base pay rule as the normal layout: the hourly rate goes in the title when
                // known, and "0.00" gets a dollar prefix.
                titleBasePay.text = if (mAppointmentDetails!!.hourlyRate != null) "Base pay (" + mAppointmentDetails!!.hourlyRate + "/hr)" else "Base Pay"
                amountBasePay.text = if (mAppointmentDetails?.payout?.base == "0.00") {
                    java.lang.String.format("$%1\$s", mAppointmentDetails?.payout?.base)
                } else {
                    java.lang.String.format("%1\$s", mAppointmentDetails?.payout?.base)
                }
            } else linearlayoutBasePay.gone()

            if (mAppointmentDetails?.appointmentTip != null) {
                amountPretip.text = mAppointmentDetails?.appointmentTip

            } else {
                linearlayoutPretip.gone()
            }

            // The normal layout's left and right buttons and their container are hidden for these
            // sessions.
            listOf(rightActionBtn, leftActionBtn, mainAcionContainer)
                .setVisibility(View.GONE)

            setupMap(mGoogleMap)
            ViewUtils.dismissProgressDialog()
        }
    }



    // Fills the details screen for an appointment that has already taken place:
    // client info, ratings, address, payout and the action buttons.
    private fun setupPastApptUI() {
        // The past layout reuses the same views but hides supplies, directions, distance and
        // arrival details, and relabels the total as earned. Its actions are client contact, rate
        // and review, parking and block. Partner B2B bookings drop block and contact and keep
        // parking disabled.
        val isPartnerB2B: Boolean? = mAppointmentDetails?.isPartnerB2B

        binding.productDetailsSuppliesContainer.gone()
        binding.suppliesDividerSection.gone()

        binding.clientLabels.text =
            TextUtils.join(" - ", mAppointmentDetails?.client?.clientLabels?.map { it.text } ?: emptyList<String>())

        binding.productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())
        binding.productHeaderTitleSubitle.adapter = HeaderAndSubtitleAdapter(
            mAppointmentDetails?.titles ?: ArrayList(),
            mContentPrimaryDarkPrimary
        )

        binding.productDateTime.text = if (mAppointmentDetails?.event?.eventType != null) {
            mContext.getString(
                R.string.new_cart_product_event_date,
                mAppointmentDetails?.date?.dayOfWeekAbbrev,
                mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                },
                mAppointmentDetails?.date?.day,
                mAppointmentDetails?.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US),
                mAppointmentDetails?.dateTimeEnd?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
            )
        } else {
            mContext.getString(
                R.string.new_cart_product_date,
                mAppointmentDetails?.date?.dayOfWeekAbbrev,
                mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                },
                mAppointmentDetails?.date?.day,
                mAppointmentDetails?.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
            )
        }

        binding.rating.visibility = if (mAppointmentDetails?.client?.clientRating != null &&
            mAppointmentDetails?.client?.clientRating != 0.0
        ) View.VISIBLE else View.GONE
        binding.bookings.visibility = if (mAppointmentDetails?.client?.bookings != null &&
            mAppointmentDetails?.client?.bookings != 0
        ) View.VISIBLE else View.GONE
        binding.imageStarRating.visibility = if (mAppointmentDetails?.client?.clientRating != null &&
            mAppointmentDetails?.client?.clientRating != 0.0
        ) View.VISIBLE else View.GONE

        // The rating falls back to "0.0", and the bookings label uses 0 when the count is unknown.
        binding.rating.text = mAppointmentDetails?.client?.clientRating?.toString() ?: 0.0.toString()
        binding.bookings.text = getString(
            R.string.appointment_number_bookings_label,
            mAppointmentDetails?.client?.bookings ?: 0
        )

        // Set after the visibility rules above, so for partner bookings INVISIBLE wins over them.
        if (isPartnerB2B == true) {
            listOf(binding.clientLabels, binding.rating, binding.bookings, binding.imageStarRating).setVisibility(View.INVISIBLE)
            binding.productCartPartnerLabel.visible()
        }

        if (mAppointmentDetails?.address != null) {
            binding.productAddress.text = mAppointmentDetails?.address?.address
        } else {
            listOf(
                    binding.producAddressTitle,
                    binding.viewAddress,
                    binding.productAddress
                ).setVisibility(View.GONE)
        }
        listOf(
                binding.productDirectionsLabel,
                binding.titleDistance,
                binding.viewAddress,
                binding.productDrivingTime,
                binding.productDrivingDistance,
                binding.viewDistance,
                binding.productArrivalInstructionsTitle,
                binding.productArrivalInstructions,
                binding.viewArrivalInstruction
            ).setVisibility(View.GONE)

        binding.amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout

        // Line items show only for a non-empty list; null entries are dropped.
        if (mAppointmentDetails?.payout?.lineItems != null && mAppointmentDetails?.payout?.lineItems?.size!! > 0) {
            val mBillingLineItemsAdapter = SubFieldAdapter(mAppointmentDetails?.payout?.lineItems!!.filterNotNull().toTypedArray())
            binding.productBillingLineItems.layoutManager = LinearLayoutManager(context)
            binding.productBillingLineItems.adapter = mBillingLineItemsAdapter
            binding.productBillingLineItemsContainer.visible()
        }

        // Here base pay depends on payout.base itself, not on payoutNoTip as in the upcoming
        // layouts.
        if (mAppointmentDetails?.payout?.base != null) {
            binding.linearlayoutBasePay.visible()
            binding.amountBasePay.text =
                if (mAppointmentDetails?.payout?.base == "0.00")
                    String.format("\$%1\$s", mAppointmentDetails?.payout?.base)
                else String.format("%1\$s", mAppointmentDetails?.payout?.base)
        } else {
            binding.linearlayoutBasePay.gone()
        }

        binding.proPicture.setAvatarPicture(
            mAppointmentDetails?.client?.clientAvatar,
            mAppointmentDetails?.client?.name
        )

        binding.linearlayoutPretip.gone()
        binding.titleEstimatedTotal.text = getString(R.string.appointment_total_earned_label)
        // The total is written again after the label change, with the same value as before.
        binding.amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout


        // Cleared first, so actions from an earlier render, such as reschedule or cancel, do not
        // carry into the past layout.
        mActionsList.clear()
        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.CONTACT_CLIENT,
            mActionsList
        )

        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.RATE_AND_REVIEW,
            mActionsList
        )
        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.PARKING_REIMBURSEMENT,
            mActionsList
        )
        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.BLOCK_UNBLOCK,
            mActionsList
        )
        if (isPartnerB2B == true) {
            mProductDetailsViewModel.removeItemFromListIfExist(
                ApptActionType.BLOCK_UNBLOCK,
                mActionsList
            )

            mProductDetailsViewModel.removeItemFromListIfExist(
                ApptActionType.CONTACT_CLIENT,
                mActionsList
            )

            setupManageApptAdapter()

            // For partner bookings the Parking reimbursement action is disabled, but the row stays
            // in the list.
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = ApptActionType.PARKING_REIMBURSEMENT
            )
        } else {
            setupManageApptAdapter()

            // The block label follows whether this provider asked to block the client in their
            // review.
            if (mAppointmentDetails?.reviews?.clientReview != null &&
                mAppointmentDetails?.reviews?.clientReview?.therapistRequestedBlock == true
            ) {
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.button_unblock),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.button_block),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            }

            mManageApptActionsAdapter.updateActionContent(
                title = getString(
                    R.string.contact_client_label,
                    mAppointmentDetails?.client?.name ?: ""
                ),
                actionType = ApptActionType.CONTACT_CLIENT
            )

            // Show the partner provider section when there is a partner product, else hide it and adjust group chat
            if (!mAppointmentDetails?.partnerCartProducts.isNullOrEmpty() &&
                mAppointmentDetails?.partnerCartProducts?.get(0) != null
            ) {
                // The partner provider section is filled from the first partner product.
                setupPartnerProContentInfo(mAppointmentDetails?.partnerCartProducts?.get(0))
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    disableAction = true,
                    actionType = ApptActionType.GROUP_CHAT
                )

                listOf(
                        binding.partnerProviderDividerLine,
                        binding.constraintlayoutPartnerProviderContainer
                    ).setVisibility(View.GONE)
            }
        }

        // With a submitted review, the action shows the review text and star value and the block
        // label is set. Without a review, block and parking are disabled until one is written.
        if (mAppointmentDetails?.clientReviewed == true) {
            mManageApptActionsAdapter.updateActionContent(
                reviewSubmitted = mAppointmentDetails?.reviews?.clientReview?.body ?: "",
                rating = mAppointmentDetails?.reviews?.clientReview?.value!!,
                actionType = ApptActionType.RATE_AND_REVIEW
            )

            if (mAppointmentDetails?.reviews?.clientReview != null &&
                mAppointmentDetails?.reviews?.clientReview?.therapistRequestedBlock == true
            ) {
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.button_unblock),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    title = getString(R.string.button_block),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            }
        } else {
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = ApptActionType.BLOCK_UNBLOCK
            )

            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = ApptActionType.PARKING_REIMBURSEMENT
            )
        }

        listOf(
                binding.considerationsList,
                binding.titleImportantConsiderations,
                binding.rightActionBtn,
                binding.leftActionBtn,
                binding.viewEstimatedTotal
            ).setVisibility(View.GONE)

        // Wires the handlers and then shows the checkout reminder if the appointment was never
        // checked out.
        setupPastApptButton()
    }



    /**
     * Sets up the action buttons for a past appointment
     */
    private fun setupPastApptButton() {
        // Three cases on clientReviewed. True disables the review action and enables parking and
        // block. False enables the review and leaves parking and block waiting with their reasons.
        // Null leaves these three actions as setupPastApptUI set them. Contact, group chat and the
        // partner handlers are wired in every case.
        when (mAppointmentDetails?.clientReviewed) {
            true -> {
                // Once the client is reviewed, the review action is disabled and tapping it does
                // nothing, and parking and block are enabled.
                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
                    disableAction = true,
                    onclickEvent = { }
                )

                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                    desc = null,
                    disableAction = false,
                    onclickEvent = ::parkingReimbursement
                )

                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK,
                    disableAction = false,
                    onclickEvent = ::blockClient
                )

            }
            false -> {
                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
                    disableAction = false,
                    onclickEvent = ::submitButton
                )

                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK,
                    onclickEvent = { }
                )

                // Set visibility and action of parking reimbursement button
                mAppointmentDetails?.parkingReimbursement.let {
                    // A submitted reimbursement keeps parking disabled with no description.
                    // Otherwise parking is disabled with a prompt to review first, its handler
                    // opens GenericWebViewActivity on a fixed URL, and block is disabled with a
                    // toast asking for a review.
                    if (it != null && it.submitted) {
                        mManageApptActionsAdapter.updateActionContent(
                            actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                            desc = null,
                            disableAction = true,
                            onclickEvent = ::parkingReimbursement
                        )
                    } else {
                        mManageApptActionsAdapter.updateActionContent(
                            actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                            desc = "Please rate and review appointment before submitting request.",
                            disableAction = true,
                            onclickEvent = {
                                val intent = Intent(requireActivity(), GenericWebViewActivity::class.java)
                                intent.putExtra("url", "https://help.example/provider/docs/parking?highlight=Parking")
                                requireActivity().startActivity(intent)                            }
                        )

                        // Block/Unblock when not reviewed and reimbursement not submitted
                        mManageApptActionsAdapter.updateActionContent(
                            actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK,
                            disableAction = true,
                            onclickEvent = {
                                Toast.makeText(
                                    requireActivity(),
                                    "You need to submit a review first",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        )
                    }
                }
            }
            null -> {}
        }

        // client chat
        mManageApptActionsAdapter.updateActionContent(
            actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT,
            onclickEvent = {
                openInboxChat(mAppointmentDetails, false, false)
            }
        )

        // group chat
        mManageApptActionsAdapter.updateActionContent(
            actionType = AppointmentAction.ApptActionType.GROUP_CHAT,
            onclickEvent = {
                openInboxChat(mAppointmentDetails, true, false)
            }
        )

        binding.contactPartnerProviderContainer.setOnClickListener {
            openInboxChat(mAppointmentDetails, false, true)
        }
        binding.viewPartnerProviderProfileContainer.setOnClickListener {
            (requireActivity() as NavigationActivity).loadNewProviderProfile(
                providerId = mAppointmentDetails?.partnerCartProducts?.get(0)?.pro?.id ?: -1,
                isFromPartnerClinic = true,
                profileSource = "appointment_details"
            )
        }

        binding.b2bSessionsActionsContainer.gone()
        // Runs last, so the reminder dialog appears over the finished layout.
        checkPastAppointmentCheckedOutDate()
    }

    /**
     * Shows or hides the chat actions depending on whether chat is available
     * @param cartProduct AppointmentDetails
     */
    private fun setupInboxAvailability(cartProduct: AppointmentDetails?) {
        // When chat is available, both chat actions are added and the partner contact block is
        // shown; otherwise both are removed and the block hidden. The per-layout code that runs
        // afterwards may add or remove them again.
        val fragmentBinding = binding
        if (cartProduct?.proChatAvailable == true) {
            mProductDetailsViewModel.createAppointmentActionDetails(
                AppointmentAction.ApptActionType.GROUP_CHAT,
                mActionsList
            )

            mProductDetailsViewModel.createAppointmentActionDetails(
                AppointmentAction.ApptActionType.CONTACT_CLIENT,
                mActionsList
            )

            fragmentBinding.contactPartnerProviderContainer.visible()
        } else {
            mProductDetailsViewModel.removeItemFromListIfExist(
                AppointmentAction.ApptActionType.GROUP_CHAT,
                mActionsList
            )

            mProductDetailsViewModel.removeItemFromListIfExist(
                AppointmentAction.ApptActionType.CONTACT_CLIENT,
                mActionsList
            )

            fragmentBinding.contactPartnerProviderContainer.gone()
        }
    }

    /**
     * Shows a checkout reminder if the past appointment has no checked out date
     */
    private fun checkPastAppointmentCheckedOutDate() {
        // Nothing is shown when a checkout date exists. Appointments with isRMT must sign first,
        // so confirming opens the signature sheet. The others confirm a plain checkout request
        // that checkoutPastApptObs answers. The progress dialog is dismissed in every case.
        if (mAppointmentDetails?.checkedOutDate == null) {
            if (mAppointmentDetails?.isRMT == true) {
                CustomAlertDialog(requireActivity(), object : MessageCallback {
                    override fun onConfirm() {
                        SignatureFragment(mAppointmentDetails, "detailsActivity").apply {
                            (this@NewAppointmentDetailsFragment.requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                                this,
                                "signature_fragment",
                                false,
                                R.anim.enter_from_bottom,
                                R.anim.exit_to_bottom
                            )
                        }
                    }
                }).displayAlert(
                    getString(R.string.title_checkoutreminder),
                    getString(R.string.message_signandcheckoutbeforeview),
                    getString(R.string.button_signandcheckout)
                )
            } else {
                CustomAlertDialog(requireActivity(), object : MessageCallback {
                    override fun onConfirm() {
                        ViewUtils.showProgressDialog()
                        mProductViewModel.checkoutPastAppt(mAppointmentDetails?.id!!)
                        // Observed with the activity as owner rather than the view; the handler
                        // removes itself after its first result.
                        mProductViewModel.getCheckoutPastDataResponse().observe(
                            requireActivity(), checkoutPastApptObs!!
                        )
                    }
                }).displayAlert(
                    getString(R.string.title_checkoutreminder),
                    getString(R.string.message_checkoutbeforesubmittingreview),
                    getString(R.string.button_checkout)
                )
            }
        }
        ViewUtils.dismissProgressDialog()
    }




    /**
     * Launches the parking reimbursement screen for a result only when the appointment is inside
     * its reimbursement window and reimbursement is enabled and not yet submitted. A submitted one
     * shows a toast. Outside the window, or when disabled or missing, an expired-message dialog
     * shows. A RESULT_OK from the screen reloads the appointment through
     * parkingReimbursementContract.
     */
    internal fun parkingReimbursement(){
        if (mAppointmentDetails?.isWithinParkingReimbursementDate() == true &&
            mAppointmentDetails?.parkingReimbursement!=null &&
            mAppointmentDetails?.parkingReimbursement?.enabled == true) {
            if(!mAppointmentDetails?.parkingReimbursement?.submitted!!){

                AppTracking.Appointments.appointmentPastParkingReinbursementView(
                    originVCName = "R.layout.activity_review",
                    appointmentID = mAppointmentDetails?.id!!,
                    serviceNBPeople = mAppointmentDetails?.titles?.size ?: -1,
                    offerPayout = mAppointmentDetails?.payout?.total,
                    isSpecialRequest = mAppointmentDetails?.isSpecial()!!
                )

                val intent = Intent(requireActivity(), ParkingReimbursementActivity::class.java)
                // Pins the intent to this app's own package.
                intent.setPackage(SootheApplication.appContext.packageName)
                // The id is passed as a Serializable extra under the appointment id key.
                intent.putExtra(Appointment.APPOINTMENT_ID, mAppointmentDetails?.id as Serializable?)
                parkingReimbursementContract.launch(intent)
            }else{
                Toast.makeText(requireActivity(), getString(R.string.message_alreadysubmittedparkingreimbursement), Toast.LENGTH_LONG).show()
            }
        } else {
            val customAlertDialog = CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.message_parkingreimbursementnotavailable),
                resources.getString(R.string.parking_reimbursement_message_expired)
            ).titleTextSize(18)
                .button1Text(getString(R.string.button_ok))
                .build()
            // The dialog is not shown when the activity is already destroyed.
            if(!requireActivity().isDestroyed) {
                customAlertDialog.show()
            }
        }
    }

    /**
     * Asks for confirmation and then sends a block or unblock request with the existing review
     * body and value and the comments typed into the adapter. The last argument is true to block:
     * a client not yet blocked gets blocked, a blocked one unblocked, and it is false when no
     * details are loaded.
     */
    internal fun blockClient(){

        // On confirm, toggles the block state: blocks unless a block was already requested
        val messageCallback = object : MessageCallback {
            override fun onConfirm() {
                ViewUtils.showProgressDialog()
                mProductViewModel.chooseBlockUnblock(
                    mAppointmentDetails?.id ?: -1,
                    mAppointmentDetails?.reviews?.clientReview?.body,
                    mAppointmentDetails?.reviews?.clientReview?.value ?: -1,
                    mManageApptActionsAdapter.reviewComments,
                    mAppointmentDetails != null && !mAppointmentDetails!!.therapistRequestedBlock
                )
                // The cast widens the observer's type for observe. The observer removes itself
                // after its first result.
                mProductViewModel.getBlockUnblockDataResponse().observe(
                    requireActivity(),
                    blockUnblockObs as Observer<in Any?>
                )
            }
        }

        val customAlertDialog = CustomAlertDialog(
            requireActivity(),
            messageCallback,
            null
        )
        // The same block state picks the caption. With a block requested, the caption is Unblock,
        // and the title becomes the capitalized caption plus the confirm text and a question mark.
        val blockUnblock =
            if (mAppointmentDetails != null && mAppointmentDetails?.therapistRequestedBlock == true)
                R.string.button_unblock
            else
                R.string.button_block
        var buttonCaption = getString(blockUnblock)

        customAlertDialog.displayDoubleAlert(
            Util.capitalize(buttonCaption) +
                    getString(R.string._title_confirm) + "?",
            getString(R.string.message_areyousureyouwant_, buttonCaption),
            getString(R.string.button_yes),
            getString(R.string.button_cancel)
        )

        // Tracking runs as the dialog opens, before the user answers it.
        AppTracking.Appointments.appointmentPastBlockClientView(originVCName = "R.layout.activity_review",
            appointmentID = mAppointmentDetails?.id ?: -1,
            serviceNBPeople = if(!mAppointmentDetails?.titles.isNullOrEmpty()) mAppointmentDetails?.titles?.size!! else -1,
            offerPayout = mAppointmentDetails?.payout?.total,
            isSpecialRequest = mAppointmentDetails?.isSpecial()!!
            )


    }

    /**
     * Loads the fragment full screen through the host activity with the given animations; a null
     * fragment is ignored.
     */
    private fun updateFragment(fragment: Fragment?, fragmentTag: String, enterAnim: Int, exitAnim: Int) {
        if (fragment != null) {
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                fragment = fragment,
                fragmentTag = fragmentTag,
                removeInfoMetaViewButton = false,
                enterAnimId = enterAnim,
                exitAnimId = exitAnim
            )
        }
    }



    /**
     * Wires every handler for the upcoming layout. The tracker gates reschedule and extend: while
     * either side owes a reschedule response both are disabled, and reschedule is also disabled
     * after check-in. The method ends in checkAppointmentState, which sets the check-in and
     * check-out buttons.
     */
    private fun setupUpcomingApptsButtons() {
        listOf<TextView>(
            binding.leftActionBtn,
            binding.rightActionBtn,
        ).setVisibility(View.GONE)
        binding.onMyWayAction.visible()

        // Statuses are compared in lowercase, so the tracker must hold the lowercase form. When
        // the provider owes a response, the request view shows and on my way is hidden.
        if (mAppointmentDetails?.tracker?.cartProductTrackerStatus == "PRO_RESCHEDULE_RESPONSE_REQUIRED".lowercase()){
            binding.viewRescheduleRequest.visible()
            binding.onMyWayAction.gone()
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true, onclickEvent = {}, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
            )
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true, actionType = ApptActionType.EXTEND_APPOINTMENT
            )
        }else if (mAppointmentDetails?.tracker?.cartProductTrackerStatus == "CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase()) {
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true, onclickEvent = {}, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
            )
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true, actionType = ApptActionType.EXTEND_APPOINTMENT
            )
        } else {
            if (mAppointmentDetails?.checkedInDate != null) {
                mManageApptActionsAdapter.updateActionContent(
                    disableAction = true, onclickEvent = {}, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
                )
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    disableAction = false,
                    onclickEvent = {
                        with(ProductHelper) {
                            // The shared reschedule object is reset and filled before either path
                            // opens, since later reschedule screens can read it from
                            // ProductHelper.
                            resetTemporalRescheduleObject()
                            temporalRescheduleObject.appointmentDetails = mAppointmentDetails
                            temporalRescheduleObject.operationType = "CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase()
                        }

                        if (mAppointmentDetails?.proRescheduleAvailable == false) {
                            // Only an explicit false blocks rescheduling; null lets the type
                            // selection open.
                            openRescheduleUnavailableFragment()
                        } else {
                            createRescheduleTypeSelectionBottomModal()
                        }

                        //System Tracking
                        with(AppTracking.RescheduleAppointment) {
                            appointmentRescheduleInitiate(
                                "R.layout.fragment_new_product_details",
                                mAppointmentDetails?.id ?: -1,
                                mAppointmentDetails?.status ?: "",
                                "",
                                mAppointmentDetails?.singleTitle?:"",
                                User.currentUserId,
                                if ((mAppointmentDetails?.partnerCartProducts?.size ?: 0) > 0) {
                                    // People are counted as the partner products plus one, so two
                                    // partner products track as 3 and none track as 1.
                                    mAppointmentDetails?.partnerCartProducts?.size?.plus(1)!!
                                } else {
                                    1
                                }
                            )
                        }
                    }, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
                )
            }
        }

        configOnMyWayButton(binding.onMyWayAction)

        // Unlike the corporate and wellness handlers, this intent is not pinned to the maps app,
        // so any app that can view the URI may handle it.
        binding.productDirectionsLabel.setOnClickListener{

            if (mAppointmentDetails?.address != null) {

                val gmmIntentUri = Uri.parse(
                    "http://maps.google.co.in/maps?q=" + Uri.encode(mAppointmentDetails!!.address!!.address)
                )
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "No application found to open google map",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                showErrorDialog(
                    requireActivity().getString(R.string.title_sorry),
                    requireActivity().getString(R.string.message_unabletoloaddirections)
                )
            }

        }

        // Extend is refused while any tracker status exists or extensions are unavailable.
        // Otherwise the window opens on the first option.
        mManageApptActionsAdapter.updateActionContent(
            onclickEvent = {
                if (mAppointmentDetails?.tracker?.cartProductTrackerStatus != null) {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_sorry),
                        requireActivity().getString(R.string.appointmentdetails_no_extension_available)
                    ).build().show()
                } else if (!mAppointmentDetails?.extensions?.available!!) {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_sorry),
                        requireActivity().getString(R.string.appointmentdetails_no_extension_available)
                    ).build().show()
                } else {
                    binding.productdetailsExtensionwindow.visible()
                    // The window opens on the first option, so the chosen index starts there again.
                    mCurrentExtensionChosen = 0
                    binding.productdetailsExtensiondescription.text = resources.getString(
                        R.string.appointmentdetails_extension_description_price,
                        if (mAppointmentDetails?.extensions?.options?.get(0) != null) {
                            mAppointmentDetails?.extensions?.options?.get(0)?.price
                        } else "\$32.00"
                    )
                    binding.productdetailsExtensionminutes.text =
                        if (mAppointmentDetails?.extensions?.options?.get(0) != null) {
                            mAppointmentDetails?.extensions?.options?.get(0)?.title
                        } else "15"
                }

            }, actionType = ApptActionType.EXTEND_APPOINTMENT
        )

        binding.productdetailsExtensioncancel.setOnClickListener { binding.productdetailsExtensionwindow.gone() }
        // Plus clamps to the last option, so with 3 options repeated taps stop at index 2.
        binding.productdetailsExtensionplus.setOnClickListener {
            mCurrentExtensionChosen += 1
            if (mCurrentExtensionChosen >= mAppointmentDetails!!.extensions?.options!!.size) {
                mCurrentExtensionChosen = mAppointmentDetails!!.extensions?.options!!.size - 1
            }
            setExtensionAndChargedTime()
        }

        // Minus clamps at 0.
        binding.productdetailsExtensionminus.setOnClickListener {
            mCurrentExtensionChosen -= 1
            if (mCurrentExtensionChosen < 0) {
                mCurrentExtensionChosen = 0
            }
            setExtensionAndChargedTime()
        }
        binding.productdetailsExtensionextend.setOnClickListener {

            // Sends the option id at the chosen index, or -1 when that id is missing.
            if (mCurrentExtensionChosen < mAppointmentDetails!!.extensions?.options!!.size) {
                ViewUtils.showProgressDialog()
                with(mProductViewModel) {
                    extendAppointment(
                        mAppointmentDetails?.id?:-1,
                        mAppointmentDetails?.extensions?.options?.get(mCurrentExtensionChosen)?.id?:-1
                    )
                    // Observed on every tap. Adding the same observer again for the same view
                    // owner is ignored by LiveData.
                    getExtendApptDataResponse().observe(
                        viewLifecycleOwner,
                        extendApptObs
                    )
                }
            }
        }

        // Opens the client's preferences screen with the client id, or -1 when unknown.
        mManageApptActionsAdapter.updateActionContent(
            onclickEvent =  {
                updateFragment(
                    PastClientPreferencesFragment.newInstance(mAppointmentDetails?.client?.id?:-1)
                    , "client_preferences_fragment",R.anim.enter_from_bottom,R.anim.exit_to_bottom)
            },
            actionType = ApptActionType.VIEW_PREFERENCES
        )


        // Tracks whether the cancellation falls within two hours before the start and then opens
        // the cancellation screen. A start 90 minutes away is 5400000 ms, inside 0..7200000. A
        // start already passed gives a negative difference and is tracked as not late.
        mManageApptActionsAdapter.updateActionContent(
            onclickEvent = {
                //Check whether the cancellation falls within two hours of the session start
                val timeNow = DateTime(System.currentTimeMillis())
                val sesionDateTime = mAppointmentDetails?.date?.getDateTime()
                val cancellationFragment =
                    SessionCancellationFragment.newInstance(mAppointmentDetails?.id?:-1)

                //System Tracking
                with(AppTracking.RescheduleAppointment) {
                    appointmentCancelled(
                        "R.layout.fragment_new_product_details",
                        mAppointmentDetails?.state?:"",
                        ((sesionDateTime?.millis!! - timeNow.millis) in 0..(HOUR_IN_MILLIS * 2)),
                        mAppointmentDetails?.isPartnerB2B ?: false, mAppointmentDetails?.isSpecial()?:false
                    )
                }

                (requireActivity() as NavigationActivity)
                    .loadFragmentWithFullScreenSettings(
                        fragment = cancellationFragment,
                        fragmentTag = "therapist_cancellation_fragment", removeInfoMetaViewButton = false,
                        enterAnimId = R.anim.enter_from_bottom,
                        exitAnimId = R.anim.exit_to_bottom
                    )
            }, actionType = ApptActionType.CANCEL_APPT
        )

        // Signs the current user into the chat of RaldatroChatUtils and shows it.
        mManageApptActionsAdapter.updateActionContent(

            onclickEvent = {

                RaldatroChatUtils.loginAs(requireActivity(), User.getUser()?.email?: "", User.getUser()?.firstName?: "")
                RaldatroChatUtils.showChat(requireActivity())
            }, actionType = ApptActionType.CONTACT_SUPPORT
        )

        // The click is wired whatever the button's style; onMyWayActionFn checks again whether on
        // my way is allowed.
        binding.onMyWayAction.setOnClickListener {
            onMyWayActionFn()
        }

        mManageApptActionsAdapter.updateActionContent(
            onclickEvent = {
                openInboxChat(mAppointmentDetails, false, false)
            }, actionType = ApptActionType.CONTACT_CLIENT
        )

        mManageApptActionsAdapter.updateActionContent(
            onclickEvent = {
                openInboxChat(mAppointmentDetails, true, false)
            },
            actionType = ApptActionType.GROUP_CHAT
        )

        binding.contactPartnerProviderContainer.setOnClickListener {
            openInboxChat(mAppointmentDetails, false, true)
        }

        binding.viewPartnerProviderProfileContainer.setOnClickListener {
            (requireActivity() as NavigationActivity)
                .loadNewProviderProfile(
                    mAppointmentDetails?.partnerCartProducts?.get(0)?.pro?.id
                        ?: -1, true, profileSource = "appointment_details"
                )
        }

        // Check-in and check-out use the same flows as the wellness state button.
        binding.checkinAction.setOnClickListener {
            checkInActionFn()
        }

        binding.checkoutAction.setOnClickListener {
            checkOutActionFn()
        }

        // Runs last, so its state-based enables and hides override the defaults set above.
        checkAppointmentState()

    }



    /**
     * Private function that opens the reschedule appointment bottom sheet dialog view and
     * sets up the button click listeners for the one and range time reschedule options.
     */
    private fun createRescheduleTypeSelectionBottomModal () {
        // Each option stores isSingleTimeSelected on the shared reschedule object, closes the
        // sheet and routes through checkApptStatusAndNavigate.
        val rescheduleTypeSelectionSheet = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        rescheduleTypeSelectionSheet.setContentView(R.layout.fragment_reschedule_appointment_sheet)
        //Get modal options
        val singleTimeCta = rescheduleTypeSelectionSheet.findViewById<TextView>(R.id.reschedule_single_time)
        val rangeTimesCta = rescheduleTypeSelectionSheet.findViewById<TextView>(R.id.reschedule_range_times)
        val cancelCta = rescheduleTypeSelectionSheet.findViewById<TextView>(R.id.reschedule_cancel)

        singleTimeCta?.setOnClickListener {
            rescheduleTypeSelectionSheet.dismiss()
            ProductHelper.temporalRescheduleObject.apply {
                this.isSingleTimeSelected = true
            }
            checkApptStatusAndNavigate(true)
        }

        rangeTimesCta?.setOnClickListener {
            rescheduleTypeSelectionSheet.dismiss()
            ProductHelper.temporalRescheduleObject.apply {
                this.isSingleTimeSelected = false
            }
            checkApptStatusAndNavigate(false)

        }

        cancelCta?.setOnClickListener {
            // Cancel only dismisses the sheet and leaves the shared reschedule object untouched.
            rescheduleTypeSelectionSheet.dismiss()
        }

        //Show modal
        rescheduleTypeSelectionSheet.show()
    }

    /**
     * Private function that checks session status and renders
     * late reschedule flows or regular flows.
     *
     * @param [isSingleTimeSelected] Whether the user selected single time reschedule (true)
     *                              or multiple times (false).
     */
    private fun checkApptStatusAndNavigate (isSingleTimeSelected: Boolean) {

        val diff = mAppointmentDetails?.date?.getDateTime()?.millis?.let {
            DateTime().plusHours(2).millis - it
        }
        // diff is (now + 2 hours) - getDateTime(), in milliseconds, and 7200000 ms is 2 hours, so
        // this branch runs only when getDateTime() lies within the next 2 hours, ends included.
        // For example, at 12:00 a getDateTime() of 13:00 gives 1 hour and takes the late path,
        // while 15:00 gives -1 hour and falls through. A null appointment, date or getDateTime()
        // leaves diff null, and the !! then throws.
        if (diff!! in 0..7200000) {
            // Marks the shared reschedule object as late and opens the modify operation screen in
            // place of the propose-times screen.
            ProductHelper.temporalRescheduleObject.apply {
                this.lateReschedule = true
            }
            openModifyOperationFragment(
                isSingleTimeSelected = isSingleTimeSelected,
            )
            return
        }

        // Outside the two-hour window, the provider proposes new times directly.
        openRescheduleApptTimesFragment(
            isSingleTimeSelected = isSingleTimeSelected,
        )

    }

    /**
     * Private function that opens reschedule unavailable screen.
     */
    private fun openRescheduleUnavailableFragment() {
        val rescheduleUnavailableFragment = RescheduleUnavailableFragment()
        updateFragment(
            rescheduleUnavailableFragment,
            "reschedule_unavailable_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    /**
     * Private function that opens reschedule operation flow fragment.
     *
     * @param [isSingleTimeSelected] Whether the user selected single time reschedule (true)
     *                              or multiple times (false).
     */
    private fun openModifyOperationFragment(
        isSingleTimeSelected: Boolean
    ) {
        // Both reschedule screens get the same argument bundle, built from the current details and
        // the single-or-range choice; only the target screen and its animations differ.
        val modifyOperationFragment = ProductModifyOperationFragment().apply {
            arguments = ProductHelper.createRescheduleApptFragmentBundle(
                isSingleTimeSelected = isSingleTimeSelected,
                activity = this@NewAppointmentDetailsFragment.requireActivity(),
                appointment = mAppointmentDetails,
            )
        }

        updateFragment(
            modifyOperationFragment,
            "modify_operation_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom,
        )
    }

    /**
     * Private function that opens reschedule available times fragment selection.
     *
     * @param [isSingleTimeSelected] Whether the user selected single time reschedule (true)
     *                              or multiple times (false).
     */
    private fun openRescheduleApptTimesFragment(
        isSingleTimeSelected: Boolean,
    ) {
        val proposeTimesFragment = SessionProposeTimesFragment().apply {
            arguments = ProductHelper.createRescheduleApptFragmentBundle(
                isSingleTimeSelected = isSingleTimeSelected,
                activity = this@NewAppointmentDetailsFragment.requireActivity(),
                appointment = mAppointmentDetails,
            )
        }

        updateFragment(
            proposeTimesFragment,
            "therapist_propose_times_fragment",
            R.anim.enter_from_right,
            R.anim.exit_to_right,
        )

    }

    /**
     * Private function that renders the view state depending on the product
     * tracker state.
     */
    private fun checkTrackerState() {

        // Reacts to the reschedule tracker after a load. A provider response due shows the
        // client's request banner and opens the details modal at once. A client response due shows
        // a pending label. An instant rescheduled booking hides the banner and opens the modal.
        // Any other status hides the banner views. Every non-null tracker is tracked.
        mAppointmentDetails?.tracker?.let {
            when (it.cartProductTrackerStatus) {
                "PRO_RESCHEDULE_RESPONSE_REQUIRED".lowercase() -> {

                    binding.clientRequestRescheduleContainer.visible()
                    binding.clientRescheduleViewDetails.setOnClickListener {
                        createRescheduleChangeDetailsBottomModal()
                    }

                    binding.viewRescheduleRequest.visible()
                    try {
                        // The start time and time zone come from the first booking option. Any
                        // cast or parse failure is recorded in Crashlytics, and a generic
                        // requested label shows in place of the date.
                        val startTimeInUTC = (it.cartProductTrackerDetails.cartProductTrackerReschedule.bookingOptions[0] as TrackerBookingOption).startTime
                        val dateObjectOfStartTime = DateTimeUtils.sanitizeStringIntoDateTime(
                            startTimeInUTC,
                            (it.cartProductTrackerDetails.cartProductTrackerReschedule.bookingOptions[0] as TrackerBookingOption).timeZone
                        )
                        val dayOfWeek = ProductHelper.getDayOfWeekAbbrev(dateObjectOfStartTime?.dayOfWeek!!)
                        // Lowercased and then first letter titled, like the month on the main date
                        // line.
                        val dateOfWeek = ProductHelper.getDateAbbrevFormat(startTimeInUTC).lowercase().replaceFirstChar(Char::titlecase)
                        val time = ProductHelper.getShortFormatTime(startTimeInUTC)
                        binding.clientRequestRescheduleDesc.text = getString(R.string.client_reschedule_banner_description, "$dayOfWeek, $dateOfWeek at $time")
                    // If for some strange reason we can't parse this out we want to default to a good copy
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        binding.clientRequestRescheduleDesc.text = getString(R.string.appointment_reschedule_requested_label)
                    }


                    binding.viewRescheduleRequest.setOnClickListener {
                        createRescheduleChangeDetailsBottomModal()
                    }

                    // Opens the details modal straight away, as well as on taps of the banner or
                    // the request view.
                    createRescheduleChangeDetailsBottomModal()
                }
                "CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase() -> {
                    binding.pendingClientLabel.visible()
                    binding.pendingClientLabel.text = getString(R.string.pro_reschedule_pending_label)
                }
                "RESCHEDULED".lowercase() -> {

                    // Only instant bookings react; any other rescheduled tracker leaves the banner
                    // views as they were.
                    if (it.cartProductTrackerDetails.cartProductTrackerReschedule.instantBooking == true) {
                        binding.clientRequestRescheduleContainer.gone()
                        binding.viewRescheduleRequest.gone()
                        createRescheduleChangeDetailsBottomModal()
                    }


                }
                else -> {
                    binding.clientRequestRescheduleContainer.gone()
                    binding.viewRescheduleRequest.gone()
                }
            }
            // Runs for every status of a non-null tracker, with an empty string for a null status.
            AppTracking.RescheduleAppointment.appointmentsView(
                "R.layout.fragment_new_product_details",
                it.cartProductTrackerStatus ?: ""
            )
        }
    }

    /**
     * Private function that shows the reschedule details screen over the activity.
     */
    private fun createRescheduleChangeDetailsBottomModal(
    ) {
        // The modal gets a callback that opens the contact dialog. onViewCreated sets the same
        // callback on a restored modal it finds by this tag.
        val sessionChangeDetailsFragment = RescheduleNewDetailsFragment.newInstance(
            {
                callClient()
            }, mAppointmentDetails
        )

        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            sessionChangeDetailsFragment,
            "reschedule_new_details_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom,
        )
    }





    /**
     * Sets the buttons and actions from the cancel and check-in state. A cancelled booking shows a
     * cancelled label. Otherwise: with neither date, on my way shows until departure and check-in
     * after it; checked in shows check-out and enables extend; checked out shows a disabled
     * checked-out button. isRMT bookings outside the appointment open the signature sheet and
     * return early. Both exits recreate the adapter.
     */
    private fun checkAppointmentState() {
        val value = TypedValue()
        // Resolves the theme's not-available colour to a resource id for the cancelled label.
        requireActivity().theme.resolveAttribute(R.attr.sootheNotAvailableColor, value, true)
        val primaryTextColor = value.resourceId

        if (mAppointmentDetails?.isCanceled() == true) {
            binding.rightActionBtn.gone()
            binding.leftActionBtn.setText(getString(R.string.all_cancelled))
            binding.leftActionBtn.setTextColor(ContextCompat.getColor(requireActivity(), primaryTextColor))

            // A cancelled booking hides directions and keeps only the left button, showing the
            // cancelled text.
            binding.productDirectionsLabel.gone()
        } else {
            // Anything but true, null included, enables cancel here, and for partner B2B bookings
            // support as well.
            if (mAppointmentDetails?.isBeforeTwoHours() != true) {
                mManageApptActionsAdapter.updateActionContent(
                    disableAction = false,
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT
                )
                // show only for b2b appointments
                if (mAppointmentDetails?.isPartnerB2B == true)
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        actionType = AppointmentAction.ApptActionType.CONTACT_SUPPORT
                    )
            }

            when {
                // Neither date set: on my way shows until departed.at is set, then check-in shows.
                // Check-out stays hidden either way.
                mAppointmentDetails?.checkedInDate == null && mAppointmentDetails?.checkedOutDate == null -> {
                    if (mAppointmentDetails?.departed?.at == null)
                        configOnMyWayButton(binding.onMyWayAction)
                    else {
                        /**
                         * hide on my way and checkInAction is visible
                         */
                        binding.onMyWayAction.gone()
                        binding.checkinAction.visible()
                    }
                    binding.checkoutAction.gone()
                }

                mAppointmentDetails?.checkedInDate != null && mAppointmentDetails?.checkedOutDate == null -> {
                    // The early return skips the button updates below but still dismisses progress
                    // and rebuilds the adapter, as the normal end does.
                    if (mAppointmentDetails?.isRMT == true && mAppointmentDetails?.isInAppointment() == false) {
                        startSignature()
                        ViewUtils.dismissProgressDialog()
                        setupManageApptAdapter()
                        return
                    }
                    binding.onMyWayAction.gone()
                    binding.checkinAction.gone()

                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT
                    )
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        actionType = AppointmentAction.ApptActionType.CANCEL_APPT
                    )
                    binding.checkoutAction.visible()
                    // After any extension, the title shows the extended amount; for example,
                    // timeExtended 30 fills the extended-time text with 30, while 0 keeps "Extend
                    // Appointment".
                    val title = if (mAppointmentDetails?.timeExtended!! > 0)
                        getString(
                            R.string.appointmentdetails_extended_time,
                            mAppointmentDetails?.timeExtended
                        )
                    else
                        "Extend Appointment"
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        title = title,
                        actionType = AppointmentAction.ApptActionType.EXTEND_APPOINTMENT
                    )
                }

                mAppointmentDetails?.checkedInDate != null && mAppointmentDetails?.checkedOutDate != null -> {
                    if (mAppointmentDetails?.isRMT == true && mAppointmentDetails?.isInAppointment() == false) {
                        startSignature()
                        ViewUtils.dismissProgressDialog()
                        setupManageApptAdapter()
                        return
                    }
                    binding.checkoutAction.visible()
                    binding.checkinAction.gone()
                    // The check-out button stays visible but is disabled and greyed, with the
                    // checked-out label.
                    binding.checkoutAction.isEnabled = false
                    binding.checkoutAction.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            mContentStateDisable
                        )
                    )
                    binding.checkoutAction.text = getString(R.string.appointment_details_checked_out_button)

                    binding.onMyWayAction.gone()
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT
                    )
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        actionType = AppointmentAction.ApptActionType.CANCEL_APPT
                    )
                    val title = if (mAppointmentDetails?.timeExtended!! > 0)
                        resources.getString(
                            R.string.appointmentdetails_extended_time,
                            mAppointmentDetails?.timeExtended
                        )
                    else
                        "Extend Appointment"
                    mManageApptActionsAdapter.updateActionContent(
                        disableAction = false,
                        title = title,
                        actionType = AppointmentAction.ApptActionType.EXTEND_APPOINTMENT
                    )
                }
            }
        }
        ViewUtils.dismissProgressDialog()
        // Ends by attaching a new adapter over mActionsList.
        setupManageApptAdapter()
    }

    /**
     * Opens the signature sheet full screen under the tag that onPause looks for.
     */
    fun startSignature() {
        val signatureSheet = SignatureFragment(mAppointmentDetails, "detailsActivity")
        val activity = requireActivity() as NavigationActivity
        activity.loadFragmentWithFullScreenSettings(
            signatureSheet,
            "signature_fragment", false,
            R.anim.enter_from_bottom, R.anim.exit_to_bottom
        )
    }

    /**
     * Only restyles the button as enabled or disabled from canCallOnMyWay. The click is wired
     * elsewhere, and onMyWayActionFn checks the same condition again.
     */
    fun configOnMyWayButton(button: TextView) {

        if (mAppointmentDetails?.canCallOnMyWay() == true) {
            button.setTextColor(ContextCompat.getColor(requireActivity(), mContentOnColor))
            button.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.ripple_button_color_on)
        } else {
            button.setTextColor(ContextCompat.getColor(requireActivity(), mContentStateDisable))
            button.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ripple_button_color_disabled
                )
        }

    }

    /**
     * Tracks the tap and then sends on-my-way only when it is allowed. Otherwise it dismisses the
     * progress dialog it just showed and explains with a toast.
     */
    internal fun onMyWayActionFn() {
        AppTracking.Appointments.onMyWayAction(
            "R.layout.fragment_new_product_details",
            "appointment_details_page",
            mAppointmentDetails?.event?.eventType
        )
        ViewUtils.showProgressDialog()
        if (mAppointmentDetails?.canCallOnMyWay() == true) {
            mProductViewModel.therapistOnMyWay(mAppointmentDetails?.id ?: -1)
            mProductViewModel.getTherapistOnMyWayDataResponse().observe(
                viewLifecycleOwner,
                therapistOnMyWayByIdObs
            )
        } else {
            ViewUtils.dismissProgressDialog()
            Toast.makeText(
                requireActivity(),
                requireActivity().getString(R.string.message_onmywaywithin12hours),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Sends check-in for the current id, -1 when none, and checkInObs handles the answer.
     */
    internal fun checkInActionFn() {
        AppTracking.Appointments.checkinAction(
            "R.layout.fragment_new_product_details",
            "appointment_details_page",
            mAppointmentDetails?.event?.eventType
        )
        ViewUtils.showProgressDialog()
        mProductViewModel.checkIn(mAppointmentDetails?.id ?: -1)
        mProductViewModel.getCheckinUpcomingDataResponse().observe(
            viewLifecycleOwner,
            checkInObs
        )
    }

    /**
     * Sends check-out for the current id, and checkOutObs handles the answer.
     */
    internal fun checkOutActionFn() {
        AppTracking.Appointments.checkoutAction(
            "R.layout.fragment_new_product_details",
            "appointment_details_page",
            mAppointmentDetails?.event?.eventType
        )
        ViewUtils.showProgressDialog()
        mProductViewModel.checkOutUpcomingAppt(mAppointmentDetails?.id ?: -1)
        mProductViewModel.getCheckoutUpcomingDataResponse().observe(
            viewLifecycleOwner,
            checkOutObs
        )
    }







    /**
     * Shows the price and title of the chosen option. The index is bounds-checked again, so an
     * out-of-range value leaves the window text as it was.
     */
    private fun setExtensionAndChargedTime() {
        if (mCurrentExtensionChosen < (mAppointmentDetails?.extensions?.options?.size)!! &&
            mCurrentExtensionChosen >= 0
        ) {
            binding.productdetailsExtensiondescription.text = resources.getString(
                R.string.appointmentdetails_extension_description_price,
                mAppointmentDetails?.extensions?.options?.get(mCurrentExtensionChosen)?.price
            )
            binding.productdetailsExtensionminutes.text =
                mAppointmentDetails?.extensions?.options?.get(mCurrentExtensionChosen)?.title
        }
    }

    /**
     * An empty or null title or message falls back to default texts. While one error dialog is
     * open, further calls are dropped. Confirming dismisses the dialog and clears the field, so
     * the next error can show.
     */
    fun showErrorDialog(title: String?, message: String?) {
        val messageTitle = title.takeIf { !it.isNullOrEmpty() }
            ?: getString(R.string.title_sorry)
        val messageText = message.takeIf { !it.isNullOrEmpty() }
            ?: getString(R.string.something_went_wrong)

        if (mErrorDialog == null) {
            mErrorDialog = CustomAlertDialog.Builder(
                requireActivity(),
                messageTitle,
                messageText
            ).setSingle(callback1 = object : MessageCallback {
                override fun onConfirm() {
                    mErrorDialog?.let {
                        it.dismiss()
                        mErrorDialog = null
                    }
                }
            }, getString(R.string.button_confirm)).build()
            mErrorDialog?.show()
        }
    }

    /**
     * Keeps the map for later redraws and draws the marker if details are already loaded.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        setupMap(googleMap)
    }

    /**
     * Adds a marker from the stored coordinates or, when either is missing, by geocoding the
     * address text. It also sets the back arrow handler, so that handler exists only after
     * setupMap has run with details loaded.
     */
    private fun setupMap(googleMap: GoogleMap?) {

        mAppointmentDetails?.let { details ->
            val address = details.address
            val lat = address?.coord?.latitude
            val long = address?.coord?.longitude

            if (lat != null && long != null) {
                addMarker(googleMap, LatLng(lat.toDouble(), long.toDouble()))
            } else {
                // Geocoding runs with the activity; a null result adds no marker.
                val geocoderAddress =
                    address?.let {
                        GeocoderUtil(requireActivity())
                            .geoCodeAddress(it.address)
                    }
                geocoderAddress?.let { location ->
                    addMarker(googleMap, LatLng(location.latitude, location.longitude))
                }

            }

            binding.productDetailsBackarrow.setOnClickListener {
                // Leaving an employee wellness booking that has new changes first tells the server
                // they were seen, and goes back once any response arrives.
                if (mAppointmentType == AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS &&
                    mAppointmentDetails?.newChanges == true) {
                    mProductViewModel.b2bViewNewChanges(mAppointmentDetails?.id ?: -1)
                    mProductViewModel.getB2BNewChangesViewedResponse().observe(viewLifecycleOwner) {
                        backNavigation()
                    }
                } else {
                    backNavigation()
                }
            }
        }

    }

    /**
     * Places the client marker and animates the camera to it at zoom level 16. A null map does
     * nothing.
     */
    private fun addMarker(
        googleMap: GoogleMap?,
        latlng: LatLng
    ) {
        googleMap?.addMarker(
            MarkerOptions().position(latlng).title(
                getString(R.string.all_client)
            )
        )
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
    }


    /**
     * Starts the load by id that apptByIdObs answers. Observing with the view's lifecycle ties the
     * answer to the current view.
     */
    fun loadAppointmentFromServerById(appointmentId: Int) {
        ViewUtils.showProgressDialog()
        mProductViewModel.loadAppointmentByID(appointmentId)
        mProductViewModel.getAppointmentByIdDataResponse().observe(
            viewLifecycleOwner,
            apptByIdObs
        )
    }


    /**
     * Offers Call and Text for the client, but both rows are added only when clientName is known;
     * with no name the list is empty. With both bridge numbers in the details, it dials or texts
     * them with plus signs stripped, so a call number "+123" dials "tel:123". Otherwise the inbox
     * view model makes a bridge connection.
     */
    private fun callClient() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Contact Client")
        val method = CommunicationMethod()
        if (mAppointmentDetails?.clientName != null) {
            method.add(
                mAppointmentDetails?.clientName ?: "", "Call", 0, -1
            )
            method.add(
                mAppointmentDetails?.clientName ?: "", "Text", 0, -1
            )
        }

        builder.setItems(method.getNames()) { dialog, which ->
            if (which < method.size()) {
                // The tapped row's contact type decides call or text; a missing type counts as
                // text.
                val call = method.contactType[which]?.let {
                    it == "Call"
                } ?: false
                if (mAppointmentDetails?.phoneBridges != null) {
                    val phone = mAppointmentDetails?.phoneBridges
                    val phoneBridgeUtil = PhoneBridgeUtils(requireActivity())
                    if (phone?.call != null && phone.text != null) {
                        if (call) {
                            phoneBridgeUtil.callPhone("tel:${
                                phone.call?.replace(
                                    "+",
                                    ""
                                )
                            }")
                        } else {
                            phoneBridgeUtil.smsInvite(phone.text?.replace("+", ""))
                        }
                    } else {
                        // fallback if one of the phones are missing
                        mInboxViewModel.makePhoneBridgeConnection(
                            call,
                            false,
                            -1,
                            requireActivity() as BaseActivity,
                            mAppointmentDetails?.id ?: -1,
                            mProductViewModel
                        )
                    }
                } else {
                    //fallback if phoneBridges is not contained in appointment details
                    mInboxViewModel.makePhoneBridgeConnection(
                        call,
                        false,
                        -1,
                        requireActivity() as BaseActivity,
                        mAppointmentDetails?.id ?: -1,
                        mProductViewModel
                    )
                }
            }
        }
        builder.create()
        builder.show()
    }

    /**
     * Hides the soft keyboard from the focused view; with nothing focused it does nothing.
     */
    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm: InputMethodManager =
                requireActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    /**
     * A rating of 0 means no stars were chosen and only shows a toast. Otherwise a confirmation
     * dialog sends the review with the adapter's comments and rating, and reviewApptObs handles
     * the answer.
     */
    internal fun submitButton() {
        if (mManageApptActionsAdapter.rating == 0) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.message_pleaseratebeforesubmitting),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            CustomAlertDialog(
                requireActivity(), object : MessageCallback {
                    override fun onConfirm() {
                        // Stored before the request so the result handler can track it.
                        mRating = mManageApptActionsAdapter.rating
                        AppTracking.Appointments.rateAndReviewAction(
                            "R.layout.fragment_new_product_details",
                            mRating,
                            mManageApptActionsAdapter.reviewHasComments()
                        )
                        ViewUtils.showProgressDialog()
                        mProductViewModel.review(
                            mAppointmentDetails?.id ?: -1,
                            mManageApptActionsAdapter.reviewComments,
                            mManageApptActionsAdapter.rating
                        )
                        mProductViewModel.getReviewPastDataResponse().observe(
                            requireActivity(),
                            reviewApptObs
                        )
                    }
                },
                null
            ).displayDoubleAlert(
                getString(R.string.title_confirmreview),
                getString(R.string.message_wanttosubmitreview),
                getString(R.string.button_submit),
                getString(R.string.button_cancel)
            )
        }
    }



    /**
     * Re-applies the review-dependent actions after a review or block result. Reviewed: review
     * disabled, block and parking enabled with an empty description. Not reviewed: review enabled
     * and parking disabled.
     */
    private fun checkPastApptStatusAndUpdateViews() {
        if (mAppointmentDetails?.clientReviewed == true) {
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
                onclickEvent = {})
            mManageApptActionsAdapter.updateActionContent(
                disableAction = false,
                onclickEvent = ::blockClient,
                actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK)
            mManageApptActionsAdapter.updateActionContent(
                disableAction = false,
                onclickEvent = ::parkingReimbursement,
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                desc = "")
        } else {
            mManageApptActionsAdapter.updateActionContent(
                disableAction = false,
                onclickEvent = ::submitButton,
                actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW)
            mManageApptActionsAdapter.updateActionContent(
                disableAction = true,
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
        }
        // Runs after the branch above, so a submitted reimbursement overrides the parking action
        // set there. A missing parkingReimbursement counts as not submitted.
        if (mAppointmentDetails?.parkingReimbursement?.submitted == true) {
            mManageApptActionsAdapter.updateActionContent(
                onclickEvent = {
                    Toast.makeText(requireActivity(), getString(R.string.message_alreadysubmittedparkingreimbursement), Toast.LENGTH_LONG).show() },
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
            mManageApptActionsAdapter.updateActionContent(
                desc = mAppointmentDetails?.parkingReimbursement?.getParkingStatusDisplay(),
                disableAction = true,
                actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
        }
    }

    /**
     * Shows the partner provider section from the given product, using a default name when the
     * first name is missing, and updates the group chat row with no other field set.
     */
    private fun setupPartnerProContentInfo(partnerPro: AppointmentDetails.PartnerCartProducts?) {
        with(binding) {
            partnerProviderDividerLine.visible()
            constraintlayoutPartnerProviderContainer.visible()
            partnerProviderBioName.text = getString(R.string.appointment_partner_pro_about_label, partnerPro?.pro?.firstName ?: "Partner Therapist")
            partnerProviderBioDesc.text = partnerPro?.pro?.bio
            contactPartnerProviderName.text = getString(R.string.new_provider_profile_partner_name, partnerPro?.pro?.firstName ?: "Partner Therapist")
            ProductHelper.configReadMoreCell(partnerProviderBioDesc, partnerProviderBioReadmore, requireActivity())
            partnerProviderAvatar.setImageURI(Uri.parse(partnerPro?.pro?.avatarURL ?: ""), requireActivity())
            mManageApptActionsAdapter.updateActionContent(actionType = AppointmentAction.ApptActionType.GROUP_CHAT)
        }
    }

    private fun reviewHasComments(): Boolean {
        return mManageApptActionsAdapter.reviewHasComments()
    }

    private fun createErrorDialog(message: String) {
        val alertDialog =
            CustomAlertDialog.Builder(
                mContext,
                mContext.getString(R.string.title_error),
                message
            )
                .build()
        alertDialog.show()
    }

    // NEW MESSAGING INBOX SYSTEM
    override fun loadOlderMessagesByPage(chatId: Int, page: Int?) {
        // Loads a page of older messages. The observer is added on each call, and LiveData ignores
        // a repeat add of the same observer for the same owner.
        mInboxViewModel.loadOlderMessagesByPage(chatId, page)
        mInboxViewModel.getChatMessagesById().observe(viewLifecycleOwner, mLoadChatMessagesByIdObs)
    }

    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        // Queued first. Sending uses the chat id held by InboxChatUtils, -1 when none is set.
        mSendingMessagesQueue.add(typedMessage)
        checkForPendingSendMessagesAndContinue(chatId = InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    override fun loadFollowingPageForNewMessages(chatId: Int, page: Int, typedMessage: TypedChatMessageObject) {
        // Fetches the next page for a new message, and mLoadMoreNewMessagesObs passes it to the
        // controller.
        mInboxViewModel.loadFollowingPageForNewMessages(chatId, page, typedMessage)
        mInboxViewModel.getMoreNewMessagesResponse().observe(viewLifecycleOwner, mLoadMoreNewMessagesObs)
    }

    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        // Shows progress until mReportIssueObs answers with the report result.
        ViewUtils.showProgressDialog()
        mInboxViewModel.reportIssue(
            chatId = InboxChatUtils.chatInfo?.chatId ?: -1,
            reportReasonRequestBody = ReportIssueRequestBody(
                reportedId,
                chatReportReasonId,
                reporterNotes
            )
        )
        mInboxViewModel.getReportIssueResponse().observe(viewLifecycleOwner, mReportIssueObs)
    }

    /**
     * Starts a send only with a live view, a non-empty queue and no send in flight. The head stays
     * queued until its answer arrives, when removeSentMessageFromQueueAndContinue drops it and
     * calls this again. Three quick sends therefore go out in order, each after the answer to the
     * one before.
     */
    private fun checkForPendingSendMessagesAndContinue(chatId: Int) {
        if (view != null && mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            // Process the pending message action by making an api call
            mQueueActive = true
            mInboxViewModel.sendMessage(chatId, mSendingMessagesQueue[0])
            mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        }
    }

    private fun removeSentMessageFromQueueAndContinue() {
        // Drops the head, which is the message just answered, and frees the queue for the next
        // one.
        mSendingMessagesQueue.removeAt(0)
        mQueueActive = false
        checkForPendingSendMessagesAndContinue(chatId = InboxChatUtils.chatInfo?.chatId ?: -1)
    }






    /**
     * Builds the participant ids for one of three chats and asks the inbox view model to open or
     * create it. Group chat: client, current user and, when present, the first partner pro.
     * Partner chat: that partner pro when present, then the current user. Otherwise: client and
     * current user. Missing ids become -1.
     */
    private fun openInboxChat(cartProduct: AppointmentDetails?, isGroupChat: Boolean, isPartnerProChat: Boolean) {
        AppTracking.Inbox.clickSource = "appointment_details"
        val participantIdsArray = ParticipantIdsArray(ArrayList())
        when {
            isGroupChat -> {
                participantIdsArray.participantIds.add(cartProduct?.client?.id ?: -1)
                participantIdsArray.participantIds.add(User.currentUserId)
                if (cartProduct?.partnerCartProducts.isNullOrEmpty().not() && cartProduct?.partnerCartProducts?.get(0) != null) {
                    participantIdsArray.participantIds.add(cartProduct?.partnerCartProducts?.get(0)?.pro?.id ?: -1)
                }
            }

            isPartnerProChat -> {
                if (cartProduct?.partnerCartProducts.isNullOrEmpty().not() && cartProduct?.partnerCartProducts?.get(0) != null) {
                    participantIdsArray.participantIds.add(cartProduct?.partnerCartProducts?.get(0)?.pro?.id ?: -1)
                }
                participantIdsArray.participantIds.add(User.currentUserId)
            }

            else -> {
                participantIdsArray.participantIds.add(cartProduct?.client?.id ?: -1)
                participantIdsArray.participantIds.add(User.currentUserId)
            }
        }
        ViewUtils.showProgressDialog()

        // This fragment is passed as the chat event handler, so chat actions come back to the
        // overrides above, and the activity opens the chat screen.
        mInboxViewModel.createOrFetchExistingChat(
            participantsArray = participantIdsArray,
            lifecycleOwner = this.viewLifecycleOwner,
            context = this.requireActivity(),
            reportReasonsList = mReportReasonsList,
            createPhoneBridgeFn = this::createPhoneBridge,
            chatEventInterface = this,
            globalEventInterface = this.requireActivity() as InboxGlobalEventInterface,
            phoneBridgeEnabled = null,
            loadFragmentFn = (this.requireActivity() as NavigationActivity)::openInboxChatScreen
        )
    }

    /**
     * Creates a phone bridge for a chat participant, tied to this appointment's id, or -1 when
     * none is loaded.
     */
    internal fun createPhoneBridge(phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo) {
        mInboxViewModel.createPhoneBridge(
            phoneBridgeParticipantInfo = phoneBridgeParticipantInfo,
            activity = this.requireActivity() as BaseActivity,
            appointmentId = mAppointmentDetails?.id ?: -1,
            productsSharedViewModel = this.mProductViewModel
        )
    }

    /**
     * Lists the equipment as supply bullets sorted by warning, descending. With more than three
     * items, the rest hide behind a read-more toggle. With no equipment, the supplies section and
     * its divider are hidden.
     */
    private fun setupSuppliesSection(suppliesSectionView: RecyclerView) {
        var showLargeContent = false
        val suppliesData = arrayListOf<CartProductSupply>()
        val cartSupplies = mAppointmentDetails?.equipments
        if (!cartSupplies.isNullOrEmpty()) {
            // Only the name and warning carry over into each bullet.
            val customSuppliesList = cartSupplies.map { supply ->
                return@map CartProductSupply(name = supply.name, warning = supply.warning)
            }
            suppliesData.addAll(customSuppliesList)
        } else {
            binding.productDetailsSuppliesContainer.gone()
            binding.suppliesDividerSection.gone()
        }

        if (suppliesData.isNotEmpty()) {
            binding.productDetailsSuppliesContainer.visible()

            //Sort the List First
            if (suppliesData.size > 1) suppliesData.sortWith(kotlin.comparisons.compareByDescending { it.warning })

            //Create Adapter Now
            val bulletsAdapter = SuppliesBulletAdapter(suppliesList = suppliesData)
            suppliesSectionView.layoutManager = LinearLayoutManager(requireActivity())
            suppliesSectionView.itemAnimator = DefaultItemAnimator()
            suppliesSectionView.adapter = bulletsAdapter

            // Items from index 3 on start hidden, so with 5 items the first 3 show and 2 wait for
            // Read more.
            if (suppliesData.size > 3) {
                binding.supplyReadmoreEntry.visible()
                binding.supplyReadmoreArrow.visible()
                suppliesData.forEachIndexed { index, pair ->
                    if (index >= 3) pair.visible = false
                }
                binding.supplyReadmoreEntry.setOnClickListener {
                    // The toggle state lives in a local variable, so each call to this method
                    // starts collapsed.
                    showLargeContent = !showLargeContent
                    binding.supplyReadmoreEntry.text = if (showLargeContent) "Read less" else "Read more"
                    bulletsAdapter.updateLargeContent(mIsContentExpanded = showLargeContent)
                    binding.supplyReadmoreArrow.rotate(isExpanded = showLargeContent)
                }
            }
        }
    }

    /**
     * Leaves the screen in one of four ways. With an open chat instance, it pops and refreshes
     * home. From an offer, it closes the full screen manager and returns to offers. With
     * simple_back_navigation, it pops and refreshes home. Otherwise it pops when the appointment
     * details fragment is visible, or returns to offers and loads the appointments list. Every
     * path then posts the fetch_appointments_list fragment result.
     */
    private fun backNavigation() {
        if (InboxChatController.inboxChatInstance != null) {
            mCancelReasonsInterface.popBackStack()
            RxBus.publish(RxBusEventType.UpdateHomePage())
        } else if (arguments?.getBoolean("is_offer_direct_navigation") == true) {
            (requireActivity() as NavigationActivity).removeFullScreenManager()
            mCancelReasonsInterface.backToOffers()
        } else if (arguments?.getBoolean("simple_back_navigation") == true) {
            requireActivity().supportFragmentManager.popBackStack()
            RxBus.publish(RxBusEventType.UpdateHomePage())
        } else {
            // The cast expects a fragment with this tag to exist. Its visibility decides between
            // popping and reloading the appointments list.
            val mainAppointmentFragment = requireActivity().supportFragmentManager.findFragmentByTag("appointment_details_fragment") as NewAppointmentDetailsFragment
            if (mainAppointmentFragment.isVisible) {
                mCancelReasonsInterface.popBackStack()
                RxBus.publish(RxBusEventType.UpdateHomePage())
                RxBus.publish(RxBusEventType.UpdateAppointmentsList())
            } else {
                mCancelReasonsInterface.backToOffers()
                //Load the Appointments Fragment if offer direct navigation is false
                (requireActivity() as NavigationActivity).loadMyAppointments(false)
            }
        }
        (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult("fetch_appointments_list", bundleOf())
    }

    private fun onFragmentForeground() {
        CLog.out.println("NewAppointmentDetailsFragment: Fragment came to foreground")
        //Reload the appointment when the fragment returns to the foreground
        if (mAppointmentDetails != null) {
            loadAppointmentFromServerById(appointmentId = mAppointmentDetails?.id ?: -1)
        } else {
            arguments?.getInt(Appointment.APPOINTMENT_ID, -1)?.let {
                if (it > 0) {
                    loadAppointmentFromServerById(appointmentId = it)
                }
            }
        }
    }

    /**
     * Removes the chat observers and the bus subscriptions when the view goes. The send queue and
     * mQueueActive are kept, so a new view can resume a pending send.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mInboxViewModel.getMoreNewMessagesResponse().removeObserver(mLoadMoreNewMessagesObs)
        mInboxViewModel.getReportReasonsResponse().removeObserver(mLoadReportReasonsObs)
        mInboxViewModel.getChatMessagesById().removeObserver(mLoadChatMessagesByIdObs)
        mInboxViewModel.getNewMessageSentResponse().removeObserver(mSendMessageObs)
        mInboxViewModel.getReportIssueResponse().removeObserver(mReportIssueObs)
        // CompositeDisposable.clear disposes the subscriptions but keeps the container usable, so
        // the next onViewCreated can add new ones.
        mDisposables.clear()
    }
}
