/*
 * Displays the upcoming and past appointments as a two-row list, with row 0 for upcoming and row 1
 * for past, each starting as a loading placeholder. fetchProducts resets the flags and counters,
 * asks the activity-scoped view model for both lists and attaches one-shot observers. Each
 * observer turns its response into products, pushes them into its row, then calls finishLoad to
 * choose between the list, an empty screen or a failure screen. Past appointments are paged
 * through loadNextPastAppointmentsPage, a callback handed to the adapter, with the paging state
 * kept in the companion object. Swipe-to-refresh, an RxBus event, the retry button and a result
 * from the details screen all rerun the same setup-then-fetch sequence.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.DynamicProductAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentNewAppointmentsContainerBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.ProductDetailsTriggerCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityPeriodSelectionFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.PastAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.UpcomingAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment.ProductType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** This class lists the upcoming and past appointments. */
class NewAppointmentsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    ProductDetailsTriggerCallback {
    /**
     * Bound in onViewCreated from the inflated view, so it must not be touched before then.
     */
    lateinit var binding: FragmentNewAppointmentsContainerBinding
    /**
     * Obtained with the activity as owner, so every fragment of the same activity that asks for
     * ProductsSharedViewModel gets this instance and its LiveData.
     */
    lateinit var viewModel: ProductsSharedViewModel
    private lateinit var mDynamicProductAdapter: DynamicProductAdapter
    /**
     * Backing list of the adapter; index 0 holds the upcoming item and index 1 the past item,
     * matching the positions passed to sendProductDataToAdapter.
     */
    private var mProductsList: ArrayList<GenericProduct> = ArrayList()
    /**
     * Set when no upcoming appointment was parsed in the current fetch, which includes a failed
     * request; finishLoad shows the empty screen only when this and mPastApptsEmpty are both true.
     */
    private var mUpcomingApptsEmpty: Boolean = false
    private var mPastApptsEmpty: Boolean = false
    /**
     * Failure flags are reset by fetchProducts; finishLoad shows the failure screen only when both
     * are true.
     */
    private var mUpcomingApptsFailed: Boolean = false
    private var mPastApptFailed: Boolean = false
    /**
     * Running totals of parsed appointments since the last fetchProducts; a total of zero marks
     * that section empty, and the past total also tells whether a page added anything.
     */
    private var mUpcomingApptsCounter: Int = 0
    private var mPastAppointmentsCounter: Int = 0
    /**
     * Holds the RxBus subscription and is cleared in onDestroyView, so a bus event cannot trigger
     * onRefresh against a destroyed view.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * Only inflates the layout; the binding is created later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_new_appointments_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewAppointmentsContainerBinding.bind(view)
        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
            ProductsSharedViewModel::class.java
        )
        // The adapter must exist before fetching, because both observers hand their results to it
        // through sendProductDataToAdapter.
        setupInitialAdapterState()
        setupUI()
        fetchProducts()
        // Any UpdateAppointmentsList event on the bus reloads both lists exactly as a
        // swipe-to-refresh would.
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateAppointmentsList::class.java).subscribe {
            this.onRefresh()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDisposables.clear()
    }

    /** Sets the initial state of the adapter with two items where the loading animation will be triggered. */
    private fun setupInitialAdapterState() {
        // Clearing first keeps a reload from leaving earlier items ahead of the two placeholders.
        mProductsList.apply {
            clear()
            add(GenericProduct.AppointmentProduct(ProductType.LOADING_UPCOMING, ArrayList<DefaultAppointment>()))
            add(GenericProduct.AppointmentProduct(ProductType.LOADING_PAST, ArrayList<DefaultAppointment>()))
        }
        // A new adapter is built on each call, so a reload also drops any past pages the previous
        // adapter had appended.
        mDynamicProductAdapter = DynamicProductAdapter(mProductsList, this)
        binding.newAppointmentsDynamicList.layoutManager = LinearLayoutManager(requireActivity())
        binding.newAppointmentsDynamicList.adapter = mDynamicProductAdapter
    }

    private fun setupUI() {
        binding.newAppointmentsNoProductsContainer.visibility = View.GONE
        binding.newAppointmentsDynamicSwipeContainer.setOnRefreshListener(this)
    }

