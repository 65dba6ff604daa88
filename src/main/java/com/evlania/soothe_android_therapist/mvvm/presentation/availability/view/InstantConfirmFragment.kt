/*
 * Shows a seven-day strip of date tabs starting today and, for the selected day, the continuous
 * availability fetched through the activity-scoped AvailabilitySharedViewModel. onViewCreated gets
 * the view model, runs setupVariables to wire the floating menu and the RxBus refresh, then runs
 * setupLogic to build the tabs and request the first day. Each response reaches
 * continuousBookingObs and then validateResponseAndUpdateContent, which builds or updates the
 * content pager and posts the selected position on EventBus. State shared with other screens lives
 * in static AvailabilityUtils fields such as mCurrentTabDate, mIcBlockToUpdate and availability.
 * Editing a block goes through a bottom modal whose "ic_edit_flow" result leads to either the
 * setup screen or a delete call.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.DateTabAdapter
import com.evlania.soothe_android_therapist.adapters.ViewPagerDateAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentInstantConfirmBinding
import com.evlania.soothe_android_therapist.event_bus.Actions
import com.evlania.soothe_android_therapist.event_bus.EventBusActions
import com.evlania.soothe_android_therapist.interfaces.B2B_Date_Interface
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.DateInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantBooking
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICEditAvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.SetupInstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.Disposable

import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Hosts two ViewPagers: the date strip, filled by DateTabAdapter, and the per-day content, filled
 * by ViewPagerDateAdapter. The fragment passes itself to DateTabAdapter as the B2B_Date_Interface
 * whose override is updateDateContentTab. It also acts as the touch listener for the dimmed
 * backdrop behind the expanded floating menu.
 */
