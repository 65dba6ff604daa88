/*
 * Shows the signed-in pro's special-request offers, or one of several state screens: empty,
 * failure, verification needed, or pro agreement warnings. Every load goes the same way: onResume,
 * a pull to refresh, a retry button or an UpdateOffersList event calls fetchProducts.
 * fetchProducts asks the activity-scoped view model for page 1 and observes the response with
 * mOffersObserver. That observer builds the product, fills the adapter, sets the empty and failure
 * flags, then calls finishLoad, which sends tracking and calls checkOffersState. The view model
 * turns the flags and user into a state, and mDirectRequestStateObs picks the matching screen.
 * RxBus can also push a ready list through updateOffers, skipping the network call.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.DynamicVerticalProductAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentNewDirectRequestsContainerBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.ProductDetailsTriggerCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.proAgreement.NewProAgreementFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.NewVerificationsLandingFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Locale

/**
 * Serves as the swipe-refresh listener and as the adapter's card callback. Of the callbacks, only
 * openOfferDetailsById and declineDirectOffer do any work here.
 */
class DirectRequestsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    ProductDetailsTriggerCallback {

    /**
     * Bound in onViewCreated from the view inflated in onCreateView, so it must not be used before
     * that call.
     */
    lateinit var binding: FragmentNewDirectRequestsContainerBinding
    /**
     * Scoped to the activity, so its LiveData, counters and state are shared with the other
     * fragments the activity hosts.
     */
    lateinit var viewModel: ProductsSharedViewModel

    /**
     * Stays null until the first non-empty list arrives, then is reused through refreshData so the
     * RecyclerView keeps a single adapter.
     */
    private var mDynamicVerticalCardOfferAdapter: DynamicVerticalProductAdapter? = null
    /**
     * Assigned by updateOffers and by every branch of mOffersObserver that sets data, before it is
     * read.
     */
    private lateinit var mGenericProduct: GenericProduct
    /**
     * Set to true when a successful or failed load yields zero special requests, and passed to
     * handleOffersListState to pick the screen.
     */
    private var mOffersEmpty = false
    /**
     * Set only by the FAILURE branch of mOffersObserver. Both flags are reset at the start of each
     * fetchProducts so one load's result does not leak into the next.
     */
    private var mDirectRequestsFailed = false

    /**
     * Filled with the markets of the filtered offers on success, joined with commas for tracking
     * in finishLoad, then cleared.
     */
    var marketsList = arrayListOf<String>()
    /**
     * Holds the RxBus subscriptions made in onViewCreated. clear() rather than dispose() is used
     * so the same container can take new subscriptions when the view is created again.
     */
    private val mDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the binding is made from this view in onViewCreated.
        return inflater.inflate(R.layout.fragment_new_direct_requests_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewDirectRequestsContainerBinding.bind(view)
        // Passing requireActivity() as the owner means every fragment of the activity gets the
        // same view model instance.
        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
            ProductsSharedViewModel::class.java
        )

        // Runs before any data arrives, so the empty-requests screen shows until the first load
        // decides the real state.
        setupUI()

        // Partner offers are not shown here; mPartnerOffersFetchedObs only republishes them on
        // RxBus for other screens.
        viewModel.updateListOfPartnerOffers().observe(viewLifecycleOwner, mPartnerOffersFetchedObs)

