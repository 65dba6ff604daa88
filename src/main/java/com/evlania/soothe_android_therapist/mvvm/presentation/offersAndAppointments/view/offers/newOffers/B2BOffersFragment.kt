/*
 * Shows the therapist's partner (B2B) offers in a pull-to-refresh list, and switches the screen
 * between three states: empty, failure and list. Offers arrive by two routes. fetchProducts asks
 * the activity-scoped ProductsSharedViewModel for page 1 and attaches mB2bOffersObs for a single
 * response; that observer splits partner offers from rebook-for-you offers, forwards the rebook
 * offers over RxBus and calls finishLoad. An UpdateB2BOffers RxBus event instead replaces the list
 * directly through updateOffers. Both routes share one lazily created DynamicProductAdapter and
 * report the partner count to the view model, and tapping an offer opens OfferDetailsFragment.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evlania.soothe_android_therapist.R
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
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment.Companion.OfferTypeEnum
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.B2BAppointments
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.GenericWebViewFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

/**
 * Of the ProductDetailsTriggerCallback methods, only openOfferDetailsById does anything here; the
 * appointment, paging, preference and setup callbacks are empty.
 */
class B2BOffersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ProductDetailsTriggerCallback {
    /**
     * Stays null until the first load that yields partner offers, or the first UpdateB2BOffers
     * event; after that, later data goes through refreshData, so the RecyclerView keeps the same
     * adapter.
     */
    private var mDynamicCardOfferAdapter: DynamicProductAdapter? = null

    private lateinit var viewModel: ProductsSharedViewModel
    private lateinit var binding: FragmentB2bOffersContainerBinding

    /**
     * Replaced by a new list on every load and always holds at most one GenericProduct, which
     * wraps all the partner offers.
     */
    private var mProductsList: ArrayList<GenericProduct> = ArrayList()

    /**
     * Gathers the distinct, non-empty market names of partner offers during one response.
     * finishLoad joins them for tracking and then clears them, so the list only covers a single
     * load.
     */
    val marketsList = arrayListOf<String>()

    /**
     * Both flags are reset at the start of each fetch and read by finishLoad to choose a screen; a
     * failure takes precedence over empty.
     */
    private var mB2bOffersEmpty = false
    private var mB2bOffersFailed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_b2b_offers_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentB2bOffersContainerBinding.bind(view)

        val factory = ViewModelsFactory(requireActivity())
        // Scoping to the activity means every fragment of that activity shares this view model and
        // its B2B offers LiveData.
        this.viewModel = ViewModelProvider(requireActivity(), factory).get(ProductsSharedViewModel::class.java)

        setupUI()

        // Lets other screens trigger the same reload that pull-to-refresh and onResume perform.
        val fetchSubscription = RxBus.listen(RxBusEventType.FetchOffersByDefault::class.java).subscribe { fetchProducts() }

        val updateSubscription = RxBus.listen(RxBusEventType.UpdateB2BOffers::class.java).subscribe {
            updateOffers(it.b2bOffers)
        }

