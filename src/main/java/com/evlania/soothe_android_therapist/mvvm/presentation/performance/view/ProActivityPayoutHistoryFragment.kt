/*
 * Shows a paged payout history list in a RecyclerView and switches between data, empty and failure
 * states for the selected period. The first entries arrive through companion fields set by
 * newInstance, and later period changes arrive through the container's payoutContentUpdateData
 * LiveData. Scrolling to the bottom asks the activity-scoped PerformanceViewModel for the next
 * page. The response observer then either appends to the adapter or, after a failure retry,
 * rebuilds the whole list. The page number and the in-flight and ended flags are shared by the
 * scroll listener, the response observer and the retry button.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance.PayoutHistoryAdapter
import com.evlania.soothe_android_therapist.databinding.ProActivityPayoutHistoryFragmentBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PayoutHistoryEntry
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PayoutHistoryEntry.Companion.PayoutHistoryEntryType
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.currentSelectedPeriod
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.dateFormat
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.detailedPageSelectedPeriodHashMap
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.earningsFailed
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.earningsTotalPages
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.payoutContentUpdateData
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

class ProActivityPayoutHistoryFragment : BaseFragment() {

    private lateinit var binding : ProActivityPayoutHistoryFragmentBinding
    private lateinit var mPerformanceViewModel : PerformanceViewModel

    /**
     * Page number the next fetch requests: it starts at 2, and the retry button sets it to 1 so
     * the reload begins from the first page.
     */
    private var mPayoutPageNum = 2
    /**
     * Set while a page request is in flight so further scroll events start no duplicate fetch, and
     * cleared first thing in mPayoutListObs.
     */
    private var mIsFetchingPages = false
    /**
     * Once true, the scroll listener stops fetching; it is set when a page returns fewer than 10
     * earnings or when earningsTotalPages is 1.
     */
    private var mPayoutPaginationEnded = false

    private lateinit var mLayoutManager : LinearLayoutManager
    private lateinit var mPayoutHistoryAdapter : PayoutHistoryAdapter

    /**
     * The fields above already hold these defaults, so this call only restates them.
     */
    init {
        resetPaginationValues()
    }

    companion object {
        /**
         * Stored in the companion, so every instance shares it; while true,
         * updateSelectedPeriodContent shows the failure screen and the next successful page
         * rebuilds the list instead of appending.
         */
        private var failureData = false
        var initialPayoutHistoryBundle : ArrayList<PayoutHistoryEntry>? = null
        /**
         * Stores the entries and failure flag in companion fields rather than fragment arguments,
         * so each call overwrites what any existing instance reads in onViewCreated.
         */
        fun newInstance(payoutHistoryBundle : ArrayList<PayoutHistoryEntry>, failureLoad : Boolean) =
            ProActivityPayoutHistoryFragment().also {
                initialPayoutHistoryBundle = payoutHistoryBundle
                failureData = failureLoad
        }
    }

    /**
     * On a new period, pagination restarts at page 2 and the failure flag is cleared before
     * rendering, so a stale failure does not hide the new data.
     */
    private val mPayoutPeriodChangeObs = Observer<ArrayList<PayoutHistoryEntry>?> {
        resetPaginationValues()
        failureData = false
        updateSelectedPeriodContent(it)
    }

    private val mPayoutListObs = Observer<ServiceResponse<Any>> { paginatedResponse->
        mIsFetchingPages = false
        ViewUtils.dismissProgressDialog()
        when (paginatedResponse.status) {
            LiveDataMapperStatus.FAILURE -> {
                failureData = true
                // Passing null takes updateSelectedPeriodContent straight to the failure screen,
                // because failureData is now true.
                updateSelectedPeriodContent(null)
            }
            LiveDataMapperStatus.SUCCESS -> {
                // This is the retry path: the page replaces the whole list, since the failure
                // screen had hidden it.
                if (failureData) {
                    failureData = false
                    // A full page of at least 10 earnings means more may follow, so the total is
                    // recorded and the page number advances: 10 earnings from page 1 leave page
                    // number 2 and pagination open, while 7 end it.
                    mPayoutPaginationEnded = if (!(paginatedResponse.data as EarningsResponse).earnings.isEmpty() && (paginatedResponse.data as EarningsResponse).earnings.size >= 10) {
                        earningsTotalPages = (paginatedResponse.data as EarningsResponse).totalPages
                        mPayoutPageNum++
                        false
                    } else {
                        true
                    }

                    val payoutEntries = convertEarningsIntoPayoutEntries((paginatedResponse.data as EarningsResponse).earnings)
                    // A loading row is appended only when the response reports more than one page,
                    // e.g. totalPages 3 gives the info rows plus one loading row.
                    if ((paginatedResponse.data as EarningsResponse).totalPages > 1) {
                        val loadingPayoutEntry = PayoutHistoryEntry(null,null,null,null,null,null, PayoutHistoryEntryType.PAYOUT_ENTRY_LOADING)
                        payoutEntries.add(loadingPayoutEntry)
                    }
                    configDataScreen(ArrayList(payoutEntries))

                } else {
                    // The normal scroll path applies the same full-page test, then appends the new
                    // rows to the existing adapter without rebuilding it.
                    mPayoutPaginationEnded = if (!(paginatedResponse.data as EarningsResponse).earnings.isEmpty() && (paginatedResponse.data as EarningsResponse).earnings.size >= 10) {
                        earningsTotalPages = (paginatedResponse.data as EarningsResponse).totalPages
                        mPayoutPageNum++
                        false
                    } else {
                        true
                    }
                    mPayoutHistoryAdapter.addPayoutItems(convertEarningsIntoPayoutEntries((paginatedResponse.data as EarningsResponse).earnings))
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pro_activity_payout_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding  = ProActivityPayoutHistoryFragmentBinding.bind(view)
        // Scoped to the activity, so this fragment shares the view model instance with other users
        // of the same activity.
        mPerformanceViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(PerformanceViewModel::class.java)
        // Renders the initial bundle before observing, because the observer may deliver a current
        // value at once and render again with reset pagination.
        updateSelectedPeriodContent(initialPayoutHistoryBundle)

        payoutContentUpdateData.observe(viewLifecycleOwner, mPayoutPeriodChangeObs)
    }

    private fun updateSelectedPeriodContent(payoutHistoryBundle : ArrayList<PayoutHistoryEntry>?) {
        // The failure check comes before the data check, so either flag shows the failure screen
        // even when entries exist.
        if (failureData or earningsFailed) {
            configFailureScreen()
            return
        }

        // Null and empty lists both fall through to the empty screen.
        if (!payoutHistoryBundle.isNullOrEmpty()) {
            configDataScreen(payoutHistoryBundle)
            return
        }
        configEmptyScreen()
    }

    /**
     * Copies each entry field by field and forces the type to PAYOUT_ENTRY_INFO, so no copied row
     * is treated as a loading row.
     */
    private fun convertEarningsIntoPayoutEntries(earningsResponse: ArrayList<PayoutHistoryEntry>): MutableList<PayoutHistoryEntry> {
        return earningsResponse.map {earningsEntry ->
            PayoutHistoryEntry(earningsEntry.id,earningsEntry.amount,
                earningsEntry.payoutAmount,earningsEntry.payoutDescription,
                earningsEntry.date,earningsEntry.payoutStatus,PayoutHistoryEntryType.PAYOUT_ENTRY_INFO)
        }.toMutableList()
    }



    /**
     * Each call builds a new adapter and layout manager, which drops any rows appended earlier.
     */
    private fun configDataScreen(payoutHistoryBundle: ArrayList<PayoutHistoryEntry>) {
        mPayoutHistoryAdapter = PayoutHistoryAdapter(payoutHistoryBundle)
        binding.proActivityHistoryList.visibility = View.VISIBLE
        binding.emptyPayoutHistoryContainer.visibility = View.GONE

        mLayoutManager = LinearLayoutManager(requireActivity())
        binding.proActivityHistoryList.layoutManager = mLayoutManager
        binding.proActivityHistoryList.adapter = mPayoutHistoryAdapter

        //a single page of earnings leaves nothing more to paginate
        if (earningsTotalPages == 1) {
            mPayoutPaginationEnded = true
        }
        // Clearing first keeps repeated calls from stacking listeners that would each start a
        // fetch.
        binding.proActivityHistoryList.clearOnScrollListeners()
        binding.proActivityHistoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!mPayoutPaginationEnded && (!mIsFetchingPages)) {
                    val totalItemCount = mLayoutManager.itemCount
                    // With 20 items and the last visible position 19, 19 + 1 >= 20 holds, so the
                    // list is at its end.
                    val scrollOutOfBounds = mLayoutManager.findLastVisibleItemPosition() + 1 >= totalItemCount
                    // The item-count guard stops an empty list from counting as scrolled to its
                    // end.
                    if (totalItemCount > 0 && scrollOutOfBounds) {
                        fetchPayoutsPerPage()
                    }
                }

            }
        })
    }


    private fun configEmptyScreen() {
        binding.proActivityHistoryList.gone()
        binding.emptyPayoutHistoryContainer.visible()

        binding.emptyPayoutHistoryIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.payout_history_empty_icon))

        // Looks up a label for the current period; if none is found, the title without a period is
        // used.
        val selectedPeriod = detailedPageSelectedPeriodHashMap[currentSelectedPeriod]
        val emptyTitle = selectedPeriod?.let {
            getString(R.string.empty_payout_history_title, selectedPeriod)
        } ?: run {
            getString(R.string.empty_payout_history_no_period_label)
        }

        binding.emptyPayoutLabel.text = emptyTitle
        binding.emptyPayoutDesc.text = getString(R.string.empty_payout_history_desc)
        // The empty state offers no retry, unlike the failure screen.
        binding.emptyPayoutRefreshbtn.gone()
    }

    private fun configFailureScreen() {
        binding.proActivityHistoryList.gone()
        binding.emptyPayoutHistoryContainer.visible()

        binding.emptyPayoutHistoryIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.failure_icon))
        binding.emptyPayoutLabel.text = getString(R.string.pro_activity_failure_screen_title)
        binding.emptyPayoutDesc.text = getString(R.string.pro_activity_failure_screen_desc)

        binding.emptyPayoutRefreshbtn.visible()
        // Retry restarts at page 1 and sets failureData so the successful response rebuilds the
        // list through configDataScreen.
        binding.emptyPayoutRefreshbtn.setOnClickListener {
            ViewUtils.showProgressDialog()
            resetPaginationValues(1)
            failureData = true
            fetchPayoutsPerPage()
        }
    }

    private fun fetchPayoutsPerPage(){
        mIsFetchingPages = true
        // For "All", both dates stay null so the request is not bounded by the container's start
        // and end dates.
        val timeFrameAll = currentSelectedPeriod == "All"
        val startDate = if (timeFrameAll) null else dateFormat.print(ProActivityContainerFragment.startDate)
        val endDate = if (timeFrameAll) null else dateFormat.print(ProActivityContainerFragment.endDate)
        mPerformanceViewModel.getEarningsInfo(startDate, endDate, mPayoutPageNum)
        // The observer is attached after each request; re-adding the same observer with the same
        // owner does not register it twice.
        mPerformanceViewModel.earningsInfoResponse.observe(viewLifecycleOwner, mPayoutListObs)
    }


    /**
     * The default of 2 is used by period changes, and retry passes 1.
     */
    private fun resetPaginationValues(payoutPage : Int = 2) {
        mPayoutPaginationEnded = false
        mIsFetchingPages = false
        mPayoutPageNum = payoutPage
    }



}
