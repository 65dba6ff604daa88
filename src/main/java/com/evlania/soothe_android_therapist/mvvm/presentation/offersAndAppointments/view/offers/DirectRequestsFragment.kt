/*
 * Shows a paged list of offers in a tab of a host activity, keeping only offers flagged as
 * rebook-for-you. A load starts from startFeedLoad, which runs when the view is created, on resume
 * and on swipe refresh, but only while the shared AppointmentsHelper flags allow it. Scrolling to
 * the end calls loadMore for the next page. Every page arrives through the view model's
 * productsResponse LiveData into offersObserver, which fills the adapter, then finishedFeedLoad
 * resets the spinners, updates counters and posts badge events on the EventBus. Tapping a card
 * opens OfferDetailsActivity with the offer and the last rejection reasons received through
 * setRejectReasons.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.AppointmentAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentDirectRequestsTabBinding
import com.evlania.soothe_android_therapist.event_bus.Actions
import com.evlania.soothe_android_therapist.event_bus.EventBusActions
import com.evlania.soothe_android_therapist.interfaces.RejectionReasonsInterface
import com.evlania.soothe_android_therapist.interfaces.TabHostInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.UpcomingAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.view.ListViewFooter
import com.evlania.soothe_android_therapist.view.RequestMoreListView
import org.greenrobot.eventbus.EventBus

class DirectRequestsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, RejectionReasonsInterface {
    private var mInterface: TabHostInterface? = null
    private var mListViewFooter: ListViewFooter? = null
    /**
     * Current page: reset to 1 by startFeedLoad and raised by loadMore. The observer treats any
     * value of 1 or less as a fresh list.
     */
    private var mPageNum = 0
    /**
     * Set when a page comes back empty. While true, loadMore does nothing.
     */
    private var feedEnded: Boolean = false
    /**
     * When the last load failed, the next loadMore asks for the same page again instead of moving
     * on.
     */
    private var loadFail = false
    var mAdapter: AppointmentAdapter? = null
    /**
     * Replaced by setRejectReasons and passed as-is to the detail activity when a card is tapped.
     */
    private var mCancellationReasons: ArrayList<RejectReasons>? = null
    lateinit var viewModel: ProductsSharedViewModel
    var binding: FragmentDirectRequestsTabBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts empty, so a tap before any reasons arrive still passes a list.
        mCancellationReasons = arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //footer view
        mListViewFooter = inflater.inflate(R.layout.view_listview_footer, null, false) as ListViewFooter
        // The footer is inflated with no parent here and attached to the list in setupUI.
        return inflater.inflate(R.layout.fragment_direct_requests_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDirectRequestsTabBinding.bind(view)
        // Scoped to the activity, so this fragment shares one ProductsSharedViewModel instance
        // with the activity's other fragments.
        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java)

        setupUI()
        // startFeedLoad clears directRequestsNeedsLoad before loading, so the call from onResume
        // that follows is a no-op unless something sets the flag again.
        startFeedLoad(false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        binding?.swiperefreshlayoutDirectRequestContainer?.isRefreshing = true
        // Raising the flag lets startFeedLoad pass its guard. Passing true skips the progress
        // dialog because the swipe spinner is already showing.
        AppointmentsHelper.directRequestsNeedsLoad = true
        startFeedLoad(true)
    }

    private fun setupUI() {
        // The cast throws if the host activity does not implement TabHostInterface. The
        // availability click below relies on it being non-null.
        mInterface = activity as TabHostInterface?
        binding?.textviewDirectRequestEmptytitle?.visibility = View.VISIBLE
        binding?.textviewDirectRequestEmptytitle?.text = mContext.getString(R.string.feedfragment_nooffersavailable)
        binding?.textviewDirectRequestEmptymessage?.text = mContext.getString(R.string.feedfragment_nooffersyet)
        binding?.textviewDirectRequestAddavailability?.visibility = View.VISIBLE
        binding?.textviewDirectRequestAddavailability?.setOnClickListener {
            viewModel?.sendEventAvailabilityGeneralView("offer page")
            mInterface!!.gotoTab(NavigationActivity.Tabs.availability_tab)
        }

        binding?.swiperefreshlayoutDirectRequestContainer?.setOnRefreshListener(this)
        binding?.requestmorelistviewDirectRequestList?.setOnItemClickListener { _, _, position, _ ->
            if (position >= mAdapter?.count!!)
                return@setOnItemClickListener
            // The adapter is only filled with Offer items, so this cast matches what the observer
            // adds.
            setupOnClickOffers(mAdapter?.getItem(position)!! as Offer)
        }

        binding?.requestmorelistviewDirectRequestList?.wrappedList?.addFooterView(mListViewFooter)

        mAdapter = AppointmentAdapter(
            mContext,
            R.layout.view_product_card,
            ArrayList<Any>(),
            HomeFragment.AppointmentType.OFFERS
        )
        binding?.requestmorelistviewDirectRequestList?.setAdapter(mAdapter)
        binding?.requestmorelistviewDirectRequestList?.setOnRequestMoreListener(object: RequestMoreListView.OnRequestMoreListener {
            override fun onRequestMore() {
                loadMore()
            }
        })
    }

    private fun loadMore() {
        if (!feedEnded) {
            if (!loadFail)
                // Example: if page 2 fails, mPageNum stays 2 and the next scroll to the end
                // retries page 2.
                mPageNum++

            mListViewFooter!!.start()

            viewModel.loadOffer(mPageNum, this)
            // The same observer is registered with the same owner each time, which LiveData
            // accepts without adding a second subscription.
            viewModel.productsResponse.observe(viewLifecycleOwner, offersObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        startFeedLoad(false)
    }

    /**
     * Handles every page result, whether it came from startFeedLoad or loadMore, and tells them
     * apart only by mPageNum.
     */
    private var offersObserver: Observer<CustomTripleTuple<Any>> = object: Observer<CustomTripleTuple<Any>> {
        override fun onChanged(result: CustomTripleTuple<Any>) {
            dismissProgressDialog()
            when (result.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // A response that is not a list becomes null. Then feedEnded stays false,
                    // nothing is added and the filtered counter is not sent.
                    var pendingOffers = result.response as? ArrayList<*>
                    loadFail = false

                    // The first page replaces the list, for example after a swipe refresh, while
                    // later pages append to it.
                    if (mPageNum <= 1)
                        if (mAdapter != null)
                            mAdapter!!.clear()

                    // Judged on the unfiltered page, so a page holding only non-rebook offers
                    // still lets paging continue.
                    feedEnded = pendingOffers?.isEmpty() == true

                    if (mAdapter == null)
                        Log.e(UpcomingAppointmentsFragment.TAG, "mAdapter is null")

                    // Keep only rebook-for-you offers
                    val daOffers = ArrayList<Any>()
                    pendingOffers?.forEach { o ->
                        if ((o as? Offer)?.isRebookForYou == true) {
                            daOffers.add(o)
                        }
                    }
                    pendingOffers?.let {
                        // Example: 5 offers with 2 rebook-for-you gives 3. finishedFeedLoad,
                        // called below, then sets the counter to the adapter's count, and that is
                        // the value left afterward.
                        val filteredPendingOffers = it.size - daOffers.size
                        viewModel.updateDirectRequestsCounter(filteredPendingOffers)
                    }
                    daOffers.forEach { offer ->
                        mAdapter!!.addAll(offer as Offer)
                    }
                    mAdapter?.notifyDataSetChanged()
                    // Runs after the items are added, so the empty-state views reflect the list
                    // including this page.
                    checkEmptyStatus()
                    finishedFeedLoad()
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    Log.e(UpcomingAppointmentsFragment.TAG, "AppointmentCallback failed: " + result.error.errorMessage)

                    AppointmentsHelper.directRequestsNeedsLoad = true
                    // Marks the page for retry by loadMore, since finishedFeedLoad clears
                    // directRequestsNeedsLoad right after.
                    loadFail = true
                    finishedFeedLoad()

                    val errorDialog: CustomAlertDialog = CustomAlertDialog.Builder(
                        requireActivity()
                        , requireActivity().getString(R.string.title_error)
                        , result.error.errorMessage.toString() ).build()
                    // The dialog is only shown while the activity is still alive.
                    if (!requireActivity().isDestroyed) {
                        errorDialog.show()
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun setupOnClickOffers(
        appointment: Offer
    ) {
        val bundle = Bundle()
        val offerDetailCart = OfferDetailCart(appointment)
        // Copies the tapped offer's status onto the offer held by the cart before it is tracked
        // and sent.
        offerDetailCart.mOffer?.status = appointment.status
        viewModel.sendEventOfferPageView(offerDetailCart)
        val offerDetailsActivity = Intent(requireActivity(), OfferDetailsActivity::class.java)
        // The detail activity reads this bundle under "offer_bundle", with both flags false
        // marking the offer as coming from this list.
        bundle.putParcelable(Appointment.APPOINTMENT, offerDetailCart)
        bundle.putBoolean(Appointment.NEARBY_OFFER, false)
        bundle.putBoolean(Appointment.SPECIAL_REQUEST, false)
        bundle.putParcelableArrayList("rejection_reasons", mCancellationReasons)
        offerDetailsActivity.putExtra("offer_bundle", bundle)
        startActivity(offerDetailsActivity)
    }


    /**
     * Loads page 1 only when this tab is the selected one (offersTabSelected is 1) and the
     * need-load flag is set. It clears that flag first, so repeated calls do not start parallel
     * loads.
     */
    fun startFeedLoad(isSwipeRefreshAction: Boolean) {
        if (AppointmentsHelper.offersTabSelected == 1) {
            if (AppointmentsHelper.directRequestsNeedsLoad) {
                AppointmentsHelper.directRequestsNeedsLoad = false
                // The upcoming and past appointment flags are cleared here as well.
                AppointmentsHelper.upcomingAppointmentsNeedsLoad = false
                AppointmentsHelper.pastAppointmentsNeedsLoad = false

                // The empty-state views are hidden during the load. checkEmptyStatus shows them
                // again if the result is empty.
                binding?.textviewDirectRequestEmptytitle?.visibility = View.GONE
                binding?.textviewDirectRequestEmptymessage?.visibility = View.GONE
                binding?.textviewDirectRequestAddavailability?.visibility = View.GONE

                if (!isSwipeRefreshAction) {
                    showProgressDialog()
                }

                mPageNum = 1
                viewModel.loadOffer(mPageNum, this)
                viewModel.productsResponse.observe(viewLifecycleOwner, offersObserver)
            }
        }
    }

    /**
     * Runs after both success and failure, so the dialog, swipe spinner, footer animation and list
     * "requesting" state are always reset.
     */
    private fun finishedFeedLoad() {
        dismissProgressDialog()
        AppointmentsHelper.directRequestsNeedsLoad = false
        binding?.swiperefreshlayoutDirectRequestContainer?.isRefreshing = false
        mListViewFooter!!.stop()
        binding?.requestmorelistviewDirectRequestList?.setRequesting(false)

        // Reports the number of items in the adapter, which holds only the kept rebook-for-you
        // offers across all loaded pages.
        viewModel.updateDirectRequestsCounter(mAdapter?.count ?: 0)

        AppTracking.Offers.offerListPage(
            "R.layout.activity_navigation",
            mAdapter?.count ?: 0,
            "requests"
        )

        // The appointment badge is refreshed only after a first-page load. The offer badge below
        // is refreshed after every load. Both take stored integer counts sent as strings.
        if (mPageNum == 1) {
            EventBus.getDefault().post(
                EventBusActions(
                    Actions.EVENT_UPDATE_APPOINTMENT_BADGE_STATUS,
                    SootheApplication.getInt("appointment_count_key").toString()
                )
            )
        }
        EventBus.getDefault().post(
            EventBusActions(
                Actions.EVENT_UPDATE_OFFER_BADGE_STATUS,
                SootheApplication.getInt("appointment_offer_count_key").toString()
            )
        )
    }

    private fun checkEmptyStatus() {
        // An adapterCount of 0 shows the empty title, message and add-availability link. Any other
        // value hides all three.
        if (mAdapter!!.adapterCount == 0) {
            binding?.textviewDirectRequestEmptytitle?.visibility = View.VISIBLE
            binding?.textviewDirectRequestEmptymessage?.visibility = View.VISIBLE
            binding?.textviewDirectRequestAddavailability?.visibility = View.VISIBLE
        } else {
            binding?.textviewDirectRequestEmptytitle?.visibility = View.GONE
            binding?.textviewDirectRequestEmptymessage?.visibility = View.GONE
            binding?.textviewDirectRequestAddavailability?.visibility = View.GONE
        }
    }

    /**
     * Replaces the reasons list. Only cards tapped after this call carry the new reasons.
     */
    override fun setRejectReasons(rejectReasons: ArrayList<RejectReasons>) {
        mCancellationReasons = rejectReasons
    }
}
