/*
 * Shows the therapist's general offers as a paged list in a tab, backed by the activity-scoped
 * ProductsSharedViewModel. Loading is gated by shared AppointmentsHelper flags: startFeedLoad
 * (from onViewCreated, onResume and swipe refresh) fetches page 1 only when tab index 0 is
 * selected and generalOffersNeedsLoad is set, while loadMore fetches later pages when the list
 * asks. Both paths feed the single offersObserver, which fills the adapter, and then
 * finishedFeedLoad, which stops spinners, updates counters and posts badge events. Tapping an
 * offer opens OfferDetailsActivity with the rejection reasons that setRejectReasons supplied.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.AppointmentAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentGeneralOffersTabBinding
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

class GeneralOffersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, RejectionReasonsInterface {

    /**
     * Filled in setupUI by casting the host activity; the host must implement TabHostInterface or
     * that cast throws.
     */
    private var mInterface: TabHostInterface? = null

    /**
     * Scoped to the activity, so its state and LiveData are shared with other fragments of the
     * same activity.
     */
    lateinit var viewModel: ProductsSharedViewModel

    /**
     * A fresh load sets this to 1. loadMore raises it only after a success, so a failed page is
     * retried with the same number: if page 3 fails, the next request asks for page 3 again.
     */
    private var mPageNum: Int = 0
    /**
     * Set only by a successful response whose list is empty; a null list leaves it false. While
     * true, loadMore requests nothing.
     */
    private var feedEnded: Boolean = false
    private var loadFail: Boolean = false

    var mAdapter: AppointmentAdapter? = null

    /**
     * Spinner row shown under the list while a further page loads.
     */
    private var mListViewFooter: ListViewFooter? = null

    /**
     * Starts as an empty list in onCreate and is replaced whenever setRejectReasons is called.
     */
    private var mCancellationReasons: ArrayList<RejectReasons>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCancellationReasons = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent so setupUI can attach it later as the list's footer view.
        mListViewFooter = inflater.inflate(R.layout.view_listview_footer, null, false) as ListViewFooter
        return inflater.inflate(R.layout.fragment_general_offers_tab, container, false)
    }

    /**
     * Null outside the view lifecycle, which is why every access goes through safe calls.
     */
    var binding: FragmentGeneralOffersTabBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentGeneralOffersTabBinding.bind(view)

        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java)

        // setupUI must run first so the adapter exists before any response reaches offersObserver.
        setupUI()
        startFeedLoad(false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // * ---------------------------------------------------------------------------------------------------------------------- *
    // * User Actions
    // * ---------------------------------------------------------------------------------------------------------------------- *
    override fun onRefresh() {
        binding?.swiperefreshlayoutGeneralOffersContainer?.setRefreshing(true)
        // Forces the gate in startFeedLoad open; without it a refresh after a completed load would
        // fetch nothing.
        AppointmentsHelper.generalOffersNeedsLoad = true
        startFeedLoad(true)
    }

    private fun setupUI() {
        mInterface = activity as TabHostInterface?
        binding?.textviewGeneralOffersEmptytitle?.visibility = View.VISIBLE
        // Empty-state texts are set up front; checkEmptyStatus toggles their visibility after each
        // load.
        binding?.textviewGeneralOffersEmptytitle?.text =
            mContext.getString(R.string.feedfragment_nooffersavailable)
        binding?.textviewGeneralOffersEmptymessage?.text =
            mContext.getString(R.string.feedfragment_nooffersyet)
        binding?.textviewGeneralOffersAddavailability?.visibility = View.VISIBLE
        binding?.textviewGeneralOffersAddavailability?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel.sendEventAvailabilityGeneralView("offer page")
                mInterface!!.gotoTab(NavigationActivity.Tabs.availability_tab)
            }
        })

        binding?.swiperefreshlayoutGeneralOffersContainer?.setOnRefreshListener(this)

        binding?.requestmorelistviewGeneralOffersList?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions at or past the adapter count belong to the footer row, so taps there
                // are ignored.
                if (position >= mAdapter?.count!!) {
                    return
                }

                // The adapter only receives Offer items from offersObserver, so this cast matches
                // what was added.
                val appointment = mAdapter?.getItem(position)!! as Offer
                setupOnClickOffers(appointment)
            }
        })

        binding?.requestmorelistviewGeneralOffersList?.wrappedList?.addFooterView(mListViewFooter)
        mAdapter = AppointmentAdapter(mContext, R.layout.view_product_card, ArrayList(), HomeFragment.AppointmentType.OFFERS)
        binding?.requestmorelistviewGeneralOffersList?.setAdapter(mAdapter)
        binding?.requestmorelistviewGeneralOffersList?.setOnRequestMoreListener(object : RequestMoreListView.OnRequestMoreListener {
            override fun onRequestMore() {
                loadMore()
            }
        })
    }

    private fun loadMore() {
        if (!feedEnded) {
            if (!loadFail) {
                mPageNum++
            }
            mListViewFooter!!.start()
            viewModel.loadOffer(mPageNum, this)

            // Passes the same observer again; LiveData does not add an observer twice for the same
            // lifecycle owner.
            viewModel.getProductsResponse().observe(viewLifecycleOwner,offersObserver)
        }
    }

    private fun setupOnClickOffers(appointment: Offer) {
        val bundle = Bundle()
        val cart = OfferDetailCart(appointment)
        // Gives the cart's offer the status of the tapped offer.
        cart.mOffer?.status = appointment.status

        viewModel.sendEventOfferPageView(cart);

        val intent = Intent(requireActivity(), OfferDetailsActivity::class.java)
        bundle.putParcelable(Appointment.APPOINTMENT, cart)
        // Both flags false mark this as a general offer rather than a nearby offer or special
        // request.
        bundle.putBoolean(Appointment.NEARBY_OFFER, false)
        bundle.putBoolean(Appointment.SPECIAL_REQUEST, false)
        // Holds the empty list from onCreate unless setRejectReasons has been called.
        bundle.putParcelableArrayList("rejection_reasons", mCancellationReasons)
        intent.putExtra("offer_bundle", bundle)
        startActivity(intent)
    }


    fun startFeedLoad(isSwipeRefreshAction: Boolean) {
        // Loads only while the tab at index 0 is selected.
        if (AppointmentsHelper.offersTabSelected == 0) {
            if (AppointmentsHelper.generalOffersNeedsLoad) {
                // Clearing the flag up front means the onResume call right after onViewCreated,
                // and later resumes, skip reloading until a refresh or a failure sets it again.
                AppointmentsHelper.generalOffersNeedsLoad = false
                AppointmentsHelper.upcomingAppointmentsNeedsLoad = false
                AppointmentsHelper.pastAppointmentsNeedsLoad = false
                binding?.textviewGeneralOffersEmptytitle?.visibility = View.GONE
                binding?.textviewGeneralOffersEmptymessage?.visibility = View.GONE
                binding?.textviewGeneralOffersAddavailability?.visibility = View.GONE

                // A swipe refresh already shows its own spinner, so the progress dialog is
                // skipped.
                if (!isSwipeRefreshAction) {
                    showProgressDialog()
                }
                // Page 1 tells offersObserver to clear the adapter before adding results.
                mPageNum = 1

                viewModel.loadOffer(mPageNum, this)

                viewModel.getProductsResponse().observe(viewLifecycleOwner,offersObserver)
            }
        }
    }

    private val offersObserver = object : Observer<CustomTripleTuple<Any?>> {
        override fun onChanged(tupple: CustomTripleTuple<Any?>?) {
            // Runs for every emission, whichever request produced it.
            dismissProgressDialog()
            AppointmentsHelper.directRequestsNeedsLoad=true;
            when(tupple?.status){
                GlobalConstants.LiveDataMapperStatus.SUCCESS ->  {
                    val response = tupple.response

                    // A response that is not a list becomes null, which adds nothing and leaves
                    // feedEnded unchanged.
                    val appointments = response as? ArrayList<Any>

                    loadFail = false

                    if (mPageNum <= 1) {
                        if (mAdapter != null) {
                            mAdapter!!.clear()
                        }
                    }

                    // An empty page ends the feed, for example page 4 returning no items after
                    // pages 1 to 3 did.
                    feedEnded = appointments!=null && appointments.isEmpty()

                    if (mAdapter == null) {
                        Log.e(UpcomingAppointmentsFragment.TAG, "mAdapter is null")
                    }

                    // Rebook-for-you offers are counted as direct requests, not general offers
                    val filteredAppointments = ArrayList<Any>()
                    // Keeps only Offer items that are not rebook-for-you; anything else is left
                    // out of the list.
                    appointments?.let { list -> list.filter { (it is Offer && !it.isRebookForYou) }.forEach { filteredAppointments.add(it) }}

                    appointments?.let {
                        // The difference is reported as the direct-request count: 10 items with 3
                        // rebook-for-you give 7 shown offers and a count of 3.
                        viewModel.updateDirectRequestsCounter(it.size - filteredAppointments.size)

                    }

                    // Offers are added one at a time, then the list is refreshed once.
                    filteredAppointments.forEach { mAdapter!!.addAll(it as Offer) }

                    mAdapter?.notifyDataSetChanged()

                    checkEmptyStatus()
                    finishedFeedLoad()
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE ->  {
                    Log.e(UpcomingAppointmentsFragment.TAG, "AppointmentCallback failed: " + tupple.error!!.errorMessage)

                    // Setting the flag lets the next onResume or refresh retry, and loadFail keeps
                    // the page number.
                    AppointmentsHelper.generalOffersNeedsLoad = true

                    loadFail = true
                    finishedFeedLoad()
                    // Repeated after finishedFeedLoad because that call clears the flag; this
                    // order leaves it set for a retry.
                    AppointmentsHelper.generalOffersNeedsLoad = true

                    val dialog = CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_error),
                        tupple.error!!.errorMessage.toString()
                    ).build()

                    // The error dialog is shown only while the activity is still alive.
                    if (!requireActivity().isDestroyed) {
                        dialog.show()
                    }
                }
                else ->  {}
            }
        }
    }

    private fun finishedFeedLoad() {
        dismissProgressDialog()
        // Marks the feed as loaded so later startFeedLoad calls skip until something sets the flag
        // again.
        AppointmentsHelper.generalOffersNeedsLoad = false
        binding?.swiperefreshlayoutGeneralOffersContainer?.setRefreshing(false)
        mListViewFooter!!.stop()
        binding?.requestmorelistviewGeneralOffersList?.setRequesting(false)

        // Reports the adapter's running total across all loaded pages, or 0 with no adapter.
        viewModel.updateGeneralOffersCounter(mAdapter?.count ?: 0)
        AppTracking.Offers.offerListPage("R.layout.activity_navigation", mAdapter?.count ?: 0, "general_offers")

        // The appointment badge is refreshed only after a first-page load; the offer badge below
        // is refreshed after every load, including failures.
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
        // Shows the empty-state texts and the add-availability link when the adapter's count is 0,
        // and hides them otherwise.
        if (mAdapter!!.adapterCount == 0) {
            binding?.textviewGeneralOffersEmptytitle?.visibility = View.VISIBLE
            binding?.textviewGeneralOffersEmptymessage?.visibility = View.VISIBLE
            binding?.textviewGeneralOffersAddavailability?.visibility = View.VISIBLE
        } else {
            binding?.textviewGeneralOffersEmptytitle?.visibility = View.GONE
            binding?.textviewGeneralOffersEmptymessage?.visibility = View.GONE
            binding?.textviewGeneralOffersAddavailability?.visibility = View.GONE
        }
    }

    /**
     * Replaces the reasons list passed to OfferDetailsActivity on later taps.
     */
    override fun setRejectReasons(rejectReasons: ArrayList<RejectReasons>) {
        mCancellationReasons = rejectReasons
    }

    override fun onResume() {
        super.onResume()
        // Reloads on return to the screen only if the shared flag was set again while the fragment
        // was away.
        startFeedLoad(false)
    }
}