        // Requests updated
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateSpecialRequestsOffers::class.java).subscribe {
            // Replaces the list with offers carried by the event itself, without a network
            // request.
            updateOffers(it.srOffers)
        })

        // Reload the list when an offers list update is published
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateOffersList::class.java).subscribe {
            // Goes through the same path as a pull-to-refresh.
            onRefresh()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions touch the binding of the view just destroyed, so they are cancelled
        // here and made again in the next onViewCreated.
        mDisposables.clear()
    }

    /**
     * Shows a list that arrived by event. It updates the tab counter and screen state the same way
     * a fetch does, using the flags left by the last fetch.
     */
    private fun updateOffers(offers: ArrayList<Offer>) {

        mGenericProduct = GenericProduct.OfferProduct(
            HomeFragment.ProductType.SPECIAL_REQUESTS,
            offers
        )

        // Reuses the adapter if there is one; otherwise creates one with this fragment as callback
        // and attaches it with a vertical layout manager.
        mDynamicVerticalCardOfferAdapter?.refreshData(mGenericProduct)
            ?: kotlin.run {
                mDynamicVerticalCardOfferAdapter = DynamicVerticalProductAdapter(
                    mGenericProduct, this
                )
                binding.newDirectrequestsDynamicList.layoutManager =
                    LinearLayoutManager(
                        requireActivity()
                    )
                binding.newDirectrequestsDynamicList.adapter =
                    mDynamicVerticalCardOfferAdapter
            }

        // Update requests numbers to inform the tab
        viewModel.updateDirectRequestsCounter(offers.size)

        // Stops the pull-to-refresh spinner if a swipe gesture started it.
        if (binding.newDirectrequestsDynamicSwipeContainer.isRefreshing) binding.newDirectrequestsDynamicSwipeContainer.isRefreshing =
            false

        checkOffersState()
    }

    private fun setupUI() {
        // A swipe calls onRefresh, which reloads from page 1.
        binding.newDirectrequestsDynamicSwipeContainer.setOnRefreshListener(this)

        binding.newDirectrequestsDynamicList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first visible child's top is negative once the list is scrolled down. For
                // example, top -40 disables the swipe container so scrolling up does not trigger a
                // refresh, while top 0, or an empty list counted as 0, enables it.
                var topRowVerticalPosition: Int =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    ).top
                binding.newDirectrequestsDynamicSwipeContainer.isEnabled =
                    topRowVerticalPosition >= 0
            }
        })

        // The starting screen until the first response sets the real state.
        configEmptyOffersScreen()

    }

    /**
     * Call the API to load the first page of offers
     */
    private fun fetchProducts() {
        // Returns to the top so the refreshed first page is seen from its start.
        binding.newDirectrequestsDynamicList.scrollToPosition(0)

        mDirectRequestsFailed = false
        mOffersEmpty = false

        // The spinner is stopped because the progress dialog shows the load instead.
        binding.newDirectrequestsDynamicSwipeContainer.isRefreshing = false

        ViewUtils.showProgressDialog()
        // Always asks for page 1; this screen has no paging.
        viewModel.loadSpecialRequests(
            1, User.currentUserId
        )
        // The observer removes itself after one delivery, so it is added again for each fetch.
        // LiveData ignores a second add of the same observer with the same owner.
        viewModel.getSingleOfferResponse().observe(viewLifecycleOwner, mOffersObserver)
    }

    /**
     * Sends the list-page tracking event, then settles the refresh spinner and screen state after
     * a response.
     */
    private fun finishLoad(numberOfRequests: Int) {

        // Track
        val simplifiedOffersMarketList: String = TextUtils.join(",", marketsList)
        // A null user counts as "complete", just like a user who does not need verification; the
        // agreement status below works the same way.
        val mParqStatus =
            if (User.getUser()?.requiresVerification == true) "expired" else "complete"
        val mProAgreementStatus =
            if (User.getUser()?.proAgreement?.needsAgreementToSign == true) "expired" else "complete"
        AppTracking.Offers.offerListPage(
            "R.layout.fragment_new_general_offers_container",
            simplifiedOffersMarketList,
            numberOfRequests,
            null,
            null,
            "requests", mParqStatus, mProAgreementStatus
        )

        // Cleared so the next load's tracking starts from an empty market list.
        marketsList.clear()

        if (binding.newDirectrequestsDynamicSwipeContainer.isRefreshing) binding.newDirectrequestsDynamicSwipeContainer.isRefreshing =
            false
        checkOffersState()
    }

    /**
     * The view model writes the computed state into directRequestsState. Observing again on every
     * call is harmless, because the same observer with the same owner is registered only once.
     */
    private fun checkOffersState() {

        viewModel.handleOffersListState(
            mOffersEmpty,
            mDirectRequestsFailed,
            User.getUser(),
            viewModel.directRequestsState
        )
        viewModel.directRequestsState.observe(viewLifecycleOwner, mDirectRequestStateObs)
    }

    /**
     * Maps each state to one screen setup. Any state not listed, including a failure, shows the
     * failure screen with a retry button.
     */
    private val mDirectRequestStateObs =
        Observer<ProductsSharedViewModel.GenericOffersState> {

            when (it) {
                ProductsSharedViewModel.GenericOffersState.AVAILABLE_OFFERS_STATE -> {
                    configAvailableOffersScreen()
                }
                ProductsSharedViewModel.GenericOffersState.EMPTY_OFFERS_STATE -> {
                    configEmptyOffersScreen()
                }
                ProductsSharedViewModel.GenericOffersState.VERIFICATIONS_WARNING_OFFERS_STATE -> {
                    configVerificationsWarningScreen()
                }
                ProductsSharedViewModel.GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_PASSED_OFFERS_STATE -> {
                    configProAgreementDeadlinePassedScreen()
                }
                ProductsSharedViewModel.GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_EMPTY_STATE -> {
                    configProAgreementDeadlineValidEmptyScreen()
                }
                ProductsSharedViewModel.GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_OFFERS_STATE -> {
                    configProAgreementDeadlineValidOnOffersScreen()
                }
                else -> {
                    configFailureScreen()
                }
            }
        }

    /**
     * The retry button runs fetchProducts again, which resets both flags before loading.
     */
    private fun configFailureScreen() {
        binding.directProAgreementContainer.gone()
        binding.newDirectrequestsDynamicList.gone()
        binding.newRequestsNoProductsContainer.visible()
        binding.newRequestsNoProductsTitle.text =
            mContext.getString(R.string.new_cart_product_failure_title)
        binding.newRequestsNoProductsSubtitle.text =
            mContext.getString(R.string.new_cart_product_failure_desc)
        binding.newRequestsNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newRequestsNoProductsAction.visible()
        binding.newRequestsNoProductsAction.setOnClickListener {
            fetchProducts()
        }
        binding.newRequestsNoProductsAction.text =
            mContext.getString(R.string.new_cart_product_failure_action)

    }

    /**
     * Shows only the list; all state containers and the agreement banner are hidden.
     */
    private fun configAvailableOffersScreen() {
        binding.directProAgreementContainer.gone()
        binding.newRequestsNoProductsAction.gone()
        binding.newRequestsNoProductsContainer.gone()
        binding.newDirectrequestsDynamicList.visible()
    }

    /**
     * Also used by setupUI for the starting screen. The action button stays hidden because an
     * empty list needs no action.
     */
    private fun configEmptyOffersScreen() {
        binding.directProAgreementContainer.gone()
        binding.newRequestsNoProductsAction.gone()
        binding.newDirectrequestsDynamicList.gone()

        // No requests
        binding.newRequestsNoProductsContainer.visible()
        binding.newRequestsNoProductsTitle.text =
            mContext.getString(R.string.new_cart_product_no_requests_title)
        binding.newRequestsNoProductsSubtitle.text =
            mContext.getString(R.string.new_cart_product_no_requests_desc)
        binding.newRequestsNoProductsIcon.setImageResource(R.drawable.direct_requests_empty_icon)
    }

    /**
     * The button opens the verifications landing. Before that it registers, under the activity's
     * lifecycle, a result listener keyed "update_offers_from_verifications". Registering again
     * with the same key replaces the earlier listener, so repeated taps do not stack reloads.
     */
    private fun configVerificationsWarningScreen() {
        binding.directProAgreementContainer.gone()

        binding.newRequestsNoProductsAction.visible()
        binding.newRequestsNoProductsContainer.visible()
        binding.newDirectrequestsDynamicList.gone()

        // Update UI to use verifications attention state related content
        binding.newRequestsNoProductsTitle.text =
            getString(R.string.needs_attention_offers_title)
        binding.newRequestsNoProductsSubtitle.text =
            getString(R.string.needs_attention_offers_desc)

        binding.newRequestsNoProductsAction.text = getString(R.string.needs_attention_offers_cta)
        binding.newRequestsNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newRequestsNoProductsAction.setOnClickListener {

            // Handle on fragment result from the verifications landing
            (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                "update_offers_from_verifications",
                requireActivity()
            ) { _, _ ->
                fetchProducts()
            }

            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                NewVerificationsLandingFragment(),
                "new_verifications_fragment",
                false,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )

        }
    }

    /**
     * Hides the list entirely; the only action is opening the agreement screen.
     */
    private fun configProAgreementDeadlinePassedScreen() {
        binding.directProAgreementContainer.gone()
        binding.newDirectrequestsDynamicList.gone()

        binding.newRequestsNoProductsAction.visible()
        binding.newRequestsNoProductsContainer.visible()

        // Update UI to use new Pro Agreement needed state related content
        binding.newRequestsNoProductsTitle.setText(R.string.needs_agreement_sign_title)
        binding.newRequestsNoProductsSubtitle.setText(R.string.needs_agreement_sign_desc)

        binding.newRequestsNoProductsAction.text = getString(R.string.view_agreement_title)
        binding.newRequestsNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newRequestsNoProductsAction.setOnClickListener {
            checkProAgreement()
        }
    }

    /**
     * Shows the agreement reminder banner with the user's deadline above the usual empty-requests
     * content.
     */
    private fun configProAgreementDeadlineValidEmptyScreen() {
        binding.newRequestsNoProductsAction.gone()
        binding.newRequestsNoProductsContainer.visible()
        binding.newDirectrequestsDynamicList.gone()

        binding.directProAgreementContainer.visible()
        binding.directProAgreementDeadline.text = getString(
            R.string.incomplete_agreement_offers_desc,
            User.getUser()?.proAgreement?.deadline
        )
        binding.directProAgreementCta.setOnClickListener {
            checkProAgreement()
        }

        // No requests
        binding.newRequestsNoProductsTitle.text =
            mContext.getString(R.string.new_cart_product_no_requests_title)
        binding.newRequestsNoProductsSubtitle.text =
            mContext.getString(R.string.new_cart_product_no_requests_desc)
        binding.newRequestsNoProductsIcon.setImageResource(R.drawable.direct_requests_empty_icon)

    }

    /**
     * Same banner as the empty case, but above the visible list instead of the empty state.
     */
    private fun configProAgreementDeadlineValidOnOffersScreen() {
        // Content available
        binding.newRequestsNoProductsAction.gone()
        binding.newRequestsNoProductsContainer.gone()

        // Pro agreement reminder
        binding.directProAgreementContainer.visible()
        binding.newDirectrequestsDynamicList.visible()
        binding.directProAgreementDeadline.text = getString(
            R.string.incomplete_agreement_offers_desc,
            User.getUser()?.proAgreement?.deadline
        )
        binding.directProAgreementCta.setOnClickListener {
            checkProAgreement()
        }

    }

    /**
     * One-shot handler for a fetch response. numOffers stays 0 unless a successful response
     * carries a non-null offers list, so failures and null lists both count as empty.
     */
    private val mOffersObserver: Observer<ServiceResponse<Any?>> = Observer {
        var numOffers = 0
        ViewUtils.dismissProgressDialog()

        when (it.status) {

            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // A success with a null offers list is handled like an empty result.
                if ((it.data as OffersResponse?)?.offers != null) {
                    val offersList = (it.data as OffersResponse?)?.offers
                    // Missing reasons become an empty list. They are stored for the details screen
                    // and the decline flow.
                    val rejectLabels = (it.data as OffersResponse?)?.rejectReasons ?: arrayListOf()
                    updateRejectReasons(rejectLabels)

                    // Only special-request offers are kept, and the count, markets and list all
                    // come from this filtered result. For example, 5 offers of which 2 are special
                    // requests give numOffers 2.
                    val discriminatedOffers =
                        viewModel.discriminateAndReturnSpecialOffersByType(
                            offersList, HomeFragment.ProductType.SPECIAL_REQUESTS
                        )
                    numOffers = discriminatedOffers.size
                    marketsList = viewModel.getSimplifiedOffersMarketList(discriminatedOffers)

                    mGenericProduct = GenericProduct.OfferProduct(
                        HomeFragment.ProductType.SPECIAL_REQUESTS,
                        discriminatedOffers
                    )
                } else {
                    mGenericProduct = GenericProduct.OfferProduct(
                        HomeFragment.ProductType.SPECIAL_REQUESTS,
                        arrayListOf()
                    )
                }
            }

            // The flag makes handleOffersListState pick the failure state; the empty product keeps
            // mGenericProduct set.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Mark failure for state handling
                mDirectRequestsFailed = true
                mGenericProduct = GenericProduct.OfferProduct(
                    HomeFragment.ProductType.SPECIAL_REQUESTS,
                    arrayListOf()
                )
            }
            else -> {}

        }

        if (mGenericProduct is GenericProduct.OfferProduct) {
            // With zero results the adapter is not refreshed; the state screen chosen afterwards
            // decides what is shown.
            if (numOffers == 0) {
                mOffersEmpty = true
            } else {
                mDynamicVerticalCardOfferAdapter?.let { adapter ->
                    adapter.refreshData(this.mGenericProduct)
                } ?: run {
                    mDynamicVerticalCardOfferAdapter = DynamicVerticalProductAdapter(
                        this.mGenericProduct, this
                    )
                    binding.newDirectrequestsDynamicList.layoutManager =
                        LinearLayoutManager(
                            requireActivity()
                        )
                    binding.newDirectrequestsDynamicList.adapter =
                        mDynamicVerticalCardOfferAdapter
                }
            }
        }
        // Feeds the tab's request count, the same count updateOffers reports.
        viewModel.updateDirectRequestsCounter(numOffers)
        // Removed so later emissions of the shared response LiveData do not rerun this handler;
        // the next fetchProducts adds it again.
        viewModel.getSingleOfferResponse().removeObserver(mOffersObserver)
        // Tracking and the state check come last, after both flags have their final values for
        // this load.
        finishLoad(numOffers)
    }

    // An object, not a lambda: a lambda that captures nothing is one instance shared by every page,
    // and LiveData refuses one observer under two pages' lifecycles.
    private val mPartnerOffersFetchedObs = object : Observer<List<Offer>?> {
        // Passes the value on as is, including null.
        override fun onChanged(value: List<Offer>?) {
            RxBus.publish(RxBusEventType.UpdateB2BOffers(value))
        }
    }

    /**
     * Runs for a swipe gesture and for UpdateOffersList events.
     */
    override fun onRefresh() {
        CLog.out.println("DirectRequestsFragment: onRefresh()")
        fetchProducts()
    }

    /**
     * onResume also follows the first onViewCreated, so the first load happens here, and every
     * return to this screen reloads.
     */
    override fun onResume() {
        super.onResume()

        // Reload the requests every time the screen resumes
        fetchProducts()
    }

    /**
     * Writes the shared companion field that openOfferDetailsById and declineDirectOffer read
     * later.
     */
    private fun updateRejectReasons(reasons: ArrayList<RejectReasons>) {
        OffersContainerFragment.mCancellationReasons = reasons
    }

    /**
     * Opens the pro agreement screen with click_source "offers_source". When that screen sends
     * "update_offers_from_agreements" with needs_update true, only the state is re-checked; no
     * refetch happens. A missing key reads as false.
     */
    private fun checkProAgreement() {
        val fragment = NewProAgreementFragment()
        val bundle = Bundle()
        bundle.putString("click_source", "OFFERS_SOURCE".lowercase(Locale.ROOT))
        fragment.arguments = bundle

        // Handle the result from the pro agreement screen
        (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
            "update_offers_from_agreements",
            requireActivity()
        ) { _, result ->
            if (result.getBoolean("needs_update")) checkOffersState()
        }

        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            fragment,
            "javaClass",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /** Handle offer tap and open its details screen */
    override fun openOfferDetailsById(offer: Offer?, offerType: String) {

        // A null offer is sent as id -1.
        val fragment = OfferDetailsFragment()
        val args = Bundle()
        args.putInt(Appointment.APPOINTMENT_ID, offer?.id ?: -1)
        args.putString(
            Appointment.OFFER_ENUM_TYPE,
            "SPECIAL_REQUESTS"
        )
        // Passes the reasons stored by the last successful load, or whatever another screen last
        // wrote to the shared field.
        args.putParcelableArrayList(
            "rejection_reasons",
            OffersContainerFragment.mCancellationReasons
        )
        fragment.arguments = args

        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            fragment,
            "offer_details_fragment",
            true,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )

        // The market is set before the page-view event, with an empty string when the address or
        // market is missing.
        AppTracking.Offers.market = offer?.offerCartProduct?.address?.market ?: ""
        // Missing numeric values are reported as -1 and a missing rebook flag as false.
        AppTracking.Offers.offerPageView(
            "R.layout.fragment_offers_list",
            offer?.offerCartProduct?.titles?.size ?: -1,
            offer?.id ?: -1,
            offer?.offerCartProduct?.id ?: -1,
            offer?.payout,
            DateTimeUtils.timeTilAppointment(offer?.offerCartProduct?.dateTime),
            DateTimeUtils.isTodayDate(offer?.offerCartProduct?.dateTime?.getDateTime()),
            offer?.distanceUnits,
            offer?.isRebookForYou ?: false,
            offer?.distance,
            offer?.event?.eventType,
            "SPECIAL_REQUESTS",
            false
        )

    }

    override fun loadNextPastAppointmentsPage() {
        // Purposely blank
    }

    override fun loadOfferPreferences() {
        // Purposely blank
    }

    override fun openAppointmentDetailsById(
        apptId: Int?,
        apptDetails: AppointmentDetails?
    ) {
        // Purposely blank
    }

    override fun openSetupICSection() {
        // Purposely blank
    }

    /**
     * The view model runs the decline flow and needs the activity, this view's lifecycle owner and
     * the shared rejection reasons.
     */
    override fun declineDirectOffer(offer: Offer?, offerType: String) {

        viewModel.handleDirectDeclineOffer(
            offerType,
            requireActivity() as NavigationActivity,
            viewLifecycleOwner,
            offer,
            OffersContainerFragment.mCancellationReasons
        )
    }
}
