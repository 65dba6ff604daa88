/*
 * Shows a total amount, a count and two paged lists (earnings rows and reviews) from a Performance
 * result, filtered by a row of date-range buttons and switched by two category buttons. The first
 * result comes from the fragment arguments. Later results come from the activity-scoped
 * PerformanceViewModel, either by start date or for all time, and arrive through two observers
 * that both end in loadResults. Each list tracks a requested page and a displayed page:
 * loadResults replaces a list when page 1 is new, appends when a later page is new, and otherwise
 * leaves it alone. Scroll listeners raise the requested page when the last row is fully visible,
 * and mRequestPending keeps them from starting a second load before a response arrives.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.EarningsAdapter
import com.evlania.soothe_android_therapist.adapters.ReviewsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentPerformanceBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class PerformanceFragment : BaseFragment() {

    /**
     * Inflates without attaching to the container. The binding is created from this view in
     * onViewCreated, so nothing in the layout is touched here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_performance, container, false)
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so callbacks that reach views through ?.
     * do nothing once the view is gone.
     */
    var binding: FragmentPerformanceBinding? = null

    /**
     * Last page actually shown in each list. 0 means nothing has been shown for the current date
     * range, so the next page-1 response builds a fresh adapter instead of appending.
     */
    private var mDisplayedEarningsPage = 0
    private var mDisplayedReviewsPage = 0

    /**
     * The date label and underline view currently marked as selected. chosenDateButton restyles
     * this pair as unselected before marking the new one.
     */
    private var mPreviousDayChosen: TextView? = null
    private var mPreviousDaySelectedView: View? = null

    /**
     * The same pairing for the earnings/reviews category toggle.
     */
    private var mPreviousCategoryChosen: TextView? = null
    private var mPreviousCategorySelectedView: View? = null

    private var mEarningsAdapter: EarningsAdapter? = null
    private var mReviewsAdapter: ReviewsAdapter? = null

    var mScrolledEarnings = false
    var mScrolledReviews = false

    /**
     * Assigned in onViewCreated before any load can start, so every load method relies on
     * onViewCreated having run.
     */
    lateinit var performanceViewModel: PerformanceViewModel

    /**
     * Locale.US keeps the digits and pattern fixed whatever the device locale, so the view model
     * always receives a yyyy-MM-dd string.
     */
    var mSdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Start date of the current range, formatted by mSdf. It is set to today in setupLogic,
     * recomputed on each date change, and not read by the all-time load.
     */
    var mCurrentDate = ""

    /**
     * Page to request next for each list. It starts at 1, is raised by the scroll listeners, reset
     * by chosenDateButton and rolled back by resetAfterFailedLoad.
     */
    private var mCurrentReviewsPage = 1
    private var mCurrentEarningsPage = 1

    /**
     * Selected range as one of the DAYS values. It starts at TODAY to match the initial selection,
     * and the scroll listeners read it to choose between the dated load and the all-time load.
     */
    private var mCurrentDays = 0

    /**
     * True from the moment a request is sent until its observer runs or the view is destroyed.
     */
    private var mRequestPending = false

    // Day ranges offered by the date buttons; ALL loads the data without a start date
    private object DAYS {
        const val TODAY = 0
        const val WEEK = 7
        const val TWO_WEEKS = 14
        const val MONTH = 30
        const val THREE_MONTHS = 90
        const val YEAR = 365
        const val ALL = 999
    }

    companion object {
        /**
         * Returns a fragment with no arguments. setupLogic reads a Performance under "rawData"
         * with !!, so a caller must set the arguments before the view is created.
         */
        fun newInstance() = PerformanceFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPerformanceBinding.bind(view)

        // Scoped to the activity, so the view model and its response LiveData are shared with the
        // host activity and outlive this fragment's view.
        performanceViewModel = ViewModelProvider(
            requireActivity(), ViewModelsFactory(requireActivity()))[
            PerformanceViewModel::class.java]

        // setupLogic must run in the same pass, because the click handlers dereference the
        // previous-selection fields it fills using !!.
        setupVariables()

        setupLogic()
    }

    override fun onDestroyView() {
        // Observers are bound to viewLifecycleOwner and stop delivering once this view is
        // destroyed, so an in-flight request could never clear the flag. Without this line, paging
        // would stay blocked if the view is recreated.
        mRequestPending = false
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        // Each date button passes its own label, underline view and day count. Clicking the button
        // that is already selected does nothing (see chosenDateButton).
        binding?.textviewPerformancefragmentToday?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentToday,
                binding?.viewPerformancefragmentToday,
                DAYS.TODAY
            )
        }
        binding?.textviewPerformancefragmentOneweek?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentOneweek,
                binding?.viewPerformancefragmentOneweek,
                DAYS.WEEK
            )
        }
        binding?.textviewPerformancefragmentTwoweek?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentTwoweek,
                binding?.viewPerformancefragmentTwoweek,
                DAYS.TWO_WEEKS
            )
        }
        binding?.textviewPerformancefragmentOnemonth?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentOnemonth,
                binding?.viewPerformancefragmentOnemonth,
                DAYS.MONTH
            )
        }
        binding?.textviewPerformancefragmentThreemonths?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentThreemonths,
                binding?.viewPerformancefragmentThreemonths,
                DAYS.THREE_MONTHS
            )
        }
        binding?.textviewPerformancefragmentOneyeartodate?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentOneyeartodate,
                binding?.viewPerformancefragmentOneyeartodate,
                DAYS.YEAR
            )
        }
        binding?.textviewPerformancefragmentAll?.setOnClickListener {
            chosenDateButton(
                binding?.textviewPerformancefragmentAll,
                binding?.viewPerformancefragmentAll,
                DAYS.ALL
            )
        }

        // The panel switch runs on every click, even when earnings is already showing. Restyling
        // in chosenCategoryButton only happens on a change.
        binding?.textviewPerformancefragmentEarningsbutton?.setOnClickListener {
            binding?.layoutPerformancefragmentEarnings?.visibility = View.VISIBLE
            binding?.layoutPerformancefragmentReviews?.visibility = View.GONE

            chosenCategoryButton(
                binding?.textviewPerformancefragmentEarningsbutton,
                binding?.viewPerformancefragmentEarningsButton
            )

            // Reports the totals as currently shown, that is, whatever the last loadResults or
            // resetAfterFailedLoad wrote.
            AppTracking.Activity.activityEarningsView(
                "R.layout.fragment_performance",
                binding?.textviewPerformancefragmentEarningsvalue?.text?.toString()!!,
                binding?.textviewPerformancefragmentBookingsvalue?.text?.toString()!!
            )
        }

        // Mirrors the earnings handler: it shows the reviews panel, hides earnings and tracks the
        // view without values.
        binding?.textviewPerformancefragmentReviewsbutton?.setOnClickListener {
            binding?.layoutPerformancefragmentEarnings?.visibility = View.GONE
            binding?.layoutPerformancefragmentReviews?.visibility = View.VISIBLE

            chosenCategoryButton(
                binding?.textviewPerformancefragmentReviewsbutton,
                binding?.viewPerformancefragmentReviewbutton
            )

            AppTracking.Activity.activityReviewsView(
                "R.layout.fragment_performance"
            )
        }
    }

    fun setupLogic() {
        // Today and Earnings are the initial selections, and the first change restyles them as the
        // previous pair.
        mPreviousDayChosen = binding?.textviewPerformancefragmentToday
        mPreviousDaySelectedView = binding?.viewPerformancefragmentToday

        mPreviousCategoryChosen = binding?.textviewPerformancefragmentEarningsbutton
        mPreviousCategorySelectedView = binding?.viewPerformancefragmentEarningsButton

        setLayoutManager(binding?.recyclerviewPerformancefragmentEarnings)
        setLayoutManager(binding?.recyclerviewPerformancefragmentReviews)

        val calendar = Calendar.getInstance()
        mCurrentDate = mSdf.format(calendar.time)

        // Placeholders that keep the adapter fields non-null. They are not attached to any
        // RecyclerView, and loadResults replaces them because both requested pages start at 1 with
        // nothing displayed.
        mEarningsAdapter = EarningsAdapter(mContext, ArrayList())
        mReviewsAdapter = ReviewsAdapter(mContext, ArrayList())

        // The initial data comes from the arguments, not from a request, and is handled as page 1
        // of the today range.
        loadResults(arguments!!.getParcelable<Performance>("rawData"))
    }

    /**
     * Each list gets its own LinearLayoutManager. isLastItemDisplaying casts to this type, so
     * paging depends on it.
     */
    private fun setLayoutManager(recyclerView: RecyclerView?) {
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView!!.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Reads the totals if their text views exist and otherwise falls back to fixed defaults. Any
     * exception is printed and recorded to Crashlytics instead of propagating.
     */
    fun sendAnalytics() {
        try {
            val earningsValue = if (binding?.textviewPerformancefragmentEarningsvalue != null) {
                binding?.textviewPerformancefragmentEarningsvalue?.text.toString()
            } else {
                "$0.00"
            }
            val bookingsValue = if (binding?.textviewPerformancefragmentBookingsvalue != null) {
                binding?.textviewPerformancefragmentBookingsvalue?.text.toString()
            } else {
                "0"
            }
            AppTracking.Activity.activityEarningsView(
                "R.layout.fragment_performance",
                earningsValue,
                bookingsValue
            )
        } catch (e: Exception) {
            CLog.out.println("mEarningsValue field is null or it has not been properly initialized")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun chosenDateButton(
        currentChosen: TextView?,
        selectedView: View?,
        days: Int
    ) {
        // Reference comparison: clicking the selected button again returns without restyling or
        // reloading.
        if (mPreviousDayChosen != currentChosen) {
            mPreviousDaySelectedView!!.visibility = View.GONE

            mPreviousDayChosen!!.setTextColor(
                ContextCompat.getColor(mContext,
                    mSootheLightGrayColor)
            )
            mPreviousDayChosen!!.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_regular)

            currentChosen!!.setTextColor(ContextCompat.getColor(mContext,
                mSootheTextColor))
            currentChosen.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_semibold)

            selectedView!!.visibility = View.VISIBLE

            mPreviousDayChosen = currentChosen
            mPreviousDaySelectedView = selectedView

            // Requested pages go back to 1 and displayed pages to 0, so loadResults treats the
            // next response as a new first page and replaces both lists instead of appending to
            // the old range.
            mCurrentReviewsPage = 1
            mCurrentEarningsPage = 1

            mDisplayedReviewsPage = 0
            mDisplayedEarningsPage = 0

            mScrolledEarnings = false
            mScrolledReviews = false

            mCurrentDays = days

            // YEAR means year to date. The start is January 1 of the current year, so mid-year it
            // formats as the current year followed by -01-01, not 365 days back.
            if (days == DAYS.YEAR) {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, Calendar.JANUARY)

                mCurrentDate = mSdf.format(calendar.time)
                loadPerformance()
            } else if (days != DAYS.ALL) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, days * -1)

                mCurrentDate = mSdf.format(calendar.time)
                loadPerformance()
            } else {
                // ALL sends no date. mCurrentDate keeps its old value, but this load does not read
                // it.
                loadAllPerformanceData()
            }
        }
    }

    /**
     * Only changes styling. Which panel is visible is set by the click listeners.
     */
    private fun chosenCategoryButton(
        currentChosen: TextView?,
        selectedView: View?
    ) {
        if (mPreviousCategoryChosen != currentChosen) {
            mPreviousCategorySelectedView!!.visibility = View.GONE

            mPreviousCategoryChosen!!.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_regular)
            mPreviousCategoryChosen!!.setTextColor(ContextCompat.getColor(mContext,
                mSootheLightGrayColor))

            currentChosen!!.setTextColor(ContextCompat.getColor(mContext,
                mSootheTextColor))
            currentChosen.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_semibold)

            selectedView!!.visibility = View.VISIBLE

            mPreviousCategoryChosen = currentChosen
            mPreviousCategorySelectedView = selectedView
        }
    }

    /**
     * Sends the current page of both lists in one request, so a single response can update both
     * lists. loadResults skips the list whose page did not change.
     */
    fun loadAllPerformanceData() {
        showProgressDialog()
        mRequestPending = true
        performanceViewModel.getAllPerformanceData(mCurrentReviewsPage, mCurrentEarningsPage)
        performanceViewModel.getPerformanceDataResponse()
            .observe(viewLifecycleOwner, fetchAllPerformanceData)
    }

    /**
     * FAILURE closes the progress dialog and resets the paging through resetAfterFailedLoad.
     */
    private var fetchAllPerformanceData: Observer<CustomTripleTuple<Any>> = object : Observer<CustomTripleTuple<Any>> {
        // The flag and dialog are cleared before the status is checked, so a failure also unblocks
        // the scroll listeners. Any status other than SUCCESS or FAILURE only does this.
        override fun onChanged(t: CustomTripleTuple<Any>) {
            mRequestPending = false
            dismissProgressDialog()
            when (t.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    loadResults((t.response as Performance?))
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    resetAfterFailedLoad()
                }
            }
        }
    }

    /**
     * Same flow as loadAllPerformanceData, but mCurrentDate is sent as the start of the range.
     */
    fun loadPerformance() {
        showProgressDialog()
        mRequestPending = true
        performanceViewModel.getPerformanceDataByDate(
            mCurrentDate,
            mCurrentReviewsPage,
            mCurrentEarningsPage
        )
        performanceViewModel.getPerformanceDataResponse()
            .observe(viewLifecycleOwner, fetchPerformanceDataByDate)
    }

    /**
     * Handles responses exactly like fetchAllPerformanceData, as a separate observer instance
     * registered by the dated load.
     */
    private var fetchPerformanceDataByDate: Observer<CustomTripleTuple<Any>> = object : Observer<CustomTripleTuple<Any>> {
        override fun onChanged(t: CustomTripleTuple<Any>) {
            mRequestPending = false
            dismissProgressDialog()
            when (t.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    loadResults((t.response as Performance?))
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    resetAfterFailedLoad()
                }
            }
        }
    }

    /**
     * Rolls each requested page back to the last page shown, with a floor of 1. Example: displayed
     * 2, requested 3 fails, requested becomes 2, and the next scroll to the bottom raises it to 3
     * and retries.
     */
    private fun resetAfterFailedLoad() {
        mCurrentEarningsPage = maxOf(mDisplayedEarningsPage, 1)
        mCurrentReviewsPage = maxOf(mDisplayedReviewsPage, 1)
        // Only when neither list has shown anything for this range, as right after a date change,
        // are both lists and both totals cleared, so rows from the previous range do not stay
        // under the new selection.
        if (mDisplayedEarningsPage == 0 && mDisplayedReviewsPage == 0) {
            binding?.recyclerviewPerformancefragmentEarnings?.adapter = EarningsAdapter(mContext, ArrayList())
            binding?.recyclerviewPerformancefragmentReviews?.adapter = ReviewsAdapter(mContext, ArrayList())
            binding?.textviewPerformancefragmentEarningsvalue?.text = ""
            binding?.textviewPerformancefragmentBookingsvalue?.text = ""
        }
    }

    /**
     * Expects non-null data with earnings, appointments, reviews and their collections. The totals
     * are always rewritten, while each list changes only when its requested page differs from its
     * displayed page.
     */
    private fun loadResults(data: Performance?) {
        val totalEarnings = "" + data!!.earnings!!.totalCurrencyAmount
        val totalAppointments = "" + data.appointments!!.count

        binding?.textviewPerformancefragmentEarningsvalue?.text = totalEarnings
        binding?.textviewPerformancefragmentBookingsvalue?.text = totalAppointments

        val totalPagesEarnings = data.earnings!!.totalPages
        val totalPagesReviews = data.reviews!!.totalPages

        // Page 1 not yet shown builds a new adapter, and a later unseen page appends rows. A page
        // equal to the displayed one is ignored for this list: a reviews scroll to page 2 also
        // returns earnings page 1, which is not added again.
        if (mCurrentEarningsPage == 1 && mCurrentEarningsPage != mDisplayedEarningsPage) {
            mEarningsAdapter = EarningsAdapter(requireActivity(), data.earnings!!.collection!!)
            binding?.recyclerviewPerformancefragmentEarnings?.adapter = mEarningsAdapter

            mDisplayedEarningsPage = mCurrentEarningsPage
        } else if (mCurrentEarningsPage != mDisplayedEarningsPage) {
            mEarningsAdapter!!.addToData(data.earnings!!.collection)
            mEarningsAdapter!!.notifyDataSetChanged()

            mDisplayedEarningsPage = mCurrentEarningsPage
        }

        // At or past the last page there is nothing more to fetch, so the listener is removed.
        // Otherwise it is replaced, keeping one listener per list.
        if (mDisplayedEarningsPage >= totalPagesEarnings) {
            binding?.recyclerviewPerformancefragmentEarnings?.setOnScrollListener(null)
        } else {
            binding?.recyclerviewPerformancefragmentEarnings?.setOnScrollListener(null)
            binding?.recyclerviewPerformancefragmentEarnings?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    mScrolledEarnings = true

                    // onScrolled runs on every scroll step. Each step that ends with the last row
                    // fully visible advances the page and starts another load, unless a load is
                    // still pending.
                    if (!mRequestPending && isLastItemDisplaying(binding?.recyclerviewPerformancefragmentEarnings)) {
                        mCurrentEarningsPage++

                        if (mCurrentDays != DAYS.ALL) {
                            loadPerformance()
                        } else {
                            loadAllPerformanceData()
                        }
                    }

                    mScrolledEarnings = false
                    mScrolledReviews = false
                }
            })
        }

        // An empty list hides the column headings and shows the notice instead. An adapter is
        // always attached by this point, because the first response for a range takes the page-1
        // branch.
        if (binding?.recyclerviewPerformancefragmentEarnings?.adapter!!.itemCount <= 0) {
            binding?.textviewPerformancefragmentAmount?.visibility = View.INVISIBLE
            binding?.textviewPerformancefragmentStatus?.visibility = View.INVISIBLE
            binding?.textviewPerformancefragmentDescription?.visibility = View.INVISIBLE
            binding?.textviewPerformancefragmentEarningsnotice?.visibility = View.VISIBLE
        } else {
            binding?.textviewPerformancefragmentAmount?.visibility = View.VISIBLE
            binding?.textviewPerformancefragmentStatus?.visibility = View.VISIBLE
            binding?.textviewPerformancefragmentDescription?.visibility = View.VISIBLE
            binding?.textviewPerformancefragmentEarningsnotice?.visibility = View.INVISIBLE
        }

        // Reviews follow the same replace, append or ignore rule, using their own counters.
        if (mCurrentReviewsPage == 1 && mCurrentReviewsPage != mDisplayedReviewsPage) {
            mReviewsAdapter = ReviewsAdapter(requireActivity(), data.reviews!!.collection!!)
            binding?.recyclerviewPerformancefragmentReviews?.adapter = mReviewsAdapter

            mDisplayedReviewsPage = mCurrentReviewsPage
        } else if (mCurrentReviewsPage != mDisplayedReviewsPage) {
            mReviewsAdapter!!.addToData(data.reviews!!.collection)
            binding?.recyclerviewPerformancefragmentReviews?.adapter!!.notifyDataSetChanged()

            mDisplayedReviewsPage = mCurrentReviewsPage
        }

        // setOnScrollListener keeps a single listener, so setting a new one replaces any listener
        // left from an earlier response.
        if (mDisplayedReviewsPage >= totalPagesReviews) {
            binding?.recyclerviewPerformancefragmentReviews?.setOnScrollListener(null)
        } else {
            binding?.recyclerviewPerformancefragmentReviews?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    mScrolledReviews = true

                    if (!mRequestPending && isLastItemDisplaying(binding?.recyclerviewPerformancefragmentReviews)) {
                        mCurrentReviewsPage++

                        if (mCurrentDays != DAYS.ALL) {
                            loadPerformance()
                        } else {
                            loadAllPerformanceData()
                        }
                    }

                    mScrolledEarnings = false
                    mScrolledReviews = false
                }
            })
        }

        // Same empty-state switch for the reviews headings and notice.
        if (binding?.recyclerviewPerformancefragmentReviews?.adapter!!.itemCount <= 0) {
            binding?.textviewPerformancefragmentRating?.visibility = View.INVISIBLE
            binding?.textviewPerformancefragmentComments?.visibility = View.INVISIBLE
            binding?.textviewPerformancefragmentReviewsnotice?.visibility = View.VISIBLE
        } else {
            binding?.textviewPerformancefragmentRating?.visibility = View.VISIBLE
            binding?.textviewPerformancefragmentComments?.visibility = View.VISIBLE
            binding?.textviewPerformancefragmentReviewsnotice?.visibility = View.INVISIBLE
        }
    }

    /**
     * True only for a non-empty list whose last row is completely visible, for example 20 rows
     * with position 19 fully on screen. A partly visible last row or NO_POSITION gives false.
     */
    private fun isLastItemDisplaying(recyclerView: RecyclerView?): Boolean {
        if (recyclerView!!.adapter!!.itemCount != 0) {
            val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)!!
                .findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION
                && lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1
            ) return true
        }
        return false
    }
}
