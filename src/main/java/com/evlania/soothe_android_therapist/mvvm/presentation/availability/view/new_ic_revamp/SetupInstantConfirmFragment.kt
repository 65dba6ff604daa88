/*
 * Collects an IC block (a day or a list of days, a time range, appointment types and location
 * bundles) and saves it through AvailabilitySharedViewModel. onViewCreated opens the about sheet
 * on a first visit, fetches default settings together with location bundles, or goes straight to
 * the bundles; setupVariables then fills the views and opens child screens whose answers come back
 * as fragment results. Much of the working state sits in AvailabilityUtils (the custom settings
 * block being built, the tab date, the block being edited, the persisted bundle), so this screen
 * and others read and write the same objects. Saving runs validation, then the terms sheet, then
 * an optional settings update, then a single-day or multi-day post, and the response observers
 * navigate and show a banner. availabilityResponse carries the default-settings fetch, the
 * settings update and the single-day save, each with its own Observer.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.availability.AvailabilityAppointmentPreferencesAdapter
import com.evlania.soothe_android_therapist.adapters.availability.AvailabilityMultiDayTimesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentConfigIcBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.ICMultiDaysTimes
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalTimePickerFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

class SetupInstantConfirmFragment() : BaseFragment() {

    /**
     * Scoped to the activity, so every screen that asks this activity's ViewModelProvider for it
     * gets the same instance and the same LiveData values.
     */
    private val mAvailabilitySharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[AvailabilitySharedViewModel::class.java]
    }
    /**
     * Also activity-scoped; this screen uses only its location-bundle request and the
     * locationsResponse LiveData.
     */
    private val mLocationsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[LocationsSharedViewModel::class.java]
    }

    /**
     * Resolved on first use and then fixed for the fragment's life. It is the fallback for the
     * date row, the lower bound of the date picker, the base of its upper bound six days later,
     * and the date sent with the default-settings request.
     */
    private val currentStartTime by lazy {
        mAvailabilitySharedViewModel.getCustomDateTime(8)
    }
    /**
     * Holds the bundles from the last fetch or from the bundle picker's result; each item's
     * cityDefault flag marks whether it is shown as selected.
     */
    private var mLocationBundleList: LocationBundlesList? = null
    private var mApptTypeAdapter: AvailabilityAppointmentPreferencesAdapter? = null
    private var mDateTimesAdapter: AvailabilityMultiDayTimesAdapter? = null
    /**
     * Bundles chosen for this block; validateDataAndSubmit sends the ids of only those whose
     * cityDefault is true.
     */
    private var mSelectedLocationBundles: ArrayList<LocationBundleComplete> = ArrayList()


    /**
     * The full forms, printed with the time-zone formatter, are what validation and the single-day
     * submit parse; the short forms only feed the time row. formatStartTime and formatEndTime fill
     * the full forms first, and each time picker result overwrites them.
     */
    private var mStartTimeFullFormat: String? = null
    private var mEndTimeFullFormat: String? = null
    /**
     * Times returned by the time picker; once set they take over from the edited block or the tab
     * date, both in the formatters and as the starting values the next time the picker opens.
     */
    private var mUpdatedStartTime: DateTime? = null
    private var mUpdatedEndTime: DateTime? = null
    private var mStartTimeShortFormat: String? = null
    private var mEndTimeShortFormat: String? = null
    /**
     * Replaced in onViewCreated by the view model's multiDayTimesArray, which the multi-day
     * adapter then shows.
     */
    private var mMultiDayTimesList = ArrayList<ICMultiDaysTimes>()

    lateinit var binding: FragmentConfigIcBinding

    /**
     * Set by the secondary constructor and restored from the saved state when the fragment is
     * recreated. A fragment built new through the no-argument constructor keeps these defaults.
     */
    private var clickSource: String = "availability"
    /**
     * Only the exact FLOW_TYPE string gets the single-day layout; any other value gets the
     * multi-day layout. At submission only FLOW_TYPE and INSTANT_CONFIRM_MULTI_DAYS send anything.
     */
    private var flowType: String = FLOW_TYPE
    private var isEditFlow: Boolean = false
    private var isCalendarNavigation: Boolean = false
    private var needsAboutICSheetDisplay: Boolean = false

    /**
     * Color resource ids resolved from theme attributes in setupVariables. They stay 0 until then
     * and are read only by the save-button observer.
     */
    private var contentOnColor = 0
    private var contentStateDisable = 0

    companion object {
        private const val FLOW_TYPE = "INSTANT_CONFIRM_SINGLE_DAY"
    }

    /**
     * Used when the fragment is created in code. The call to this() sets up the defaults, and then
     * all five flow fields are overwritten with the given values.
     */
    constructor(
        isEditFlow: Boolean,
        isCalendarNavigation: Boolean,
        needsAboutICSheetDisplay: Boolean,
        clickSource: String,
        flowType: String
    ) : this() {
        this.clickSource = clickSource
        this.isCalendarNavigation = isCalendarNavigation
        this.isEditFlow = isEditFlow
        this.needsAboutICSheetDisplay = needsAboutICSheetDisplay
        this.flowType = flowType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation. Each key matches one written in onSaveInstanceState, and a
        // missing key keeps the value the field already has.
        savedInstanceState?.let {
            clickSource = it.getString("clickSource", clickSource)
            flowType = it.getString("flowType", flowType)
            isEditFlow = it.getBoolean("isEditFlow", isEditFlow)
            isCalendarNavigation = it.getBoolean("isCalendarNavigation", isCalendarNavigation)
            needsAboutICSheetDisplay = it.getBoolean("needsAboutICSheetDisplay", needsAboutICSheetDisplay)
        }
    }

    /**
     * Writes the five flow fields so onCreate can restore them after the framework rebuilds the
     * fragment through the no-argument constructor.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("clickSource", clickSource)
        outState.putString("flowType", flowType)
        outState.putBoolean("isEditFlow", isEditFlow)
        outState.putBoolean("isCalendarNavigation", isCalendarNavigation)
        outState.putBoolean("needsAboutICSheetDisplay", needsAboutICSheetDisplay)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_config_ic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated in onCreateView and bound here, so binding may only be touched
        // from this point on.
        binding = FragmentConfigIcBinding.bind(view)
        mAvailabilitySharedViewModel.resetICFlags()
        // Each view creation starts from a fresh custom settings block. Later steps copy session
        // lengths, notice, couples and bundle ids into it, and the save path sends it.
        AvailabilityUtils.mPersistedCustomICSettings = InstantConfirmBlock()
        mMultiDayTimesList = mAvailabilitySharedViewModel.multiDayTimesArray

        // fetch the default settings unless a custom ic block is already persisted
        // if user pressed ok in the ic sheet we need to fetch default settings but in the same blocks setup
        if (SootheApplication.getBoolean("ic_about_sheet_display") != true) {
            // The sheet writes the preference and receives fetchDefaultSettings as its callback,
            // so this branch starts no request of its own.
            openICAboutSheet {
                fetchDefaultSettings()
            }
        } else {
            // The id checked here belongs to the block assigned a few lines above. Both persisted
            // setting holders are reset before the reload, and the fetch observer later calls
            // setupVariables.
            if (needsAboutICSheetDisplay || AvailabilityUtils.mPersistedCustomICSettings?.id == null) {
                AvailabilityUtils.mPersistedDefaultSettings = null
                AvailabilityUtils.clearCustomICSettings()
                fetchDefaultSettings()
            } else {
                // No default-settings fetch on this path: the bundle request runs in the
                // background while the views are filled at once from the data already held in
                // AvailabilityUtils.
                fetchLocationBundles()
                setupVariables()
            }
        }
    }

    /**
     * Fills every view from the flow fields and AvailabilityUtils and wires the click handlers. It
     * is called either directly from onViewCreated or from the default-settings observer once the
     * response is handled.
     */
    private fun setupVariables() {
        binding.apply {
            // set the title regarding if the flow is edit or setup
            textviewConfigIcTitle.apply {
                text =
                    if (isEditFlow) mContext.getString(R.string.ic_config_edit_title) else mContext.getText(
                        R.string.ic_config_setup_title
                    )

            }

            // set the actual time zone
            configIcTimezoneLabel.text = getString(
                R.string.setup_ic_timezone,
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            )

            // set the appointment types status and listener
            setupAppointmentTypesStatus()


            /**
             * the start time will be the time from the timeslot that user pressed
             * the end time will be an hours after start time
             */
            if (flowType == FLOW_TYPE) {
                // Only the single-day branch sends this view event.
                AppTracking.Availability.icMultidaysSetupView(
                    "R.layout.fragment_general_availability",
                    clickSource,
                    false
                )
                constraintlayoutConfigIcSingledayDatecontainer.visible()
                constraintlayoutConfigIcSingledayTimecontainer.visible()
                configIcMultidayDateTimeContainer.gone()

                setupDate()
                // Besides showing the range, this fills mStartTimeFullFormat and
                // mEndTimeFullFormat through the formatters, so the save path has times even if
                // the picker is never opened.
                setupICTime()
            } else {
                configIcMultidayDateTimeContainer.visible()
                constraintlayoutConfigIcSingledayDatecontainer.gone()
                constraintlayoutConfigIcSingledayTimecontainer.gone()

                // formatStartTime and formatEndTime are not called in this branch; the dates and
                // times come from the view model's list.
                setupMultiDayDateAndTime()
            }

            // One TypedValue is reused: each resourceId is copied out before the next resolve
            // overwrites it. Both colors are resolved before the save-status observer below is
            // attached, because that observer reads them.
            val value = TypedValue()
            Objects.requireNonNull(
                requireActivity()
                    .theme.resolveAttribute(R.attr.contentOnColor, value, true)
            )
            contentOnColor = value.resourceId

            Objects.requireNonNull(
                requireActivity()
                    .theme.resolveAttribute(R.attr.contentStateDisabled, value, true)
            )
            contentStateDisable = value.resourceId

            imageviewConfigIcClosebtn.setOnClickListener {
                // Leaving the screen empties the shared bundle selection, so the next screen that
                // reads it starts with none.
                AvailabilityUtils.mSelectedLocationBundles = ArrayList()
                (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
            }

            textviewConfigIcInfobtn.setOnClickListener {
                (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                    ICAboutFragment.newInstance(isEditFlow, false),
                    "about_ic_fragment",
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
            }

            // listen for events in order to activate the save button
            mAvailabilitySharedViewModel.generalSetupSaveButtonStatus.observe(
                viewLifecycleOwner
            ) {
                // true installs the submitting listener with the enabled colors and background.
                // false swaps in an empty listener, so taps on the disabled button do nothing.
                if (it) {
                    buttonConfigIcSavebtn.setOnClickListener {
                        // The edit flow submits against the id of the block being edited; the
                        // setup flow passes null.
                        validateDataAndSubmit(if (isEditFlow) AvailabilityUtils.mIcBlockToUpdate?.id else null)
                    }
                    buttonConfigIcSavebtn.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            contentOnColor
                        )
                    )
                    buttonConfigIcSavebtn.background = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ripple_button_color_on
                    )
                } else {
                    buttonConfigIcSavebtn.setOnClickListener { }
                    buttonConfigIcSavebtn.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            contentStateDisable
                        )
                    )
                    buttonConfigIcSavebtn.background = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ripple_button_color_disabled
                    )
                }
            }

        }
    }

    /**
     * Shows the view model's multi-day list without editing controls; tapping the overlay on top
     * of it pops this screen.
     */
    private fun setupMultiDayDateAndTime() {
        mDateTimesAdapter = AvailabilityMultiDayTimesAdapter(mMultiDayTimesList)
        binding.configIcMultidayDateTimeValue.layoutManager = LinearLayoutManager(requireActivity())
        binding.configIcMultidayDateTimeValue.adapter = mDateTimesAdapter
        binding.icMultidayContainerOverlay.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun setupDate() {
        // set the app date if exist, else the current date
        // The shown date is also the date used on submission.
        var selectedDate: DateTime = AvailabilityUtils.mCurrentTabDate ?: currentStartTime

        // Example: Tuesday 5 March prints as "Tuesday, Mar 5", using the English day name, the
        // first three letters of the month name, then the day number.
        binding.textviewConfigIcDatevalue.text =
            "${selectedDate.dayOfWeek()
                ?.getAsText(Locale.US)}, ${selectedDate.monthOfYear()
                ?.getAsText(
                    Locale.US
                )
                ?.subSequence(0, 3)} ${selectedDate.dayOfMonth}"

        binding.constraintlayoutConfigIcSingledayDatecontainer.setOnClickListener {
            // Starts from today's date and takes the picked year, then month, then day;
            // toDateTimeAtCurrentTime then gives that day at the current clock time.
            var localDate = LocalDate()
            val mDatePickerDialog = DatePickerDialog(
                requireActivity(),
                Util.getThemeForCalendar(),
                { _, year, month, dayOfMonth ->
                    localDate = localDate.withYear(year)
                    // DatePickerDialog counts months 0–11 and Joda counts 1–12, hence +1 here and
                    // −1 where the dialog is built: March is 2 in the picker and 3 here.
                    localDate = localDate.withMonthOfYear(month + 1)
                    localDate = localDate.withDayOfMonth(dayOfMonth)

                    AvailabilityUtils.mCurrentTabDate = localDate.toDateTimeAtCurrentTime()
                    // selectedDate is updated as well, so the next time the dialog opens it starts
                    // on the last pick.
                    selectedDate = localDate.toDateTimeAtCurrentTime()

                    binding.textviewConfigIcDatevalue.text =
                        "${localDate.dayOfWeek()
                            ?.getAsText(Locale.US)}, ${localDate.monthOfYear()
                            ?.getAsText(
                                Locale.US
                            )
                            ?.subSequence(0, 3)} ${localDate.dayOfMonth}"
                },
                selectedDate.year,
                selectedDate.monthOfYear - 1,
                selectedDate.dayOfMonth
            )
            // The picker allows seven days, from currentStartTime's day through six days later;
            // the tab date can therefore be set only inside that window.
            mDatePickerDialog.datePicker.maxDate = currentStartTime.plusDays(6).millis
            mDatePickerDialog.datePicker.minDate = currentStartTime.millis
            // Re-applies the selected date after the bounds have been set.
            mDatePickerDialog.updateDate(selectedDate.year, selectedDate.monthOfYear - 1, selectedDate.dayOfMonth)
            mDatePickerDialog.show()
        }
    }

    /**
     * startTime and endTime are read once when the row is built. Because the picker prefers
     * mUpdatedStartTime and mUpdatedEndTime when they exist, later picks are still offered again.
     */
    private fun setupICTime() {
        var startTime = getStartTime()
        var endTime = getEndTime()
        binding.textviewConfigIcTimevalue.text =
            "${formatStartTime()} - ${formatEndTime()}"

        binding.constraintlayoutConfigIcSingledayTimecontainer.setOnClickListener {
            showTimePickerDialog(startTime, endTime)
        }
    }

    private fun showTimePickerDialog(startTime: DateTime?, endTime: DateTime?) {
        // Registered before the picker is shown so that its result arrives here. A new
        // registration for pickerTime replaces the previous one, and with this fragment as owner
        // the listener is removed when the fragment is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pickerTime",
            this
        ) { _: String, bundle: Bundle ->
            val newStartTime = bundle.getString("startTime")
            val newEndTime = bundle.getString("endTime")

            // Both returned strings are parsed back into DateTime values; these feed the short
            // display text, the full strings used on save, and the next picker opening.
            mUpdatedStartTime = DateTimeUtils.sanitizeStringIntoDateTime(newStartTime)
            mUpdatedEndTime = DateTimeUtils.sanitizeStringIntoDateTime(newEndTime)

            // The short form follows the device's 12- or 24-hour setting, while the full form
            // always goes through the time-zone formatter, since that is the form the single-day
            // submit parses.
            mStartTimeShortFormat = if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
                DateTimeUtils.mOnly24HourPattern.print(mUpdatedStartTime)
            } else {
                DateTimeUtils.mOnly12HourPattern.print(mUpdatedStartTime)
            }

            mStartTimeFullFormat =
                DateTimeUtils.mTimeFormatterWithTimeZone.print(mUpdatedStartTime)

            mEndTimeShortFormat = if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
                DateTimeUtils.mOnly24HourPattern.print(mUpdatedEndTime)
            } else {
                DateTimeUtils.mOnly12HourPattern.print(mUpdatedEndTime)
            }

            mEndTimeFullFormat =
                DateTimeUtils.mTimeFormatterWithTimeZone.print(mUpdatedEndTime)

            binding.textviewConfigIcTimevalue.text =
                "$mStartTimeShortFormat - $mEndTimeShortFormat"
        }

        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            BottomModalContainerFragment(
                BottomModalTimePickerFragment.newInstance(
                    mContext.getString(R.string.b2b_time),
                    mUpdatedStartTime ?: startTime, mUpdatedEndTime ?: endTime, "GENERIC_TIME_PICKER"
                ),
                "bottom_modal_timepicker_fragment",
                displayCloseBtn = true
            ),
            "bottom_modal_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    /**
     * Copies the source settings into the custom block and turns them into summary lines for the
     * list. In the setup flow the block being edited, if any, wins over the account's default
     * settings.
     */
    private fun setupAppointmentTypesStatus() {
        val listOfTypes = ArrayList<String>()
        val actualICSetting = if (isEditFlow) {
            AvailabilityUtils.mIcBlockToUpdate
        } else {
            AvailabilityUtils.mIcBlockToUpdate
                ?: AvailabilityUtils.mPersistedContinuousAvailabilityBundle?.defaultAvailabilitySettings
        }


        // The prompt shows only when there is no settings object at all; the else branch further
        // down also shows it when the object has none of the fields.
        binding.textviewConfigIcAppttypesSetup.visibility =
            if (actualICSetting == null) View.VISIBLE else View.GONE

        if (actualICSetting?.maxSessionLength != null && actualICSetting.minSessionLength != null) {
            // Example: minimum 60 and maximum 60 give "60 min appointments"; minimum 60 and
            // maximum 90 give "60 - 90 min appointments". Both values are copied into the custom
            // block either way.
            if (actualICSetting.maxSessionLength == actualICSetting.minSessionLength) {
                AvailabilityUtils.mPersistedCustomICSettings.maxSessionLength = actualICSetting.maxSessionLength!!
                AvailabilityUtils.mPersistedCustomICSettings.minSessionLength =
                    actualICSetting.minSessionLength
                listOfTypes.add("${actualICSetting.minSessionLength} min appointments")
            } else {
                AvailabilityUtils.mPersistedCustomICSettings.maxSessionLength = actualICSetting.maxSessionLength!!
                AvailabilityUtils.mPersistedCustomICSettings.minSessionLength =
                    actualICSetting.minSessionLength
                listOfTypes.add("${actualICSetting.minSessionLength} - ${actualICSetting.maxSessionLength} min appointments")
            }
        }

        if (actualICSetting?.minAdvancedNotice != null) {
            AvailabilityUtils.mPersistedCustomICSettings.minAdvancedNotice =
                actualICSetting.minAdvancedNotice
            listOfTypes.add(
                when {
                    // Thresholds in minutes: up to 60 reads as one hour, 61 to 90 as 1.5 hours,
                    // anything above as two hours, so 75 gives "Minimum 1.5 hour notice" and 120
                    // gives "Minimum 2 hours notice".
                    actualICSetting.minAdvancedNotice!! <= 60 -> "Minimum 1 hour notice"
                    actualICSetting.minAdvancedNotice!! <= 90 -> "Minimum 1.5 hour notice"
                    else -> "Minimum 2 hours notice"
                }
            )
        }
        if (actualICSetting?.allowCouples != null) {
            // A stored false and a stored true are both copied; a null allowCouples skips this
            // step and adds no line.
            AvailabilityUtils.mPersistedCustomICSettings.allowCouples =
                actualICSetting.allowCouples == true

            listOfTypes.add(
                if (actualICSetting.allowCouples == true) {
                    getString(R.string.ic_setup_accept_couples)
                } else {
                    getString(R.string.ic_setup_doesnt_accept_couples)
                }
            )
        }

        // Any summary line counts as an appointment-types choice: the flag is set and the save
        // status is rechecked here, and building the adapter sets them once more.
        if (listOfTypes.isNotEmpty()) {
            mAvailabilitySharedViewModel.appttypesSelected = true
            mAvailabilitySharedViewModel.checkGeneralSetupSaveButtonStatus()
            setupAppointmentTypesAdapter(listOfTypes)
        } else {
            binding.textviewConfigIcAppttypesSetup.visibility = View.VISIBLE
        }

        // The result listener is owned by the activity, so it stays registered after this view is
        // gone, and the next registration for the same key replaces it.
        binding.configIcAppttypesListener.setOnClickListener {
            (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                "appointment_types_result",
                requireActivity()
            ) { _: String, bundle: Bundle ->
                val resultListOfTypes = bundle.getStringArrayList("array_of_types") ?: ArrayList()
                // Only the displayed lines are refreshed from the returned strings. With no
                // adapter yet, one is created, which also marks the types as selected and rechecks
                // the save status.
                if (mApptTypeAdapter != null) {
                    mApptTypeAdapter?.updateListOfTypes(resultListOfTypes)
                    mAvailabilitySharedViewModel.appttypesSelected = true
                    mAvailabilitySharedViewModel.checkGeneralSetupSaveButtonStatus()
                } else {
                    setupAppointmentTypesAdapter(resultListOfTypes)
                }
            }

            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                ICAppointmentTypesFragment(isEditFlow = isEditFlow),
                "ic_appointment_types_fragment",
                removeInfoMetaViewButton = false,
                enterAnimId = R.anim.enter_from_right,
                exitAnimId = R.anim.exit_to_right
            )
        }
    }

    /**
     * Replaces any earlier adapter and hides the setup prompt, then marks appointment types as
     * chosen and rechecks the save status.
     */
    private fun setupAppointmentTypesAdapter(listOfTypes: java.util.ArrayList<String>) {
        mApptTypeAdapter = AvailabilityAppointmentPreferencesAdapter(listOfTypes)
        binding.recyclerviewConfigIcAppttypesListvalue.layoutManager =
            LinearLayoutManager(mContext)
        binding.recyclerviewConfigIcAppttypesListvalue.adapter = mApptTypeAdapter
        binding.textviewConfigIcAppttypesSetup.visibility = View.GONE
        mAvailabilitySharedViewModel.appttypesSelected = true
        mAvailabilitySharedViewModel.checkGeneralSetupSaveButtonStatus()
    }

    /**
     * Decides which location bundles appear selected by setting each bundle's cityDefault flag,
     * fills the label and the selected list from that, and then wires the picker that can change
     * them.
     */
    private fun setupLocationsStatus() {
        // no default bundle and no bundles returned: show the setup label
        if (mLocationBundleList?.defaultBundle == null &&
            mLocationBundleList?.bundles != null &&
            mLocationBundleList?.bundles?.isEmpty() == true
        ) {
            binding.textviewConfigIcLocationsSetup.visibility = View.VISIBLE
        } else {
            // Saved bundles come from the edited block in the edit flow and from the account's
            // default settings otherwise.
            val actualICLocationBundleNames = if (isEditFlow) {
                AvailabilityUtils.mIcBlockToUpdate?.locationBundles
            } else {
                AvailabilityUtils.mPersistedContinuousAvailabilityBundle?.defaultAvailabilitySettings?.locationBundles
            }

            binding.textviewConfigIcLocationsSetup.visibility = View.GONE

            val listOfBundles = mLocationBundleList?.bundles

            // update the bundles with city default true if exist
            listOfBundles?.forEach {
                // Flags are cleared first so that only the bundles matched below end up marked.
                it.cityDefault = false
            }

            mSelectedLocationBundles.clear()
            // Example: saved bundles with id 3 against fetched ids 1 and 3 flag only bundle 3 and
            // add the saved item to the selected list; saved entries without a matching id are
            // skipped.
            if (actualICLocationBundleNames != null) {
                actualICLocationBundleNames.forEach {
                    listOfBundles?.forEach { bundle ->
                        if (it.id == bundle.id) {
                            listOfBundles.find { item ->
                                item.id == bundle.id
                            }?.cityDefault = true
                            // refresh the selected list
                            mSelectedLocationBundles.add(it)
                        }
                    }
                }
            }

            // With no saved bundles at all, every fetched bundle is flagged, so all of them show
            // as selected.
            if (actualICLocationBundleNames == null || actualICLocationBundleNames.isEmpty()) {
                listOfBundles?.forEach {
                    it.cityDefault = true
                }
                mLocationBundleList?.bundles = listOfBundles
            }

            // Outside the edit flow every flag is cleared again, undoing both steps above; the
            // label then falls to the none-selected text until a picker result sets flags.
            if (!isEditFlow) {
                listOfBundles?.forEach {
                    it.cityDefault = false
                }
                mLocationBundleList?.bundles?.forEach {
                    it.cityDefault = false
                }
            }

            // get the default city if exist
            val locationBundlesDefault = listOfBundles
                ?.find {
                    it.cityDefault == true
                }

            // The label lists the names of all flagged bundles in list order, joined with commas:
            // bundles named A and B show as "A, B".
            var bundleNames = listOfBundles?.filter {
                it.cityDefault == true
            }?.map {
                it.name
            }
            if (!listOfBundles.isNullOrEmpty() && locationBundlesDefault != null) {
                binding.textviewConfigIcLocationsvalue.text =
                    TextUtils.join(", ", bundleNames?.toList().orEmpty())
                mAvailabilitySharedViewModel.locationBundleSelected = true
                mAvailabilitySharedViewModel.checkGeneralSetupSaveButtonStatus()

            } else {
                binding.textviewConfigIcLocationsvalue.text =
                    mContext.getString(R.string.ic_setup_review_confirm_none_selected)
            }
        }

        binding.configIcLocationsListener.apply {
            setOnClickListener {
                (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                    "location_bundles",
                    this@SetupInstantConfirmFragment
                ) { _: String, bundle: Bundle ->
                    val listBundles = (bundle.get("bundles_selected") as Collection<*>).toMutableList()
                    val updatedLocations = bundle.get("updated_bundles") as LocationBundlesList
                    mLocationBundleList = updatedLocations

                    // An empty selection changes only the label; the selected flag in the view
                    // model and the selected list keep their earlier values.
                    if (listBundles.isNotEmpty()) {
                        binding.textviewConfigIcLocationsvalue.text = TextUtils.join(
                            ", ",
                            listBundles
                        )
                        mAvailabilitySharedViewModel.locationBundleSelected = true
                        mAvailabilitySharedViewModel.checkGeneralSetupSaveButtonStatus()

                        binding.textviewConfigIcLocationsSetup.visibility = View.GONE
                        mSelectedLocationBundles.clear()

                        // Names are matched to bundles by name rather than by id. Each match is
                        // flagged and a copy of it goes into the selected list, which was cleared
                        // above, so the list reflects only this result.
                        listBundles.forEach { name ->
                            val mSelected =
                                mLocationBundleList?.bundles?.find { it.name == name }
                            mSelected?.cityDefault = true

                            if (mSelected != null) {
                                mSelectedLocationBundles.add(mSelected.copy())
                            }
                        }

                    } else {
                        binding.textviewConfigIcLocationsvalue.text =
                            mContext.getString(R.string.ic_setup_review_confirm_none_selected)
                    }
                }

                val locations = mLocationBundleList?.copy()

                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    ICLocationBundleFragment(locations, isEditFlow),
                    "ic_flow_bundle_fragment",
                    removeInfoMetaViewButton = false,
                    enterAnimId = R.anim.enter_from_right,
                    exitAnimId = R.anim.exit_to_right
                )
            }
        }
    }

    /**
     * Held in a field, so repeated fetchLocationBundles calls register the same observer again,
     * which LiveData does not add twice for the same owner. Success rebuilds the bundle section;
     * failure only shows a banner and leaves the section unchanged.
     */
    private val mBundlesObserver = Observer<ServiceResponse<Any?>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mLocationBundleList = it.data as? LocationBundlesList
                setupLocationsStatus()
                // need to be done for the default settings of the ic
                mAvailabilitySharedViewModel.checkGeneralSetupSaveButtonStatus()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    mContext.getString(R.string.something_went_wrong),
                    mContext.getString(R.string.button_close),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    null
                )
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            }
        }

    }

    /**
     * Only flagged bundles that have an id are sent. AvailabilityUtils.checkDataValidity returns a
     * message to show, or null when the time strings, session lengths and ids are accepted.
     */
    private fun validateDataAndSubmit(icBlockToUpdate: Int?) {
        val listIDs = mSelectedLocationBundles
            .filter {
                it.cityDefault == true
            }
            .mapNotNull { bundle ->
                bundle.id
            }
        val error = AvailabilityUtils.checkDataValidity(
            mStartTimeFullFormat,
            mEndTimeFullFormat,
            AvailabilityUtils.mPersistedCustomICSettings?.minSessionLength,
            AvailabilityUtils.mPersistedCustomICSettings?.maxSessionLength,
            listIDs,
            mContext
        )

        if (error != null) {
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                error,
                mContext.getString(R.string.button_close),
                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                null
            )
            (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
        } else {
            (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                "terms_and_conditions",
                requireActivity()
            ) { requestKey: String, data: Bundle ->
                val isAccepted = data.getBoolean(
                    "terms_accepted"
                )
                if (isAccepted) {
                    // check if all the settings are set and the user can submit for approve the ic settings not the availability
                    checkICSettingsAndSubmitIC(icBlockToUpdate, listIDs)
                }
            }
            (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                ICReviewAndConfirmFragment(),
                "ic_review_confirm_fragment",
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
        }
    }

    /**
     * Completes the custom block with the bundle ids and the block id. When the persisted defaults
     * lack an allowCouples value, the block is first saved as the IC settings and submission
     * follows from that observer; otherwise it submits at once.
     */
    private fun checkICSettingsAndSubmitIC(blockId: Int?, listOfIds: List<Int>) {
        // The list is refilled with these ids.
        AvailabilityUtils.mPersistedCustomICSettings.listOfLocationBundlesActiveIDs?.clear()
        AvailabilityUtils.mPersistedCustomICSettings.listOfLocationBundlesActiveIDs?.addAll(
            listOfIds ?: ArrayList()
        )
        AvailabilityUtils.mPersistedCustomICSettings.id = blockId

        ViewUtils.showProgressDialog()
        // This value is null when no bundle is persisted or when its defaults have no couples
        // value; in both cases the settings update runs before the block is sent.
        if (AvailabilityUtils.mPersistedContinuousAvailabilityBundle?.defaultAvailabilitySettings?.allowCouples == null) {
            val mSettings = AvailabilityUtils.mPersistedCustomICSettings
            // All five values are forced non-null here, so a field left unset by the earlier steps
            // throws at this point.
            mAvailabilitySharedViewModel.updateICSettings(
                mSettings.minSessionLength!!,
                mSettings.maxSessionLength!!,
                mSettings.minAdvancedNotice!!,
                mSettings.allowCouples!!,
                mSettings.listOfLocationBundlesActiveIDs!!.filterNotNull()
            )
            AppTracking.Availability.availabilityCustomizeSettings(
                originVCName = "R.layout.fragment_config_ic",
                apptMinDuration = mSettings.minSessionLength.toString(),
                apptMaxDuration = mSettings.maxSessionLength.toString(),
                minAdvanceNotice = mSettings.minAdvancedNotice.toString(),
                couplesMassageEnabled = mSettings.allowCouples == true
            )
            mAvailabilitySharedViewModel.availabilityResponse.observe(
                viewLifecycleOwner,
                updateICSettingsObs
            )
        } else {
            submitInstantConfirmAvailability()
        }
    }

    /**
     * Submission goes ahead whether the settings save succeeded or failed; only a success replaces
     * the persisted bundle with the returned one.
     */
    private val updateICSettingsObs = Observer<ServiceResponse<Any?>> {

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS ->
                AvailabilityUtils.mPersistedContinuousAvailabilityBundle = it.data as ContinuousAvailabilityBundle?

            GlobalConstants.LiveDataMapperStatus.FAILURE ->
                println("Error happened when saving ic settings: ${it.exceptionData?.errorMessage}")
        }

        submitInstantConfirmAvailability()
    }

    /**
     * Success tracks the posted times, navigates and shows a confirmation banner; failure shows an
     * alert with the server's message, or a generic one, whose confirm button pops this screen.
     */
    private val mPostMultiDayAvailabilityObs = Observer<ServiceResponse<Any?>> {
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                AppTracking.Availability.availabilityICAdd(
                    "R.layout.fragment_config_ic", clickSource,
                    mAvailabilitySharedViewModel.multiDayTimesArray
                )
                handleSuccessNavigation(it.data as ContinuousAvailabilityBundle?)

                val navigationActivity = requireActivity() as NavigationActivity
                navigationActivity.customBannerCreatorInstance?.createAndShowSimpleBanner(
                    navigationActivity.getString(R.string.ic_blocks_created),
                    navigationActivity.mContext?.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH,
                    null
                )

                navigationActivity.customBannerCreatorInstance?.snackbar?.show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog
                    .Builder(
                        mContext, mContext.getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                    )
                    .setSingle(
                        object : MessageCallback {
                            override fun onConfirm() {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        },
                        mContext.getString(R.string.button_confirm)
                    )
                    .build()
                    .show()
            }
        }
    }

    /**
     * Handles the single-day create or update. On success the returned bundle replaces the
     * persisted one and the custom block is cleared, so the next IC screen starts from scratch.
     */
    private val mEditICBlocks = Observer<ServiceResponse<Any?>> {
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                val updatedData = it.data as ContinuousAvailabilityBundle?
                SootheApplication.putValue(
                    "ic_settings_fist_time",
                    true
                )
                updatedData?.let { it1 ->
                    AvailabilityUtils.saveContinuousAvailabilityBundle(
                        it1
                    )
                }
                AvailabilityUtils.clearCustomICSettings()

                val msgEdit = mContext.getString(R.string.ic_block_updated)
                AppTracking.Availability.availabilityICEdit(
                    "R.layout.fragment_config_ic",
                    clickSource,
                    updatedData?.singleAvailabilityBundlesList
                )

                val navigationActivity = requireActivity() as NavigationActivity
                navigationActivity.customBannerCreatorInstance?.createAndShowSimpleBanner(
                    msgEdit,
                    navigationActivity.mContext?.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH,
                    null
                )
                navigationActivity.customBannerCreatorInstance?.snackbar?.show()

                // When the screen was opened with the about-sheet flag, it loads the availability
                // screen for the tab date and removes the full-screen stack instead of using the
                // normal back-stack navigation.
                if (needsAboutICSheetDisplay) {
                    navigationActivity.loadMyAvailability(AvailabilityUtils.mCurrentTabDate)
                    navigationActivity.removeFullScreenManager()
                    // The availability tab may be the one shown already, which selecting ignores.
                    RxBus.publish(RxBusEventType.UpdateAvailability(updatedData))
                } else {
                    handleSuccessNavigation(updatedData)
                }
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Failure shows the server's message in a banner and does not leave the screen, so
                // the user can change the block and save again.
                System.out.println("Error happened when saving ic settings: ${it.exceptionData?.errorMessage}")

                val navigationActivity = (requireActivity() as NavigationActivity)
                navigationActivity.customBannerCreatorInstance?.createAndShowSimpleBanner(
                    it.exceptionData?.errorMessage.toString(),
                    mContext.getString(R.string.button_close),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    null
                )
                navigationActivity.customBannerCreatorInstance?.snackbar?.show()
            }
        }

    }

    /**
     * Sends the block for the current flowType; a value other than the two checked here sends
     * nothing.
     */
    private fun submitInstantConfirmAvailability() {
        if (flowType == "INSTANT_CONFIRM_MULTI_DAYS") {
            mAvailabilitySharedViewModel.postICMultiDaysAvailability(
                AvailabilityUtils.mPersistedCustomICSettings
                    ?: AvailabilityUtils.mPersistedDefaultSettings,
                accept = true
            )

            mAvailabilitySharedViewModel.postICMultiDaysDataResponse.observe(
                viewLifecycleOwner,
                mPostMultiDayAvailabilityObs
            )

            AvailabilityUtils.mSelectedLocationBundles = ArrayList()
        } else if (flowType == "INSTANT_CONFIRM_SINGLE_DAY") {
            // move the parsed times onto the selected date, keeping their own date when none is selected
            val startTime =
                DateTimeUtils.convertGenericStringToDate(mStartTimeFullFormat)?.let { parsed ->
                    parsed.withYear(AvailabilityUtils.mCurrentTabDate?.year ?: parsed.year)
                        ?.withMonthOfYear(
                            AvailabilityUtils.mCurrentTabDate?.monthOfYear
                                ?: parsed.monthOfYear
                        )
                        ?.withDayOfMonth(
                            AvailabilityUtils.mCurrentTabDate?.dayOfMonth
                                ?: parsed.dayOfMonth
                        )
                }

            val endTime =
                DateTimeUtils.convertGenericStringToDate(mEndTimeFullFormat)?.let { parsed ->
                    parsed.withYear(AvailabilityUtils.mCurrentTabDate?.year ?: parsed.year)
                        ?.withMonthOfYear(
                            AvailabilityUtils.mCurrentTabDate?.monthOfYear
                                ?: parsed.monthOfYear
                        )
                        ?.withDayOfMonth(
                            AvailabilityUtils.mCurrentTabDate?.dayOfMonth
                                ?: parsed.dayOfMonth
                        )
                }

            // When isMidnight reports the end time, one day is added: an end of 00:00 on 5 March
            // is sent as 00:00 on 6 March, after a start of 22:00 on 5 March.
            val endTimeSanitized = if (DateTimeUtils.isMidnight(date = endTime)) {
                endTime?.plusDays(1)
            } else {
                endTime
            }

            // The block id comes from the custom block, which checkICSettingsAndSubmitIC set just
            // before. Both times are printed with the 12-hour date-time pattern.
            mAvailabilitySharedViewModel.createUpdateSingleContinuousBundle(
                icblockID = AvailabilityUtils.mPersistedCustomICSettings.id,
                AvailabilityUtils.mPersistedCustomICSettings,
                DateTimeUtils.mDateTime12HourPattern.print(startTime),
                DateTimeUtils.mDateTime12HourPattern.print(endTimeSanitized),
                true
            )
            mAvailabilitySharedViewModel.availabilityResponse.observe(
                viewLifecycleOwner, mEditICBlocks
            )
            AvailabilityUtils.mSelectedLocationBundles = ArrayList()
        }
    }

    /**
     * Returns the short start time for the row and, as a side effect, sets mStartTimeFullFormat.
     * The edit flow reads the edited block's start; setup uses the picked time and falls back to
     * the tab date.
     */
    private fun formatStartTime(): String = if (isEditFlow) {
        if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            mStartTimeFullFormat = DateTimeUtils.mTimeFormatterWithTimeZone.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime)
            )

            DateTimeUtils.mOnly24HourPattern.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime)
            )
        } else {
            mStartTimeFullFormat = DateTimeUtils.mTimeFormatterWithTimeZone.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime)
            )
            DateTimeUtils.mOnly12HourPattern.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime)
            )
        }
    } else {
        mStartTimeFullFormat =
            DateTimeUtils.mTimeFormatterWithTimeZone.print(mUpdatedStartTime ?: AvailabilityUtils.mCurrentTabDate)
        if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            DateTimeUtils.mOnly24HourPattern.print(mUpdatedStartTime ?: AvailabilityUtils.mCurrentTabDate)
        } else {
            DateTimeUtils.mOnly12HourPattern.print(mUpdatedStartTime ?: AvailabilityUtils.mCurrentTabDate)
        }
    }


    /**
     * Mirrors formatStartTime for the end. In setup the fallback is one hour after the tab date,
     * so a 10:00 tab date gives an 11:00 end.
     */
    private fun formatEndTime(): String = if (isEditFlow) {
        if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            mEndTimeFullFormat = DateTimeUtils.mTimeFormatterWithTimeZone.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime)
            )
            DateTimeUtils.mOnly24HourPattern.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime)
            )
        } else {
            mEndTimeFullFormat = DateTimeUtils.mTimeFormatterWithTimeZone.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime)
            )
            DateTimeUtils.mOnly12HourPattern.print(
                DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime)
            )
        }
    } else {
        mEndTimeFullFormat =
            DateTimeUtils.mTimeFormatterWithTimeZone.print(
                (mUpdatedEndTime ?: AvailabilityUtils.mCurrentTabDate?.plusHours(1))
            )
        if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            DateTimeUtils.mOnly24HourPattern.print(
                mUpdatedEndTime ?: AvailabilityUtils.mCurrentTabDate?.plusHours(1)
            )
        } else {
            DateTimeUtils.mOnly12HourPattern.print(
                mUpdatedEndTime ?: AvailabilityUtils.mCurrentTabDate?.plusHours(1)
            )
        }
    }


    /**
     * Starting values for the time picker: the edited block's times, or else the tab date and one
     * hour after it.
     */
    private fun getStartTime() = if (isEditFlow) {
        DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime)
    } else {
        AvailabilityUtils.mCurrentTabDate
    }

    /**
     * The edited block's end string goes through the same parser as its start, so both picker
     * values share one format.
     */
    private fun getEndTime() = if (isEditFlow) {
        DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime)
    } else {
        AvailabilityUtils.mCurrentTabDate?.plusHours(1)
    }

    /**
     * Null data sets the refresh flag and offers only a dialog that pops this screen. Without
     * default settings the about sheet is shown again with an empty callback and the views are
     * filled anyway; with them, the bundle is saved before setupVariables runs.
     */
    private val mFetchDefaultSettings = Observer<ServiceResponse<Any?>> {
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                val data = it.data as ContinuousAvailabilityBundle?
                AvailabilityUtils.availability = data?.generalAvailability

                if (data == null) {
                    AvailabilityUtils.mRefreshContent = true
                    CustomAlertDialog.Builder(
                        mContext,
                        mContext.getString(R.string.title_sorry),
                        mContext.getString(R.string.messages_retry_message)
                    )
                        .setSingle(
                            object : MessageCallback {
                                override fun onConfirm() {
                                    requireActivity().supportFragmentManager.popBackStack()
                                }
                            },
                            mContext.getString(R.string.button_confirm)
                        )
                        .build()
                        .show()
                } else {
                    if (data.defaultAvailabilitySettings == null) {
                        openICAboutSheet { }
                        setupVariables()
                    } else {
                        AvailabilityUtils.saveContinuousAvailabilityBundle(data)
                        setupVariables()
                    }
                }
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                ViewUtils.dismissProgressDialog()
                CustomAlertDialog
                    .Builder(
                        mContext, mContext.getString(R.string.title_error),
                        it.exceptionData?.errorMessage.toString()
                    )
                    .build()
                    .show()
            }
        }
    }

    /**
     * Public because it is also handed to the about sheet as its callback. It starts two requests,
     * the bundles and the continuous booking for currentStartTime, which complete independently
     * into their own observers.
     */
    fun fetchDefaultSettings() {
        fetchLocationBundles()
        ViewUtils.showProgressDialog()
        mAvailabilitySharedViewModel.getContinuousBooking(currentStartTime)
        mAvailabilitySharedViewModel.availabilityResponse.observe(
            viewLifecycleOwner,
            mFetchDefaultSettings
        )
    }

    /**
     * The request is limited to continuous-availability bundles, and the result goes to
     * mBundlesObserver.
     */
    private fun fetchLocationBundles() {
        ViewUtils.showProgressDialog()
        mLocationsViewModel.getLocationBundles(GlobalConstants.BundleType.CONTINUOUS_AVAILABILITY)
        mLocationsViewModel.locationsResponse.observe(
            viewLifecycleOwner,
            mBundlesObserver
        )
    }

    private fun openICAboutSheet(invokeFn: () -> Unit) {
        // Written before the sheet is shown, so every later visit takes the other branch of
        // onViewCreated.
        SootheApplication.putValue("ic_about_sheet_display", true)
        // load ic about sheet
        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            ICAboutFragment.newInstance(isEditFlow, true, invokeFn),
            "about_ic_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    private fun handleSuccessNavigation(response: ContinuousAvailabilityBundle?) {
        // From the calendar, this pops back through the period-selection entry, pops once more
        // outside the edit flow, and publishes the update one second later on the main thread. Any
        // other entry point gets a single pop.
        if (isCalendarNavigation) {
            (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack(
                "availability_period_selection_fragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            // if current fragment is not edit - remove it from stack
            if (!isEditFlow) {
                (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                RxBus.publish(RxBusEventType.UpdateAvailability(response))
            }, 1000)
        } else {
            (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
        }
    }
}
