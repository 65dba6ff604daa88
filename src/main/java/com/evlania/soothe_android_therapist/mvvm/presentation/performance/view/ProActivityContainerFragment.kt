/*
 * Runs a performance screen with a horizontal period selector, a pager of tips for success, and a
 * child container. The container starts on the landing analytics page and can stack a
 * payout-history or rate-and-review page on top. Shared state lives in the companion object, which
 * the child pages can read and which each new instance resets through resetValues. onViewCreated
 * gets the activity-scoped view models, builds the selector and tips, adds the landing page as the
 * PerformanceDataLoadCallback, then requests data and attaches observers that forward each
 * response to that page or open the error dialog. A selector tap posts
 * triggerPeriodChangedContent, which recomputes startDate and refetches; a change of contentState
 * rewrites the toolbar and back icon and pushes the matching detail page. A tip leaves the pager
 * when the flow it launched comes back with its condition met.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance.ProPerformancePeriodAdapter
import com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance.TipsForSuccessViewPagerAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ProActivityContainerFragmentBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarlyCancellationsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PayoutHistoryEntry
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PerformanceSelector
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RateReviewEntry
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ReliabilityRateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.SpecialRequestResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.TipForSuccess
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.ProfileBioPreviewFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy.ProviderPrivacyContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import kotlinx.coroutines.cancelChildren
import net.cachapa.expandablelayout.ExpandableLayout
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Locale

/**
 * There is no primary constructor, so every property initializer runs before either constructor
 * body. That includes the three registerForActivityResult launchers, which meets the AndroidX rule
 * that launchers be registered before the fragment is created.
 */
class ProActivityContainerFragment : BaseFragment {

    /**
     * Bound in onViewCreated from the inflated view; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ProActivityContainerFragmentBinding

    /**
     * Fetched with requireActivity() as the owner, so these view models outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    private lateinit var mPerformanceViewModel: PerformanceViewModel
    private lateinit var mProfileSharedViewModel: ProfileSharedViewModel

    /**
     * The source list for the pager; an entry is removed in place when its flow succeeds, and the
     * adapter is then rebuilt from a copy of what remains.
     */
    private lateinit var tipsForSuccessList: ArrayList<TipForSuccess>
    private lateinit var mTipForSuccessAdapter: TipsForSuccessViewPagerAdapter
    private lateinit var mProPerformanceSelectorAdapter: ProPerformancePeriodAdapter

    /**
     * Kept so displayMainErrorDialog can see a dialog that is already showing and not open a
     * second one.
     */
    var customAlertDialog: CustomAlertDialog? = null

    /**
     * A position in the pruned selector list, not the number stored in a periodMap pair; it goes
     * back to 0 only when resetValues runs for a new instance.
     */
    private var mCurrentSelectedPeriodIndex = 0

    /**
     * Set to the landing fragment in onViewCreated before any fetch starts, so every success
     * observer can forward data through it.
     */
    private lateinit var mPerformanceDataLoadCallback: PerformanceDataLoadCallback

    /**
     * Rebuilt on each earnings or ratings success and handed to the detail page when it opens, so
     * that page can show the first page of data without fetching it.
     */
    private var mPayoutHistoryInitialList = arrayListOf<PayoutHistoryEntry>()
    private var mRateReviewsInitialList = arrayListOf<RateReviewEntry>()

    /**
     * Passed to ProActivityLandingPageFragment when the landing page is created.
     */
    private var directDestiny = ""
    private var clickSourceFromArgs = ""

    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper

    /**
     * Each new instance calls resetValues(true, null), wiping the static companion state a
     * previous instance left behind.
     */
    constructor() : super() {
        resetValues(true, null)
    }

    /**
     * this() has already run resetValues, so these assignments only add the arguments.
     */
    constructor(directDestiny: String, clickSource: String) : this() {
        this.directDestiny = directDestiny
        clickSourceFromArgs = clickSource
    }

