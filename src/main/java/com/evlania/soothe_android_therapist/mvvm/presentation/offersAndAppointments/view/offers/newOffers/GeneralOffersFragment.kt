/*
 * Shows the therapist's general offers: it asks the shared view model for two offer responses,
 * turns them into list sections, and then picks one of several screens. Each fetch resets the
 * counters and failure flags, shows a progress dialog and attaches mOffersObserver. That observer
 * builds the sections, detaches itself and calls finishLoad. finishLoad sends the tracking event
 * and calls checkOffersState, which asks the view model for a GenericOffersState.
 * mGeneralOffersStateObs then shows the list, an empty or warning screen, or a failure screen.
 * Fetches run on resume, on swipe, on RxBus UpdateOffersList events and when child screens return
 * results.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.FragmentResultListener

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.DynamicProductAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentNewGeneralOffersContainerBinding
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
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment.ProductType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OfferPreferencesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel.GenericOffersState
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.proAgreement.NewProAgreementFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.NewVerificationsLandingFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.ArrayList

/**
 * Also acts as the adapter's callback, so taps inside DynamicProductAdapter rows come back to
 * openOfferDetailsById, declineDirectOffer and loadOfferPreferences.
 */
class GeneralOffersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ProductDetailsTriggerCallback {
    lateinit var binding: FragmentNewGeneralOffersContainerBinding
    lateinit var viewModel: ProductsSharedViewModel

    private var mUser = User.getUser()

    private var mDynamicOffersAdapter: DynamicProductAdapter? = null
    /**
     * Replaced by a new list on every delivery to mOffersObserver, then given to the adapter
     * whole.
     */
    private var mProductsList = arrayListOf<GenericProduct>()
    /**
     * The two failure flags are set only on FAILURE. checkOffersState reports failure only when
     * both are true.
     */
    private var mForYouOffersFailed = false
    private var mOtherOffersFailed = false
    /**
     * Set when neither response holds an offer other than a rebook-for-you one. Reset to false at
     * the start of each fetch.
     */
    private var mOffersEmpty = false
    /**
     * Distinct, non-empty market names from the listed offers of both responses. finishLoad joins
     * them for tracking and then clears them.
     */
    val marketsList = arrayListOf<String>()

    /**
     * These two count only non-rebook-for-you offers, per section. They are reset in fetchProducts
     * and sent to tracking in finishLoad.
     */
    private var mForYouOffers = 0
    private var mOtherOffers = 0
    /**
     * Holds the RxBus subscription made in onViewCreated; cleared in onDestroyView.
     */
    private val mDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_new_general_offers_container,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentNewGeneralOffersContainerBinding.bind(view)

        // The activity is the owner here, so this fragment gets the activity-scoped
        // ProductsSharedViewModel instance, not one of its own.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[ProductsSharedViewModel::class.java]

        setupUI()