        // Disposing both subscriptions when the view is destroyed stops later events from reaching
        // a binding or view lifecycle owner that no longer exists.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                fetchSubscription.dispose()
                updateSubscription.dispose()
            }
        })
    }

    /**
     * Shows pushed offers without a network call. Unlike the observer, it does not filter on
     * isPartnerOffer and does not update rejection reasons or market tracking. For example, 3
     * offers set the counter to 3 and show the list, while 0 offers show the empty screen.
     */
    private fun updateOffers(b2bOffers: ArrayList<Offer>) {
        mProductsList = ArrayList()

        mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.B2B_OFFERS, b2bOffers))

        if (mDynamicCardOfferAdapter != null) {
            mDynamicCardOfferAdapter?.refreshData(mProductsList)
        } else {
            mDynamicCardOfferAdapter = DynamicProductAdapter(mProductsList, this)
            binding.b2bOffersList.layoutManager = LinearLayoutManager(requireActivity())
            binding.b2bOffersList.adapter = mDynamicCardOfferAdapter
        }

        viewModel.updateB2BTotalOfferCounter(b2bOffers.size)

        if (binding.b2bOffersSwipeContainer.isRefreshing) {
            binding.b2bOffersSwipeContainer.isRefreshing = false
        }

        if (b2bOffers.size == 0) {
            configEmptyScreen()
        } else {
            configDataScree()
        }
    }

    /**
     * The screen starts in the empty state until the first response or event arrives.
     */
    private fun setupUI() {

        binding.b2bOffersSwipeContainer.setOnRefreshListener(this)

        configEmptyScreen()
    }

    /**
     * The swipe spinner is dropped at once, because fetchProducts shows its own progress dialog
     * while loading.
     */
    override fun onRefresh() {
        binding.b2bOffersSwipeContainer.isRefreshing = false
        fetchProducts()
    }

    /**
     * Reached from onResume, pull-to-refresh, the failure retry button and the
     * FetchOffersByDefault event.
     */
    private fun fetchProducts() {
        mB2bOffersFailed = false
        mB2bOffersEmpty = false

        ViewUtils.showProgressDialog()

        viewModel.loadB2BOffers(1)

        // mB2bOffersObs removes itself at the end of its first delivery, so each call handles one
        // response.
        viewModel.getB2BOffersResponse().observe(viewLifecycleOwner, mB2bOffersObs)
    }

    /**
     * A null user is treated like a qualified one: subtitle only, with no action. Users who are
     * not qualified get a button that opens an application page in a full-screen web view.
     */
    private fun configEmptyScreen() {
        binding.b2bOffersNoProductsContainer.visibility = View.VISIBLE
        binding.b2bOffersFailureContainer.visibility = View.GONE
        binding.b2bOffersList.visibility = View.GONE

        val me = User.getUser()

        if (me == null || me.isB2BQualified) {
            binding.b2bOffersNoProductsSubtitle.text = getString(R.string.b2b_offers_qualified_desc)
            binding.b2bOffersNoProductsAction.visibility = View.GONE
        } else {
            binding.b2bOffersNoProductsSubtitle.text = getString(R.string.b2b_offers_not_qualified_desc)
            binding.b2bOffersNoProductsAction.visibility = View.VISIBLE

            binding.b2bOffersNoProductsAction.setOnClickListener {
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                        GenericWebViewFragment.newInstance("https://jobs.example/apply/pro-b2b"),
                        "generic_web_view_fragment",
                        removeInfoMetaViewButton = false,
                        enterAnimId = R.anim.enter_from_bottom,
                        exitAnimId = R.anim.exit_to_bottom
                )
            }
        }
    }

    private fun configFailureScreen() {
        binding.b2bOffersNoProductsContainer.visibility = View.GONE
        binding.b2bOffersFailureContainer.visibility = View.VISIBLE
        binding.b2bOffersList.visibility = View.GONE

        // Retrying goes through fetchProducts, which clears the failure flag before loading again.
        binding.b2bOffersFailureAction.setOnClickListener {
            fetchProducts()
        }
    }

    private fun configDataScree() {
        binding.b2bOffersNoProductsContainer.visibility = View.GONE
        binding.b2bOffersFailureContainer.visibility = View.GONE
        binding.b2bOffersList.visibility = View.VISIBLE
    }

    /**
     * Example: offers [partner in market "A", rebook, partner in "A", partner with an empty
     * market] give 3 b2bOffers, 1 rebook offer, marketsList ["A"] and a counter of 3. An offer
     * flagged both partner and rebook counts only as partner, because that branch is checked
     * first.
     */
    private val mB2bOffersObs: Observer<ServiceResponse<*>> = Observer {
        // The progress dialog is dismissed before the status is checked, so it closes on success
        // and on failure alike.
        ViewUtils.dismissProgressDialog()

        var b2bOffersCounter = 0

        mProductsList = ArrayList()

        // A null response, or any status other than SUCCESS or FAILURE, skips both branches. The
        // counter stays 0 and both flags stay false, so finishLoad shows the list screen.
        when (it?.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // A successful response whose offers are null adds an empty wrapper; the counter
                // stays 0 and the empty screen follows.
                if ((it.data as OffersResponse?)?.offers != null) {
                    val specialRequestsOffers = (it.data as OffersResponse?)?.offers
                    val rejectReasons = (it.data as OffersResponse?)?.rejectReasons ?: ArrayList()

                    // Reasons are stored in a static field on OffersContainerFragment, which
                    // openOfferDetailsById later passes to the details screen.
                    updateRejectReasons(rejectReasons)

                    val listSize = specialRequestsOffers?.size

                    val b2bOffers = ArrayList<Offer>()
                    val rebookForYouOffers = ArrayList<Offer>()

                    specialRequestsOffers?.let { offers ->
                        for (offer: Offer in offers) {
                            if (offer.isPartnerOffer) {
                                offer.offerCartProduct?.address?.market?.let {
                                    if (it.isNotEmpty() && !marketsList.contains(it)) {
                                        marketsList.add(it)
                                    }
                                }

                                b2bOffers.add(offer)
                                b2bOffersCounter++
                            } else if (offer.isRebookForYou) {
                                rebookForYouOffers.add(offer)
                            }
                        }
                    }

                    // Published even when empty, so listeners also receive a cleared
                    // rebook-for-you list.
                    RxBus.publish(RxBusEventType.UpdateSpecialRequestsOffers(rebookForYouOffers))

                    mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.B2B_OFFERS, b2bOffers))
                } else {
                    mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.B2B_OFFERS, ArrayList()))
                }
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                mB2bOffersFailed = true
                mProductsList.add(GenericProduct.OfferProduct(HomeFragment.ProductType.FOR_YOU_OFFERS, ArrayList()))
            }
        }

        // The adapter is touched only when there is at least one partner offer. A count of 0 just
        // sets the empty flag and leaves the old adapter data behind the hidden list.
        if (mProductsList.isNotEmpty()) {
            if (b2bOffersCounter == 0) {
                mB2bOffersEmpty = true
            } else if (mDynamicCardOfferAdapter != null) {
                mDynamicCardOfferAdapter?.refreshData(mProductsList)
            } else {
                mDynamicCardOfferAdapter = DynamicProductAdapter(mProductsList, this)
                binding.b2bOffersList.layoutManager = LinearLayoutManager(requireActivity())
                binding.b2bOffersList.adapter = mDynamicCardOfferAdapter
            }
        }

        // The view model receives the partner count for every response, including 0 after a
        // failure.
        viewModel.updateB2BTotalOfferCounter(b2bOffersCounter)

        finishLoad(b2bOffersCounter)

        // Removing the observer here pairs with the observe call in fetchProducts, so observers
        // don't pile up across fetches.
        viewModel.getB2BOffersResponse().removeObserver(mB2bOffersObs)
    }

    private fun finishLoad(numberOfRequests: Int) {
        // For example, ["A", "B"] becomes "A,B", and an empty list becomes an empty string.
        val joinedMarkets = TextUtils.join(",", marketsList)
        AppTracking.Offers.offerListPage("R.layout.fragment_new_general_offers_container", joinedMarkets, numberOfRequests, null, null, "partner")
        marketsList.clear()

        if (binding.b2bOffersSwipeContainer.isRefreshing) {
            binding.b2bOffersSwipeContainer.isRefreshing = false
        }

        // A failure wins over empty, and empty wins over the list screen.
        if (mB2bOffersFailed) {
            configFailureScreen()
        } else if (mB2bOffersEmpty) {
            configEmptyScreen()
        } else {
            configDataScree()
        }
    }

    /**
     * The list reloads on every resume, including when returning from the offer details screen.
     */
    override fun onResume() {
        super.onResume()

        fetchProducts()
    }

    /**
     * Overwrites the shared static field that other fragments and the details screen read.
     */
    private fun updateRejectReasons(rejectReasons: java.util.ArrayList<RejectReasons>) {
        OffersContainerFragment.mCancellationReasons = rejectReasons
    }

    override fun openUpcomingAppoinmentDetailsById(apptId: Int, isB2BAppointment: Boolean, b2BAppointments: B2BAppointments?) {}

    override fun openPastAppointmentDetailsById(apptId: Int, isB2BAppointment: Boolean, b2BAppointments: B2BAppointments?) {}

    override fun loadNextPastAppointmentsPage() {}

    override fun loadOfferPreferences() {}

    override fun openSetupICSection() {}

    /**
     * With a null offer, the details screen receives id -1, and the tracking fields fall back to
     * -1 or null.
     */
    override fun openOfferDetailsById(offer: Offer?, offerType: String) {
        val offerDetailsFragment = OfferDetailsFragment()
        val bundle = Bundle()
        bundle.putInt(Appointment.APPOINTMENT_ID, offer?.id ?: -1)
        bundle.putString(Appointment.OFFER_ENUM_TYPE, OfferTypeEnum.B2B_OFFERS.name)
        bundle.putParcelableArrayList("rejection_reasons", OffersContainerFragment.mCancellationReasons)
        offerDetailsFragment.arguments = bundle

        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                offerDetailsFragment,
                "offer_details_fragment",
                removeInfoMetaViewButton = true,
                enterAnimId = R.anim.enter_from_right,
                exitAnimId = R.anim.exit_to_right
        )

        // The market is set before offerPageView, which suggests the tracker reads it from this
        // field; it becomes an empty string when the offer has no market.
        AppTracking.Offers.market = offer?.offerCartProduct?.address?.market ?: ""
        AppTracking.Offers.offerPageView("R.layout.fragment_offers_list",
                offer?.offerCartProduct?.titles?.size ?: -1,
                offer?.id ?: -1,
                offer?.offerCartProduct?.id ?: -1,
                offer?.payout,
                DateTimeUtils.timeTilAppointment(offer?.offerCartProduct?.dateTime),
                DateTimeUtils.isTodayDate(offer?.offerCartProduct?.dateTime?.getDateTime()),
                offer?.distanceUnits,
                offer?.isRebookForYou == true,
                offer?.distance,
                OfferTypeEnum.B2B_OFFERS.name,
                true)
    }
}
