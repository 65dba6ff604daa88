/*
 * Shows a paged list of rating-and-review entries for the period chosen in
 * ProActivityContainerFragment, or an empty or failure panel in its place. The first entries and
 * the failure flag arrive through companion fields that newInstance sets, and onViewCreated
 * renders them. It then observes the container's live data, so each period change resets paging
 * and redraws. Scrolling to the last row, or pressing refresh on the failure panel, asks the
 * activity-scoped view model for a page and observes its response, which either rebuilds the list
 * or appends to the adapter. Paging state lives in three fields that the observers and the scroll
 * listener read and reset.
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
import com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance.RateReviewAdapter
import com.evlania.soothe_android_therapist.databinding.ProActivityRateReviewFragmentBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RateReviewEntry
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RateReviewEntry.Companion.RateReviewEntryType
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class ProActivityRateAndReviewFragment : BaseFragment() {
    private lateinit var mRateReviewAdapter: RateReviewAdapter
    private lateinit var binding: ProActivityRateReviewFragmentBinding
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mPerformanceViewModel: PerformanceViewModel
    /**
     * Page number sent with the next request. It defaults to 2, so the first request after a
     * period change asks for the second page; the refresh button sets it to 1 instead.
     */
    private var mReviewsPageNum : Int = 2
    /**
     * Set before each request and cleared by the response observer, so the scroll listener cannot
     * start a second request while one is outstanding.
     */
    private var mIsFetchingPages : Boolean = false
    /**
     * Once true, the scroll listener stops requesting pages until a reset clears it.
     */
    private var mReviewsPaginationEnd : Boolean = false

    init {
        resetPaginationValues()
    }

    companion object {
        /**
         * Companion fields are shared by every instance: newInstance writes them and onViewCreated
         * reads them, so the most recent newInstance call decides what any instance shows first.
         */
        var initialRateReviewBundle : ArrayList<RateReviewEntry>? = null
        var failureData : Boolean = false
        fun newInstance(rateReviewBundle : ArrayList<RateReviewEntry> , failedData : Boolean): ProActivityRateAndReviewFragment {
            initialRateReviewBundle = rateReviewBundle
            failureData = failedData

            return ProActivityRateAndReviewFragment()
        }
    }

    private fun resetPaginationValues(reviewPage : Int = 2){
        mReviewsPaginationEnd = false
        mIsFetchingPages = false
        mReviewsPageNum = reviewPage
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pro_activity_rate_review_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProActivityRateReviewFragmentBinding.bind(view)
        // Scoped to the hosting activity, so this fragment gets the same PerformanceViewModel
        // instance as any other caller using that activity's provider.
        mPerformanceViewModel = ViewModelProvider(
            requireActivity(), ViewModelsFactory(requireActivity())
        ).get(PerformanceViewModel::class.java)
        updatePeriodSelectorContent(initialRateReviewBundle)
        //Observe the changes of 'selectedPeriod' in the container Fragment
        ProActivityContainerFragment.rateReviewsContentUpdateData.observe(viewLifecycleOwner , mRateReviewPeriodChangeObs)

    }

    /**
     * Order matters: a set failure flag shows the failure panel even when the bundle holds
     * entries, and only then does a null or empty bundle give the empty panel.
     */
    private fun updatePeriodSelectorContent(rateReviewBundle: ArrayList<RateReviewEntry>?) {
        when {
            failureData -> {
                configFailureScreen()
            }
            rateReviewBundle.isNullOrEmpty() -> {
                configEmptyScreen()
            }
            else -> {
                configDataScreen(rateReviewBundle!!)
            }
        }
    }

    private fun configEmptyScreen() {
        binding.proActivityRateReviewsList.visibility = View.GONE
        binding.emptyRateReviewsContainer.visibility = View.VISIBLE
        val selectedPeriodLabel = ProActivityContainerFragment.detailedPageSelectedPeriodHashMap[ProActivityContainerFragment.currentSelectedPeriod]

        // When the container map has no label for the current period, a text without a period name
        // is used.
        binding.emptyRateReviewsLabel.text =
            if(selectedPeriodLabel != null) getString(R.string.empty_rate_reviews_title, selectedPeriodLabel) else getString(R.string.empty_rate_reviews_no_period_label)

        with(binding){
            emptyRateReviewIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity() , R.drawable.rate_review_empty_icon))
            emptyRateReviewDesc.text = ""
            emptyRateReviewsRefreshbtn.visibility = View.GONE
        }

    }

    private fun configDataScreen(rateReviewBundle: ArrayList<RateReviewEntry>) {
        mRateReviewAdapter = RateReviewAdapter(rateReviewBundle)
        mLayoutManager = LinearLayoutManager(requireActivity())

        with(binding) {
            proActivityRateReviewsList.visibility = View.VISIBLE
            emptyRateReviewsContainer.visibility = View.GONE

            with(proActivityRateReviewsList) {
                layoutManager = mLayoutManager
                adapter = mRateReviewAdapter
            }

            // A single total page means there is nothing more to load, so scrolling never triggers
            // a request.
            if (ProActivityContainerFragment.reviewsTotalPages == 1) mReviewsPaginationEnd = true
            // configDataScreen runs again on every period change or first-page reload; clearing
            // first keeps listeners from piling up and firing duplicate requests.
            proActivityRateReviewsList.clearOnScrollListeners()
            proActivityRateReviewsList.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (!mReviewsPaginationEnd && !mIsFetchingPages) {
                        val totalItemCount = mLayoutManager.itemCount
                        // True while rows remain below the last visible one. Example: 10 items
                        // with position 9 visible gives 10 < 10, which is false, so a page is
                        // fetched.
                        val visibleItemCount =
                            mLayoutManager.findLastVisibleItemPosition() + 1 < totalItemCount

                        if (totalItemCount > 0 && !visibleItemCount) fetchRateReviewsPerPage()
                    }
                }
            })


        }


    }

    private fun configFailureScreen() {
        binding.proActivityRateReviewsList.visibility = View.GONE
        binding.emptyRateReviewsContainer.visibility = View.VISIBLE
        with(binding) {
            emptyRateReviewsLabel.text = getString(R.string.pro_activity_failure_screen_title)
            emptyRateReviewIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(), R.drawable.failure_icon
                )
            )
            emptyRateReviewDesc.text = getString(R.string.pro_activity_failure_screen_desc)
            emptyRateReviewsRefreshbtn.visibility = View.VISIBLE

            // Page 1 makes the response take the first-page branch, rebuilding the whole list
            // rather than appending.
            emptyRateReviewsRefreshbtn.setOnClickListener {
                resetPaginationValues(1)
                fetchRateReviewsPerPage()
            }

        }
    }

    /**
     * On each period change, paging goes back to page 2, and the failure flag is taken from the
     * container before redrawing.
     */
    var mRateReviewPeriodChangeObs = Observer<ArrayList<RateReviewEntry>?> {
        resetPaginationValues()
        failureData = ProActivityContainerFragment.reviewsFailed
        updateSelectedPeriodContent(it)
    }

    private fun updateSelectedPeriodContent(rateReviewBundle: ArrayList<RateReviewEntry>?) {
        updatePeriodSelectorContent(rateReviewBundle)
    }

    /**
     * Handles every page response, first or later; data is cast to RatingResponse on success.
     */
    private var mRateReviewListObs = Observer<ServiceResponse<Any>> {
        mIsFetchingPages = false
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                failureData = false
                val isFirstPage = mReviewsPageNum == 1
                //Load the next page of the list and push them to the list
                mReviewsPaginationEnd =
                    if ((it.data as RatingResponse).reviews.isNotEmpty() && (it.data as RatingResponse).reviews.size >= 10) {
                        ProActivityContainerFragment.reviewsTotalPages = (it.data as RatingResponse).totalPages
                        mReviewsPageNum++
                        false
                    } else true

                val entries = (it.data as RatingResponse).reviews.map {
                    RateReviewEntry(
                        it.id, it.rating, it.body, it.clientName, it.date, RateReviewEntryType.RATE_ENTRY_INFO
                    )
                }
                // A rebuilt first page ends with the loading row that addReviews inserts before.
                if (isFirstPage) updatePeriodSelectorContent(ArrayList(entries).apply {
                    // The loading row is added only when the response reports more than one page.
                    if ((it.data as RatingResponse).totalPages > 1) add(RateReviewEntry(null, null, null, null, null, RateReviewEntryType.RATE_ENTRY_LOADING))
                })
                else mRateReviewAdapter.addReviews(entries)



            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // The failure flag alone picks the failure panel, which offers the refresh button.
                failureData = true
                updatePeriodSelectorContent(null)


            }
        }


    }

    private fun fetchRateReviewsPerPage() {
        //Invoke the ViewModel to fetch the missing Ratings-Reviews
        mIsFetchingPages = true
        // For the "All" period, both dates are sent as null, leaving the date range open.
        val allTime = ProActivityContainerFragment.currentSelectedPeriod == "All"
        mPerformanceViewModel.getRatingInfo(
            if(allTime) null else ProActivityContainerFragment.dateFormat.print(ProActivityContainerFragment.startDate),
            if(allTime) null else ProActivityContainerFragment.dateFormat.print(ProActivityContainerFragment.endDate),
            mReviewsPageNum
        )

        // The same observer object is registered on every fetch. LiveData ignores re-adding it
        // with the same owner, so one observer stays attached.
        with(mPerformanceViewModel){
            ratingsInfoResponse.observe(viewLifecycleOwner , mRateReviewListObs)
        }
    }


}