    /**
     * Static state shared by every instance and by the child pages; it outlives any one fragment,
     * which is why the constructor resets it.
     */
    companion object {
        var clickSource: String = "navigation"
        var tipsForSuccessPosition = 0

        /**
         * Holds a value from the start, so mHeaderContentChangeObs runs once as soon as it is
         * observed with a started lifecycle.
         */
        var contentState = MutableLiveData(ProActivityContentState.LANDING_ANALYTICS_STATE)

        /**
         * Created with no value, so attaching mPeriodChangedContentObs does not refetch; only
         * postValue(true) from updateCurrentSelectedPeriodIndex fires it.
         */
        var triggerPeriodChangedContent = MutableLiveData<Boolean>()

        /**
         * Set by mTotalBookingsObs and mEarningsTotalObs and cleared by resetValues.
         */
        var numberOfBookings = 0
        var earningsTotal = 0.0f
        var reviewsFailed = false
        var earningsFailed = false
        /**
         * Set from each earnings or ratings response; a value above 1 makes the observers append a
         * loading entry to the matching initial list.
         */
        var earningsTotalPages = 1
        var reviewsTotalPages = 1
        var currentSelectedPeriod = "Today"
        /**
         * Prints the start and end as a calendar date with no time before they go to the view
         * model.
         */
        val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        /**
         * The number is each period's place in the full list; the selector's positions are the
         * places in this list once setupMainUI has removed the periods older than the account.
         */
        var periodMap = arrayListOf(
            Pair("Today", 0),
            Pair("1W", 1),
            Pair("1M", 2),
            Pair("3M", 3),
            Pair("1Y", 4),
            Pair("All", 5)
        )

        /**
         * Created once, when the companion is first initialized; every start date below is
         * measured back from this same instant.
         */
        val endDate = DateTime()
        /**
         * Maps a period label to the start of its range. For example, "1M" gives one month before
         * endDate. Any label with no branch, such as "All", gives null.
         */
        fun getStartDateUpdated(currentSelectedPeriod: String?) =
            when (currentSelectedPeriod) {
                "1W" -> endDate.minusWeeks(1)
                "1M" -> endDate.minusMonths(1)
                "3M" -> endDate.minusMonths(3)
                "1Y" -> endDate.minusYears(1)
                "today" -> endDate
                else -> null
            }

        /**
         * Starts from the initial "Today" label and is recomputed by resetValues and
         * mPeriodChangedContentObs.
         */
        var startDate: DateTime? = getStartDateUpdated(currentSelectedPeriod)

        /**
         * Display text keyed by the same labels as periodMap; "All" has a null text.
         */
        var landingPageSelectedPeriodHashMap = hashMapOf(
            "Today" to "Day",
            "1W" to "7 Days",
            "1M" to "30 Days",
            "3M" to "90 Days",
            "1Y" to "Year",
            "All" to null
        )

        /**
         * A second text set keyed by the same labels, with a null text for "All".
         */
        var detailedPageSelectedPeriodHashMap = hashMapOf(
            "Today" to "day",
            "1W" to "7 days ",
            "1M" to "30 days",
            "3M" to "90 days",
            "1Y" to "year",
            "All" to null
        )

        // LiveData holders
        var bookingsData = MutableLiveData<NewBookingResponse>()
        var ratingsData = MutableLiveData<RatingResponse>()
        var earningsData = MutableLiveData<EarningsResponse>()
        var specialRequestData = MutableLiveData<SpecialRequestResponse>()
        var reliabilityRateData = MutableLiveData<ReliabilityRateResponse>()
        var earlyCancellationsData = MutableLiveData<EarlyCancellationsResponse>()
        /**
         * mEarningsInfoObs posts here only while the payout-history page is showing.
         */
        var payoutContentUpdateData =
            MutableLiveData<ArrayList<PayoutHistoryEntry>?>() // content handling for second level data fetch
        var rateReviewsContentUpdateData =
            MutableLiveData<ArrayList<RateReviewEntry>?>() // content handling for second level data fetch

        /**
         * Chooses which page the child container shows; updateContentHeader and updateContentInfo
         * switch on it.
         */
        enum class ProActivityContentState {
            LANDING_ANALYTICS_STATE,
            PAYOUT_HISTORY_STATE,
            RATE_REVIEW_STATE
        }
    } // end of companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates; the binding is bound to this view in onViewCreated.
        return inflater.inflate(R.layout.pro_activity_container_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = ProActivityContainerFragmentBinding.bind(view)

        mPerformanceViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(PerformanceViewModel::class.java)

        mProfileSharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(ProfileSharedViewModel::class.java)

        mUserPrivacyViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(UserPrivacyViewModel::class.java)

        // Built before setupMainUI because createTipsArray asks the helper whether notification
        // permission needs checking. The launchers passed in are already registered as property
        // initializers.
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as NavigationActivity,
            "R.layout.navigation_activity", requestPermissionsLauncher, settingsActivityResultLauncher
        )

        // Called directly so the toolbar is right before the contentState observer is attached
        // further down.
        setupMainUI()
        updateContentHeader()

