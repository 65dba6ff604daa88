/*
 * Shows one client's past appointments as a list that loads one page at a time. onViewCreated
 * binds the view, gets the activity-scoped ClientListViewModel, requests page one and adds a
 * scroll listener that requests the next page once the last row is visible. Every fetch asks the
 * view model for page mPageNum and attaches mFetchAppointmentsHistoryObs. That observer wraps
 * results as typed rows, moves the paging state forward or ends it, and then updates or creates
 * the adapter. A failure swaps the list for a retry section, and tapping a row opens the
 * appointment details screen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.pastClients.AppointmentHistoryAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentAppointmentHistoryBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory.AppointmentHistoryResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory.TypedAppointmentHistory
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.viewmodel.ClientListViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class AppointmentHistoryFragment : BaseFragment() {

    val TAG = AppointmentHistoryFragment::class.java.name
    /**
     * Starts at 1 and goes up after each full page. It goes back to 1 when a short page ends
     * paging.
     */
    private var mPageNum = 1
    /**
     * Ensures the LOADING_TYPE row is appended only once, on the first full page.
     */
    private var mIsInitialLoad = true
    /**
     * Stops the scroll listener from starting a second request while one is still pending. It is
     * cleared on both success and failure.
     */
    private var mIsFetchingPages = false
    /**
     * Once set, scrolling never fetches again for this fragment instance, because nothing clears
     * it.
     */
    private var mPaginationEnded = false
    private lateinit var mAppointmentHistoryAdapter: AppointmentHistoryAdapter
    lateinit var binding: FragmentAppointmentHistoryBinding
    private lateinit var mClientListViewModel: ClientListViewModel

    companion object {
        /**
         * These live in the companion, so all instances share them. Each newInstance call
         * overwrites them; each fragment reads its own values from its arguments.
         */
        var clientId = 0
        var completeBookingsNumber = 0
        /**
         * These are the row kinds handed to the adapter: a loading placeholder with no data, or a
         * real appointment.
         */
        enum class AppointmentHistoryType{
            LOADING_TYPE, APPOINTMENT_HISTORY_TYPE
        }

        fun newInstance(clientId: Int, completeBookings: Int) =
            AppointmentHistoryFragment().apply {
                Companion.clientId = clientId
                completeBookingsNumber = completeBookings
                arguments = Bundle().apply {
                    putInt("client_id", clientId)
                    putInt("complete_bookings", completeBookings)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_appointment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAppointmentHistoryBinding.bind(view)
        // Scoped to the activity, so every fragment that passes requireActivity() here gets the
        // same ClientListViewModel instance.
        mClientListViewModel =
            ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
                ClientListViewModel::class.java
            )
        // The observer dismisses this dialog on every response, whether it succeeded or failed.
        ViewUtils.showProgressDialog()
        fetchApptHistoryList()
        val listLayoutManager = LinearLayoutManager(requireActivity())
        binding.appointmentHistoryList.layoutManager = listLayoutManager

        binding.appointmentHistoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if(!mPaginationEnded  && !mIsFetchingPages){
                    val totalItemCount = listLayoutManager.itemCount
                    val lastVisibleItem = listLayoutManager.findLastVisibleItemPosition()
                    // Example: with 10 rows and the last visible position at 9, 9 + 1 >= 10 is
                    // true, so the next page is fetched.
                    val endOfList = lastVisibleItem + 1 >= totalItemCount
                    // An empty list never triggers a fetch from scrolling.
                    if(totalItemCount > 0 && endOfList){
                        fetchApptHistoryList()
                    }
                }
            }
        })

        binding.appointmentHistoryBackarrow.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun fetchApptHistoryList(){
        mIsFetchingPages = true
        // The client id comes from the fragment arguments. The shared companion value is used only
        // if the key is missing or there are no arguments.
        mClientListViewModel.fetchAppointmentHistory(mPageNum, arguments?.getInt("client_id", clientId) ?: clientId)
        // This runs on every fetch with the same observer and owner, and LiveData ignores adding
        // the same pair again, so one response is not handled twice.
        mClientListViewModel.getAppointmentHistoryDataResponse().observe(viewLifecycleOwner, mFetchAppointmentsHistoryObs)
    }

    private var mFetchAppointmentsHistoryObs = Observer<ServiceResponse<Any>>{
        ViewUtils.dismissProgressDialog()
        when(it.status){
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                hideFailureSection()
                mIsFetchingPages = false
                // The cast assumes every SUCCESS response for this LiveData carries an
                // AppointmentHistoryResponse.
                val data = it.data as AppointmentHistoryResponse
                // The view is tracked on every successful page, not just the first.
                AppTracking.ClientList.appointmentHistoryView(TAG, arguments?.getInt("complete_bookings", completeBookingsNumber) ?: completeBookingsNumber)
                val mergedList = data.appointmentHistoryList.map { appointmentHistoryDetails ->
                    TypedAppointmentHistory(
                        AppointmentHistoryType.APPOINTMENT_HISTORY_TYPE,
                        appointmentHistoryDetails
                    )
                }.toCollection(ArrayList())
                // A page as large as pageSize counts as full. Example with pageSize 10: 10 items
                // move mPageNum from 1 to 2, while 7 items end paging.
                if(data.appointmentHistoryList.size >= data.pageSize){
                    mPageNum ++
                    if (mIsInitialLoad){
                        mergedList += TypedAppointmentHistory(
                            AppointmentHistoryType.LOADING_TYPE,
                            null
                        )
                        mIsInitialLoad = false
                    }
                } else{
                    // The counters are reset, but mPaginationEnded being true still stops the
                    // scroll listener from fetching again.
                    mPageNum = 1
                    mPaginationEnded = true
                    mIsInitialLoad = true
                }

                // The first success creates the adapter with openAppointmentDetails as its row
                // callback, and later pages go through updateContent along with the page size.
                if(::mAppointmentHistoryAdapter.isInitialized){
                    mAppointmentHistoryAdapter.updateContent(mergedList, data.pageSize)
                } else{
                    mAppointmentHistoryAdapter = AppointmentHistoryAdapter(mergedList, ::openAppointmentDetails)
                    binding.appointmentHistoryList.adapter = mAppointmentHistoryAdapter
                }
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                displayFailureSection()
                // Clearing the flag lets scrolling or the retry button fetch again. mPageNum stays
                // unchanged, so the same page is requested.
                mIsFetchingPages = false
            }
        }
    }

    private fun hideFailureSection(){
        binding.apptHistoryFailureContainer.visibility = View.GONE
        binding.appointmentHistoryList.visibility = View.VISIBLE
    }

    private fun displayFailureSection(){
        binding.apptHistoryFailureContainer.visibility = View.VISIBLE
        binding.appointmentHistoryList.visibility = View.GONE
        // The listener is set again on each failure, and each retry shows the progress dialog
        // first so the observer has one to dismiss.
        binding.apptHistoryFailureActionbtn.setOnClickListener {
            ViewUtils.showProgressDialog()
            fetchApptHistoryList()
        }
    }

     /**
      * Receives the id from the adapter's row click and opens NewAppointmentDetailsFragment for
      * it, with plain back navigation and the APPOINTMENTS type.
      */
     private fun openAppointmentDetails(cartProductId:Int){
        val bundle = Bundle()
        val appointmentDetails = NewAppointmentDetailsFragment()
        bundle.putBoolean("simple_back_navigation", true)
        bundle.apply {
            putInt(Appointment.APPOINTMENT_ID, cartProductId)
            putString(Appointment.APPOINTMENT_ENUM_TYPE, "APPOINTMENTS")
        }
        appointmentDetails.arguments = bundle
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            appointmentDetails,
            "appointment_details_fragment",
            true,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )

    }
}
