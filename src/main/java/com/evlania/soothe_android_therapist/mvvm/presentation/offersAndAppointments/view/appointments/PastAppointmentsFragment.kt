/*
 * Shows the therapist's past appointments as a paged list that can be refreshed by swiping, and
 * opens a detail screen when an item is tapped. Loading is gated by shared flags in
 * AppointmentsHelper. onResume and onRefresh call startFeedLoad, which reloads from page 1 only
 * when the past tab (index 1) is selected and pastAppointmentsNeedsLoad is set. loadMore asks for
 * later pages when the list requests more. Both paths go through the activity-scoped
 * ProductsSharedViewModel and the same observer, which fills the adapter, updates badges, toggles
 * the empty-state views and stops every progress indicator.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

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
import com.evlania.soothe_android_therapist.databinding.FragmentPastAppointmentsListBinding
import com.evlania.soothe_android_therapist.event_bus.Actions
import com.evlania.soothe_android_therapist.event_bus.EventBusActions
import com.evlania.soothe_android_therapist.interfaces.TabHostInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.B2BAppointments
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BDetailsActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.review.ReviewAppointmentsActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.view.ListViewFooter
import com.evlania.soothe_android_therapist.view.RequestMoreListView

import org.greenrobot.eventbus.EventBus

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class PastAppointmentsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    var binding: FragmentPastAppointmentsListBinding? = null
    var mAdapter: AppointmentAdapter? = null

    private var mCancellationReasons: ArrayList<RejectReasons>? = null

    private var mInterface: TabHostInterface? = null

    // Paging
    private var mListViewFooter: ListViewFooter? = null
    /**
     * One-based page index: startFeedLoad sets it to 1 and loadMore advances it only after a
     * successful load.
     */
    private var mPageNum = 0
    /**
     * Set when a successful load returns a non-null empty list; once true, loadMore stops asking
     * for pages.
     */
    private var feedEnded = false
    /**
     * Set on failure, so loadMore asks for the same page again instead of skipping it.
     */
    private var loadFail = false

    /**
     * Assigned in onViewCreated before setupUI, so every load path can use it.
     */
    private lateinit var viewModel: ProductsSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCancellationReasons = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; setupUI adds it as the footer of the wrapped list, and
        // loadMore and finishedFeedLoad start and stop it.
        mListViewFooter = inflater.inflate(R.layout.view_listview_footer, null, false) as ListViewFooter
        return inflater.inflate(R.layout.fragment_past_appointments_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared in onDestroyView; every later access uses ?. so callbacks that arrive after the
        // view is gone change nothing.
        this.binding = FragmentPastAppointmentsListBinding.bind(view)
        // Scoped to the activity, so this view model and its productsResponse are shared with
        // other fragments of the same activity.
        viewModel = ViewModelProvider(
                requireActivity(),
                ViewModelsFactory(requireActivity())
        ).get(ProductsSharedViewModel::class.java)

        setupUI()
    }

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    /**
     * Forces the load flag so startFeedLoad passes its gate, and passes true so no progress dialog
     * appears on top of the swipe spinner.
     */
    override fun onRefresh() {
        this.binding?.swiperefreshlayoutPastContainer?.setRefreshing(true)
        AppointmentsHelper.pastAppointmentsNeedsLoad = true
        startFeedLoad(true)
    }

    fun startFeedLoad(isSwipeRefreshAction: Boolean) {
        // Example: onResume while another tab is selected returns here and leaves the flag set, so
        // the next onResume with the past tab selected loads.
        if (AppointmentsHelper.appointmentsTabSelected != 1 || !AppointmentsHelper.pastAppointmentsNeedsLoad) return

        // Cleared before the request so repeated onResume calls don't send duplicate loads; the
        // failure branch sets it again.
        AppointmentsHelper.pastAppointmentsNeedsLoad = false
        this.binding?.textviewPastEmptytitle?.visibility = View.GONE
        this.binding?.textviewPastEmptymessage?.visibility = View.GONE
        this.binding?.textviewPastAddavailability?.visibility = View.GONE

        if (!isSwipeRefreshAction) showProgressDialog()
        // Page 1 makes the observer clear the adapter before it adds the new items.
        mPageNum = 1

        this.viewModel.loadAppointments(mPageNum, HomeFragment.AppointmentType.PAST.name)
        // LiveData ignores adding the same observer again with the same owner, so repeated loads
        // keep one subscription tied to the view's lifecycle.
        this.viewModel.productsResponse.observe(viewLifecycleOwner, pastAppointmentsObserver)
    }

    private val pastAppointmentsObserver =
            Observer { response: CustomTripleTuple<Any> ->
                dismissProgressDialog()
                @Suppress("UNCHECKED_CAST")
                when (response.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        // A payload that is not a list is dropped without touching the adapter or
                        // paging state; null passes this check because the type is nullable.
                        if (response.response !is ArrayList<*>?)
                            return@Observer
                        loadFail = false
                        // Only a first-page load replaces the contents, so later pages are
                        // appended.
                        if (mPageNum <= 1 && mAdapter != null) {
                            mAdapter?.clear()
                        }
                        // Example: page 3 returns an empty list, so feedEnded becomes true and
                        // loadMore stops; a null payload leaves it false.
                        feedEnded = response.response as ArrayList<Any>? != null && (response.response as ArrayList<Any>?)!!.isEmpty()
                        if (mAdapter == null) Log.e(TAG, "mAdapter is null")

                        // The badge counts come from stored integers and are posted as strings
                        // after every successful load.
                        EventBus.getDefault().post(EventBusActions(Actions.EVENT_UPDATE_APPOINTMENT_BADGE_STATUS, "" + SootheApplication.getInt("appointment_count_key")))
                        EventBus.getDefault().post(EventBusActions(Actions.EVENT_UPDATE_OFFER_BADGE_STATUS, "" + SootheApplication.getInt("appointment_offer_count_key")))
                        (response.response as ArrayList<Any>?)?.forEach { e ->
                            mAdapter?.addAll(e)
                        }
                        mAdapter?.notifyDataSetChanged()
                        checkEmptyStatus()
                        finishedFeedLoad()
                    }
                    // Restoring the flag lets the next onResume or swipe retry from page 1, and
                    // loadFail makes the next loadMore repeat the failed page.
                    GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                        Log.e(TAG, "AppointmentCallback failed: " + response.error.errorMessage)
                        AppointmentsHelper.pastAppointmentsNeedsLoad = true
                        loadFail = true
                        CustomAlertDialog.Builder(requireActivity(), requireActivity().getString(R.string.title_error), "${response.error.errorMessage}")
                                .build().also {
                                    finishedFeedLoad()
                                    // The dialog is shown only while the activity is alive, but
                                    // the indicators are stopped either way.
                                    if (!requireActivity().isDestroyed) {
                                        it.show()
                                    }
                                }
                    }
                    else -> {}
                }
            }

    /**
     * Stops all loading indicators (dialog, swipe spinner, footer) and clears the list's
     * requesting state so it can ask for more again.
     */
    private fun finishedFeedLoad() {
        dismissProgressDialog()
        this.binding?.swiperefreshlayoutPastContainer?.setRefreshing(false)
        // The footer is inflated in onCreateView, which runs before any load can finish.
        mListViewFooter!!.stop()
        this.binding?.requestmorelistviewPastList?.setRequesting(false)
    }

    override fun onResume() {
        super.onResume()
        startFeedLoad(false)
    }

    private fun setupUI() {
        // TabHost interface
        mInterface = activity as TabHostInterface?
        this.binding?.textviewPastEmptytitle?.text = mContext.getString(R.string.feedfragment_nopastappointments)
        this.binding?.textviewPastEmptymessage?.text = mContext.getString(R.string.feedfragment_noappointmentsmessage)
        // Visible at first; startFeedLoad hides it and checkEmptyStatus decides after each
        // successful load.
        this.binding?.textviewPastAddavailability?.visibility = View.VISIBLE
        this.binding?.textviewPastAddavailability?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppTracking.Availability.availabilityGeneralView("R.layout.fragment_past_appointments_list", "past appointments page")
                // mInterface comes from a cast of the host activity in setupUI; a host that
                // doesn't implement TabHostInterface fails at that cast.
                mInterface!!.gotoTab(NavigationActivity.Tabs.availability_tab)
            }
        })
        this.binding?.swiperefreshlayoutPastContainer?.setOnRefreshListener(this)
        this.binding?.requestmorelistviewPastList?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Positions at or past the adapter's count belong to the footer row, so taps there
                // are ignored.
                if (position >= mAdapter?.count!!) {
                    return
                }
                // Assumes every item in the adapter is a DefaultAppointment; any other type fails
                // this cast.
                val appointment = mAdapter?.getItem(position)!! as DefaultAppointment
                setupOnClickAppointment(appointment)
            }
        })
        this.binding?.requestmorelistviewPastList?.wrappedList?.addFooterView(mListViewFooter)
        // Each new view gets a fresh, empty adapter for PAST appointments.
        mAdapter = AppointmentAdapter(requireActivity(), R.layout.view_product_card, ArrayList(), HomeFragment.AppointmentType.PAST)
        // A new view starts with an empty adapter, so the list has to be loaded again.
        AppointmentsHelper.pastAppointmentsNeedsLoad = true
        // The list needs a StickyListHeadersAdapter, so the adapter is cast to that interface.
        this.binding?.requestmorelistviewPastList?.setAdapter(mAdapter as StickyListHeadersAdapter?)
        // The list calls this when it wants more rows; loadMore decides whether a request is sent.
        this.binding?.requestmorelistviewPastList?.setOnRequestMoreListener(object : RequestMoreListView.OnRequestMoreListener {
            override fun onRequestMore() {
                loadMore()
            }
        })
    }

    private fun loadMore() {
        if (!feedEnded) {
            // Example: page 3 fails, so the next request stays at page 3; once it succeeds, the
            // one after asks for page 4.
            if (!loadFail) mPageNum++
            mListViewFooter!!.start()

            this.viewModel.loadAppointments(mPageNum, HomeFragment.AppointmentType.PAST.name)
            this.viewModel.productsResponse.observe(viewLifecycleOwner, pastAppointmentsObserver)
        }
    }

    fun setupOnClickAppointment(appointment: DefaultAppointment) {
        // Sends -1 when titles is null, so analytics can tell it apart from an empty list, which
        // sends 0.
        val numOfTitles: Int = if ((appointment.titles != null)) appointment.titles!!.size else -1
        AppTracking.Appointments.appointmentPastView("R.layout.fragment_past_appointment_list", appointment.id, numOfTitles, appointment.isSpecial())

        // B2B appointments are stored through AppointmentsHelper rather than put in the intent,
        // and the "Past" extra tells B2BDetailsActivity the appointment is in the past.
        if (appointment.isB2BAppointment()) {
            val intent = Intent(requireActivity(), B2BDetailsActivity::class.java)
            AppointmentsHelper.saveB2bAppointment(appointment as B2BAppointments)
            intent.putExtra("Past", true)
            startActivity(intent)
            return
        }

        // Build intent.
        val intent = Intent(mContext, ReviewAppointmentsActivity::class.java)
        intent.putExtra(Appointment.APPOINTMENT_ID, appointment.id)
        startActivity(intent)
    }

    /**
     * The empty-state views show only when the adapter exists and its adapterCount is zero;
     * otherwise all three are hidden.
     */
    private fun checkEmptyStatus() {
        if (mAdapter != null && mAdapter?.adapterCount == 0) {
            this.binding?.textviewPastEmptytitle?.visibility = View.VISIBLE
            this.binding?.textviewPastEmptymessage?.visibility = View.VISIBLE
            this.binding?.textviewPastAddavailability?.visibility = View.VISIBLE
        } else {
            this.binding?.textviewPastEmptytitle?.visibility = View.GONE
            this.binding?.textviewPastEmptymessage?.visibility = View.GONE
            this.binding?.textviewPastAddavailability?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The class's full name, used as the log tag.
         */
        val TAG: String = PastAppointmentsFragment::class.java.name
    }
}