        // The landing page goes onto the back stack like the detail pages; a detail page's back
        // arrow pops a single entry to return to it.
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        ).apply {
            val proActivityInitialLandingFragment =
                ProActivityLandingPageFragment(directDestiny).also {
                    // Assigned while the transaction is still being built, before commit and
                    // before fetchInitialData, so observers never find the callback unset.
                    mPerformanceDataLoadCallback = it as PerformanceDataLoadCallback
                }
            addToBackStack("activity_backstack")
            add(
                R.id.pro_activity_container,
                proActivityInitialLandingFragment,
                "pro_activity_landing_fragment"
            ).apply { commit() }
        }

        // Runs after the callback is set; its observers start forwarding once the view lifecycle
        // is started.
        fetchInitialData()

        // contentState already has a value, so mHeaderContentChangeObs runs when the view starts.
        // It calls updateContentHeader again, and the landing branch of updateContentInfo
        // refreshes the unread-messages badge.
        triggerPeriodChangedContent.observe(viewLifecycleOwner, mPeriodChangedContentObs)
        contentState.observe(viewLifecycleOwner, mHeaderContentChangeObs)
    }

    private fun setupMainUI() {
        val today = DateTime()
        // If the user or its createdAtDate is null, the current time is used, so every period
        // except "Today" and "All" is pruned.
        val userCreationDate = DateTimeUtils.convertGenericStringToDate(
            User.getUser()?.createdAtDate
                ?: DateTimeUtils.mTimeFormatterWithTimeZone.print(DateTime())
        )
        // Worked example: for an account created 20 days ago, the checks for one year, three
        // months and one month all find the creation date later, so those periods are removed. One
        // week ago is after creation, so "1W" stays, leaving "Today", "1W" and "All" at positions
        // 0, 1 and 2.
        if (today.minusYears(1).isBefore(userCreationDate))
            // periodMap lives in the companion, so this pruning changes the shared list;
            // resetValues for a new instance rebuilds the full six entries.
            periodMap.removeAll { it.first == "1Y" }
        if (today.minusMonths(3).isBefore(userCreationDate))
            periodMap.removeAll { it.first == "3M" }
        if (today.minusMonths(1).isBefore(userCreationDate))
            periodMap.removeAll { it.first == "1M" }
        if (today.minusWeeks(1).isBefore(userCreationDate))
            periodMap.removeAll { it.first == "1W" }

        // One unselected entry per remaining period, in periodMap order; the adapter gets setter
        // and getter references for the selected index rather than its own copy.
        val selectorsList = arrayListOf<PerformanceSelector>()
        periodMap.forEach { selectorsList.add(PerformanceSelector(it.first, false)) }
        mProPerformanceSelectorAdapter = ProPerformancePeriodAdapter(
            selectorsList,
            ::updateCurrentSelectedPeriodIndex,
            ::getCurrentSelectedPeriodIndex
        )
        mBinding.proActivityHorizontalPeriodselector.apply {
            layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = mProPerformanceSelectorAdapter
        }
        // Must come after mRequestPermissionsHelper is built in onViewCreated.
        tipsForSuccessList = createTipsArray()
        updateTipsForSuccessContent()
    }

    private fun updateContentHeader() {
        // getString and requireActivity throw when the fragment is not attached, so the header is
        // left alone then.
        if (!isAdded) return
        when (contentState.value) {
            // On a detail page the activity's left icon becomes a back arrow that pops the detail
            // page, returns the state to landing and scrolls the content to the top; the tips
            // panel is collapsed.
            ProActivityContentState.PAYOUT_HISTORY_STATE -> {
                mBinding.proActivityCollapsingToolbar.title =
                    getString(R.string.pro_activity_payout_history_title)
                (requireActivity() as NavigationActivity).customizeMainLeftIcon(R.drawable.back_arrow_simple) {
                    childFragmentManager.popBackStack()
                    // Posting landing runs mHeaderContentChangeObs again, which restores the
                    // title, clears the back icon and re-expands the tips panel if any tips
                    // remain.
                    contentState.postValue(ProActivityContentState.LANDING_ANALYTICS_STATE)
                    mBinding.proActivityScrollableContent.smoothScrollTo(0, 0)
                }
                collapseView(mBinding.proActivityTipsSuccessContainer)
            }
            ProActivityContentState.RATE_REVIEW_STATE -> {
                mBinding.proActivityCollapsingToolbar.title =
                    getString(R.string.pro_activity_rate_review_title)
                (requireActivity() as NavigationActivity).customizeMainLeftIcon(R.drawable.back_arrow_simple) {
                    childFragmentManager.popBackStack()
                    contentState.postValue(ProActivityContentState.LANDING_ANALYTICS_STATE)
                }
                collapseView(mBinding.proActivityTipsSuccessContainer)
            }
            else -> {
                // Landing state: the default title, no custom left icon, and tips shown only when
                // there are any.
                mBinding.proActivityCollapsingToolbar.title = getString(R.string.pro_activity_title)
                (requireActivity() as NavigationActivity).customizeMainLeftIcon(null, null)
                if (tipsForSuccessList.isNotEmpty())
                    expandView(mBinding.proActivityTipsSuccessContainer)
            }
        }
        // Every header change also jumps the scroll view to the top, without animation.
        mBinding.proActivityScrollableContent.scrollTo(0, 0)
    }

    private fun updateTipsForSuccessContent() {
        // The first call creates the adapter and wires up the pager. Later calls, made after a tip
        // is removed, rebuild the adapter from the current list and return to the first page, or
        // collapse the panel once the list is empty.
        if (!::mTipForSuccessAdapter.isInitialized) {
            if (tipsForSuccessList.isNotEmpty()) {
                expandView(mBinding.proActivityTipsSuccessContainer)
                // Gets a copy, so removing from tipsForSuccessList does not change the adapter's
                // data until the adapter is replaced.
                mTipForSuccessAdapter = TipsForSuccessViewPagerAdapter(ArrayList(tipsForSuccessList))
                mBinding.proActivityTipsSuccessContent.apply {
                    adapter = mTipForSuccessAdapter
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // remember the visible tip so it can be removed once completed
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            tipsForSuccessPosition = position
                        }
                    })
                }
                setupDotsPagerIndicators()
            } else
                collapseView(mBinding.proActivityTipsSuccessContainer)
        } else {
            if (tipsForSuccessList.isNotEmpty()) {
                mTipForSuccessAdapter = TipsForSuccessViewPagerAdapter(ArrayList(tipsForSuccessList))
                mBinding.proActivityTipsSuccessContent.apply {
                    adapter = mTipForSuccessAdapter
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // remember the visible tip so it can be removed once completed
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            tipsForSuccessPosition = position
                        }
                    })
                }
                setupDotsPagerIndicators()
                // Sends the rebuilt pager back to the first remaining tip.
                mBinding.proActivityTipsSuccessContent.setCurrentItem(0)
            } else
                collapseView(mBinding.proActivityTipsSuccessContainer)
        }
    }

    /**
     * Dots are shown only for two or more tips; a single tip hides the indicator.
     */
    private fun setupDotsPagerIndicators() {
        mBinding.proActivityTipsSuccessIndicator.apply {
            if (tipsForSuccessList.size > 1) {
                visibility = View.VISIBLE
                setViewPager(mBinding.proActivityTipsSuccessContent)
            } else
                visibility = View.GONE
        }
    }

    /**
     * Checked first so a panel that is already collapsed, or already expanded in expandView below,
     * does not start its animation again.
     */
    private fun collapseView(view: ExpandableLayout) {
        if (view.isExpanded)
            view.collapse(true)
    }

    private fun expandView(view: ExpandableLayout) {
        if (!view.isExpanded)
            view.expand(true)
    }

    /**
     * Pushes the detail page that matches the new state. Returning to landing adds nothing,
     * because the back arrow has already popped the detail page, and only refreshes the badge.
     */
    private fun updateContentInfo() {
        when (contentState.value) {
            ProActivityContentState.PAYOUT_HISTORY_STATE -> {
                (requireActivity() as NavigationActivity).handleBadgeVisibility(View.GONE)
                // The page opens with the last earnings list and failure flag, so it can show
                // content, or the failure, before any further request of its own.
                val proActivityPayoutHistoryFragment =
                    ProActivityPayoutHistoryFragment.newInstance(
                        mPayoutHistoryInitialList,
                        earningsFailed
                    )
                childFragmentManager.beginTransaction().apply {
                    addToBackStack("activity_backstack")
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_right,
                        R.anim.enter_from_right,
                        R.anim.exit_to_right
                    )
                    add(
                        R.id.pro_activity_container,
                        proActivityPayoutHistoryFragment,
                        "pro_activity_payout_history_fragment"
                    )
                    commit()
                }
            }
            ProActivityContentState.RATE_REVIEW_STATE -> {
                (requireActivity() as NavigationActivity).handleBadgeVisibility(View.GONE)
                childFragmentManager.beginTransaction().apply {
                    // Built the same way as the payout page, from the last review list and
                    // reviewsFailed.
                    val proActivityRateAndReviewFragment = ProActivityRateAndReviewFragment.newInstance(
                        mRateReviewsInitialList,
                        reviewsFailed
                    )
                    addToBackStack("activity_backstack")
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_right,
                        R.anim.enter_from_right,
                        R.anim.exit_to_right
                    )
                    add(
                        R.id.pro_activity_container,
                        proActivityRateAndReviewFragment,
                        "pro_activity_rate_review_fragment"
                    )
                    commit()
                }
            }
            else -> (requireActivity() as NavigationActivity).handleUnreadMessagesBadgeStatus()
        }
    }

    /**
     * With newInstance false (retry), the data holders, the selected index and the periods the
     * selector shows are kept, but triggerPeriodChangedContent and contentState are replaced, so
     * their observers must be attached again afterwards.
     */
    private fun resetValues(newInstance: Boolean, previousSelectedPeriod: String?) {
        triggerPeriodChangedContent = MutableLiveData()
        // On retry the period the user had selected is kept; otherwise "Today" is used.
        currentSelectedPeriod = previousSelectedPeriod ?: "Today"
        startDate = getStartDateUpdated(currentSelectedPeriod)
        contentState = MutableLiveData(ProActivityContentState.LANDING_ANALYTICS_STATE)

// reset holders
        numberOfBookings = 0
        earningsTotal = 0.0f

        earningsTotalPages = 1
        reviewsTotalPages = 1

        // Only a new instance restores all six periods, undoing the pruning setupMainUI did for an
        // earlier account or instance.
        if (newInstance) periodMap = arrayListOf(
            Pair("Today", 0),
            Pair("1W", 1),
            Pair("1M", 2),
            Pair("3M", 3),
            Pair("1Y", 4),
            Pair("All", 5)
        )

        // Fresh holders drop any response an earlier instance left behind; on retry the same
        // holders are kept so open pages keep their data.
        if (newInstance) {
            // reset livedata
            bookingsData = MutableLiveData()
            ratingsData = MutableLiveData()
            earningsData = MutableLiveData()
            specialRequestData = MutableLiveData()
            reliabilityRateData = MutableLiveData()
            earlyCancellationsData = MutableLiveData()

            payoutContentUpdateData = MutableLiveData() // content handling for second level data fetch
            rateReviewsContentUpdateData = MutableLiveData() // content handling for second level data fetch

            mCurrentSelectedPeriodIndex = 0
        }
    }

    /**
     * Observers here are bound to the view, with the same Observer instances every call. LiveData
     * ignores re-adding an observer with the same owner, so calling this again on retry adds
     * nothing; adding one of them with a different owner would throw IllegalArgumentException.
     */
    private fun fetchInitialData() {
        // Closed by mNewPerformanceDataFinishedStatus when the view model reports the batch
        // finished.
        ViewUtils.showProgressDialog()
        // The full first request: every metric for the current range, page 1.
        mPerformanceViewModel.getNewPerformanceData(
            dateFormat.print(startDate),
            dateFormat.print(endDate),
            1
        )
        mPerformanceViewModel.newBookingsInfoResponse.observe(
            viewLifecycleOwner,
            mBookingsInfoObs
        )
        mPerformanceViewModel.reliabilityRateResponse.observe(
            viewLifecycleOwner,
            mReliabilityRateObs
        )

        mPerformanceViewModel.earningsInfoResponse.observe(
            viewLifecycleOwner,
            mEarningsInfoObs
        )

        mPerformanceViewModel.specialRequestRateResponse.observe(
            viewLifecycleOwner,
            mSpecialRequestObs
        )

        mPerformanceViewModel.earlyCancellationsResponse.observe(
            viewLifecycleOwner,
            mEarlyCancellationsObs
        )

        mPerformanceViewModel.ratingsInfoResponse.observe(viewLifecycleOwner, mRatingObs)

        mPerformanceViewModel.newPerformanceDataFinishedState.observe(
            viewLifecycleOwner,
            mNewPerformanceDataFinishedStatus
        )

        mPerformanceViewModel.totalBookingsNumberResponse.observe(
            viewLifecycleOwner,
            mTotalBookingsObs
        )
        mPerformanceViewModel.totalEarningsResponse.observe(
            viewLifecycleOwner,
            mEarningsTotalObs
        )
    }


    /**
     * A period change refetches only earnings, bookings and ratings. With "All", both dates are
     * null, so the request carries no date range.
     */
    private fun fetchDataByDateFilter(isAllSelected: Boolean) {
        ViewUtils.showProgressDialog()
        mPerformanceViewModel.getDynamicPerformanceInfoPerDate(
            if (!isAllSelected) dateFormat.print(startDate) else null,
            if (!isAllSelected) dateFormat.print(endDate) else null,
            1
        )

        // The observers other than these four are left attached from fetchInitialData; attaching
        // these again with the same owner adds nothing.
        mPerformanceViewModel.earningsInfoResponse.observe(viewLifecycleOwner, mEarningsInfoObs)
        mPerformanceViewModel.newBookingsInfoResponse.observe(
            viewLifecycleOwner,
            mBookingsInfoObs
        )
        mPerformanceViewModel.ratingsInfoResponse.observe(viewLifecycleOwner, mRatingObs)

        mPerformanceViewModel.newPerformanceDataFinishedState.observe(
            viewLifecycleOwner,
            mNewPerformanceDataFinishedStatus
        )
    }

    /**
     * Maps the adapter's position to a label through each pair's place in periodMap, which holds
     * the selector's periods in its order. If no pair matches, currentSelectedPeriod keeps its
     * previous value. Posting true triggers mPeriodChangedContentObs, which refetches.
     */
    internal fun updateCurrentSelectedPeriodIndex(newPeriodIndex: Int) {
        // Worked example: if periodMap holds "Today", "1W" and "All", index 2 matches the third
        // pair and sets currentSelectedPeriod to "All".
        mCurrentSelectedPeriodIndex = newPeriodIndex
        for ((place, pair) in periodMap.withIndex()) {
            if (mCurrentSelectedPeriodIndex == place) currentSelectedPeriod = pair.first
        }
        triggerPeriodChangedContent.postValue(true)
    }

    /**
     * Given to the selector adapter so it can read which position is selected.
     */
    internal fun getCurrentSelectedPeriodIndex(): Int {
        return mCurrentSelectedPeriodIndex
    }

    private fun displayMainErrorDialog() {
        // Several observers can fail in one batch; this guard keeps it to a single dialog.
        if (customAlertDialog?.isShowing() == true) return
        customAlertDialog = CustomAlertDialog.Builder(
            context = requireActivity(),
            title = getString(R.string.title_sorry),
            description = getString(R.string.errormessage_something_went_wrong)
        )
            .setDouble(
                callback1 = object : MessageCallback {
                    // Cancel leaves the screen through the activity's back handling.
                    override fun onConfirm() {
                        (requireActivity() as NavigationActivity).onBackPressed()
                    }
                },
                button1Text = getString(R.string.button_cancel),
                mCallback2 = object : MessageCallback {
                    override fun onConfirm() {
                        // The order matters: resetValues replaces both LiveData holders, so the
                        // observers are attached to the new ones before fetchInitialData starts
                        // the new batch.
                        resetValues(false, currentSelectedPeriod)
                        triggerPeriodChangedContent.observe(
                            viewLifecycleOwner,
                            mPeriodChangedContentObs
                        )
                        contentState.observe(viewLifecycleOwner, mHeaderContentChangeObs)
                        fetchInitialData()
                    }
                },
                button2Text = getString(R.string.button_retry)
            ).build()
        customAlertDialog?.show()
    }

    private fun dataFetchFailed(failedSource: String) {
        // Cancels the child coroutines of the view model's job, so the remaining requests of the
        // batch stop before the dialog opens.
        mPerformanceViewModel.mainPerformanceJob?.cancelChildren()
        displayMainErrorDialog()
        CLog.out.println(failedSource)
    }

    /**
     * Builds the tips in a fixed order (notifications, location, profile photo, bio, Stripe), each
     * only when its condition holds. For example, with location denied and no bio, the list holds
     * ids 1 and 3. Each tip carries the function its button starts.
     */
    private fun createTipsArray(): ArrayList<TipForSuccess> {
        val tipsArray = arrayListOf<TipForSuccess>()
        // check if permissions are granted
        if (mRequestPermissionsHelper.needToCheckNotificationPermissions()
            && (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            )
                    != PackageManager.PERMISSION_GRANTED)
        )
            tipsArray.add(
                TipForSuccess(
                    0,
                    getString(R.string.tip_for_success_notifications_desc),
                    getString(R.string.tip_for_success_notifications_label),
                    ::checkNotificationsPermission
                )
            )

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        )
            tipsArray.add(
                TipForSuccess(
                    1,
                    getString(R.string.tip_for_success_locations_desc),
                    getString(R.string.tip_for_success_locations_label),
                    ::checkLocationsPermission
                )
            )

        // default avatar
        if (User.getUser()?.isDefaultAvatar == true)
            tipsArray.add(
                TipForSuccess(
                    2,
                    getString(R.string.tip_for_success_profile_desc),
                    getString(R.string.tip_for_success_profile_label),
                    ::addProfilePhoto
                )
            )

        // bio
        if (User.getUser()?.isBioAvailable == false)
            tipsArray.add(
                TipForSuccess(
                    3,
                    getString(R.string.tip_for_success_bio_desc),
                    getString(R.string.tip_for_success_bio_label),
                    ::addBio
                )
            )

        // stripe
        if (User.stripeInfo?.stripeBody != null &&
            (User.stripeInfo?.stripeBody?.status == "RESTRICTED_SOON".lowercase(Locale.US)
                    ||
                    User.stripeInfo?.stripeBody?.status == "RESTRICTED".lowercase(Locale.US)
            )
        )
            tipsArray.add(
                TipForSuccess(
                    4,
                    getString(R.string.tip_for_success_stripe_desc),
                    getString(R.string.tip_for_success_stripe_label),
                    ::openStripeSetup
                )
            )

        return tipsArray
    }

    /**
     * Records which permission flow ran last: 100 for location, 200 for notifications. While it is
     * 0, checkPermissionResultAndReact does nothing.
     */
    private var requestCode = 0

    internal fun checkLocationsPermission() {
        // Set before the request so that the result handler, reached by either the permission
        // dialog or the settings screen, knows which permission to check.
        requestCode = 100
        mRequestPermissionsHelper.checkLocationsNativePermissions()
    }

    internal fun checkNotificationsPermission() {
        requestCode = 200
        mRequestPermissionsHelper.checkNotificationsNativePermissions()
    }

    internal fun addProfilePhoto() {
        // Registered on the activity's fragment manager under the key the opened fragment is
        // given, and tied to this view's lifecycle, so the listener is dropped when the view is
        // destroyed.
        val callback = object : FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                handleDirectNavigationContentResult(result.getBoolean("refresh_data"))
            }
        }

        (requireActivity() as NavigationActivity).handleToggleIcon(true)
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pro_activity_profile_photo_trigger",
            viewLifecycleOwner, callback
        )
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            ProviderPrivacyContainerFragment(
                true,
                "pro_activity_profile_photo_trigger"
            ),
            "provider_container_fragment",
            removeInfoMetaViewButton = false,
            enterAnimId = R.anim.enter_from_right,
            exitAnimId = R.anim.exit_to_right
        )
    }

    /**
     * Same flow as addProfilePhoto, with its own result key and the bio preview page opened with
     * onboarding arguments.
     */
    internal fun addBio() {
        val callback = object : FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                handleDirectNavigationContentResult(result.getBoolean("refresh_data"))
            }
        }

        (requireActivity() as NavigationActivity).handleToggleIcon(true)
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pro_activity_bio_trigger",
            viewLifecycleOwner, callback
        )

        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            ProfileBioPreviewFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_onboarding_flow", true)
                    putBoolean("organic_manual_flow", false)
                }
            },
            "profile_preview_bio_fragment",
            removeInfoMetaViewButton = false,
            enterAnimId = R.anim.enter_from_right,
            exitAnimId = R.anim.exit_to_right
        )
    }

    /**
     * Always restores the toggle icon. Only when the result asks for a refresh is the user fetched
     * again, and userRefreshObs then decides whether to remove the tip.
     */
    private fun handleDirectNavigationContentResult(refreshData: Boolean) {
        (requireActivity() as NavigationActivity).handleToggleIcon(false)
        if (refreshData) {
            mUserPrivacyViewModel.retrieveUser()
            mUserPrivacyViewModel.usersDataResponse.observe(viewLifecycleOwner, userRefreshObs)
        }
    }

    /**
     * Runs whatever result code comes back and asks the view model for the current Stripe status;
     * stripeInfoObserver decides whether the tip goes.
     */
    private var stripeActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mUserPrivacyViewModel.checkUserStripeStatus()
            mUserPrivacyViewModel.userStripeData.observe(
                viewLifecycleOwner,
                stripeInfoObserver
            )
        }

    /**
     * Initialized in onViewCreated; the launcher callbacks and result listeners above use it only
     * after that.
     */
    private lateinit var mUserPrivacyViewModel: UserPrivacyViewModel

    internal fun openStripeSetup() {
        // Without a link nothing opens and the tip stays.
        if (User.stripeInfo?.stripeBody?.stripeLink != null) {
            CLog.out.println("STRIPE LINK")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(User.stripeInfo?.stripeBody?.stripeLink)
            stripeActivityResultLauncher.launch(intent)
        }
    }

    /**
     * The granted map is not read; checkPermissionResultAndReact checks the permission itself.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // handle results
        checkPermissionResultAndReact()
    }

    /**
     * Covers the path where the user is sent to system settings; on return the permission is
     * checked the same way.
     */
    private var settingsActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // handle results
            checkPermissionResultAndReact()
        }

    /**
     * Removes a tip only if the permission named by requestCode is now granted; any other code is
     * ignored.
     */
    private fun checkPermissionResultAndReact() {
        when (requestCode) {
            100 -> if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Runs on the pager's message queue. It removes the tip at tipsForSuccessPosition
                // (the last page selected), tells the old adapter, and then rebuilds the pager or
                // collapses it when no tips remain.
                mBinding.proActivityTipsSuccessContent.post {
                    tipsForSuccessList.removeAt(tipsForSuccessPosition)
                    mTipForSuccessAdapter.updateContent(tipsForSuccessPosition)
                    updateTipsForSuccessContent()
                }
            }
            200 -> if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mBinding.proActivityTipsSuccessContent.post {
                    tipsForSuccessList.removeAt(tipsForSuccessPosition)
                    mTipForSuccessAdapter.updateContent(tipsForSuccessPosition)
                    updateTipsForSuccessContent()
                }
            }
        }
    }

    /**
     * Only a success whose status is "active" removes the tip; failures and other statuses leave
     * the pager as it is.
     */
    private var stripeInfoObserver = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                if ((it.data as StripeInfo).stripeBody.status ==
                    "ACTIVE".lowercase(Locale.US)
                ) {
                    mBinding.proActivityTipsSuccessContent.post {
                        tipsForSuccessList.removeAt(tipsForSuccessPosition)
                        mTipForSuccessAdapter.updateContent(tipsForSuccessPosition)
                        updateTipsForSuccessContent()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Saves the fetched user only on success, but the bio check reads the stored user in every
     * case, so the tip at the current position goes whenever that user has a bio.
     */
    private var userRefreshObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        if (it.status == LiveDataMapperStatus.SUCCESS) {
            User.saveCurrentUser(it.data as? User)
        }
        if (User.getUser()?.isBioAvailable == true) {
            mBinding.proActivityTipsSuccessContent.post {
                tipsForSuccessList.removeAt(tipsForSuccessPosition)
                mTipForSuccessAdapter.updateContent(tipsForSuccessPosition)
                updateTipsForSuccessContent()
            }
        }
    }

    // ObsBlock
    private var mPeriodChangedContentObs: Observer<Boolean?> = Observer {
        // Recomputes startDate from the label chosen in updateCurrentSelectedPeriodIndex; "All"
        // gets null and is fetched without a date range.
        startDate = getStartDateUpdated(currentSelectedPeriod)
        fetchDataByDateFilter(currentSelectedPeriod == "All")
    }

    /**
     * Success goes to the landing page; a failure cancels the batch and shows the dialog; any
     * other status is ignored.
     */
    private var mBookingsInfoObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> mPerformanceDataLoadCallback.loadBookings(
                it.data as NewBookingResponse
            )
            LiveDataMapperStatus.FAILURE -> dataFetchFailed("Bookings failed")
        }
    }

    /**
     * A null total is stored as 0.
     * This observer, mEarningsTotalObs and mNewPerformanceDataFinishedStatus capture nothing: as
     * lambdas each would be one instance shared by every page, and LiveData refuses it under the
     * lifecycle of a page opened while another is still there.
     */
    private var mTotalBookingsObs = object : Observer<Int?> {
        override fun onChanged(value: Int?) {
            numberOfBookings = value ?: 0
        }
    }

    private var mEarningsTotalObs = object : Observer<Float?> {
        override fun onChanged(value: Float?) {
            earningsTotal = value ?: 0.0f
        }
    }

    /**
     * On success, earningsTotalPages is updated, the landing page gets the response, and the
     * payout list is rebuilt. For example, 10 earnings with totalPages 3 give 10 info entries and
     * one loading entry, 11 in all.
     */
    private var mEarningsInfoObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                earningsFailed = false
                earningsTotalPages = (it.data as EarningsResponse).totalPages
                mPerformanceDataLoadCallback.loadEarnings(it.data)
                mPayoutHistoryInitialList.clear()
                mPayoutHistoryInitialList.addAll((it.data as EarningsResponse).earnings
                    .map { earning ->
                        PayoutHistoryEntry(
                            earning.id,
                            earning.amount,
                            earning.payoutAmount,
                            earning.payoutDescription,
                            earning.date,
                            earning.payoutStatus,
                            PayoutHistoryEntry.Companion.PayoutHistoryEntryType.PAYOUT_ENTRY_INFO
                        )
                    })
                mPayoutHistoryInitialList.sortedByDescending { entry -> entry.date }
                if (earningsTotalPages > 1)
                    // An entry with every field null and the loading type, marking that more pages
                    // can be fetched.
                    mPayoutHistoryInitialList.add(
                        PayoutHistoryEntry(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            PayoutHistoryEntry.Companion.PayoutHistoryEntryType.PAYOUT_ENTRY_LOADING
                        )
                    )

                // Only an open payout page receives the new list; otherwise it waits in
                // mPayoutHistoryInitialList for the next updateContentInfo.
                if (contentState.value == ProActivityContentState.PAYOUT_HISTORY_STATE)
                    payoutContentUpdateData.postValue(mPayoutHistoryInitialList)
            }
            LiveDataMapperStatus.FAILURE -> {
                earningsFailed = true
                dataFetchFailed("Earnings failed")
            }
        }
    }

    /**
     * Same pattern as the earnings observer, for reviews: the landing page gets the response, the
     * initial list is rebuilt, and a loading entry is appended when there is more than one page.
     */
    private var mRatingObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                mPerformanceDataLoadCallback.loadRating(it.data as RatingResponse)

                reviewsFailed = false
                reviewsTotalPages = (it.data as RatingResponse).totalPages
                mRateReviewsInitialList.clear()
                mRateReviewsInitialList.addAll((it.data as RatingResponse).reviews
                    .map { review ->
                        RateReviewEntry(
                            review.id,
                            review.rating,
                            review.body,
                            review.clientName,
                            review.date,
                            RateReviewEntry.Companion.RateReviewEntryType.RATE_ENTRY_INFO
                        )
                    })
                if (reviewsTotalPages > 1)
                    mRateReviewsInitialList.add(
                        RateReviewEntry(
                            null,
                            null,
                            null,
                            null,
                            null,
                            RateReviewEntry.Companion.RateReviewEntryType.RATE_ENTRY_LOADING
                        )
                    )

                if (contentState.value == ProActivityContentState.RATE_REVIEW_STATE)
                    rateReviewsContentUpdateData.postValue(mRateReviewsInitialList)
            }
            // The dialog opens before reviewsFailed is set, so the flag is already true by the
            // time a retry builds a review page.
            LiveDataMapperStatus.FAILURE -> {
                dataFetchFailed("Rating failed")
                reviewsFailed = true
            }
        }
    }

    /**
     * Special requests, early cancellations and reliability follow the bookings pattern; they are
     * fetched only by fetchInitialData.
     */
    private var mSpecialRequestObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> mPerformanceDataLoadCallback.loadSpecialRequests(it.data as SpecialRequestResponse)
            LiveDataMapperStatus.FAILURE -> dataFetchFailed("Special requests failed")
        }
    }

    private var mEarlyCancellationsObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> mPerformanceDataLoadCallback.loadEarlyCancellations(
                it.data as EarlyCancellationsResponse
            )
            LiveDataMapperStatus.FAILURE -> dataFetchFailed("Early cancellations failed")
        }
    }

    private var mReliabilityRateObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> mPerformanceDataLoadCallback.loadReliabilityRate(it.data as ReliabilityRateResponse)
            LiveDataMapperStatus.FAILURE -> dataFetchFailed("Reliability failed")
        }
    }

    /**
     * Header first, then content, so the toolbar and back handler are already set when a detail
     * page is added.
     */
    private var mHeaderContentChangeObs = Observer<ProActivityContentState> {
        updateContentHeader()
        updateContentInfo()
    }

    /**
     * Ignores the value and only closes the progress dialog that the two fetch methods opened.
     */
    private var mNewPerformanceDataFinishedStatus = object : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            ViewUtils.dismissProgressDialog()
        }
    }
    // ObsBlock
}
