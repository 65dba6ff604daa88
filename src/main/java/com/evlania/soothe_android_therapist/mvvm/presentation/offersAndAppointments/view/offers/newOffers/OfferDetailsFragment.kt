/*
 * Shows one job offer to the provider and handles the responses to it: accepting, declining,
 * proposing other times, picking a backup time range, enabling missing supplies and messaging the
 * client. The offer arrives either as a parcelled OfferDetailCart in the arguments or as an id
 * that ProductsSharedViewModel loads; either way it lands in mAppointmentDetailOffer, then
 * renderViews fills the screen from it and checkForTerminatedOffer may move on to the
 * accepted-offer screen. Each action starts a request on an activity-scoped view model and
 * observes its LiveData; the offer-load, accept and B2B-reject observers remove themselves after
 * their first value, so each of those requests must be paired with a fresh observe call. The map
 * becomes ready asynchronously, so the marker is drawn by whichever of onMapReady and a successful
 * load comes later. Chat sends pass through a queue so that only one message is in flight at a
 * time.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.EventDetailsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ProductDetailConsiderationsIconAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.SuppliesBulletAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.SupplyToggleAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentNewProductDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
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
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionNegotiationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SessionProposeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.BackupRange
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.DetailedInfoSupplyResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.SetupB2BSessionDetailsView
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.AlternativeTimePreviewComposable
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.AlternativeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.EarningsInfoComposable
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductDetailsViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.operationResults.OperationResultFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.GlobalConstants.OperationResultTypes
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.formatPayoutValueWithDecimals
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.invisible
import com.evlania.soothe_android_therapist.utility.extensions.rotate
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import java.util.ArrayList
import java.util.Locale

import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

/**
 * Implements OnMapReadyCallback so the embedded map hands its GoogleMap back here, and
 * InboxChatEventInterface so the chat screen opened from the contact row routes paging, sending
 * and reporting back through this fragment's inbox observers.
 */
class OfferDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {
    /**
     * All five view models are scoped to the activity, so they and their LiveData outlive this
     * fragment's view and are shared with other screens; lazy delays the lookup until first use,
     * when requireActivity can succeed.
     */
    private val mProductViewModel: ProductsSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java)
    }
    private val mInboxViewModel: InboxChatViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(InboxChatViewModel::class.java)
    }
    private val mProductDetailsViewModel: ProductDetailsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(ProductDetailsViewModel::class.java)
    }
    private val mTherapistNegotiationViewModel: TherapistNegotiationViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(TherapistNegotiationViewModel::class.java)
    }
    private val mServicesSharedViewModel: ServicesSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ServicesSharedViewModel::class.java)
    }

    /**
     * Reject reasons handed on to the decline screens; seeded from the arguments and replaced
     * wholesale on every successful load or terms acceptance.
     */
    private var rejectReasons = ArrayList<RejectReasons>()
    /**
     * Only assigned when the offer has event details, so it must not be read on other offers.
     */
    private lateinit var mEventDetailsAdapter: EventDetailsAdapter

    // Inbox related properties
    private var mReportReasonsList: ArrayList<ChatReportReason> = ArrayList()
    /**
     * Messages waiting to be sent; index 0 is the one currently being sent, and it leaves the
     * queue only when its send response arrives.
     */
    private val mSendingMessagesQueue: ArrayList<TypedChatMessageObject> = ArrayList()
    /**
     * True while the head of the queue has a send outstanding; it keeps a second send from
     * starting before the first is answered.
     */
    private var mQueueActive: Boolean = false

    /**
     * Start time sent with the accept request; renderViews sets it to the offer's preferred time
     * when backup ranges are on, and picking an alternative range overwrites it. It stays null for
     * offers without ranges.
     */
    private var mBackupRangeStartTime: String? = null
    /**
     * Supplies list behind the enable-supplies sheet; set to null when the fetch fails, in which
     * case the sheet is built with no items.
     */
    private var mSuppliesResponse: DetailedInfoSupplyResponse? = null

    private var isNearbyOffer: Boolean = false
    /**
     * Holds "B2B_OFFERS", "PICK_A_PRO_OFFERS", "SPECIAL_REQUESTS" or an empty string; it picks the
     * decline flow, the section name passed on after acceptance and the analytics event type.
     */
    private var mOfferType: String? = null
    lateinit var binding: FragmentNewProductDetailsBinding
    /**
     * The offer being shown; null until the arguments or a load supply it, which is why almost
     * every read below goes through safe calls.
     */
    private var mAppointmentDetailOffer: OfferDetailCart? = null
    /**
     * Null until onMapReady; the load observer checks it to decide whether it can draw the marker
     * itself.
     */
    private var mGoogleMap: GoogleMap? = null
    private var mIsB2BOfferRejectFlow = false
    /**
     * Only inflates the layout; the binding is created in onViewCreated so it is rebuilt for each
     * new view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return layoutInflater.inflate(R.layout.fragment_new_product_details,
            container,
            false)
    }

    /**
     * Two entry paths: a parcelled offer is rendered at once, while a bare id starts a network
     * load whose observer does the rendering.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewProductDetailsBinding.bind(view)
        // Tints the back arrow black through a ColorStateList taken from the activity's resources.
        binding.productDetailsBackarrow.imageTintList = ContextCompat.getColorStateList(requireActivity(), R.color.black)
        // A send still in flight when the last view went is answered to this one.
        if (mQueueActive) mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        isNearbyOffer = requireArguments().getBoolean(Appointment.NEARBY_OFFER)
        rejectReasons = requireArguments().getParcelableArrayList("rejection_reasons") ?: arrayListOf()
        mOfferType = requireArguments().getString(Appointment.OFFER_ENUM_TYPE) ?: ""
        // Requests the map before the offer is known; setupMap draws nothing until both the map
        // and the offer exist.
        setupMapFragment()
        // For partner offers, publishes a HidePartnerOffersDesc event whenever the stored boolean
        // under "partner_offer_description" is false.
        if (mOfferType == "B2B_OFFERS" && !SootheApplication.getBoolean("partner_offer_description"))
            RxBus.publish(RxBusEventType.HidePartnerOffersDesc())
        try {
            // Presence of the parcel chooses the path; it is then read again with the field's own
            // type.
            val cartProductModel: Parcelable? = requireArguments().getParcelable(Appointment.APPOINTMENT)
            if (cartProductModel != null) {
                mAppointmentDetailOffer = requireArguments().getParcelable(Appointment.APPOINTMENT)
                // Sets the field before fetchSupplies, which reads it; a missing offer id gives
                // -1.
                offerId = mAppointmentDetailOffer?.mOffer?.id ?: -1
                fetchSupplies()
                // The offer's market, or an empty string, is kept on the analytics object for
                // later offer events.
                AppTracking.Offers.market = mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address?.market ?: ""
                renderViews()
                // Runs after rendering and may replace this screen with the accepted-offer screen
                // when the offer is already terminated.
                checkForTerminatedOffer()
            } else {
                // This local shadows the offerId field, so the field stays -1 on this path until a
                // load succeeds. A missing or non-positive id, such as 0, loads nothing and leaves
                // the screen unfilled.
                val offerId = requireArguments().getInt(Appointment.APPOINTMENT_ID, -1)
                if (offerId > 0) {
                    ViewUtils.showProgressDialog()
                    // Non-null only when the fragment kept its field across a rebuilt view; the
                    // offer is then reloaded by its own id.
                    if (mAppointmentDetailOffer != null) {
                        mProductViewModel.loadOfferByID(mAppointmentDetailOffer?.mOffer?.id ?: -1, User.currentUserId)
                        mProductViewModel.getOfferByIdDataResponse().observe(viewLifecycleOwner, loadOfferByIdObs)
                    } else {
                        mProductViewModel.loadOfferByID(offerId, User.currentUserId)
                        mProductViewModel.getOfferByIdDataResponse().observe(viewLifecycleOwner, loadOfferByIdObs)
                    }
                }
            }
        } catch (e: NullPointerException) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            (requireActivity() as NavigationActivity).removeFullScreenManager()
            RxBus.publish(RxBusEventType.UpdateHomePage())
        }

        // Registered on the activity's fragment manager because the propose-times screen is loaded
        // there; tied to viewLifecycleOwner, so it is dropped with this view. Any result under
        // that key reloads the offer.
        requireActivity().supportFragmentManager.setFragmentResultListener("propose_times_fragment", viewLifecycleOwner) { _, _ ->
            loadOfferById()
        }
    }

    /**
     * Uses the offerId field, so it must run after that field is set. Re-observing with the same
     * observer instance and owner is ignored by LiveData, so repeated calls do not stack
     * callbacks.
     */
    private fun fetchSupplies() {
        mProductViewModel.fetchSuppliesRequired(User.currentUserId, offerId)
        mProductViewModel.getSuppliesResponse().observe(viewLifecycleOwner, mFetchSuppliesObs)
    }

    /**
     * -1 means no offer is known; loadOfferById does nothing unless this is positive.
     */
    private var offerId = -1

    /**
     * Called from the accept result screen with the appointment returned by the accept request.
     * The section name follows the offer type: "PICK_A_PRO_OFFERS" gives "general_offers",
     * "SPECIAL_REQUESTS" gives "direct_requests" and anything else, including an empty type, gives
     * "b2b_offers".
     */
    private fun navigateToAppointmentDetails(apptDetails: AppointmentDetails?) {
        val appointmentDetailsFragment = NewAppointmentDetailsFragment()
        val bundle = Bundle()
        val section = when (mOfferType) {
            "PICK_A_PRO_OFFERS" -> "general_offers"
            "SPECIAL_REQUESTS" -> "direct_requests"
            else -> "b2b_offers"
        }
        // A missing appointment gives id -1 in the bundle.
        bundle.putInt(Appointment.APPOINTMENT_ID, apptDetails?.id ?: -1)
        bundle.putString(Appointment.APPOINTMENT_ENUM_TYPE, "APPOINTMENTS")
        bundle.putString("offer_section", section)
        bundle.putBoolean("is_offer_direct_navigation", true)
        appointmentDetailsFragment.arguments = bundle
        // When the fragment is still added, opens the appointment details full screen; otherwise
        // pops the back stack and asks the home page to refresh.
        if (isAdded) {
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(appointmentDetailsFragment,
                "appointment_details_fragment",
                true,
                R.anim.enter_from_right,
                R.anim.exit_to_right)
        } else {
            (requireActivity() as NavigationActivity).popBackStack()
            RxBus.publish(RxBusEventType.UpdateHomePage())
        }
    }

    /**
     * Reload path used after a propose-times result and after supplies are saved; the progress
     * dialog it shows is dismissed by loadOfferByIdObs.
     */
    private fun loadOfferById() {
        if (offerId > 0) {
            ViewUtils.showProgressDialog()
            // Both branches load the same offer when a load has already succeeded, since that load
            // sets offerId from the offer's id.
            if (mAppointmentDetailOffer != null) {
                mProductViewModel.loadOfferByID(mAppointmentDetailOffer?.mOffer?.id ?: -1, User.currentUserId)
                mProductViewModel.getOfferByIdDataResponse().observe(viewLifecycleOwner, loadOfferByIdObs)
            } else {
                mProductViewModel.loadOfferByID(offerId, User.currentUserId)
                mProductViewModel.getOfferByIdDataResponse().observe(viewLifecycleOwner, loadOfferByIdObs)
            }
        }
    }

    /**
     * Handles one load: stores the offer and re-renders on success, or reports the error and
     * leaves. It removes itself after whatever first value it receives, so each load call must
     * observe again.
     */
    private val loadOfferByIdObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.SUCCESS -> {
                    // Reasons are replaced, not appended; a response without reasons leaves the
                    // list empty.
                    rejectReasons.clear()
                    rejectReasons.addAll((it.data as OfferDetailCart?)?.mRejectReasons?.toMutableList() ?: listOf())
                    // Three outcomes on SUCCESS: data with an offer is shown, data without an
                    // offer closes the screen with a banner, and no data is treated by error code.
                    if (it.data != null) {
                        if ((it.data as OfferDetailCart).mOffer != null) {
                            // The type is recomputed from the loaded offer, so an id-only entry
                            // gets a type even without one in the arguments.
                            mOfferType = mapMatchTypeIntoOfferType((it.data as OfferDetailCart).mOffer!!)
                            mAppointmentDetailOffer = it.data as OfferDetailCart
                            AppTracking.Offers.market = mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address?.market ?: ""
                            offerId = mAppointmentDetailOffer?.mOffer?.id ?: -1
                            // If the map is already ready, this is the only place the marker is
                            // drawn for loaded data; otherwise onMapReady will draw it.
                            if (mGoogleMap != null) setupMap()
                            renderViews()
                            // Rendering runs before this check, so a terminated offer is briefly
                            // rendered and then replaced by the accepted-offer screen.
                            checkForTerminatedOffer()
                            // Fetched after offerId is updated so the request uses the loaded
                            // offer's id.
                            fetchSupplies()
                        } else {
                            CustomBannerCreator.displayBannerResponse(requireActivity() as BaseActivity,
                                it.exceptionData?.errorMessage ?: getString(R.string.title_failedtoload),
                                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH)
                            (requireActivity() as NavigationActivity).removeFullScreenManager()
                            RxBus.publish(RxBusEventType.UpdateHomePage())
                        }
                    } else
                        if (it.exceptionData?.errorCode.equals("appointment_not_available", true)) {
                            navigateToOfferAcceptedSection()
                        } else {
                            CustomBannerCreator.displayBannerResponse(requireActivity() as BaseActivity,
                                it.exceptionData?.errorMessage ?: getString(R.string.title_failedtoload),
                                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH)
                            RxBus.publish(RxBusEventType.UpdateHomePage())
                            (requireActivity() as NavigationActivity).removeFullScreenManager()
                        }
                }
                // On failure the home page is refreshed in both branches; only errors other than
                // the unavailable code close the screen and show a banner.
                LiveDataMapperStatus.FAILURE -> {
                    RxBus.publish(RxBusEventType.UpdateHomePage())
                    if (it.exceptionData?.errorCode.equals("appointment_not_available", true)) {
                        navigateToOfferAcceptedSection()
                    } else {
                        (requireActivity() as NavigationActivity).removeFullScreenManager()
                        CustomBannerCreator.displayBannerResponse(requireActivity() as BaseActivity,
                            it.exceptionData?.errorMessage ?: getString(R.string.title_failedtoload),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH)
                    }
                }
                else -> {}
            }
            mProductViewModel.getOfferByIdDataResponse().removeObserver(this)
        }
    }

    /**
     * Partner offers win over match type: a partner offer with matchType "radius" is still
     * "B2B_OFFERS". Otherwise "location_polygon" or "radius" gives "PICK_A_PRO_OFFERS", and any
     * other value, null included, gives "SPECIAL_REQUESTS".
     */
    private fun mapMatchTypeIntoOfferType(it: Offer): String {
        return if (it.isPartnerOffer)
            "B2B_OFFERS"
        else if (it.matchType == "location_polygon" || it.matchType == "radius") {
            "PICK_A_PRO_OFFERS"
        } else {
            "SPECIAL_REQUESTS"
        }
    }

    /**
     * If the layout holds no SupportMapFragment under that id, getMapAsync is never called and no
     * marker is drawn.
     */
    private fun setupMapFragment() {
        val mapView: SupportMapFragment? =
            childFragmentManager.findFragmentById(R.id.product_map_details) as? SupportMapFragment
        mapView?.getMapAsync(this)
    }

    @SuppressLint("SetTextI18n")
    private fun renderViews() {
        val offer = mAppointmentDetailOffer?.mOffer
        val isBackupRangeEnabled = mAppointmentDetailOffer?.mOffer?.backupRangesEnabled
        val isPartnerOffer = offer?.isPartnerOffer ?: false
        // && binds tighter than ||: true for a rebook-for-you offer that is not a partner offer,
        // or whenever the type is "PICK_A_PRO_OFFERS". A partner rebook offer typed "B2B_OFFERS"
        // gives false.
        val isPickAPro =
            offer?.isRebookForYou == true && !isPartnerOffer || mOfferType == "PICK_A_PRO_OFFERS"
        val isEmployeeWellness = offer?.offerCartProduct?.isEmployeeWellness

        // The event list gets an adapter only when there are entries; otherwise the RecyclerView
        // keeps whatever it had.
        if (offer?.eventDetailsList?.isNotEmpty() == true) {
            mEventDetailsAdapter = EventDetailsAdapter(offer.eventDetailsList)
            binding.productEventDetails.layoutManager = LinearLayoutManager(requireActivity())
            binding.productEventDetails.adapter = mEventDetailsAdapter
        }

        // Labels are joined with " - ", so ["New", "Verified"] becomes "New - Verified"; no client
        // gives an empty string.
        binding.clientLabels.text = TextUtils.join(" - ", offer?.client?.clientLabels?.map { it.text } ?: ArrayList<String>())
        binding.productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())
        binding.productHeaderTitleSubitle.adapter = HeaderAndSubtitleAdapter(offer?.offerCartProduct?.titles ?: ArrayList(), mContentPrimaryDarkPrimary)
        // An offer waiting on the client shows a to-be-confirmed date; events show start and end
        // times; anything else shows the start time. The month is lowercased then its first letter
        // title-cased, so "MARCH" becomes "March"; times are converted to local and lowercased.
        binding.productDateTime.text = when {
            mAppointmentDetailOffer?.mOffer?.statusDetails == "pending_client_response" -> {
                getString(R.string.new_cart_product_date_tbc)
            }
            offer?.eventType != null -> {
                requireActivity().getString(R.string.new_cart_product_event_date,
                    offer.offerCartProduct?.dateTime?.dayOfWeekAbbrev,
                    offer.offerCartProduct?.dateTime?.getMonth()?.lowercase(Locale.US)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                    offer.offerCartProduct?.dateTime?.day,
                    offer.offerCartProduct?.dateTime?.getDateTime()?.let { time ->
                        Util.convertTimeToLocal(time)
                    }?.lowercase(
                        Locale.US),
                    offer.offerCartProduct?.dateEndTime?.getDateTime()?.let { time ->
                        Util.convertTimeToLocal(time)
                    }?.lowercase(Locale.US))
            }
            else -> {
                requireActivity().getString(R.string.new_cart_product_date,
                    mAppointmentDetailOffer?.mOffer?.offerCartProduct?.dateTime?.dayOfWeekAbbrev,
                    offer?.offerCartProduct?.dateTime?.getMonth()?.lowercase(Locale.US)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                    offer?.offerCartProduct?.dateTime?.day,
                    offer?.offerCartProduct?.dateTime?.getDateTime()?.let { time ->
                        Util.convertTimeToLocal(time)
                    }?.lowercase(Locale.US))
            }
        }

        // With backup ranges, the header list is replaced by the first title as the date line, the
        // range preview and its actions are shown and the main action row is hidden.
        if (isBackupRangeEnabled == true) {
            binding.productHeaderTitleSubitle.gone()
            binding.productDateTime.text = offer?.offerCartProduct?.titles?.get(0)?.title
            // The preferred time becomes the default start time for acceptance and for the accept
            // button label below.
            mBackupRangeStartTime = offer?.preferredTime
            binding.productCartTimeRangePreview.visible()
            binding.timeRangeActionsContainer.visible()
            // Compose content; a null payout shows an empty earnings string.
            binding.timeRangeEarningsPreview.setContent {
                val payoutValue = offer?.payout
                val payoutString = if (payoutValue != null) payoutValue.formatPayoutValueWithDecimals() else null
                EarningsInfoComposable(payoutString ?: "", offer?.tipAmount.toString().formatPayoutValueWithDecimals())
            }
            binding.timeRangeTimesPreview.setContent {
                // Each time string falls back to empty when the offer or its range value is
                // missing.
                val preferredTime = offer?.getLocalRangePreferredTime(mContext) ?: ""
                val selectedStartTime = offer?.getLocalRangeStartBy(mContext) ?: ""
                val selectedEndTime = offer?.getLocalRangeEndBy(mContext) ?: ""
                AlternativeTimePreviewComposable(preferredTime, selectedStartTime, selectedEndTime)
            }
            binding.mainAcionContainer.gone()
            // The label is built once from the preferred time; picking an alternative range
            // changes the start time sent but not this text.
            binding.timeRangeActionAccept.text = getString(R.string.range_times_button_accept_at, mBackupRangeStartTime)
        } else {
            binding.mainAcionContainer.visible()
            binding.productCartTimeRangePreview.gone()
            binding.timeRangeActionsContainer.gone()
        }

        with(binding.suppliesRequiredList) {
            setupSuppliesSection(this)
        }

        // Counts equipment flagged with a warning: exactly one uses the singular title and
        // description, two or more use the plural ones.
        val unavailableSupplies = mAppointmentDetailOffer?.mOffer?.equipments?.filter { it.warning }
        if (!unavailableSupplies.isNullOrEmpty()) {
            binding.suppliesRequiredWarningContainer.visible()
            if (unavailableSupplies.size == 1) {
                binding.suppliesRequiredWarningTitle.text = getString(R.string.supplies_warning_title_single)
                binding.suppliesRequiredWarningDesc.text = getString(R.string.supplies_warning_desc_single)
            } else {
                binding.suppliesRequiredWarningTitle.text = getString(R.string.supplies_warning_title_multiple)
                binding.suppliesRequiredWarningDesc.text = getString(R.string.supplies_warning_desc_multiple)
            }
            // Opens the sheet that lets the provider enable the missing supplies; saving there
            // reloads the offer so the warnings refresh.
            binding.suppliesRequiredWarningCta.setOnClickListener { openSuppliesEnableBottomSheet() }
        } else {
            binding.suppliesRequiredWarningContainer.gone()
        }

        // Shows the Compose summary built by ProductDetailsViewModel for employee wellness
        // sessions; nothing here hides it for other offers.
        if (isEmployeeWellness == true) {
            binding.b2bEmployeeWellnessSessionDetails.visible()
            binding.b2bEmployeeWellnessSessionDetails.setContent {
                SetupB2BSessionDetailsView(Modifier,
                    mProductDetailsViewModel.extractB2BEmployeeResponse(
                        offer))
            }
            binding.viewEmployeeWellnessSessionsView.visible()
        }
        // Null or empty notes leave the whole notes block in its layout state; otherwise the
        // read-more cell is configured for the text.
        if (!offer?.providerNotes.isNullOrEmpty()) {
            binding.viewImportantConsiderations.visible()
            binding.productNoteProviderContainer.visible()
            binding.productNoteProvider.text = offer?.providerNotes
            ProductHelper.configReadMoreCell(binding.productNoteProvider,
                binding.productNoteProviderReadmore,
                requireActivity())
        }

        // Partner offers hide the client's labels, rating and bookings with INVISIBLE, so the row
        // keeps its height, and show the partner label instead.
        if (isPartnerOffer) {
            listOf(binding.clientLabels,
                binding.rating,
                binding.imageStarRating,
                binding.bookings).setVisibility(View.INVISIBLE)
            binding.productCartPartnerLabel.visible()
        } else {
            binding.productCartPartnerLabel.invisible()
            binding.clientLabels.text = TextUtils.join(" - ", offer?.client?.clientLabels?.map { it.text } ?: ArrayList<String>())
            // Rating and star are hidden when the rating is null or 0.0, bookings when null or 0.
            // A rating of 4.5 with 12 bookings shows "4.5" and "(12)".
            binding.rating.visibility = if (offer?.client?.clientRating == null || offer.client?.clientRating == 0.0) View.GONE else View.VISIBLE
            binding.imageStarRating.visibility = if (offer?.client?.clientRating == null || offer.client?.clientRating == 0.0) View.GONE else View.VISIBLE
            binding.bookings.visibility = if (offer?.client?.bookings == null || offer.client?.bookings == 0) View.GONE else View.VISIBLE
            binding.rating.text = (offer?.client?.clientRating ?: 0.0).toString()
            binding.bookings.text = "(" + (offer?.client?.bookings ?: 0).toString() + ")"
        }


        // Without an address the address title, divider and text are hidden; the directions label
        // and arrival views are left as they are.
        val addressModel = offer?.offerCartProduct?.address
        if (addressModel != null) {
            binding.productAddress.text = addressModel.getFullAddress()
            binding.productDirectionsLabel.setOnClickListener {
                val gmmIntentUri =
                    Uri.parse("http://maps.google.com/maps?q=loc:${addressModel.latitude},${addressModel.longitude}" + "?z=9")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(requireActivity(),
                        "No application found to open google map",
                        Toast.LENGTH_LONG).show()
                }
            }
            // Only null hides the arrival instructions; an empty string still shows the title and
            // an empty text.
            if (addressModel.instructions != null) {
                binding.productArrivalInstructionsTitle.visible()
                binding.viewArrivalInstruction.visible()
                binding.productArrivalInstructions.visible()
                binding.productArrivalInstructions.text = addressModel.instructions
            } else {
                binding.productArrivalInstructionsTitle.gone()
                binding.viewArrivalInstruction.gone()
                binding.productArrivalInstructions.gone()
            }
        } else {
            binding.producAddressTitle.gone()
            binding.viewAddress.gone()
            binding.productAddress.gone()
        }
        binding.proPicture.setAvatarPicture(offer?.client?.clientAvatar, offer?.client?.name)
        CLog.out.println("Appointment status: ${mAppointmentDetailOffer?.status}")
        CLog.out.println("Appointment status: ${mAppointmentDetailOffer?.mOffer?.status}")
        // Accept and decline buttons show only when the cart status is UNKNOWN or PENDING and the
        // offer's own status parses to PENDING; the blocks below can hide them again.
        if (mAppointmentDetailOffer?.getStatus() == Soothe.Status.UNKNOWN || mAppointmentDetailOffer?.getStatus() == Soothe.Status.PENDING) {
            if (mAppointmentDetailOffer?.mOffer?.status?.let { Soothe.Status.forName(it) } == Soothe.Status.PENDING) {
                binding.leftActionBtn.visible()
                binding.rightActionBtn.visible()
            } else {
                binding.leftActionBtn.gone()
                binding.rightActionBtn.gone()
            }
        } else {
            binding.leftActionBtn.gone()
            binding.rightActionBtn.gone()
        }

        // Pick-a-pro offers replace accept and decline with a contact row and a respond button;
        // the contact title falls back to "Contact Client" when the name is missing.
        if (isPickAPro) {
            binding.leftActionBtn.gone()
            binding.rightActionBtn.gone()
            binding.viewEstimatedTotal.gone()
            binding.productContactClientLine.visible()
            binding.productContactClientContainer.visible()
            binding.productContactClientTitle.text = "Contact ${mAppointmentDetailOffer?.mOffer?.client?.name ?: "Client"}"
            // While the client has to answer, a pending label replaces the respond button and the
            // estimated total stays hidden.
            if (mAppointmentDetailOffer?.mOffer?.statusDetails == "pending_client_response") {
                binding.pendingClientLabel.visible()
                binding.respondBtn.gone()
            } else {
                binding.respondBtn.visible()
                binding.viewEstimatedTotal.visible()
            }
            binding.productContactClientContainer.setOnClickListener {
                openInboxChat(mAppointmentDetailOffer)
            }
        }

        // Runs after the pick-a-pro block, so an offer waiting on the client never shows any
        // action button, whatever its type.
        if (offer?.statusDetails == "pending_client_response") {
            binding.leftActionBtn.gone()
            binding.rightActionBtn.gone()
            binding.respondBtn.gone()
        }

        // Driving distance is preferred over straight distance, and units default to "mi": a
        // driving distance of 3.2 with no units reads "3.2 mi route".
        if (mAppointmentDetailOffer?.mOffer?.drivingDistance != null || mAppointmentDetailOffer?.mOffer?.distance != null) {
            val distance = if (mAppointmentDetailOffer?.mOffer?.drivingDistance != null) {
                mAppointmentDetailOffer?.mOffer?.drivingDistance.toString()
            } else {
                mAppointmentDetailOffer?.mOffer?.distance.toString()
            }
            binding.productDrivingDistance.visible()
            binding.productDrivingDistance.text =
                "${distance} ${mAppointmentDetailOffer?.mOffer?.distanceUnits ?: "mi"} route"
        } else {
            binding.productDrivingDistance.gone()
        }

        if (mAppointmentDetailOffer?.mOffer?.drivingTime != null) {
            binding.productDrivingTime.visible()
            binding.productDrivingTime.text =
                "Est. ${mAppointmentDetailOffer?.mOffer?.drivingTime} away"
        } else {
            binding.productDrivingTime.gone()
        }

        // No distance or driving time at all: hide the whole distance section
        if (mAppointmentDetailOffer?.mOffer?.drivingDistance == null && mAppointmentDetailOffer?.mOffer?.distance == null && mAppointmentDetailOffer?.mOffer?.drivingTime == null) {
            binding.titleDistance.gone()
            binding.productDrivingDistance.gone()
            binding.viewDistance.gone()
            binding.productDrivingTime.gone()
        }

        binding.considerationsList.layoutManager = LinearLayoutManager(requireActivity())
        // Built from the offer and its address type; an empty result hides the list together with
        // its title and divider.
        val listOfConsiderations =
            ProductHelper.getListOfFullProductConsiderations(mAppointmentDetailOffer?.mOffer,
                mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address?.addressType)
        if (listOfConsiderations.isNotEmpty()) {
            binding.considerationsList.adapter =
                ProductDetailConsiderationsIconAdapter(listOfConsiderations)
        } else {
            binding.considerationsList.gone()
            binding.titleImportantConsiderations.gone()
            binding.viewImportantConsiderations.gone()
        }
        binding.amountTotal.text = offer?.payoutWithTip

        // Null entries are dropped before the adapter gets the array; the container is only shown
        // here, never hidden.
        if (offer?.billingLineItems?.isNotEmpty() == true && offer.billingLineItems?.size ?: 0 > 0) {
            val adapter = SubFieldAdapter(offer.billingLineItems!!.filterNotNull().toTypedArray())
            binding.productBillingLineItems.layoutManager = LinearLayoutManager(context)
            binding.productBillingLineItems.adapter = adapter
            binding.productBillingLineItemsContainer.visible()
        }

        if (offer?.payout != null) {
            binding.linearlayoutBasePay.visible()
            // A non-null hourly rate is placed into the title, so a rate of "40" gives "Base pay
            // (40/hr)".
            binding.titleBasePay.text = if (offer.hourlyRate != null) "Base pay (" + offer.hourlyRate + "/hr)" else "Base Pay"
            binding.amountBasePay.text = offer.payout
        } else {
            binding.linearlayoutBasePay.gone()
        }

        if (offer?.tipAmount != null) {
            // US locale with two decimals, so a tip of 5.0 shows "$5.00".
            binding.amountPretip.text = String.format(Locale.US, "\$%.2f", offer.tipAmount)
        } else {
            binding.linearlayoutPretip.gone()
        }
        binding.constraintlayoutManageAppointment.gone()
        // Accept, decline and respond all go through the same handlers whether reached from the
        // range actions or the main buttons.
        binding.timeRangeActionAccept.setOnClickListener { acceptButtonClicked() }
        binding.timeRangeActionAlternativeTimes.setOnClickListener {
            openAlternativeRangeTimesBottomSheet()
        }
        binding.timeRangeActionDecline.setOnClickListener { rejectButtonClicked() }
        binding.respondBtn.setOnClickListener { respondButtonClicked() }

        binding.leftActionBtn.setOnClickListener {
            rejectButtonClicked()
        }

        binding.rightActionBtn.setOnClickListener {
            acceptButtonClicked()
        }

        // Asks the home page to refresh, then closes the full-screen container this fragment lives
        // in.
        binding.productDetailsBackarrow.setOnClickListener {
            RxBus.publish(RxBusEventType.UpdateHomePage())
            if (InboxChatController.inboxChatInstance != null) {
                (requireActivity() as NavigationActivity).removeFullScreenManager()
            } else (requireActivity() as NavigationActivity).removeFullScreenManager()
        }
    }

    /**
     * Every option dismisses the sheet before acting, so the sheet never stays visible behind the next
     * screen or dialog.
     */
    private fun respondButtonClicked() {
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.fragment_therapist_respond_sheet)
        // findViewById returns null when the sheet layout lacks that view, and the listener is
        // then simply not set.
        with(dialog.findViewById<TextView>(R.id.propose_times_btn)) {
            this?.setOnClickListener {
                dialog.dismiss()
                displayProposedTimesFragment()
            }
        }
        with(dialog.findViewById<TextView>(R.id.decline_btn)) {
            this?.setOnClickListener {
                dialog.dismiss()
                rejectButtonClicked()
            }
        }
        with(dialog.findViewById<TextView>(R.id.accept_request_btn)) {
            this?.setOnClickListener {
                dialog.dismiss()
                acceptButtonClicked()
            }
        }
        with(dialog.findViewById<TextView>(R.id.cancel_btn)) {
            this?.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Passes the whole cart to the propose-times screen in modify mode; a result under the
     * "propose_times_fragment" key reaches the listener set in onViewCreated, which reloads the
     * offer.
     */
    private fun displayProposedTimesFragment() {
        val sessionProposeTimes = SessionProposeTimesFragment()
        val bundle = Bundle()
        bundle.putBoolean("special_request", true)
        bundle.putString("operation_type", "MODIFY_OFFERS")
        bundle.putParcelable("CART_PRODUCT_MODEL", mAppointmentDetailOffer)
        sessionProposeTimes.arguments = bundle
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(sessionProposeTimes, "propose_times_fragment", true, R.anim.enter_from_right, R.anim.exit_to_right)
        // Scrolls this screen back to the top so it is at the start when the user returns.
        binding.scrollviewProductdetailsContainer.scrollTo(0, 0)
    }

    /**
     * Does nothing unless backup ranges are enabled and at least one range exists.
     */
    private fun openAlternativeRangeTimesBottomSheet() {
        val offerModel = mAppointmentDetailOffer?.mOffer
        if (offerModel != null && offerModel.backupRangesEnabled && offerModel.backupRanges?.isNotEmpty() == true) {
            val alternativeTimesFragment = AlternativeTimesFragment()
            val bundle = Bundle()
            bundle.putParcelable("offer", offerModel)
            alternativeTimesFragment.arguments = bundle
            // Registered before the picker is shown so its result cannot be missed; the chosen
            // range's start time replaces the preferred time and acceptance starts at once, with a
            // null start time if the result holds no range.
            requireActivity().supportFragmentManager.setFragmentResultListener("selected_backup_range", viewLifecycleOwner) { _, result ->
                val selectedBackupRange = result.getParcelable<BackupRange>("selected_backup_range")
                mBackupRangeStartTime = selectedBackupRange?.startTime
                acceptButtonClicked()
            }
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(alternativeTimesFragment,
                "alternative_times_fragment",
                true,
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom)
        }
    }

    /**
     * Offers that need terms accepted first show the terms dialog, and only its confirm button
     * starts the terms request, which chains into acceptOffer; other offers are accepted straight
     * away. A missing offer id is sent as -1.
     */
    private fun acceptButtonClicked() {
        if (mAppointmentDetailOffer != null && mAppointmentDetailOffer!!.mOffer != null && mAppointmentDetailOffer!!.mOffer!!.needsToAcceptTerms) {
            CustomAlertDialog.Builder(requireActivity(), mAppointmentDetailOffer?.mOffer?.titleTerms ?: "", mAppointmentDetailOffer?.mOffer?.terms ?: "").button2Text(getString(R.string.button_cancel)).setLinkify(object : MessageCallback {
                override fun onConfirm() {
                    ViewUtils.showProgressDialog()
                    mProductViewModel.acceptTerms(User.currentUserId, mAppointmentDetailOffer?.mOffer?.id ?: -1)
                    mProductViewModel.getAcceptTermsDataResponse().observe(viewLifecycleOwner, acceptOfferAcceptTermsObs)
                }
            }, getString(R.string.button_iaccept)).build().show()
        } else {
            ViewUtils.showProgressDialog()
            mProductViewModel.acceptOffer(User.currentUserId, mAppointmentDetailOffer?.mOffer?.id ?: -1, mBackupRangeStartTime)
            mProductViewModel.getAcceptOfferDataResponse().observe(viewLifecycleOwner, acceptOfferObs)
        }
    }

    /**
     * Pick-a-pro offers and special requests open the modify screen with the reject reasons; B2B
     * offers are rejected directly; any other type, an empty one included, opens the negotiation
     * screen with special_request false.
     */
    private fun rejectButtonClicked() {
        if (mOfferType == "PICK_A_PRO_OFFERS" || mOfferType == "SPECIAL_REQUESTS") {
            val modifyOperationFragment = ProductModifyOperationFragment()
            val operationBundle = Bundle()
            operationBundle.putParcelable("APPOINTMENT_MODEL", mAppointmentDetailOffer?.mOffer)
            operationBundle.putBoolean("special_request", true)
            operationBundle.putParcelableArrayList("rejection_reasons", rejectReasons)
            operationBundle.putString("operation_type", "MODIFY_OFFERS")
            operationBundle.putString(Appointment.OFFER_ENUM_TYPE, mOfferType)
            modifyOperationFragment.arguments = operationBundle
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(modifyOperationFragment, "product_modify_operation_fragment", true, R.anim.enter_from_bottom, R.anim.exit_to_bottom)
        } else if (mOfferType == "B2B_OFFERS") {
            mIsB2BOfferRejectFlow = true
            // This path needs a loaded offer, and when terms are required also a terms title and
            // text; the non-null assertions throw otherwise.
            if (mAppointmentDetailOffer?.mOffer!!.needsToAcceptTerms) {
                CustomAlertDialog.Builder(requireActivity(), mAppointmentDetailOffer!!.mOffer!!.titleTerms!!, mAppointmentDetailOffer!!.mOffer!!.terms!!).button2Text(getString(R.string.button_cancel)).setLinkify(object : MessageCallback {
                    override fun onConfirm() {
                        ViewUtils.showProgressDialog()
                        mTherapistNegotiationViewModel.acceptTerms(mAppointmentDetailOffer?.mOffer!!.id)
                        mTherapistNegotiationViewModel.getAcceptTermsNegotiationResponse().observe(viewLifecycleOwner, rejectB2BOfferAcceptTermsObs)
                    }
                }, getString(R.string.button_iaccept)).build().show()
            } else {
                ViewUtils.showProgressDialog()
                rejectB2BOffer(mAppointmentDetailOffer?.mOffer!!)
            }
        } else {
            val rejectNegotiationFragment = SessionNegotiationFragment()
            val rejectNegotiationBundle = Bundle()
            rejectNegotiationBundle.putParcelable("APPOINTMENT_MODEL", mAppointmentDetailOffer?.mOffer)
            rejectNegotiationBundle.putBoolean("special_request", false)
            rejectNegotiationBundle.putParcelableArrayList("rejection_reasons", rejectReasons)
            rejectNegotiationBundle.putString(Appointment.OFFER_ENUM_TYPE, mOfferType)
            rejectNegotiationFragment.arguments = rejectNegotiationBundle
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(rejectNegotiationFragment, "therapist_negotiation_fragment", true, R.anim.enter_from_bottom, R.anim.exit_to_bottom)
        }
    }

    /**
     * Stores the map first so later loads can draw on it, then draws now if an offer is already
     * known.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        setupMap()
    }

    /**
     * Draws a circle of radius 170 and a marker at the offer address and zooms the camera to level
     * 16. Each call adds new shapes to the map.
     */
    private fun setupMap() {
        if (mAppointmentDetailOffer != null && mAppointmentDetailOffer?.mOffer?.offerCartProduct != null && mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address != null && mAppointmentDetailOffer?.mOffer?.offerCartProduct != null) {
            val location = LatLng(mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address?.latitude?.toDouble()
                ?: 0.0 + (0.5 - Math.random()) / 200,
                mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address?.longitude?.toDouble()
                    ?: 0.0 + (0.5 - Math.random()) / 200)
            mGoogleMap?.addCircle(CircleOptions().center(location).radius(170.0).fillColor(Color.parseColor("#66586B94")).strokeColor(Color.parseColor("#586B94")).strokeWidth(6f))
            mGoogleMap?.addMarker(MarkerOptions().position(location))
            mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
        }
    }

    /**
     * The cart status is checked first; if it is not TERMINATED, the offer's own status is parsed,
     * and a null offer status returns without navigating.
     */
    private fun checkForTerminatedOffer() {
        if (mAppointmentDetailOffer?.getStatus() != Soothe.Status.UNKNOWN && mAppointmentDetailOffer?.getStatus() == Soothe.Status.TERMINATED) {
            navigateToOfferAcceptedSection()
        } else if (Soothe.Status.forName(mAppointmentDetailOffer?.mOffer?.status
                ?: return) == Soothe.Status.TERMINATED) {
            navigateToOfferAcceptedSection()
        }

    }

    /**
     * Opens the accepted-offer screen that every unavailable or terminated case leads to.
     */
    private fun navigateToOfferAcceptedSection() {
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(OfferAcceptedFragment(),
            "offer_accepted_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right)
    }

    /**
     * On success the reject reasons are refreshed from the response and acceptance is sent with
     * the current start time; on failure the error goes through the shared error handling. It
     * removes itself after its first value.
     */
    private val acceptOfferAcceptTermsObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.SUCCESS -> {
                    rejectReasons.clear()
                    rejectReasons.addAll((it.data as OfferDetailCart?)?.mRejectReasons?.toMutableList() ?: listOf())
                    // A new progress dialog is shown for the chained accept request, because the
                    // one for the terms request was dismissed above.
                    ViewUtils.showProgressDialog()
                    mProductViewModel.acceptOffer(User.currentUserId, mAppointmentDetailOffer?.mOffer?.id ?: -1, mBackupRangeStartTime)
                    mProductViewModel.getAcceptOfferDataResponse().observe(viewLifecycleOwner, acceptOfferObs)
                }
                LiveDataMapperStatus.FAILURE -> checkTerminatedOfferStatus(
                    it.exceptionData?.errorCode ?: "",
                    it.exceptionData?.errorMessage ?: getString(R.string.errormessage_something_went_wrong))
                else -> {}
            }
            mProductViewModel.getAcceptTermsDataResponse().removeObserver(this)
        }
    }

    /**
     * On success sends the accept analytics event and shows the success result screen, whose
     * callback opens the new appointment from the response data. On failure the accept button is
     * enabled again and the error is handled.
     */
    private val acceptOfferObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.SUCCESS -> {
                    mProductViewModel.sendEventOfferAccept(mAppointmentDetailOffer,
                        mOfferType ?: "")
                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                        OperationResultFragment(getString(R.string.appointment_accepted_label),
                        OperationResultTypes.SUCCESS_OPERATION_TYPE) { navigateToAppointmentDetails((it.data as AppointmentDetails?)) },
                        "operation_result_fragment",
                        false,
                        R.anim.enter_from_right,
                        R.anim.exit_to_right)
                }
                LiveDataMapperStatus.FAILURE -> {
                    binding.rightActionBtn.isEnabled = true
                    checkTerminatedOfferStatus(it.exceptionData?.errorCode ?: "",
                        it.exceptionData?.errorMessage
                            ?: getString(R.string.errormessage_something_went_wrong))
                }
                else -> {}
            }
            mProductViewModel.getAcceptOfferDataResponse().removeObserver(this)
        }
    }

    /**
     * The unavailable code, in any case, goes to the accepted-offer screen; any other error shows
     * a banner, and "PRO_SUSPENDED" also stores a user_needs_reload flag set to true.
     */
    private fun checkTerminatedOfferStatus(errorCode: String, errorMessage: String) {
        if (errorCode.equals("appointment_not_available", true)) {
            navigateToOfferAcceptedSection()
        } else {
            CustomBannerCreator.displayBannerResponse(requireActivity() as BaseActivity, errorMessage,
                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH)
            if (errorCode.equals("PRO_SUSPENDED", true)) SootheApplication.putValue("user_needs_reload",
                true)
        }
    }

    /**
     * Rejection of a B2B offer continues only after the terms request succeeds. This observer does
     * not remove itself; it stays attached for the life of the view.
     */
    private val rejectB2BOfferAcceptTermsObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                ViewUtils.showProgressDialog()
                rejectB2BOffer(mAppointmentDetailOffer?.mOffer!!)
            }
            LiveDataMapperStatus.FAILURE -> checkTerminatedOfferStatus(it.exceptionData?.errorCode ?: "", it.exceptionData?.errorMessage ?: getString(R.string.errormessage_something_went_wrong))
        }
    }

    /**
     * Submits the rejection through saveTherapistNegotiation with an empty availability list and
     * the current offer type; the answer comes back on the rejection LiveData.
     */
    private fun rejectB2BOffer(offer: Offer) {
        mTherapistNegotiationViewModel.saveTherapistNegotiation(ArrayList<Availability>(),
            offer,
            0,
            true,
            "",
            mOfferType ?: "")
        mTherapistNegotiationViewModel.getNegotiationResponseRejection().observe(viewLifecycleOwner, mRejectB2BOfferObs)
    }

    /**
     * On success shows the rejected result screen, whose callback closes the full-screen container
     * and asks both the home page and the offers list to refresh. It removes itself after its
     * first value.
     */
    private val mRejectB2BOfferObs = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(it: ServiceResponse<Any>) {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                LiveDataMapperStatus.FAILURE -> checkTerminatedOfferStatus(it.exceptionData?.errorCode ?: "", it.exceptionData?.errorMessage ?: getString(R.string.errormessage_something_went_wrong))
                LiveDataMapperStatus.SUCCESS -> {
                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(OperationResultFragment(getString(R.string.appointment_rejected_label), OperationResultTypes.REJECT_OPERATION_TYPE) {
                        (requireActivity() as NavigationActivity).removeFullScreenManager()
                        RxBus.publish(RxBusEventType.UpdateHomePage())
                        RxBus.publish(RxBusEventType.UpdateOffersList())
                    }, "operation_result_fragment", false, R.anim.enter_from_right, R.anim.exit_to_right)
                }
                else -> {}
            }
            mTherapistNegotiationViewModel.getNegotiationResponseRejection().removeObserver(this)
        }
    }

    /**
     * The chat is keyed by the client's id (-1 if missing) and the current user's id; the view
     * model either creates or reuses the chat and opens it through the activity, passing this
     * fragment as the event handler and createPhoneBridge for calls.
     */
    private fun openInboxChat(cartProduct: OfferDetailCart?) {
        AppTracking.Inbox.clickSource = "special_request"
        val participantArray = ParticipantIdsArray(ArrayList())
        participantArray.participantIds.add(cartProduct?.mOffer?.client?.id ?: -1)
        participantArray.participantIds.add(User.currentUserId)
        ViewUtils.showProgressDialog()
        val navigationActivity = requireActivity() as NavigationActivity
        mInboxViewModel.createOrFetchExistingChat(participantArray, viewLifecycleOwner,
            requireActivity(), mReportReasonsList, ::createPhoneBridge, this as InboxChatEventInterface, requireActivity() as NavigationActivity, null,
            navigationActivity::openInboxChatScreen)
    }

    /**
     * Starts a phone bridge for the given participant, tied to this offer's id (-1 if none).
     */
    internal fun createPhoneBridge(phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo) {
        mInboxViewModel.createPhoneBridge(phoneBridgeParticipantInfo,
            (requireActivity() as BaseActivity),
            mAppointmentDetailOffer?.mOffer?.id ?: -1,
            mProductViewModel)
    }

    /**
     * The observer stays attached, so each later page also arrives through it; re-observing with
     * the same instance and owner is ignored.
     */
    override fun loadOlderMessagesByPage(chatId: Int, page: Int?) {
        mInboxViewModel.loadOlderMessagesByPage(chatId, page)
        mInboxViewModel.getChatMessagesById().observe(viewLifecycleOwner, mLoadChatMessagesByIdObs)
    }

    /**
     * The chat id used comes from InboxChatUtils.chatInfo, not from the chatId argument, and is -1
     * when no chat info is set.
     */
    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        mSendingMessagesQueue.add(typedMessage)
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * Status updates from this request go to mLoadMoreNewMessagesObs, which leaves the send queue
     * untouched.
     */
    override fun loadFollowingPageForNewMessages(chatId: Int, page: Int, typedMessage: TypedChatMessageObject) {
        mInboxViewModel.loadFollowingPageForNewMessages(chatId, page, typedMessage)
        mInboxViewModel.getMoreNewMessagesResponse().observe(viewLifecycleOwner, mLoadMoreNewMessagesObs)
    }

    /**
     * The report is filed against the current chat id from InboxChatUtils.chatInfo, or -1 when
     * none is set.
     */
    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        ViewUtils.showProgressDialog()
        mInboxViewModel.reportIssue(InboxChatUtils.chatInfo?.chatId
            ?: -1,
            ReportIssueRequestBody(reportedId, chatReportReasonId, reporterNotes))
        mInboxViewModel.getReportIssueResponse().observe(viewLifecycleOwner, mReportIssueObs)
    }

    /**
     * Replaces the field with the response's list instead of filling the old one, so a list handed
     * out earlier keeps its old contents.
     */
    private val mLoadReportReasonsObs = Observer<ServiceResponse<Any?>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                mReportReasonsList = (it.data as ChatReportReasonResponse).chatReportReasonsList
            }
            LiveDataMapperStatus.FAILURE -> CLog.out.println("${InboxChatFragment::class.java} - Error happening when fetching report reasons")
        }
    }

    /**
     * Older messages and the remaining count go to the chat controller; a failure shows an error
     * dialog with the server's message or a generic one.
     */
    private val mLoadChatMessagesByIdObs = Observer<ServiceResponse<Any?>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                InboxChatController.addOlderMessages((it.data as ChatListItemResponse).chats,
                    (it.data as ChatListItemResponse).chatMessagesRemaining)
            }
            LiveDataMapperStatus.FAILURE -> {
                createErrorDialog(it.exceptionData?.errorMessage
                    ?: getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Starts a send only when something is queued and nothing is in flight. Example: A and B typed
     * quickly; A is sent and the flag set, B waits; A's response removes A, clears the flag and
     * sends B.
     */
    private fun checkForPendingSendMessagesAndContinue(chatId: Int) {
        if (mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            mQueueActive = true
            mInboxViewModel.sendMessage(chatId, mSendingMessagesQueue[0])
            mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        }
    }

    /**
     * Any value counts as the answer for the queue head, with no status check, so each emission
     * removes exactly one queued message.
     */
    private val mSendMessageObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats)
        removeSentMessageFromQueueAndContinue()
    }

    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(it.persistedTypedMessage,
            it.chatListResponse?.chatMessagesRemaining,
            it.chatListResponse?.chats)
    }

    /**
     * Must only run while a send is in flight, since it removes index 0 of the queue before trying
     * the next message.
     */
    private fun removeSentMessageFromQueueAndContinue() {
        mSendingMessagesQueue.removeAt(0)
        mQueueActive = false
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * A failure, or a success response with its success flag, is passed to the chat controller so
     * it can show the report result.
     */
    private val mReportIssueObs = Observer<ServiceResponse<Any?>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                CLog.out.println("${InboxChatFragment::class.java} - Error happening when submitting an issue")
                InboxChatController.updateReportStatus(false)
            }
            LiveDataMapperStatus.SUCCESS -> {
                InboxChatController.updateReportStatus((it.data as ReportIssueResponse).success)
            }
        }
    }

    private fun createErrorDialog(message: String) {
        CustomAlertDialog.Builder(mContext, mContext.getString(R.string.title_error), message).build().show()
    }

    /**
     * Failure clears the stored list so the sheet opens empty rather than showing supplies from an
     * earlier offer. This observer stays attached across fetches.
     */
    private val mFetchSuppliesObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> mSuppliesResponse = it.data as DetailedInfoSupplyResponse
            LiveDataMapperStatus.FAILURE -> {
                mSuppliesResponse = null
            }
        }
    }

    /**
     * The save uses the first supply's serviceCategoryId (-1 if there are no supplies) and the
     * toggles enabled in the adapter; the sheet closes at once while the observer handles the
     * answer.
     */
    private fun openSuppliesEnableBottomSheet() {
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.bottom_sheet_supplies_list)
        val suppliesRecycler = dialog.findViewById<RecyclerView>(R.id.enable_supplies_list)
        suppliesRecycler?.layoutManager = LinearLayoutManager(mContext)
        val adapter = SupplyToggleAdapter(mSuppliesResponse?.supplies)
        suppliesRecycler?.adapter = adapter
        dialog.findViewById<TextView>(R.id.enable_supplies_cta)?.setOnClickListener {
            ViewUtils.showProgressDialog()
            mServicesSharedViewModel.saveModalitiesPreferencesV2(
                mSuppliesResponse?.supplies?.get(0)?.serviceCategoryId ?: -1, adapter.getEnabledSuppliesList(), true)
            mServicesSharedViewModel.getSaveModalitiesV2Response().observe(viewLifecycleOwner, mSaveModalitiesPreferencesObserver)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Success reloads the offer so the supply warnings reflect the saved choices; failure shows a
     * banner and leaves the offer as it is.
     */
    private val mSaveModalitiesPreferencesObserver = Observer<ServiceResponse<*>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    "Selections failed to save. Please try again.", null, CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH, R.drawable.close_view_icon)
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            }
            LiveDataMapperStatus.SUCCESS -> {
                loadOfferById()
            }
        }
    }

    /**
     * Null equipment hides the section; an empty list shows a single "None" entry; otherwise every
     * item is listed with its warning flag.
     */
    private fun setupSuppliesSection(suppliesSectionView: RecyclerView) {
        val supplies = ArrayList<CartProductSupply>()
        val equipments = mAppointmentDetailOffer?.mOffer?.equipments
        if (equipments == null) {
            binding.productDetailsSuppliesContainer.gone()
        } else {
            if (equipments.isEmpty()) {
                supplies.add(CartProductSupply("None", false))
            } else {
                equipments.forEach { supplies.add(CartProductSupply(it.name, it.warning)) }
            }
        }
        if (supplies.isNotEmpty()) {
            binding.productDetailsSuppliesContainer.visible()
            // The stable descending sort puts warned items first in their original order: Table,
            // Sheets(warn), Oil, Towel(warn) becomes Sheets, Towel, Table, Oil.
            if (supplies.size > 1) supplies.sortByDescending { it.warning }
            val supplyAdapter = SuppliesBulletAdapter(supplies)
            suppliesSectionView.layoutManager = LinearLayoutManager(requireActivity())
            suppliesSectionView.itemAnimator = DefaultItemAnimator()
            suppliesSectionView.adapter = supplyAdapter
            // With more than three items only the first three start visible; five items show three
            // until "Read more" is tapped, which shows all five and switches the text to "Read
            // less".
            if (supplies.size > 3) {
                binding.supplyReadmoreEntry.visible()
                binding.supplyReadmoreArrow.visible()
                // Captured by the click listener and reset to collapsed on every render.
                var expanded = false
                supplies.forEachIndexed { index, bulletItem ->
                    if (index >= 3) bulletItem.visible = false
                }
                binding.supplyReadmoreEntry.setOnClickListener {
                    expanded = expanded.not()
                    binding.supplyReadmoreEntry.text = if (expanded) "Read less" else "Read more"
                    supplyAdapter.updateLargeContent(expanded)
                    binding.supplyReadmoreArrow.rotate(expanded)
                }
            }
        }
    }

    /**
     * The view models outlive this view, so the inbox observers are removed explicitly; the
     * observers bound to viewLifecycleOwner are also dropped by LiveData when the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mInboxViewModel.getMoreNewMessagesResponse().removeObserver(mLoadMoreNewMessagesObs)
        mInboxViewModel.getReportReasonsResponse().removeObserver(mLoadReportReasonsObs)
        mInboxViewModel.getChatMessagesById().removeObserver(mLoadChatMessagesByIdObs)
        mInboxViewModel.getNewMessageSentResponse().removeObserver(mSendMessageObs)
        mInboxViewModel.getReportIssueResponse().removeObserver(mReportIssueObs)
    }
}