    /** Triggers the requests to retrieve the upcoming appointments and the first page of past appointments. */
    private fun fetchProducts() {
        // Resetting to page 1 makes mPastObs replace row 1 instead of appending paginated items.
        mPastApptPageNum = 1
        mUpcomingApptsFailed = false
        mPastApptFailed = false
        mUpcomingApptsEmpty = false
        mPastApptsEmpty = false
        mUpcomingApptsCounter = 0
        mPastAppointmentsCounter = 0
        mIsPastApptLoading = false
        mIsLastPage = false
        // Stops any spinner left over from a swipe; finishLoad also stops it once a response
        // arrives.
        binding.newAppointmentsDynamicSwipeContainer.isRefreshing = false
        viewModel.loadUpcomingAppointments()
        // The observer removes itself after one emission, so each fetch handles a single upcoming
        // response.
        viewModel.getUpcomingApptResponse().observe(viewLifecycleOwner, mUpcomingObs)
        viewModel.loadPastAppointments(mPastApptPageNum)
        viewModel.getPastApptResponse().observe(viewLifecycleOwner, mPastObs)
        // Marks the first past page as in flight; mPastObs clears it when the response is handled.
        mIsPastApptLoading = true
    }

    /**
     * One-shot observer for the upcoming request; its list is a scratch buffer that is refilled
     * and cleared on every emission.
     */
    private val mUpcomingObs = object : Observer<ServiceResponse<*>> {
        val upcomingApptGenericList = ArrayList<GenericProduct>()

        override fun onChanged(it: ServiceResponse<*>) {
            // Dismisses the dialog shown by the retry button; the call happens whatever the
            // response status is.
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    mUpcomingApptsFailed = true
                    // On failure an empty UPCOMING item still replaces the loading placeholder, so
                    // row 0 stops animating.
                    upcomingApptGenericList.add(
                        GenericProduct.AppointmentProduct(
                            ProductType.UPCOMING,
                            ArrayList()
                        )
                    )
                }
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    if (it.data != null) {
                        val upcomingAppointmentsResponse = it.data as UpcomingAppointmentsResponse?
                        val apptList = viewModel.parseListOfAppointments(
                            upcomingAppointmentsResponse?.appointments,
                            "upcoming"
                        )
                        // Upcoming appointments load once per fetch, so after the reset in
                        // fetchProducts this total equals the size of this single response.
                        mUpcomingApptsCounter += apptList.size
                        // createProductList fills upcomingApptGenericList with the product built
                        // from apptList.
                        viewModel.createProductList(apptList, ProductType.UPCOMING, upcomingApptGenericList)
                    } else {
                        upcomingApptGenericList.add(
                            GenericProduct.AppointmentProduct(
                                ProductType.UPCOMING,
                                ArrayList()
                            )
                        )
                    }
                }
                else -> {}
            }
            // A failed request also leaves the count at zero, so a failure counts as empty too.
            if (mUpcomingApptsCounter == 0) mUpcomingApptsEmpty = true

            // A copy is sent because the buffer is cleared a few lines below.
            sendProductDataToAdapter(ArrayList(upcomingApptGenericList), 0)
            finishLoad()
            upcomingApptGenericList.clear()
            // Detaching after one emission lets fetchProducts attach it again without stacking
            // duplicate callbacks.
            viewModel.getUpcomingApptResponse().removeObserver(this)
        }
    }

    /**
     * One-shot observer for a page of past appointments; it either replaces row 1 on page 1 or
     * appends to the nested list on later pages.
     */
    private val mPastObs = object : Observer<ServiceResponse<*>> {
        val pastApptGenericList = ArrayList<GenericProduct>()

        override fun onChanged(it: ServiceResponse<*>) {
            ViewUtils.dismissProgressDialog()
            // The total before this page is kept so the code can tell whether the page added
            // anything.
            val pastCounterBeforePage = mPastAppointmentsCounter
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // As with upcoming, a failed page yields an empty PAST item so the placeholder
                    // is replaced.
                    mPastApptFailed = true
                    pastApptGenericList.add(
                        GenericProduct.AppointmentProduct(ProductType.PAST, ArrayList())
                    )
                }
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    if (it.data != null) {
                        val pastAppointmentsResponse = it.data as PastAppointmentsResponse?
                        val apptList = viewModel.parseListOfAppointments(
                            pastAppointmentsResponse?.appointments,
                            "past"
                        )
                        mPastAppointmentsCounter += apptList.size
                        viewModel.createProductList(apptList, ProductType.PAST, pastApptGenericList)
                    } else pastApptGenericList.add(
                        GenericProduct.AppointmentProduct(
                            ProductType.PAST,
                            ArrayList()
                        )
                    )

                }
                else -> {}
            }

            // Cleared before the branch so another page may be requested as soon as this one is
            // handled.
            mIsPastApptLoading = false
            // A zero total means no past appointment arrived in this fetch, so paging stops and
            // row 1 shows the empty item.
            if (mPastAppointmentsCounter == 0) {
                mPastApptsEmpty = true
                mIsLastPage = true
                sendProductDataToAdapter(pastApptGenericList, 1)
            } else {
                // A page that adds nothing (empty or failed) ends pagination.
                if (mPastAppointmentsCounter == pastCounterBeforePage) mIsLastPage = true
                val pastApptsList =
                    pastApptGenericList[0] as GenericProduct.AppointmentProduct
                // Later pages go straight to the nested vertical adapter, which keeps the rows
                // already loaded instead of rebuilding row 1.
                if (mPastApptPageNum > 1) {
                    CLog.out.println("---- Appointment Size: ${pastApptsList.appointmentList?.size}")
                    mDynamicProductAdapter.mDynamicVerticalSimpleAdapter.updatePaginatedItems(
                        pastApptsList.appointmentList
                    )
                } else sendProductDataToAdapter(pastApptGenericList, 1)
            }

            // Runs for both paths so the screen state is re-evaluated after every page.
            finishLoad()
            pastApptGenericList.clear()
            // loadNextPastAppointmentsPage attaches this observer again for each new page.
            viewModel.getPastApptResponse().removeObserver(this)
        }
    }

    /**
     * This method makes various checks in order to update the adapter by notifying both of its items or to update the
     * content of a particular item within the adapter by merely notifying one specific item.
     *
     * @param apptGenericProductList list of appointments to add to the adapter
     * @param updatedPosition position item to add products to in the adapter
     */
    private fun sendProductDataToAdapter(
        apptGenericProductList: ArrayList<GenericProduct>, updatedPosition: Int
    ) {
        // setupInitialAdapterState runs in onViewCreated before any fetch, so the adapter is
        // initialized whenever an observer calls this.
        if (::mDynamicProductAdapter.isInitialized) {
            // This will notify only the item that gets updated with the new content
            mDynamicProductAdapter.refreshData(apptGenericProductList, updatedPosition)
        } else {
            // Appends the loading placeholder whose type matches updatedPosition, then builds a
            // new adapter from that list.
            when (updatedPosition) {
                0 -> apptGenericProductList.add(
                    GenericProduct.AppointmentProduct(
                        ProductType.LOADING_UPCOMING,
                        ArrayList()
                    )
                )
                1 -> apptGenericProductList.add(
                    GenericProduct.AppointmentProduct(
                        ProductType.LOADING_PAST,
                        ArrayList()
                    )
                )
            }
            mDynamicProductAdapter = DynamicProductAdapter(apptGenericProductList, this)
            binding.newAppointmentsDynamicList.layoutManager =
                LinearLayoutManager(requireActivity())
            binding.newAppointmentsDynamicList.adapter = mDynamicProductAdapter
        }
    }

    /** This method checks the lists of products and decides which UI to enable. */
    private fun finishLoad() {
        // Runs after each response, so the spinner stops as soon as the first of the two requests
        // returns.
        if (binding.newAppointmentsDynamicSwipeContainer.isRefreshing) {
            binding.newAppointmentsDynamicSwipeContainer.isRefreshing = false
        }
        // Failure is checked first. Worked example: upcoming fails (counter 0, so empty too) and
        // past returns nothing, which gives the empty screen; only two failures give the failure
        // screen.
        if (mUpcomingApptsFailed && mPastApptFailed) configFailureScreen()
        else if (mUpcomingApptsEmpty && mPastApptsEmpty) configEmptyScreen()
        else {
            // Any other mix shows the list, including the moment when only one response has
            // arrived.
            binding.newAppointmentsNoProductsContainer.visibility = View.GONE
            binding.newAppointmentsDynamicList.visibility = View.VISIBLE
        }
    }

    /** This is shown when both the upcoming and past appointments requests have failed */
    private fun configFailureScreen() {
        // Show the bottom container with the failure messages/graphics
        binding.newAppointmentsDynamicList.visibility = View.GONE
        // The list and the message container are swapped, so only one of them is visible.
        binding.newAppointmentsNoProductsContainer.visibility = View.VISIBLE
        binding.newAppointmentsNoProductsTitle.text = mContext.getString(
            R.string.new_cart_product_failure_title
        )
        binding.newAppointmentsNoProductsSubtitle.text = mContext.getString(
            R.string.new_cart_product_failure_desc
        )
        binding.newAppointmentsNoProductsIcon.setImageResource(R.drawable.failure_icon)
        binding.newAppointmentsNoProductsAction.text = mContext.getString(
            R.string.new_cart_product_failure_action
        )
        binding.newAppointmentsNoProductsAction.visibility = View.VISIBLE
        // The retry button reruns the full setup-then-fetch sequence; the progress dialog it shows
        // is dismissed by whichever observer runs first.
        binding.newAppointmentsNoProductsAction.setOnClickListener {
            mProductsList.clear()
            ViewUtils.showProgressDialog()
            setupInitialAdapterState()
            fetchProducts() // this will then hide/show the proper views depending on the results.
        }
    }

    /** This is shown when the user has no appointments to view */
    private fun configEmptyScreen() {
        // Show the bottom container with the no products messages/graphics
        binding.newAppointmentsNoProductsContainer.visibility = View.VISIBLE
        binding.newAppointmentsDynamicList.visibility = View.GONE
        binding.newAppointmentsNoProductsTitle.text = mContext.getString(
            R.string.new_cart_product_no_appointments_title
        )
        binding.newAppointmentsNoProductsSubtitle.text = mContext.getString(
            R.string.new_cart_product_no_upcoming_desc
        )
        binding.newAppointmentsNoProductsIcon.setImageResource(R.drawable.direct_requests_empty_icon)
        // The action button is hidden because this state offers no retry.
        binding.newAppointmentsNoProductsAction.visibility = View.GONE
    }

    /**
     * Also invoked by the RxBus listener set up in onViewCreated.
     */
    override fun onRefresh() {
        CLog.out.println("NewAppointmentsFragment: onRefresh()")
        mProductsList.clear()
        setupInitialAdapterState()
        fetchProducts()
    }

    companion object {
        /**
         * Held in the companion object, so this state is shared by every instance of this
         * fragment, outlives the view and can be read from outside the class.
         */
        var mPastApptPageNum: Int = 1 // pointer used for pagination
        var mIsPastApptLoading: Boolean =
            false // checks if there are any past appointment request running
        var mIsLastPage: Boolean =
            false // boolean used to allow further request triggers during pagination
    }

    /**
     * This screen takes no action on the offer-related callbacks below; their bodies are
     * intentionally empty.
     */
    override fun declineDirectOffer(offer: Offer?, offerType: String) {
        // Sent to adapter
    }

    override fun loadOfferPreferences() {
        // Sent to adapter
    }

    override fun openOfferDetailsById(offer: Offer?, offerType: String) {
        // Sent to adapter
    }

    /**
     * Opens the details screen for the tapped appointment.
     */
    override fun openAppointmentDetailsById(apptId: Int?, apptDetails: AppointmentDetails?) {
        // Sent to adapter
        val apptDetailsFragment = NewAppointmentDetailsFragment()
        val bundle = Bundle().apply {
            // A null id is passed as -1.
            putInt(Appointment.APPOINTMENT_ID, apptId ?: -1)
            // The type string and the parcelable details are added only when details are supplied.
            apptDetails?.let {
                putString(
                    Appointment.APPOINTMENT_ENUM_TYPE,
                    "B2B_CORPORATE_APPOINTMENT"
                )
                putParcelable("appointment_details", apptDetails)
            }
        }
        apptDetailsFragment.arguments = bundle
        loadAppointmentDetails(apptDetailsFragment)

    }

    /** Launch the new appointment details screen. */
    private fun loadAppointmentDetails(apptDetailsFragment: NewAppointmentDetailsFragment) {
        // Reload the lists when the details screen asks for it
        (requireActivity() as NavigationActivity).apply {
            // The listener uses this fragment as lifecycle owner, and when the details screen
            // posts the "fetch_appointments_list" result it reloads both lists from scratch.
            supportFragmentManager.setFragmentResultListener(
                "fetch_appointments_list",
                this@NewAppointmentsFragment
            ) { _, _ ->
                mProductsList.clear()
                setupInitialAdapterState()
                fetchProducts()
            }
            loadFragmentWithFullScreenSettings(
                apptDetailsFragment,
                "appointment_details_fragment",
                true,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        }
    }

    /**
     * Moves to the next page of past appointments and attaches mPastObs again, since the observer
     * detached itself after the previous page.
     */
    override fun loadNextPastAppointmentsPage() {
        // Sent to adapter
        mIsPastApptLoading = true
        // The page number is raised before the request, so the observer sees a value above 1 and
        // appends the results.
        mPastApptPageNum++
        viewModel.loadPastAppointments(mPastApptPageNum)
        viewModel.getPastApptResponse().observe(viewLifecycleOwner, mPastObs)
    }

    /**
     * Opens the availability period selection screen with the "appointment" argument, using the
     * same slide animations as the details screen.
     */
    override fun openSetupICSection() {
        // Sent to adapter
        val availPeriodSelector = AvailabilityPeriodSelectionFragment("appointment")
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            availPeriodSelector,
            "availability_period_selection_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }
}