        // Each UpdateOffersList event posted on the bus triggers a full refetch through onRefresh.
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateOffersList::class.java).subscribe {
            onRefresh()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the bus subscription, so later events do not reach a destroyed view, and
        // keeps the composite usable for the next onViewCreated.
        mDisposables.clear()
    }

    private fun setupUI() {
        binding.newGeneraloffersDynamicSwipeContainer.setOnRefreshListener(this)
        // Pull-to-refresh works only while the list is at its top. If the first visible row is
        // scrolled up by 40 px, its top is -40 and swiping is disabled; with no children the value
        // is 0 and swiping stays enabled.
        binding.newGeneraloffersDynamicList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    ).top
                binding.newGeneraloffersDynamicSwipeContainer.isEnabled =
                    topRowVerticalPosition >= 0
            }
        })

        // The empty screen is what shows until the first state arrives from the view model.
        configEmptyOffersScreen()
    }

    private fun fetchProducts() {
        // Resets the scroll and every per-fetch flag and counter, so nothing from the previous
        // load leaks into the new counts.
        binding.newGeneraloffersDynamicList.scrollToPosition(0)
        mOffersEmpty = false
        mForYouOffers = 0
        mOtherOffers = 0
        mForYouOffersFailed = false
        mOtherOffersFailed = false

        // The swipe spinner is stopped here because the progress dialog shows the loading instead.
        binding.newGeneraloffersDynamicSwipeContainer.isRefreshing = false

        ViewUtils.showProgressDialog()

        // Requests page 1 for the current user. The result arrives through getOffersResponse,
        // which the next line observes.
        viewModel.loadGeneralOffers(1, User.currentUserId)
        viewModel.getOffersResponse().observe(viewLifecycleOwner, mOffersObserver)
    }

    /**
     * The pair's first value feeds the FOR_YOU_OFFERS section and the second the OTHER_OFFERS
     * section. For each: FAILURE adds an empty section and sets its flag; SUCCESS with a list adds
     * a section holding only non-rebook-for-you offers; SUCCESS with a null list adds an empty
     * section; any other status, including a null response, adds nothing.
     */
    private val mOffersObserver: Observer<Pair<ServiceResponse<OffersResponse>?, ServiceResponse<OffersResponse>?>> =
        object : Observer<Pair<ServiceResponse<OffersResponse>?, ServiceResponse<OffersResponse>?>> {
            override fun onChanged(offersResponses: Pair<ServiceResponse<OffersResponse>?, ServiceResponse<OffersResponse>?>) {
                var numberOfForYouOffers = 0
                var numberOfOtherOffers = 0
                var numberOfGeneralOffers = 0
                // The dialog shown in fetchProducts is dismissed first, whatever the responses
                // hold.
                ViewUtils.dismissProgressDialog()

                mProductsList = arrayListOf()

                when (offersResponses.first?.status) {
                    FAILURE -> {
                        mForYouOffersFailed = true
                        mProductsList.add(GenericProduct.OfferProduct(ProductType.FOR_YOU_OFFERS, arrayListOf()))
                    }

                    SUCCESS -> {
                        val list = offersResponses.first?.data?.offers
                        if (list != null) {
                            // Each successful response with a list overwrites the shared reject
                            // reasons. When both succeed, the second response's reasons are the
                            // ones kept.
                            updateRejectReasons(offersResponses.first?.data?.rejectReasons ?: arrayListOf())
                            numberOfForYouOffers += list.size
                            val items = arrayListOf<Offer>()
                            // Rebook-for-you offers are skipped entirely: they add no market, no
                            // count and no row. For example, 3 offers with 1 rebook give
                            // mForYouOffers 2 and a section of 2.
                            list.forEach { model: Offer ->
                                if (!model.isRebookForYou) {
                                    val market = model.offerCartProduct?.address?.market
                                    // The contains check keeps each market once, even when several
                                    // offers or both responses share it.
                                    if (market != null && market.isNotEmpty() && !marketsList.contains(market)) {
                                        marketsList.add(market)
                                    }
                                    numberOfGeneralOffers++
                                    mForYouOffers++
                                    items.add(model)
                                }
                            }
                            mProductsList.add(GenericProduct.OfferProduct(ProductType.FOR_YOU_OFFERS, items))
                        } else {
                            mProductsList.add(GenericProduct.OfferProduct(ProductType.FOR_YOU_OFFERS, arrayListOf()))
                        }
                    }

                    else -> {
                        // no-op
                    }
                }

                // Same handling as the first response, for the OTHER_OFFERS section and its own
                // failure flag.
                when (offersResponses.second?.status) {
                    FAILURE -> {
                        mOtherOffersFailed = true
                        mProductsList.add(GenericProduct.OfferProduct(ProductType.OTHER_OFFERS, arrayListOf()))
                    }

                    SUCCESS -> {
                        val list = offersResponses.second?.data?.offers
                        if (list != null) {
                            updateRejectReasons(offersResponses.second?.data?.rejectReasons ?: arrayListOf())
                            numberOfOtherOffers += list.size
                            // From here numberOfForYouOffers holds the raw size of both lists,
                            // rebook-for-you offers included. For example, 3 for-you offers (1 of them
                            // rebook-for-you) and 2 other offers give numberOfForYouOffers = 5 but
                            // numberOfGeneralOffers = 4.
                            numberOfForYouOffers += numberOfOtherOffers
                            val items = arrayListOf<Offer>()
                            list.forEach { model: Offer ->
                                if (!model.isRebookForYou) {
                                    val market = model.offerCartProduct?.address?.market
                                    if (market != null && market.isNotEmpty() && !marketsList.contains(market)) {
                                        marketsList.add(market)
                                    }
                                    numberOfGeneralOffers++
                                    mOtherOffers++
                                    items.add(model)
                                }
                            }
                            mProductsList.add(GenericProduct.OfferProduct(ProductType.OTHER_OFFERS, items))
                        } else {
                            mProductsList.add(GenericProduct.OfferProduct(ProductType.OTHER_OFFERS, arrayListOf()))
                        }
                    }

                    else -> {
                        // no-op
                    }
                }

                // The list is empty only when neither status was FAILURE or SUCCESS. In that case
                // the adapter is not touched.
                if (mProductsList.isNotEmpty()) {
                    // With no listed offers in either response, only the empty flag is set and the
                    // adapter is left as it was; which screen shows is decided later by the state
                    // observer.
                    if (numberOfGeneralOffers == 0) {
                        mOffersEmpty = true
                    } else {
                        // The adapter and its layout manager are created once, on the first
                        // delivery with offers. Later deliveries pass the new list to refreshData.
                        if (mDynamicOffersAdapter != null) {
                            mDynamicOffersAdapter!!.refreshData(mProductsList)
                        } else {
                            mDynamicOffersAdapter = DynamicProductAdapter(
                                mProductsList,
                                this@GeneralOffersFragment
                            )
                            binding.newGeneraloffersDynamicList.layoutManager =
                                LinearLayoutManager(requireActivity())
                            binding.newGeneraloffersDynamicList.adapter = mDynamicOffersAdapter
                        }
                    }
                }
                // The view model gets the count without rebook-for-you offers, the same number
                // used to decide emptiness.
                viewModel.updateGeneralOffersCounter(numberOfGeneralOffers)
                // Detaching here means one fetch is handled once, and the next fetchProducts
                // attaches the observer again.
                viewModel.getOffersResponse().removeObserver(this)
                finishLoad(numberOfGeneralOffers)
            }
        }

    /**
     * Sends the list-page tracking event, then moves on to the state check. For example, markets
     * "a" and "b" are sent as "a,b", and a user needing verification is reported as "expired",
     * otherwise "complete".
     */
    private fun finishLoad(numberOfGeneralOffers: Int) {
        val market = marketsList.joinToString(",")
        AppTracking.Offers.offerListPage(
            "R.layout.fragment_new_general_offers_container",
            market,
            numberOfGeneralOffers,
            mForYouOffers,
            mOtherOffers,
            "general_offers",
            if (User.getUser()?.requiresVerification == true) "expired" else "complete",
            if (User.getUser()?.proAgreement?.needsAgreementToSign == true) "expired" else "complete"
        )
        // Cleared after tracking, so the next load starts collecting markets from nothing.
        marketsList.clear()
        // Stops a swipe spinner that may still be showing when the load completes.
        if (binding.newGeneraloffersDynamicSwipeContainer.isRefreshing) {
            binding.newGeneraloffersDynamicSwipeContainer.isRefreshing = false
        }
        checkOffersState()
    }

    /**
     * Passes the flags from the last fetch and the current user to the view model, which posts the
     * result to generalOffersState. If only one response failed and the other had offers, the
     * failure argument is false.
     */
    private fun checkOffersState() {
        viewModel.handleOffersListState(
            mOffersEmpty,
            mForYouOffersFailed && mOtherOffersFailed,
            User.getUser(),
            viewModel.generalOffersState
        )
        // Observes the state LiveData that handleOffersListState was given, so the posted state
        // reaches mGeneralOffersStateObs.
        viewModel.generalOffersState.observe(viewLifecycleOwner, mGeneralOffersStateObs)
    }

    /**
     * Maps each state to one screen setup. Any state not named here, including a failure state,
     * shows the failure screen.
     */
    private val mGeneralOffersStateObs: Observer<GenericOffersState> = Observer { state ->
        when (state) {
            GenericOffersState.AVAILABLE_OFFERS_STATE -> {
                configAvailableOffersScreen()
            }

            GenericOffersState.EMPTY_OFFERS_STATE -> {
                configEmptyOffersScreen()
            }

            GenericOffersState.VERIFICATIONS_WARNING_OFFERS_STATE -> {
                configVerificationsWarningScreen()
            }

            GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_PASSED_OFFERS_STATE -> {
                configProAgreementDeadlinePassedScreen()
            }

            GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_EMPTY_STATE -> {
                configProAgreementDeadlineValidEmptyScreen()
            }

            GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_OFFERS_STATE -> {
                configProAgreementDeadlineValidOnOffersScreen()
            }

            else -> {
                configFailureScreen()
            }
        }
    }

    /**
     * Each screen setup sets the visibility of three areas: the offers list, the pro-agreement
     * banner, and the no-products container with its title, subtitle, icon and action.
     */
    private fun configAvailableOffersScreen() {
        binding.newGeneraloffersDynamicList.visible()
        binding.generalProAgreementContainer.gone()
        binding.newGeneraloffersNoProductsContainer.gone()
    }

    /**
     * The action button opens offer preferences.
     */
    private fun configEmptyOffersScreen() {
        binding.newGeneraloffersDynamicList.gone()
        binding.generalProAgreementContainer.gone()
        binding.newGeneraloffersNoProductsContainer.visible()
        binding.newGeneraloffersNoProductsTitle.text =
            mContext.getString(R.string.new_cart_product_no_generaloffers_title)
        binding.newGeneraloffersNoProductsSubtitle.text =
            mContext.getString(R.string.new_cart_product_no_generaloffers_desc)
        binding.newGeneraloffersNoProductsIcon.setImageResource(R.drawable.general_offers_empty_icon)
        binding.newGeneraloffersNoProductsAction.run {
            setOnClickListener {
                openOfferPreferences()
            }
            text = mContext.getString(R.string.new_cart_product_no_generaloffers_action)
            visible()
        }
    }

    /**
     * Shows the attention message; its action opens the verifications flow, which refetches when
     * it reports back.
     */
    private fun configVerificationsWarningScreen() {
        binding.newGeneraloffersDynamicList.gone()
        binding.generalProAgreementContainer.gone()
        binding.newGeneraloffersNoProductsContainer.visible()

        binding.newGeneraloffersNoProductsAction.visible()
        binding.newGeneraloffersNoProductsTitle.text = getString(R.string.needs_attention_offers_title)
        binding.newGeneraloffersNoProductsSubtitle.text =
            getString(R.string.needs_attention_offers_desc)
        binding.newGeneraloffersNoProductsAction.text = getString(R.string.needs_attention_offers_cta)
        binding.newGeneraloffersNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newGeneraloffersNoProductsAction.setOnClickListener {
            openVerificationsPage(requireActivity() as NavigationActivity)
        }
    }

    /**
     * The banner is hidden and the whole message area asks for the agreement to be signed. The
     * action opens the agreement screen.
     */
    private fun configProAgreementDeadlinePassedScreen() {
        binding.newGeneraloffersDynamicList.gone()
        binding.newGeneraloffersNoProductsAction.visible()
        binding.newGeneraloffersNoProductsContainer.visible()
        binding.generalProAgreementContainer.gone()
        binding.newGeneraloffersNoProductsTitle.setText(R.string.needs_agreement_sign_title)
        binding.newGeneraloffersNoProductsSubtitle.setText(R.string.needs_agreement_sign_desc)
        binding.newGeneraloffersNoProductsAction.text = getString(R.string.view_agreement_title)
        binding.newGeneraloffersNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newGeneraloffersNoProductsAction.setOnClickListener {
            checkProAgreement()
        }
    }

    /**
     * Combines the agreement banner, with the user's deadline inserted into the text, and the
     * empty-offers message. The banner CTA opens the agreement, and the message action opens offer
     * preferences.
     */
    private fun configProAgreementDeadlineValidEmptyScreen() {
        binding.newGeneraloffersDynamicList.gone()
        binding.newGeneraloffersNoProductsContainer.visible()
        binding.newGeneraloffersNoProductsAction.visible()
        binding.generalProAgreementContainer.visible()
        binding.generalProAgreementDeadline.text =
            getString(
                R.string.incomplete_agreement_offers_desc,
                User.getUser()?.proAgreement?.deadline
            )
        binding.generalProAgreementCta.setOnClickListener {
            checkProAgreement()
        }
        binding.newGeneraloffersNoProductsTitle.text =
            mContext.getString(R.string.new_cart_product_no_generaloffers_title)
        binding.newGeneraloffersNoProductsSubtitle.text =
            mContext.getString(R.string.new_cart_product_no_generaloffers_desc)
        binding.newGeneraloffersNoProductsIcon.setImageResource(R.drawable.general_offers_empty_icon)
        binding.newGeneraloffersNoProductsAction.run {
            setOnClickListener {
                openOfferPreferences()
            }
            text = mContext.getString(R.string.new_cart_product_no_generaloffers_action)
            visible()
        }
    }

    /**
     * Offers stay visible with the agreement banner above them showing the deadline.
     */
    private fun configProAgreementDeadlineValidOnOffersScreen() {
        binding.newGeneraloffersDynamicList.visible()
        binding.generalProAgreementContainer.visible()
        binding.newGeneraloffersNoProductsContainer.gone()

        binding.generalProAgreementDeadline.text =
            getString(
                R.string.incomplete_agreement_offers_desc,
                User.getUser()?.proAgreement?.deadline
            )
        binding.generalProAgreementCta.setOnClickListener {
            checkProAgreement()
        }
    }

    /**
     * The only screen whose action retries: it calls fetchProducts directly.
     */
    private fun configFailureScreen() {
        binding.newGeneraloffersDynamicList.gone()
        binding.generalProAgreementContainer.gone()
        binding.newGeneraloffersNoProductsContainer.visible()
        binding.newGeneraloffersNoProductsTitle.text =
            mContext.getString(R.string.new_cart_product_failure_title)
        binding.newGeneraloffersNoProductsSubtitle.text =
            mContext.getString(R.string.new_cart_product_failure_desc)
        binding.newGeneraloffersNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newGeneraloffersNoProductsAction.run {
            visible()
            setOnClickListener {
                fetchProducts()
            }
            text = mContext.getString(R.string.new_cart_product_failure_action)
        }
    }

    /**
     * Any result posted under "update_offers" causes a refetch. The activity is the lifecycle
     * owner, and registering again replaces the earlier listener for that key.
     */
    internal fun openVerificationsPage(activity: NavigationActivity) {
        val listener = FragmentResultListener { _, _ ->
            fetchProducts()
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "update_offers",
            requireActivity(),
            listener
        )
        activity.loadFragmentWithFullScreenSettings(
            NewVerificationsLandingFragment(),
            "new_verifications_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    internal fun openOfferPreferences() {
        val activity = requireActivity() as NavigationActivity
        activity.loadFragmentWithFullScreenSettings(
            OfferPreferencesFragment("offers"),
            "offer_preferences_fragment",
            true,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /**
     * Called by the swipe layout and by the RxBus subscription.
     */
    override fun onRefresh() {
        CLog.out.println("GeneralOffersFragment: onRefresh()")
        fetchProducts()
    }

    /**
     * Offers are refetched every time the fragment resumes, including when the user returns from
     * screens this fragment opened.
     */
    override fun onResume() {
        super.onResume()
        fetchProducts()
    }

    /**
     * Stores the reasons in a field on OffersContainerFragment. openOfferDetailsById and
     * declineDirectOffer read them from there.
     */
    private fun updateRejectReasons(rejectReasons: ArrayList<RejectReasons>) {
        OffersContainerFragment.mCancellationReasons = rejectReasons
    }

    /**
     * When the agreement screen posts a result under "update_agreements_status", the state is
     * recomputed only if "needs_update" is true (getBoolean gives false when the key is absent).
     * Offers are not refetched; the flags from the last fetch are reused.
     */
    private fun checkProAgreement() {
        val result = FragmentResultListener { _, result ->
            val needsUpdate = result.getBoolean("needs_update")
            if (needsUpdate) {
                checkOffersState()
            }
        }

        val fragment = NewProAgreementFragment().apply {
            val b = Bundle()
            b.putString(
                "click_source",
                "OFFERS_SOURCE".lowercase()
            )
            arguments = b
        }
        val activity = requireActivity() as NavigationActivity
        activity.supportFragmentManager.setFragmentResultListener(
            "update_agreements_status",
            requireActivity(),
            result
        )
        activity.loadFragmentWithFullScreenSettings(
            fragment,
            "javaClass",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /**
     * The appointment-related callbacks do nothing in this offers list.
     */
    override fun loadNextPastAppointmentsPage() {
        // no-op.
    }

    override fun openAppointmentDetailsById(apptId: Int?, apptDetails: AppointmentDetails?) {
        // no-op.
    }

    /**
     * Opens the offer's details screen with the offer id (or -1 when the offer is null), the offer
     * type and the shared reject reasons, then sends tracking.
     */
    override fun openOfferDetailsById(offer: Offer?, offerType: String) {
        val fragment = OfferDetailsFragment()
        val bundle = Bundle()
        bundle.putInt(Appointment.APPOINTMENT_ID, offer?.id ?: -1)
        bundle.putString(Appointment.OFFER_ENUM_TYPE, offerType)
        bundle.putParcelableArrayList(
            "rejection_reasons",
            OffersContainerFragment.mCancellationReasons
        )
        fragment.arguments = bundle
        val activity = requireActivity() as NavigationActivity
        activity.loadFragmentWithFullScreenSettings(
            fragment,
            "offer_details_fragment",
            true,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
        // The market is set on AppTracking.Offers before the page-view event, with an empty string
        // when the offer has none.
        AppTracking.Offers.market = offer?.offerCartProduct?.address?.market ?: ""
        // Missing numbers are sent as -1, and a missing rebook flag as false.
        AppTracking.Offers.offerPageView(
            "R.layout.fragment_offers_list",
            (offer?.offerCartProduct?.titles?.size ?: -1),
            offer?.id ?: -1,
            offer?.offerCartProduct?.id ?: -1,
            offer?.payout,
            DateTimeUtils.timeTilAppointment(offer?.offerCartProduct?.dateTime),
            DateTimeUtils.isTodayDate(offer?.offerCartProduct?.dateTime?.getDateTime()),
            offer?.distanceUnits,
            offer?.isRebookForYou ?: false,
            offer?.distance,
            offer?.event?.eventType,
            offerType,
            false
        )
    }

    /**
     * Declining is handed to the view model together with the activity, the view's lifecycle owner
     * and the shared reject reasons.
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

    override fun openSetupICSection() {
        // no-op.
    }

    /**
     * Preferences here open through the activity's own method, not through openOfferPreferences.
     */
    override fun loadOfferPreferences() {
        val activity = requireActivity() as NavigationActivity
        activity.loadOfferPreferences()
    }
}