class InstantConfirmFragment() : BaseFragment(), B2B_Date_Interface, View.OnTouchListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and view
     * updates after the view is destroyed are skipped.
     */
    private var binding: FragmentInstantConfirmBinding? = null

    /**
     * Holds seven entries, one per day from today, and an index into it is the same position in
     * both pagers. It is filled by setupHorizontalPickerValues, so any read before setupLogic runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dateInfos: MutableList<DateInfo>
    private lateinit var dateTabAdapter: DateTabAdapter
    private lateinit var mChildFragmentManager: FragmentManager
    /**
     * Subscription to RxBus UpdateAvailability events; it is disposed in onDestroyView so events
     * after that no longer call refreshContent.
     */
    private var mUpdateAvailabilityListener: Disposable? = null
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * availabilityResponse LiveData.
     */
    private lateinit var viewModel: AvailabilitySharedViewModel

    /**
     * Null means the content pager has no adapter yet. The first successful response creates it
     * and later responses only update it. It is reset in onDestroyView so a recreated view builds
     * a new one.
     */
    private var mAdapter: ViewPagerDateAdapter? = null

    /*
    * ################### FAB Variables ###########################
    * */
    private var mIsExpandedFab = false
    /**
     * Built with an empty SimpleOnGestureListener; onTouch returns whatever it reports for each
     * event.
     */
    lateinit var mGestureDetector: GestureDetector

    /**
     * Page of the content pager that a response should show; it stays -1 until setupLogic sets it
     * to 0, and onPageSelected keeps it current after that.
     */
    private var contentPagerPosition = -1
    /**
     * Last tab for which updateDateContentTab issued a fetch. Starting at -1 makes the first call
     * for any tab fetch.
     */
    private var lastCheckedPosition: Int = -1
    /**
     * Forwarded to SetupInstantConfirmFragment and to the delete analytics event.
     */
    var clickSource: String = "navigation"
    /**
     * Set by the edit flow to "UPDATE" or "DELETE", and to "ADD" by openSetupIC.
     */
    var availabilityAction: String? = null


    /*
    * ############# ANIMATIONS #################
    * */
    private val fromBottomFabAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.from_bottom_fab
        )
    }
    /**
     * One instance is started on four views at once; shrinkFab attaches the listener that hides
     * the two option buttons when it ends.
     */
    private val toBottomFabAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.to_bottom_fab
        )
    }
    /**
     * Rotates the main button when the menu opens; rotateAntiClockWiseFabAnim turns it back when
     * the menu closes.
     */
    private val rotateClockWiseFabAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.rotate_clockwise_anim
        )
    }
    private val rotateAntiClockWiseFabAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.rotate_anti_clockwise_anim
        )
    }

    /**
     * Fades the backdrop in on expand; toBottomBgAnim fades it out on shrink.
     */
    private val fromBottomBgAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.from_bottom_anim
        )
    }
    private val toBottomBgAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.fade_out_amin
        )
    }

    /**
     * The date goes into the static AvailabilityUtils.mCurrentTabDate, not into fragment
     * arguments. setupLogic later overwrites it with the first tab's date plus eight hours. Using
     * the no-argument constructor leaves clickSource as "navigation".
     */
    constructor(calendarDate: DateTime?, clickSource: String = "navigation") : this() {
        this.clickSource = clickSource
        AvailabilityUtils.mCurrentTabDate = calendarDate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        binding = FragmentInstantConfirmBinding.inflate(inflater, container, false)
        // Kept so ViewPagerDateAdapter can be built later from inside the response handler.
        mChildFragmentManager = childFragmentManager
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory gets the activity, and the provider is keyed on the activity, so the view
        // model outlives this fragment's view.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[AvailabilitySharedViewModel::class.java]
        SootheApplication.putValue("ic_initial_date_tab_setup", true)
        // The backdrop starts out listening for touches; shrinkFab removes this listener and
        // expandFab puts it back.
        binding?.icTransparentBackground?.setOnTouchListener(this)
        mGestureDetector = GestureDetector(requireActivity(), object : GestureDetector.SimpleOnGestureListener() {})
        // Order matters: viewModel must already be assigned because setupLogic calls it, and the
        // RxBus subscription is in place before the first fetch starts.
        setupVariables()
        setupLogic()
    }

    /**
     * checkDeeplinkNavigation - check if there is any deeplink route to another fragment or bottom modal
     */
    private fun checkDeeplinkNavigation() {
        // Any stored "sent" value opens the period selection screen. The two named values pass
        // "deeplink" as the source, and every other value uses the default "availability". The key
        // is deleted afterwards, so a stored value triggers navigation only once even though this
        // runs after every successful response.
        SootheApplication.getString("sent")?.let {
            when (it) {
                "ic_slot_setup" -> {
                    openAvailabilityPeriodSelection("deeplink")
                }

                "ic_multidays_setup" -> {
                   openAvailabilityPeriodSelection("deeplink")
                }

                else -> openAvailabilityPeriodSelection()
            }
            SootheApplication.deleteValue("sent")
        }
    }

    /*
    * ################### SETUP ###########################
    * */
    private fun setupVariables() {
        // The main button toggles the menu based on mIsExpandedFab.
        binding?.icFabMainMenu?.setOnClickListener {
            if (mIsExpandedFab) shrinkFab()
            else expandFab()
        }

        // Each option collapses the menu before navigating, so the menu is closed when the user
        // returns.
        binding?.icFabGeneralOffers?.setOnClickListener {
            shrinkFab()
            openGeneralOffersSetup()
        }

        binding?.icFabInstantConfirm?.setOnClickListener {
            shrinkFab()
            openAvailabilityPeriodSelection()
        }
        // The menu button shows only when a user exists and instantAvailabilityQualified is true;
        // otherwise it is GONE.
        val user = User.getUser()
        binding?.icFabMainMenu?.visibility =
            if (user != null && user.instantAvailabilityQualified) View.VISIBLE else View.GONE

        // Any UpdateAvailability event reloads the day held in AvailabilityUtils.mCurrentTabDate
        // through refreshContent.
        mUpdateAvailabilityListener = RxBus.listen(RxBusEventType.UpdateAvailability::class.java)
            .subscribe { refreshContent(AvailabilityUtils.mCurrentTabDate) }
    }

    /**
     * The listener is registered on the activity's fragment manager with this fragment as
     * lifecycle owner. Registering again on each resume replaces the listener for
     * "general_offers". A true "update_not_available_for_ga" value reloads the current day.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
            "general_offers",
            this
        ) { _, bundle ->
            val hasChanges = bundle.getBoolean("update_not_available_for_ga")
            if (hasChanges) {
                refreshContent(null)
            }
        }
    }

    private fun setupHorizontalPickerValues() {
        // Builds the seven tab days from today's start of day in the device time zone, stepping
        // one day at a time. If today is the 29th of a 31-day month, the tabs cover the 29th, 30th
        // and 31st, then the 1st to the 4th.
        dateInfos = mutableListOf()
        val timeZone = TimeZone.getDefault()
        val dateTimeZone = DateTimeZone.forTimeZone(timeZone)
        var currentDate = DateTime(dateTimeZone).withTimeAtStartOfDay()
        // The tab count; offscreenPageLimit below uses the same number.
        val DAYS_SHOWN = 7
        for (i in 0 until DAYS_SHOWN) {
            val dayOfMonth = currentDate.dayOfMonth
            val dayOfWeek =
                InstantBooking.getDayOfWeek(currentDate.dayOfWeek)
            val month =
                InstantBooking.getMonthAsString(currentDate.monthOfYear)
            val year = currentDate.year

            dateInfos.add(DateInfo(dayOfWeek, month, dayOfMonth, year, currentDate))

            currentDate = currentDate.plusDays(1)
        }

        dateTabAdapter = DateTabAdapter(
            childFragmentManager,
            dateInfos,
            this
        )
        binding?.viewpagerInstantconfirmationDatepager?.adapter = dateTabAdapter

        // With a limit of 7, every page of the week stays alive while the user swipes.
        binding?.viewpagerInstantconfirmationIccontent?.offscreenPageLimit = 7
        binding?.viewpagerInstantconfirmationIccontent?.setOnClickListener {
            val fragment =
                childFragmentManager.findFragmentByTag("update_availability_fragment")
            if (fragment != null && fragment.isVisible) return@setOnClickListener
        }
        binding?.viewpagerInstantconfirmationIccontent?.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Records the page and posts EVENT_SET_DATE_SELECTOR so the date selector follows the
            // swipe. updateDateContentTab then fetches only if this tab differs from the last one
            // fetched.
            override fun onPageSelected(position: Int) {
                contentPagerPosition = position
                EventBus.getDefault()
                    .post(EventBusActions(Actions.EVENT_SET_DATE_SELECTOR, position))
                updateDateContentTab(position)
            }
        })
    }

    /**
     * Chooses a label format from the first and last tab. A week crossing a year end uses the
     * two-years format with both years. A week crossing a month end uses the two-months format
     * with one year at the end. A week inside one month uses the one-month format, for example
     * days 4 to 10 with a single month and year.
     */
    private fun setCurrentDatePeriod() {
        val currentStartDate = dateInfos[0]
        val currentEndDate = dateInfos[dateInfos.size - 1]
        val datePeriod =
            if (currentStartDate.year != currentEndDate.year) {
                mContext.getString(
                    R.string.ic_calendar_two_years_period,
                    currentStartDate.month,
                    currentStartDate.dayOfMonth,
                    currentStartDate.year,
                    currentEndDate.month,
                    currentEndDate.dayOfMonth,
                    currentEndDate.year
                )
            } else {
                if (currentStartDate.month != currentEndDate.month) {
                    mContext.getString(
                        R.string.ic_calendar_two_months_period,
                        currentStartDate.month,
                        currentStartDate.dayOfMonth,
                        currentEndDate.month,
                        currentEndDate.dayOfMonth,
                        currentEndDate.year
                    )
                } else {
                    mContext.getString(
                        R.string.ic_calendar_one_month_period,
                        currentStartDate.month,
                        currentStartDate.dayOfMonth,
                        currentEndDate.dayOfMonth,
                        currentStartDate.year
                    )
                }
            }
        binding?.textviewInstantconfirmDateSelected?.text = datePeriod
    }

    fun setupLogic() {
        setupHorizontalPickerValues()
        // Today's date at 08:00 AM in the default zone, parsed with an English locale so the AM
        // marker is read correctly; it is the anchor for the first fetch.
        val currentDateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm a")
            .withLocale(Locale.ENGLISH).parseDateTime(
                DateTimeFormat.forPattern(
                    "yyyy-MM-dd"
                ).print(DateTime()) + " " + "08:00 AM"
            )
        // Plus eight hours matches the 08:00 anchor used for the request.
        AvailabilityUtils.mCurrentTabDate = dateTabAdapter.getCurrentTabDate(0)?.plusHours(8)
        // The progress dialog is dismissed in continuousBookingObs for either status.
        ViewUtils.showProgressDialog()
        setCurrentDatePeriod()
        // The first response shows page 0 and posts position 0 to the date selector.
        contentPagerPosition = 0
        viewModel.getContinuousBooking(currentDateTime)
        // Observing again with the same observer and owner is ignored by LiveData, so repeated
        // fetches do not stack callbacks. Note that continuousBookingObs receives every value on
        // availabilityResponse.
        viewModel.availabilityResponse.observe(viewLifecycleOwner, continuousBookingObs)
    }

    /**
     * Moves the content pager to the tab. When this is called from onPageSelected the pager is
     * already on that page, so ViewPager fires no second selection event. It fetches only if the
     * position changed since the last fetch.
     */
    override fun updateDateContentTab(position: Int) {
        binding?.viewpagerInstantconfirmationIccontent?.currentItem = position
        AvailabilityUtils.mCurrentTabDate = dateTabAdapter.getCurrentTabDate(position)?.plusHours(8)
        if (lastCheckedPosition != position) {
            lastCheckedPosition = position
            // Builds the anchor from the tab's own date at 08:00 AM, the same way setupLogic does
            // for today.
            val currentDateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm a")
                .withLocale(Locale.ENGLISH).parseDateTime(
                    DateTimeFormat.forPattern(
                        "yyyy-MM-dd"
                    ).print(dateInfos[position].date) + " " + "08:00 AM"
                )
            // After this assignment mCurrentTabDate holds the tab's start-of-day date, not the
            // plus-eight-hours value set above.
            AvailabilityUtils.mCurrentTabDate = dateInfos[position].date
            ViewUtils.showProgressDialog()
            viewModel.getContinuousBooking(currentDateTime)
            viewModel.availabilityResponse.observe(viewLifecycleOwner, continuousBookingObs)
        }
    }

    fun refreshContent(dateToRefresh: DateTime?) {
        // A null argument falls back to the stored tab date; the !! then requires one of the two
        // to be non-null.
        var currentDate = dateToRefresh ?: AvailabilityUtils.mCurrentTabDate
        val dayDifference =
            currentDate?.dayOfYear()!!.get() - (dateInfos[0].date ?: DateTime()).dayOfYear().get()
        // Maps the day offset from the first tab to a tab index, wrapping negative offsets by 365.
        // For example, if the tab date is day 2 of the year and the first tab is day 365, then
        // 2 - 365 = -363, and -363 + 365 = 2, so it is the third tab.
        val position = if (dayDifference < 0) dayDifference + 365 else dayDifference
        // A different tab goes through updateDateContentTab, which moves the pager and fetches
        // with an 08:00 anchor. The same tab is refetched directly, using currentDate itself as
        // the anchor.
        if (lastCheckedPosition != position)
            updateDateContentTab(position)
        else {
            ViewUtils.showProgressDialog()
            viewModel.getContinuousBooking(currentDate)
            viewModel.availabilityResponse.observe(viewLifecycleOwner, continuousBookingObs)
        }
    }

    /**
     * availability is overwritten even when the response is null. A non-null bundle is saved,
     * shown in the pager, and then followed by the deeplink check.
     */
    private fun validateResponseAndUpdateContent(response: ContinuousAvailabilityBundle?) {
        AvailabilityUtils.availability = response?.generalAvailability
        if (response != null) {
            AvailabilityUtils.saveContinuousAvailabilityBundle(response)
            CLog.out.println("calendar date: " + AvailabilityUtils.mCurrentTabDate)
            // The first response creates the adapter and selects contentPagerPosition. Later
            // responses update that page through updateContentView and reselect it.
            if (mAdapter == null) {
                mAdapter = ViewPagerDateAdapter(
                    mChildFragmentManager,
                    response
                )
                EventBus.getDefault()
                    .post(EventBusActions(Actions.EVENT_SET_DATE_SELECTOR, contentPagerPosition))
                binding?.viewpagerInstantconfirmationIccontent?.adapter = mAdapter
                binding?.viewpagerInstantconfirmationIccontent?.currentItem = contentPagerPosition
            } else {
                mAdapter?.updateContentView(response, contentPagerPosition)
                EventBus.getDefault()
                    .post(EventBusActions(Actions.EVENT_SET_DATE_SELECTOR, contentPagerPosition))
                binding?.viewpagerInstantconfirmationIccontent?.currentItem = contentPagerPosition
            }
            /*
            * Check for deeplink navigation
            * */
            checkDeeplinkNavigation()
        } else {
            // A null bundle sets mRefreshContent and offers two choices. "Later" dismisses the
            // parent AvailabilityFragment's oobe dialog and loads the default screen. "Retry"
            // reloads the stored day.
            AvailabilityUtils.mRefreshContent = true
            CustomAlertDialog.Builder(
                mContext,
                mContext.getString(R.string.title_sorry),
                mContext.getString(R.string.messages_retry_message)
            )
                .setDouble(object : MessageCallback {
                    override fun onConfirm() {
                        val parentAvailabilityFragment =
                            requireParentFragment() as AvailabilityFragment
                        parentAvailabilityFragment.oobeAlertDialog?.dismiss()
                        (mContext as NavigationActivity).loadDefault(0)
                    }
                }, mContext.getString(R.string.button_later),
                    object : MessageCallback {
                        override fun onConfirm() {
                            refreshContent(null)
                        }
                    }, mContext.getString(R.string.button_retry)
                ).build().show()
        }
    }

    /**
     * Stores the block in a static field so the update or delete chosen later in the modal knows
     * which block to act on.
     */
    fun editAvailability(icBlock: InstantConfirmBlock?) {
        AvailabilityUtils.mIcBlockToUpdate = icBlock
        openEditICOptions()
    }

    /*
    * ############# NAVIGATION ############################
    * */
    private fun openEditICOptions() {
        (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
            "ic_edit_flow",
            this
        ) { _, bundle ->
            if (bundle.getString("ic_action") == "UPDATE") {
                // An "UPDATE" result opens setup in edit mode. Any other value, including a
                // missing one, is treated as delete.
                availabilityAction = "UPDATE"
                openSetupIC(true)
            } else {
                availabilityAction = "DELETE"
                ViewUtils.showProgressDialog()
                // With no stored block the id sent is -1. Both deleteICObserver and
                // continuousBookingObs receive the response on the shared LiveData.
                viewModel.deleteICBlock(AvailabilityUtils.mIcBlockToUpdate?.id ?: -1)
                viewModel.availabilityResponse.observe(viewLifecycleOwner, deleteICObserver)
            }
        }
        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            BottomModalContainerFragment(
                ICEditAvailabilityFragment(),
                "ic_edit_availability_fragment"
            ), "bottom_modal_fragment",
            R.anim.enter_from_bottom, R.anim.exit_to_bottom
        )
    }

    /**
     * The third constructor argument is true when the about sheet has not been marked as
     * displayed, or when no persisted default settings exist.
     */
    private fun openSetupIC(isEditFlow: Boolean) {
        availabilityAction = "ADD"
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            SetupInstantConfirmFragment(
                isEditFlow,
                true,
                !SootheApplication.getBoolean("ic_about_sheet_display") || AvailabilityUtils.mPersistedDefaultSettings == null,
                clickSource,
                "INSTANT_CONFIRM_SINGLE_DAY"
            ),
            "ic_setup_fragment", false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /*
* ############ ANIMATIONS #############################
* */
    private fun shrinkFab() {
        // Removing the touch listener stops backdrop taps from collapsing the menu again while it
        // closes.
        binding?.icTransparentBackground?.startAnimation(toBottomBgAnim)
        binding?.icTransparentBackground?.setOnTouchListener(null)
        binding?.icFabMainMenu?.startAnimation(rotateAntiClockWiseFabAnim)
        binding?.icFabInstantConfirm?.startAnimation(toBottomFabAnim)
        binding?.icFabGeneralOffers?.startAnimation(toBottomFabAnim)
        binding?.icOptionsInstantConfirm?.startAnimation(toBottomFabAnim)
        binding?.icOptionsGeneralOffers?.startAnimation(toBottomFabAnim)

        // mIsExpandedFab flips only when this animation ends, so during the closing animation the
        // menu still counts as expanded. The listener replaces the one from any earlier shrink
        // because the animation instance is shared.
        toBottomFabAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding?.icFabGeneralOffers?.gone()
                binding?.icFabInstantConfirm?.gone()
                mIsExpandedFab = !mIsExpandedFab
            }

            override fun onAnimationRepeat(animation: Animation?) {}

        })
    }

    /**
     * Unlike shrinkFab, this flips mIsExpandedFab right away. The option buttons become visible
     * when the animation starts, not when it ends.
     */
    private fun expandFab() {
        binding?.icTransparentBackground?.startAnimation(fromBottomBgAnim)
        binding?.icTransparentBackground?.setOnTouchListener(this)
        binding?.icFabMainMenu?.startAnimation(rotateClockWiseFabAnim)
        binding?.icFabInstantConfirm?.startAnimation(fromBottomFabAnim)
        binding?.icFabGeneralOffers?.startAnimation(fromBottomFabAnim)
        binding?.icOptionsInstantConfirm?.startAnimation(fromBottomFabAnim)
        binding?.icOptionsGeneralOffers?.startAnimation(fromBottomFabAnim)

        fromBottomFabAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding?.icFabGeneralOffers?.visible()
                binding?.icFabInstantConfirm?.visible()
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mIsExpandedFab = !mIsExpandedFab
    }

    /**
     * Only ACTION_DOWN while the menu is expanded is checked for collapsing; every event is then
     * passed to mGestureDetector.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (mIsExpandedFab) {
                Rect().contains(event.rawX.toInt(), event.rawY.toInt()).not().let {
                    if (it) shrinkFab()
                }
            }
        }
        return mGestureDetector.onTouchEvent(event)
    }

    /*
     * ############# NAVIGATION ############################
     * */
    private fun openAvailabilityPeriodSelection(clickSource: String = "availability") {
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            AvailabilityPeriodSelectionFragment(
                clickSource
            ),
            "availability_period_selection_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /**
     * The flow type and click source go in as fragment arguments rather than constructor
     * parameters.
     */
    private fun openGeneralOffersSetup() {
        val bundle = Bundle()
        bundle.putString(
            "availability_flow_type",
            "GENERAL_AVAILABILITY"
        )
        bundle.putString("click_source", "availability")
        val fragment = MultidaysAvailabilityFragment()
        fragment.arguments = bundle
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            fragment,
            "multi_days_availability_setup_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /**
     * Dismisses the progress dialog for every status. FAILURE shows the error message in a dialog,
     * and SUCCESS passes the bundle, which may be null, to validateResponseAndUpdateContent.
     * Statuses other than these two only dismiss the dialog.
     */
    private val continuousBookingObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(
                    mContext,
                    mContext.getString(R.string.title_error),
                    it.exceptionData?.errorMessage.toString()
                ).build().show()
            }

            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                validateResponseAndUpdateContent(it.data as ContinuousAvailabilityBundle?)
                CLog.out.println("CONTINUOUS BOOKING API CALL UPDATE")
            }
        }
    }

    /**
     * deleteICObserver - This method observes the delete IC response coming in from the viewmodel
     */
    private val deleteICObserver: Observer<ServiceResponse<Any>> = Observer<ServiceResponse<Any>> {
        // Removes itself before handling, so only the first value after a delete request is
        // treated as the delete result and later fetches reach only continuousBookingObs.
        viewModel.availabilityResponse.removeObserver(deleteICObserver)
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            // A failure shows a high-priority negative banner with the server message and leaves
            // the block and the stored settings unchanged.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                ((requireActivity() as NavigationActivity).customBannerCreatorInstance)
                    .let { customBannerCreator ->
                        viewModel.createCustomBanner(
                            customBannerCreator, it.exceptionData?.errorMessage.toString(),
                            mContext.getString(R.string.banner_warning_btn_done),
                            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                        )
                    }
            }

            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // A success saves the returned bundle when one exists and clears the custom
                // instant-confirm settings. It then logs the event with the start and end times of
                // the deleted block, which is still held in mIcBlockToUpdate, and shows a positive
                // banner.
                val responseData = it.data as ContinuousAvailabilityBundle?
                if (responseData != null) {
                    AvailabilityUtils.saveContinuousAvailabilityBundle(responseData)
                }

                AvailabilityUtils.clearCustomICSettings()
                AppTracking.Availability.availabilityICDelete(
                    "R.layout.fragment_instant_confirm",
                    clickSource,
                    AvailabilityUtils.mIcBlockToUpdate?.startTime,
                    AvailabilityUtils.mIcBlockToUpdate?.endTime
                )
                ((requireActivity() as NavigationActivity).customBannerCreatorInstance)
                    .let { customBannerCreator ->
                        viewModel.createCustomBanner(
                            customBannerCreator, mContext.getString(R.string.ic_block_deleted),
                            mContext.getString(R.string.banner_warning_btn_done),
                            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                        )
                    }
                // Reloads the day held in mCurrentTabDate so the pager drops the deleted block.
                refreshContent(null)

            }
        }
    }

    /**
     * Disposing the subscription keeps RxBus events from calling refreshContent after the view is
     * gone. Clearing mAdapter and binding makes a recreated view build a new adapter and binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mUpdateAvailabilityListener?.dispose()
        mUpdateAvailabilityListener = null
        mAdapter = null
        binding = null
    }
}
