/*
 * Shows the therapist's upcoming appointments as a paged list with swipe-to-refresh and a
 * load-more footer. Loading runs through the activity-scoped ProductsSharedViewModel:
 * loadAppointments is called with a page number, and productsResponse is observed by one shared
 * observer that fills the adapter. Global flags in AppointmentsHelper decide when a load may
 * start: the upcoming tab must be selected and a reload must be pending. After each load,
 * finishedFeedLoad stops the indicators and posts counters and badges.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Context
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
import com.evlania.soothe_android_therapist.databinding.FragmentUpcomingAppointmentsListBinding
import com.evlania.soothe_android_therapist.event_bus.Actions
import com.evlania.soothe_android_therapist.event_bus.EventBusActions
import com.evlania.soothe_android_therapist.interfaces.TabHostInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.B2BAppointments
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BDetailsActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.view.ListViewFooter
import com.evlania.soothe_android_therapist.view.RequestMoreListView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class UpcomingAppointmentsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Hosting activity cast in setupUI; the "add availability" link uses it to switch tabs.
     */
    private var mInterface: TabHostInterface? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    private lateinit var viewModel: ProductsSharedViewModel
    lateinit var fragmentsView: View
    private lateinit var mCancellationReasons: ArrayList<RejectReasons>
    /**
     * Page most recently requested; set to 1 by a full load and advanced by loadMore only after a
     * successful page.
     */
    private var mPageNum: Int = 0
    /**
     * Inflated without a parent so it can be added as a list footer in setupUI; its spinner shows
     * while a further page is loading.
     */
    private var mListViewFooter: ListViewFooter? = null
    var binding: FragmentUpcomingAppointmentsListBinding? = null
    var mAdapter: AppointmentAdapter? = null
    /**
     * Set when the last request failed, so loadMore asks for the same page again instead of
     * skipping it.
     */
    private var loadFail: Boolean = false
    /**
     * Set when a page comes back null or empty; loadMore then stops requesting pages.
     */
    private var feedEnded: Boolean = false

    companion object {
        val TAG = UpcomingAppointmentsFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCancellationReasons = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Must exist before setupUI runs, because the footer is added to the list there.
        mListViewFooter = inflater.inflate(R.layout.view_listview_footer, null, false) as ListViewFooter

        fragmentsView = inflater.inflate(R.layout.fragment_upcoming_appointments_list, container,false)
        return fragmentsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout XML file to the binding class
        binding = FragmentUpcomingAppointmentsListBinding.bind(view)

        val factory: ViewModelProvider.Factory = ViewModelsFactory(requireActivity())
        // Scoped to requireActivity(), not the fragment, so the same instance and its last
        // productsResponse value survive view recreation.
        viewModel = ViewModelProvider(requireActivity(), factory)[ProductsSharedViewModel::class.java]

        // setupUI marks the list as needing a load, so the startFeedLoad call that follows fetches
        // page 1 whenever this tab is selected.
        setupUI()
        startFeedLoad(false)
    }

    override fun onDestroyView() {
        // Every later binding access uses ?., so any callback that arrives after this point leaves
        // the views untouched.
        binding = null // Clear the binding to avoid memory leaks
        super.onDestroyView()
    }

    override fun onRefresh() {
        // A swipe refresh shows its own indicator instead of the progress dialog
        binding?.swiperefreshlayoutUpcomingContainer?.isRefreshing = true
        // The flag must be set first, or startFeedLoad's gate would ignore the refresh.
        AppointmentsHelper.upcomingAppointmentsNeedsLoad = true
        startFeedLoad(true)
    }

    // Starts the feed load when the upcoming tab is selected and needs a reload
    fun startFeedLoad(isSwipeRefreshAction: Boolean) {

        // Loads only when tab 0 is selected and a reload is pending. Clearing the flag right away
        // means the startFeedLoad from onResume that follows onViewCreated does not repeat the
        // request.
        if (AppointmentsHelper.appointmentsTabSelected == 0 && AppointmentsHelper.upcomingAppointmentsNeedsLoad) {

            AppointmentsHelper.upcomingAppointmentsNeedsLoad = false
            binding?.textviewUpcomingEmptytitle?.visibility = View.GONE
            binding?.textviewUpcomingEmptymessage?.visibility = View.GONE
            binding?.textviewUpcomingAddavailability?.visibility = View.GONE

            // A swipe refresh already shows its own indicator, so the progress dialog is skipped
            if (!isSwipeRefreshAction) showProgressDialog()

            mPageNum = 1
            // Full loads always restart at page 1, so the observer clears the adapter before
            // adding results.
            viewModel.loadAppointments(mPageNum, HomeFragment.AppointmentType.UPCOMING.name)
            // LiveData ignores a repeated observe with the same owner and observer, so calling
            // this on every load does not register duplicates.
            viewModel.productsResponse.observe(viewLifecycleOwner, upcomingAppointmentsObserver)
        }
    }

    /**
     * Shared by full loads and load-more requests; mPageNum tells it whether to replace or append
     * the list contents.
     */
    private val upcomingAppointmentsObserver = Observer<CustomTripleTuple<Any>> { response ->
        dismissProgressDialog()

        when (response.status) {

            // Trigger when api call succeeds
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                // A SUCCESS whose payload is neither null nor a list is dropped without stopping
                // the indicators.
                if (response.response == null || response.response is ArrayList<*>) {

                    loadFail = false

                    // Always clear the adapter for pageNumer is 1
                    if (mPageNum <= 1 && mAdapter != null) {
                        mAdapter?.clear()
                    }

                    // An empty page means no more appointments to load
                    feedEnded = (response.response as ArrayList<*>?)?.isEmpty() != false

                    if (mAdapter == null) {
                        Log.e(TAG, "mAdapter is null");
                    }

                    // Add the current batch of appointments accordingly to the adapter and notify
                    (response.response as ArrayList<*>?)?.let {
                        // Each element is passed to the adapter on its own as it comes from the
                        // raw list.
                        for (appointment in it) {
                            mAdapter?.addAll(appointment)
                        }
                    }

                    mAdapter?.notifyDataSetChanged()

                    checkEmptyStatus()
                    finishedFeedLoad()
                }

            }

            // Trigger when api call fails
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                Log.e(TAG, "AppointmentCallback failed: ${response.error.errorMessage}")

                loadFail = true

                // Re-arms the load gate, so the next onResume or tab selection retries the full
                // load.
                AppointmentsHelper.upcomingAppointmentsNeedsLoad = true

                finishedFeedLoad()

                // Error message dialog for failed api request
                val dialog: CustomAlertDialog = CustomAlertDialog.Builder(
                    requireActivity(),
                    requireActivity().getString(R.string.title_error),
                    response.error.errorMessage.toString()
                ).build()

                // Checked because the dialog needs a live activity. A failure delivered while the
                // activity is being destroyed is only logged.
                if (!requireActivity().isDestroyed)
                    dialog.show()

            }

            else -> {}
        }
    }

    // Stop loading indicator on swipe refresh container or feed container once a swiperefresh or
    // regular load is complete
    private fun finishedFeedLoad() {
        // Assumes the host is NavigationActivity; any other host throws here.
        val snackbar = (requireActivity() as NavigationActivity).customBannerCreatorInstance.snackbar

        dismissProgressDialog()
        binding?.swiperefreshlayoutUpcomingContainer?.isRefreshing = false
        // Asserts the footer was inflated, which onCreateView always does before a load can
        // finish.
        mListViewFooter!!.stop()
        binding?.requestmorelistviewUpcomingList?.setRequesting(false)

        // If the user is suspended, show the warning to the user
        User.getCurrentUser()?.let { user ->
            if (user.suspended && !SootheApplication.getBoolean("WARNING_BANNER_DISMISSED") && !snackbar.isShown) {
                snackbar.show()
            }
        }

        // Update the upcoming appointment counter
        viewModel.updateUpcomingApptCounter(mAdapter?.count ?: 0)

        // only trigger the refresh tab if the page turned is the first
        if (mPageNum == 1) {
            // Update the appointment badge count
            EventBus.getDefault().post(EventBusActions(Actions.EVENT_UPDATE_APPOINTMENT_BADGE_STATUS, (mAdapter?.count ?: 0).toString()))
        }

        // Update the offer badge count
        EventBus.getDefault().post(
            EventBusActions(
                Actions.EVENT_UPDATE_OFFER_BADGE_STATUS,
                SootheApplication.getInt("appointment_offer_count_key").toString()
            )
        )
    }
    override fun onResume() {
        super.onResume()
        // Retries only if the gate flag was re-armed, for example by a failed load or a refresh,
        // or if the tab became selected since the last check.
        startFeedLoad(false)
    }

    private fun setupUI() {
        mInterface = activity as TabHostInterface?

        binding?.textviewUpcomingEmptytitle?.text = mContext.getString(R.string.feedfragment_noupcomingappointments)
        binding?.textviewUpcomingEmptymessage?.text = mContext.getString(R.string.feedfragment_noappointmentsmessage)
        binding?.textviewUpcomingAddavailability?.visibility = View.VISIBLE

        binding?.textviewUpcomingAddavailability?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                AppTracking.Availability.availabilityGeneralView("R.layout.fragment_upcoming_appointment_list", "upcoming appointments page")
                // The non-null assertion relies on the activity implementing TabHostInterface.
                mInterface!!.gotoTab(NavigationActivity.Tabs.availability_tab)
            }
        })

        binding?.swiperefreshlayoutUpcomingContainer?.setOnRefreshListener(this)
        binding?.requestmorelistviewUpcomingList?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions at or past the item count belong to the footer row, so those clicks
                // are ignored.
                if (position >= mAdapter!!.count) {
                    return;
                }
                // Every item is cast to DefaultAppointment; items of any other type would throw
                // here.
                setupOnClickAppointment(mAdapter!!.getItem(position) as DefaultAppointment)
            }
        })

        // Add footer view then set the adapter
        binding?.requestmorelistviewUpcomingList?.getWrappedList()?.addFooterView(mListViewFooter)

        mAdapter = AppointmentAdapter(requireActivity(), R.layout.view_product_card, ArrayList<Any>(), HomeFragment.AppointmentType.UPCOMING)
        // A new view starts with an empty adapter, so the list has to be loaded again.
        AppointmentsHelper.upcomingAppointmentsNeedsLoad = true
        binding?.requestmorelistviewUpcomingList?.setAdapter(mAdapter)
        // The list calls back here when the user reaches the end, which drives pagination through
        // loadMore.
        binding?.requestmorelistviewUpcomingList?.setOnRequestMoreListener(object : RequestMoreListView.OnRequestMoreListener {
            override fun onRequestMore() {
                loadMore()
            }
        })
    }

    private fun loadMore() {
        // no more data
        if (feedEnded) {
            return
        }

        // Example: page 2 fails, so loadFail is true and the next call requests page 2 again.
        // After that succeeds, the call after it requests page 3.
        if (!loadFail) {
            mPageNum += 1
        }

        mListViewFooter!!.start()
        viewModel.loadAppointments(mPageNum, HomeFragment.AppointmentType.UPCOMING.name)
        viewModel.productsResponse.observe(viewLifecycleOwner, upcomingAppointmentsObserver)
    }

    private fun setupOnClickAppointment(appointment: DefaultAppointment) {
        val apptId = appointment.id
        // Sends -1 to tracking when the appointment has no titles list.
        val services = appointment.titles?.size ?: -1
        val isSpecialAppt = appointment.isSpecial


        AppTracking.Appointments.appointmentUpcomingView("R.layout.fragment_upcoming_appointment_list", apptId, services, isSpecialAppt)

        if (appointment.isB2BAppointment) {
            // A B2B appointment is passed through AppointmentsHelper rather than the intent.
            // "Past" is false because the list shows only upcoming appointments.
            AppointmentsHelper.saveB2bAppointment(appointment as B2BAppointments)
            val i = Intent(activity as Context?, B2BDetailsActivity::class.java)
            i.putExtra("Past", false)
            startActivity(i)

        } else {
            val intent = Intent(activity as Context?, AppointmentDetailsActivity::class.java)
            // A regular appointment is passed by id only; the details screen resolves it from that
            // id.
            intent.putExtra(Appointment.APPOINTMENT_ID, appointment.id)
            startActivity(intent)
        }
    }

    private fun checkEmptyStatus() {
        // adapterCount is the adapter's own item count, not the list view's, so the footer row
        // never makes the list look non-empty.
        if (mAdapter!!.adapterCount == 0) {
            binding?.textviewUpcomingEmptytitle?.visibility = View.VISIBLE
            binding?.textviewUpcomingEmptymessage?.visibility = View.VISIBLE
            binding?.textviewUpcomingAddavailability?.visibility = View.VISIBLE
        } else {
            binding?.textviewUpcomingEmptytitle?.visibility = View.GONE
            binding?.textviewUpcomingEmptymessage?.visibility = View.GONE
            binding?.textviewUpcomingAddavailability?.visibility = View.GONE
        }
    }

}
