/*
 * Lets the user choose between a single-day and a multi-day instant-confirm setup. For a single
 * day it shows a date picker limited to seven days starting today, stores the chosen date at 08:00
 * in the shared AvailabilityUtils.mCurrentTabDate, and then opens SetupInstantConfirmFragment. For
 * several days it opens MultidaysAvailabilityFragment with the flow type and click source in its
 * arguments. mClickSource comes from the secondary constructor and is passed to tracking and to
 * both following screens.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentAvailabilityPeriodSelectionBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICAboutFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.SetupInstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.Util

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class AvailabilityPeriodSelectionFragment : BaseFragment {

    private var binding: FragmentAvailabilityPeriodSelectionBinding? = null
    /**
     * Set in init to today's date at 08:00 in the default time zone. It is the picker's minimum,
     * its initial date and the base of its maximum.
     */
    private var mCurrentStartTime: DateTime
    /**
     * Keeps "availability" unless the fragment is built with the secondary constructor; the value
     * is not saved in arguments.
     */
    private var mClickSource: String = "availability"

    // Start time defaults to today at 08:00 AM
    init {
        // The pattern combines today's printed date with "08:00 AM" and parses the result back.
        // The ENGLISH locale lets "AM" parse whatever the device locale is.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm a")
        val now = DateTime()
        val date: String = DateTimeFormat.forPattern("yyyy-MM-dd").print(now)
        mCurrentStartTime = (formatter.withLocale(Locale.ENGLISH).parseDateTime(
            "$date 08:00 AM"))
    }

    constructor()

    /**
     * Delegates to the primary constructor, so init has already set mCurrentStartTime before the
     * click source is assigned.
     */
    constructor(clickSource: String): this() {
        mClickSource = clickSource
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_availability_period_selection, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAvailabilityPeriodSelectionBinding.bind(view)

        // Track the IC setup screen view
        AppTracking.Availability.availabilityICSetupView("R.layout.fragment_config_ic", mClickSource)

        // *** Single Day click listener
        binding?.availabilityPeriodSelectionSingleday?.setOnClickListener {
            setupDate()
        }

        binding?.availabilityPeriodSelectionMultiday?.setOnClickListener {
            // The flow type string matches the FlowType.INSTANT_CONFIRM_MULTI_DAYS constant name.
            val args = Bundle()
            args.putString("availability_flow_type",
                "INSTANT_CONFIRM_MULTI_DAYS"
            )
            args.putString("click_source", mClickSource)
            val mFragment = MultidaysAvailabilityFragment()
            mFragment.arguments = args
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                mFragment, "multi_days_availability_setup_fragment",
                false, R.anim.enter_from_right, R.anim.exit_to_right
            )
        }

        // *** Cancel click listener
        binding?.availabilityPeriodSelectionCancel?.setOnClickListener {
            // Pops the activity's fragment manager, not a child manager, so this fragment itself
            // is removed.
            requireActivity().supportFragmentManager.popBackStack()
        }

        // *** Back button click listener
        binding?.availabilityPeriodSelectionBackbtn?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // About IC
        binding?.availabilityPeriodSelectionInfobtn?.setOnClickListener {
            (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                ICAboutFragment.newInstance(false, false),
                "about_ic_fragment",
                R.anim.enter_from_bottom, R.anim.exit_to_bottom
            )
        }
    }

    private fun setupDate() {
        // The picker opens on mCurrentStartTime, which is today.
        var selectedTime: DateTime = mCurrentStartTime
        var selectedDate: LocalDate = LocalDate()

        val dialog = DatePickerDialog(
            requireActivity(), Util.getThemeForCalendar(),
            { _, year, monthOfYear, dayOfMonth ->
                selectedDate = selectedDate.withYear(year)
                // DatePicker months are zero-based and Joda months are one-based; for example,
                // picker month 0 becomes January (1).
                selectedDate = selectedDate.withMonthOfYear(monthOfYear + 1)
                selectedDate = selectedDate.withDayOfMonth(dayOfMonth)
                // Hour and minute are forced to 08:00, but seconds and milliseconds are taken from
                // the current time by toDateTimeAtCurrentTime.
                AvailabilityUtils.mCurrentTabDate = selectedDate.toDateTimeAtCurrentTime().withHourOfDay(8)
                    .withMinuteOfHour(0)
                selectedTime = selectedDate.toDateTimeAtCurrentTime().withHourOfDay(8)
                    .withMinuteOfHour(0)

                //move to setup ic setting screen
                navigateToSetupIC()
            },
            selectedTime.year,
            selectedTime.monthOfYear - 1,
            selectedTime.dayOfMonth
        )

        //set selectable day range (start time till start time + 6 days i.e. 7 days only)
        dialog.datePicker.maxDate = mCurrentStartTime.plusDays(6).millis
        // Together with the maximum of start plus six days, this allows seven selectable days,
        // from today through today plus six.
        dialog.datePicker.minDate = mCurrentStartTime.millis
        // Re-selects the start date after the min and max bounds have been applied.
        dialog.updateDate(
            selectedTime.year,
            selectedTime.monthOfYear - 1,
            selectedTime.dayOfMonth
        )
        dialog.show()
    }

    /**
     * The second flag is true only when the click source is "availability". The third is true when
     * the "ic_about_sheet_display" preference is false or there are no persisted default settings.
     * The last argument names the single-day flow.
     */
    private fun navigateToSetupIC() {
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            SetupInstantConfirmFragment(
                false,
                mClickSource == "availability",
                !SootheApplication.getBoolean("ic_about_sheet_display") || AvailabilityUtils.mPersistedDefaultSettings == null,
                mClickSource,
                "INSTANT_CONFIRM_SINGLE_DAY"),
            "ic_setup_fragment",
            false,
            R.anim.enter_from_right, R.anim.exit_to_right
        )
    }
}
