/*
 * Shows a pull-to-refresh list of partner offers and picks which list, empty, warning or failure
 * layout is visible. Each resume, swipe, retry or bus refresh calls fetchProducts, which asks the
 * activity-scoped shared view model to load offers and attaches a one-shot observer. That observer
 * splits the response into partner and rebook offers, hands the partner ones to a
 * DynamicProductAdapter, publishes the rebook ones on RxBus, and ends in finishLoad. finishLoad
 * reports analytics and calls checkOffersState, which uses the empty and failed flags to pick
 * between a qualification state and an offers-list state, whose observers switch the visible
 * containers. Offers pushed on the bus take the same path through updateOffers without a network
 * call.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.DynamicProductAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentB2bOffersContainerBinding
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
 * Serves as the adapter's callback target, so row actions such as opening or declining an offer
 * arrive here, and as the swipe container's refresh listener.
 */
class PartnerOffersFragment: BaseFragment(),
                             ProductDetailsTriggerCallback,
                             SwipeRefreshLayout.OnRefreshListener{

        /**
         * Assigned in onViewCreated; reading it before then throws, so every view helper must run
         * after that point.
         */
        private lateinit var binding: FragmentB2bOffersContainerBinding
        /**
         * Created on the first non-empty load and reused after that, so later loads call
         * refreshData instead of attaching a new adapter.
         */
        private var mDynamicCardOfferAdapter: DynamicProductAdapter? = null
        /**
         * Set when a fetch returns no partner offers, or when a pushed list is empty;
         * checkOffersState reads it to choose the qualification path.
         */
        private var mPartnerOffersEmpty = false
        /**
         * Set only by a FAILURE response and reset by fetchProducts, so a failed load stays marked
         * until the next fetch even if offers are pushed over the bus.
         */
        private var mPartnerOffersFailed = false

        /**
         * Taken from the activity's ViewModelProvider, so the offer state and counters are shared
         * with other fragments of the same activity.
         */
        private lateinit var viewModel: ProductsSharedViewModel
        /**
         * Replaced with a fresh list on every response and on every pushed update, so the adapter
         * never receives items left over from an earlier load.
         */
        private var mProductsList = arrayListOf<GenericProduct>()
        /**
         * Collects distinct, non-empty markets of partner offers for the analytics call in
         * finishLoad, which clears it afterwards so markets do not pile up across loads.
         */
        val marketsList = arrayListOf<String>()
        /**
         * Holds the RxBus subscriptions made in onViewCreated; it is cleared in onDestroyView.
         */
        private val mDisposables = CompositeDisposable()

        /**
         * Handles one offers response; it removes itself at the end, and fetchProducts attaches it
         * again, so each fetch is processed once.
         */
        private var mB2bOffersObs: Observer<ServiceResponse<*>> =
            object : Observer<ServiceResponse<*>> {
                override fun onChanged(it: ServiceResponse<*>) {
                    // Dismissed first, so the progress dialog from fetchProducts closes on
                    // success, on failure and on any other status.
                    ViewUtils.dismissProgressDialog()
                    mProductsList = arrayListOf()
                    // Counts only offers flagged as partner offers; it drives the empty flag, the
                    // view model counter and the analytics count.
                    var partnerOffersSize = 0
                    when (it.status) {
                        GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                            if ((it.data as OffersResponse?)?.offers != null) {
                                val offersList: List<Offer>? = (it.data as OffersResponse?)?.offers
                                // A missing reject-reason list becomes an empty one, so the shared
                                // reasons are always reset by a successful response.
                                updateRejectReasons((it.data as OffersResponse?)?.rejectReasons ?: arrayListOf())
                                val partnerOffersList = arrayListOf<Offer>()
                                val specialOffersList = arrayListOf<Offer>()
                                if (offersList != null) {
                                    for (offer in offersList) {
                                        // The first matching branch wins, so an offer flagged both
                                        // partner and rebook counts only as a partner offer, and
                                        // offers with neither flag are dropped. Example: two
                                        // partner offers in market A plus one rebook offer give
                                        // partnerOffersSize 2, marketsList [A] and one special
                                        // offer.
                                        when {
                                            offer.isPartnerOffer -> {
                                                partnerOffersSize++
                                                val market = offer.offerCartProduct?.address?.market
                                                // Skips null, empty and already-listed markets, so
                                                // two offers in market A add A only once.
                                                if (market.isNullOrEmpty().not() && marketsList.contains(market) == false) {
                                                    market?.let { marketsList.add(it) }
                                                }
                                                partnerOffersList.add(offer)
                                            }
                                            offer.isRebookForYou -> {
                                                specialOffersList.add(offer)
                                            }
                                        }
                                    }
                                }
                                // Published even when empty, so listeners of the special requests
                                // list are cleared when no rebook offers come back.
                                RxBus.publish(RxBusEventType.UpdateSpecialRequestsOffers(specialOffersList))
                                // Partner offers are wrapped in a single product entry, so the
                                // adapter gets a one-item list whose item carries every partner
                                // offer.
                                mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.B2B_OFFERS, partnerOffersList))
                            } else {
                                mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.B2B_OFFERS, arrayListOf()))
                            }
                        }
                        GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                            mPartnerOffersFailed = true
                            // A failed load still yields one product with an empty offer list, so
                            // the adapter branch below can run; the failed flag then sends
                            // checkOffersState to the failure path.
                            mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.FOR_YOU_OFFERS, arrayListOf()))
                        }
                        else -> {}
                    }

                    // mProductsList stays empty only for statuses other than SUCCESS and FAILURE,
                    // and then the adapter is left untouched.
                    if (mProductsList.isNotEmpty()) {
                        when {
                            // With no partner offers the adapter is neither created nor refreshed;
                            // the empty flag is set here and the screen is chosen later by
                            // checkOffersState.
                            partnerOffersSize == 0 -> {
                                mPartnerOffersEmpty = true
                            }
                            mDynamicCardOfferAdapter != null -> {
                                mDynamicCardOfferAdapter?.refreshData(mProductsList)
                            }
                            else -> {
                                mDynamicCardOfferAdapter = DynamicProductAdapter(mProductsList, this@PartnerOffersFragment)
                                // The layout manager is set together with the adapter, so the
                                // first creation must happen here or in updateOffers before rows
                                // can render.
                                binding.b2bOffersList.layoutManager = LinearLayoutManager(requireActivity())
                                binding.b2bOffersList.adapter = mDynamicCardOfferAdapter
                            }
                        }
                    }
                    // Also sent as zero on failure or an empty result, so a shared counter does
                    // not keep an older total.
                    viewModel.updateB2BTotalOfferCounter(partnerOffersSize)
                    // Detaching here keeps a later emission of the same LiveData from running this
                    // handler again before the next fetch.
                    viewModel.getB2BOffersResponse().removeObserver(this)
                    // The partner offer count is passed on as the number of requests reported to
                    // analytics.
                    finishLoad(partnerOffersSize)
                }
            }

        /******** RETRIEVE OFFERS  VALIDATIONS - ERRORS *********/

        /**
         * Offers Errors - Offers Observer
         */
        private val mPartnerOfferStateObserver: Observer<ProductsSharedViewModel.GenericOffersState> = Observer {
            // Maps each offers-list state from the view model to one container setup; any state
            // not listed, including failure, falls to the failure screen.
            when (it) {
                ProductsSharedViewModel.GenericOffersState.AVAILABLE_OFFERS_STATE -> configAvailableOffersScreen()
                ProductsSharedViewModel.GenericOffersState.EMPTY_OFFERS_STATE -> configEmptyOffersScreen()
                ProductsSharedViewModel.GenericOffersState.VERIFICATIONS_WARNING_OFFERS_STATE -> configVerificationsWarningScreen()
                ProductsSharedViewModel.GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_PASSED_OFFERS_STATE -> {
                    configProAgreementDeadlinePassedScreen()
                }
                ProductsSharedViewModel.GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_EMPTY_STATE -> {
                    configProAgreementDeadlineValidEmptyScreen()
                }
                ProductsSharedViewModel.GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_OFFERS_STATE -> {
                    configProAgreementDeadlineValidOnOffersScreen()
                }
                else -> configFailureScreen()
            }
        }

        /**
         * Runs when the list is empty without a failure: it first sets the empty-state text for
         * qualified or not-qualified users, then asks for the general offers-list state so a
         * warning screen can still replace that text.
         */
        private val mPartnerB2BQualifiedObs: Observer<ProductsSharedViewModel.PartnerOfferState> = Observer {
            when (it) {
                ProductsSharedViewModel.PartnerOfferState.PRO_B2B_NOT_QUALIFIED -> configB2BNotQualifiedEmptyState()
                else -> configB2BQualifiedEmptyState()
            }
            // Called with the flags as they are now, so an empty result can still be turned into a
            // verifications or agreement warning.
            viewModel.handleOffersListState(mPartnerOffersEmpty, mPartnerOffersFailed, User.getUser(), viewModel.partnerOffersState)
            // Observing with the view lifecycle owner ties this observer to the current view, and
            // it stops when the view is destroyed.
            viewModel.partnerOffersState.observe(viewLifecycleOwner, mPartnerOfferStateObserver)
        }

        /**
         * On Create View
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Only inflates the layout; the binding is made from this view in onViewCreated.
            return inflater.inflate(R.layout.fragment_b2b_offers_container, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Binding happens before setupUI and the bus subscriptions, since both touch views
            // through it.
            binding = FragmentB2bOffersContainerBinding.bind(view)
            viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java)
            setupUI()

            // Pushed offers are copied into a new ArrayList before use, so later changes to the
            // event's list do not reach the adapter.
            mDisposables.add(RxBus.listen(RxBusEventType.UpdateB2BOffers::class.java).subscribe {
                updateOffers(ArrayList(it.b2bOffers))
            })

            // A bus request to refresh runs the same path as a swipe, which means a new network
            // fetch.
            mDisposables.add(RxBus.listen(RxBusEventType.UpdateOffersList::class.java).subscribe {
                onRefresh()
            })
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // clear disposes the bus subscriptions but leaves the container usable, so
            // onViewCreated can add new ones when the view is created again.
            mDisposables.clear()
        }

        /**
         * Offers pushed over the bus replace the list without a network call; the empty flag
         * follows the pushed list and the failed flag keeps whatever the last fetch set.
         */
        private fun updateOffers(b2bOffers: ArrayList<Offer>) {
            // An empty pushed list sets the empty flag, which sends checkOffersState to the
            // qualification path unless the last fetch failed.
            mPartnerOffersEmpty = b2bOffers.isEmpty()
            mProductsList = arrayListOf()
            mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.B2B_OFFERS, b2bOffers))
            if (mDynamicCardOfferAdapter != null) {
                mDynamicCardOfferAdapter?.refreshData(mProductsList)
            } else {
                mDynamicCardOfferAdapter = DynamicProductAdapter(mProductsList, this)
                binding.b2bOffersList.layoutManager = LinearLayoutManager(requireActivity())
                binding.b2bOffersList.adapter = mDynamicCardOfferAdapter
            }
            // The counter is the size of the pushed list, with no partner/rebook split, unlike the
            // network path.
            viewModel.updateB2BTotalOfferCounter(b2bOffers.size)
            // Stops a running swipe indicator before the state check picks the screen.
            if (binding.b2bOffersSwipeContainer.isRefreshing) {
                binding.b2bOffersSwipeContainer.isRefreshing = false
            }
            checkOffersState()
        }

        /**
         * Setup UI Elements & Listeners
         */
        private fun setupUI() {
            binding.b2bOffersSwipeContainer.setOnRefreshListener(this)
            binding.b2bOffersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // When there are no rows, or the first row's top is not above the list edge,
                    // the value is zero or more and pull-to-refresh stays enabled; once the list
                    // scrolls down it turns off so scrolling up is not taken as a refresh.
                    val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    binding.b2bOffersSwipeContainer.isEnabled = topRowVerticalPosition >= 0
                }
            })
            // Starts on the empty layout until the first response picks a screen.
            configEmptyOffersScreen()
        }

        /**
         * Listen for Swipe to Refresh
         */
        override fun onRefresh() {
            CLog.out.println("PartnerOffersFragment: onRefresh()")
            // The swipe spinner is stopped at once; the progress dialog shown by fetchProducts
            // marks loading instead.
            binding.b2bOffersSwipeContainer.isRefreshing = false
            fetchProducts()
        }

        /**
         * Fetch the eligible offers
         */
        private fun fetchProducts() {
            // Scrolls back to the top so the swipe container, disabled while scrolled, is usable
            // again after reload.
            binding.b2bOffersList.scrollToPosition(0)
            // Both flags are reset before the request, so the response alone decides them for this
            // load.
            mPartnerOffersFailed = false
            mPartnerOffersEmpty = false
            ViewUtils.showProgressDialog()
            // Requests page 1 for the current user; the observer is attached after the request is
            // started.
            viewModel.loadB2BOffers(1, User.currentUserId)
            viewModel.getB2BOffersResponse().observe(viewLifecycleOwner, mB2bOffersObs)
        }

        /**
         * Setup UI Failure Container
         */
        private fun configFailureScreen() {
            // The failure layout hides both the list and the empty container; the agreement banner
            // is left as it is.
            binding.b2bOffersNoProductsContainer.gone()
            binding.b2bOffersFailureContainer.visible()
            binding.b2bOffersList.gone()
            // The retry button runs a full fetch, which resets both flags and shows the progress
            // dialog again.
            binding.b2bOffersFailureAction.setOnClickListener {
                fetchProducts()
            }
        }

        /**
         * Setup UI when user has offers
         */
        private fun configAvailableOffersScreen() {
            // Hides every other container, including the agreement banner, so only the list
            // remains.
            binding.b2bOffersList.visible()
            binding.partnerProAgreementContainer.gone()
            binding.b2bOffersNoProductsContainer.gone()
            binding.b2bOffersFailureContainer.gone()
        }

        /**
         * Setup UI Empty Container
         */
        private fun configEmptyOffersScreen() {
            binding.partnerProAgreementContainer.gone()
            binding.b2bOffersNoProductsContainer.visible()
            binding.b2bOffersFailureContainer.gone()
            binding.b2bOffersList.gone()
        }

        private fun configVerificationsWarningScreen() {
            // Reuses the empty container, replacing its text, icon and button with the
            // verification warning.
            binding.partnerProAgreementContainer.gone()
            binding.b2bOffersNoProductsContainer.visible()
            binding.b2bOffersFailureContainer.gone()
            binding.b2bOffersList.gone()
            binding.b2bOffersNoProductsAction.visible()
            binding.b2bOffersNoProductsTitle.text = getString(R.string.needs_attention_offers_title)
            binding.b2bOffersNoProductsSubtitle.text = getString(R.string.needs_attention_offers_desc)
            binding.b2bOffersNoProductsAction.text = getString(R.string.needs_attention_offers_cta)
            binding.b2bOffersNoProductsIcon.setImageResource(R.drawable.failure_icon)
            // The result listener is registered before opening the verifications screen, so a
            // result set under this key triggers a new fetch. Registering again for the same key
            // replaces the earlier listener on that fragment manager.
            binding.b2bOffersNoProductsAction.setOnClickListener {
                val listener: FragmentResultListener = FragmentResultListener { _, _ ->
                    fetchProducts()
                }
                (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                    "update_offers_from_verifications",
                    requireActivity(),
                    listener
                )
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
         * Shows the agreement warning in the empty container rather than the banner, and hides the
         * list, so no offers are shown while this state holds.
         */
        private fun configProAgreementDeadlinePassedScreen() {
            binding.b2bOffersFailureContainer.gone()
            binding.partnerProAgreementContainer.gone()
            binding.b2bOffersNoProductsTitle.setText(R.string.needs_agreement_sign_title)
            binding.b2bOffersNoProductsSubtitle.setText(R.string.needs_agreement_sign_desc)
            binding.b2bOffersNoProductsAction.text = getString(R.string.view_agreement_title)
            binding.b2bOffersNoProductsIcon.setImageResource(R.drawable.failure_icon)
            binding.b2bOffersNoProductsAction.setOnClickListener { checkProAgreement() }
            binding.b2bOffersNoProductsContainer.visible()
            binding.b2bOffersNoProductsAction.visible()
            binding.b2bOffersList.gone()
        }

        /**
         * Shows both the empty container and the agreement banner; the banner text takes the
         * user's agreement deadline, which may be null if the user or agreement is missing.
         */
        private fun configProAgreementDeadlineValidEmptyScreen() {
            binding.b2bOffersNoProductsContainer.visible()
            binding.b2bOffersFailureContainer.gone()
            binding.b2bOffersList.gone()
            binding.partnerProAgreementContainer.visible()
            binding.partnerProAgreementDeadline.text = getString(
                R.string.incomplete_agreement_offers_desc,
                User.getUser()?.proAgreement?.deadline
            )
            binding.partnerProAgreementCta.setOnClickListener { checkProAgreement() }
        }

        /**
         * Shows the list together with the agreement banner, so offers stay visible while the
         * deadline has not passed.
         */
        private fun configProAgreementDeadlineValidOnOffersScreen() {
            binding.b2bOffersNoProductsContainer.gone()
            binding.b2bOffersFailureContainer.gone()
            binding.b2bOffersList.visible()
            binding.partnerProAgreementContainer.visible()
            binding.partnerProAgreementDeadline.text = getString(
                R.string.incomplete_agreement_offers_desc,
                User.getUser()?.proAgreement?.deadline
            )
            binding.partnerProAgreementCta.setOnClickListener { checkProAgreement() }
        }

        /**
         * Setup UI Empty Container
         */
        private fun configB2BQualifiedEmptyState() {
            // Starts from the plain empty layout, then swaps in the qualified text and hides the
            // button.
            configEmptyOffersScreen()
            binding.b2bOffersNoProductsSubtitle.text = getString(R.string.b2b_offers_qualified_desc)
            binding.b2bOffersNoProductsAction.gone()
        }

        /**
         * Starts from the plain empty layout, then shows a button that opens the application page
         * in a web view activity.
         */
        private fun configB2BNotQualifiedEmptyState() {
            configEmptyOffersScreen()
            binding.b2bOffersNoProductsSubtitle.text = getString(R.string.b2b_offers_not_qualified_desc)
            binding.b2bOffersNoProductsAction.visible()
            binding.b2bOffersNoProductsAction.text = getString(R.string.b2b_offers_inquire_now_label)
            binding.b2bOffersNoProductsAction.setOnClickListener {
                val intent = Intent(requireActivity(), GenericWebViewActivity::class.java)
                intent.putExtra("url", "https://web.fountain.com/soothe/apply/soothe-pro-b2b")
                requireActivity().startActivity(intent)
            }
        }

        /**
         * Opens the agreement screen and waits for a result under its request key; the offers
         * state is checked again only when the result's needs_update is true, and a missing flag
         * reads as false.
         */
        private fun checkProAgreement() {
            val listener: FragmentResultListener = FragmentResultListener { _, result ->
                val needToUpdate = result.getBoolean("needs_update")
                if (needToUpdate) {
                    checkOffersState()
                }
            }
            val fragment = NewProAgreementFragment()
            val bundle = Bundle()
            // The click source is sent in lower case, so the agreement screen receives
            // offers_source.
            bundle.putString("click_source", "OFFERS_SOURCE".lowercase(Locale.ROOT))
            fragment.arguments = bundle
            (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                "update_offers_from_agreements",
                requireActivity(),
                listener
            )
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                fragment,
                "javaClass",
                false,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        }

        /**
         * Finish to load all neccessary info, then track analytics
         */
        private fun finishLoad(numberOfRequests: Int) {
            // Markets are joined with commas, so [A, B] becomes "A,B" and an empty list becomes an
            // empty string.
            val markets = TextUtils.join(",", marketsList)
            // Each status is expired only when its flag is true; a null user or agreement reports
            // complete.
            val verificationStatus = if (User.getUser()?.requiresVerification == true) "expired" else "complete"
            val agreementsStatus = if (User.getUser()?.proAgreement?.needsAgreementToSign == true) "expired" else "complete"
            AppTracking.Offers.offerListPage(
                "R.layout.fragment_new_general_offers_container",
                markets,
                numberOfRequests,
                null,
                null,
                "partner",
                verificationStatus,
                agreementsStatus
            )
            // Cleared after the report so the next load starts with no markets.
            marketsList.clear()
            if (binding.b2bOffersSwipeContainer.isRefreshing) {
                binding.b2bOffersSwipeContainer.isRefreshing = false
            }
            // Runs after every processed response, so the visible screen always follows the flags
            // set by the latest load.
            checkOffersState()
        }

        private fun checkOffersState() {
            // Empty without failure goes through the qualification check first; a failure or a
            // non-empty list goes straight to the offers-list state.
            if (mPartnerOffersEmpty && !mPartnerOffersFailed) {
                viewModel.handleB2BUserQualifiedState(User.getUser(), viewModel.partnerOfferQualifiedState)
                // Observing again with the same observer and owner leaves one registration, so
                // repeated checks do not stack observers.
                viewModel.partnerOfferQualifiedState.observe(viewLifecycleOwner, mPartnerB2BQualifiedObs)
            } else {
                viewModel.handleOffersListState(mPartnerOffersEmpty, mPartnerOffersFailed, User.getUser(), viewModel.partnerOffersState)
                viewModel.partnerOffersState.observe(viewLifecycleOwner, mPartnerOfferStateObserver)
            }
        }

        /**
         * Refresh List every time we open
         */
        override fun onResume() {
            super.onResume()
            // Fetching on each resume means returning from detail, agreement or verification
            // screens also reloads the offers.
            fetchProducts()
        }

        private fun updateRejectReasons(rejectReasons: ArrayList<RejectReasons>) {
            // Stored in a shared field on OffersContainerFragment, which the detail and decline
            // paths below read.
            OffersContainerFragment.mCancellationReasons = rejectReasons
        }

        /**
         * Opens the detail screen for the tapped offer, then records a page view using the same
         * offer's data.
         */
        override fun openOfferDetailsById(offer: Offer?, offerType: String) {
            val fragment = OfferDetailsFragment()
            val bundle = Bundle()
            // A null offer sends -1 as the id.
            bundle.putInt(Appointment.APPOINTMENT_ID, offer?.id ?: -1)
            bundle.putString(Appointment.OFFER_ENUM_TYPE, "B2B_OFFERS")
            bundle.putParcelableArrayList(
                "rejection_reasons",
                OffersContainerFragment.mCancellationReasons
            )
            fragment.arguments = bundle
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                fragment,
                "offer_details_fragment",
                true,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )

            // The market is stored on the tracking object before the page view call; an offer with
            // no market stores an empty string.
            AppTracking.Offers.market = offer?.offerCartProduct?.address?.market ?: ""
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
                "B2B_OFFERS",
                true
            )
        }

        override fun declineDirectOffer(offer: Offer?, offerType: String) {
            // Passes the shared reject reasons from the last successful load, so declining before
            // any load uses whatever list that field holds.
            viewModel.handleDirectDeclineOffer(offerType, (requireActivity() as NavigationActivity), viewLifecycleOwner, offer, OffersContainerFragment.mCancellationReasons)
        }

        /**
         * The remaining callback methods have empty bodies, so those row actions do nothing on
         * this screen.
         */
        override fun openSetupICSection() {}

        override fun loadOfferPreferences() {}

        override fun openAppointmentDetailsById(
            apptId: Int?,
            apptDetails: AppointmentDetails?
        ) {}

        override fun loadNextPastAppointmentsPage() {}
    }
