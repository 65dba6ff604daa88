/*
 * Shows two NumberPickers for choosing a start and an end time in a bottom modal, then returns the
 * chosen times as strings through the activity's fragment manager under the key "pickerTime".
 * newInstance stores the title, both DateTimes and a type string in companion-object fields, and
 * onViewCreated reads them, so they are shared by every instance and must be set before the view
 * is created. The type string decides which datasets fill the pickers, and in some modes listeners
 * keep a minimum gap between start and end. On save, each picker index is turned back into a
 * DateTime using its dataset, the result is posted, and the host activity removes the modal.
 */
package com.evlania.soothe_android_therapist.mvvm.sharedViews

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalTimepickerBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.extensions.NumberPickerExtensions.setupNumberPickerLogic
import com.evlania.soothe_android_therapist.utility.extensions.get24HourDayFormatDataSet
import com.evlania.soothe_android_therapist.utility.extensions.get24HourDayFormatShortDataSet
import com.evlania.soothe_android_therapist.utility.extensions.get24HourFormatSpecialRequestDataSet
import com.evlania.soothe_android_therapist.utility.extensions.get24HourFormatSpecialRequestShortDataSet
import com.evlania.soothe_android_therapist.utility.extensions.getValueFromIndex
import com.evlania.soothe_android_therapist.utility.extensions.setDate
import org.joda.time.DateTime

/**
 * Every setting comes from static companion fields rather than fragment arguments, so a second
 * newInstance call changes what an already created instance reads.
 */
class BottomModalTimePickerFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated from the inflated view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBottomModalTimepickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout directly, and onViewCreated later binds this same view, so the
        // layout must be the one FragmentBottomModalTimepickerBinding was generated from.
        return inflater.inflate(
            R.layout.fragment_bottom_modal_timepicker, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBottomModalTimepickerBinding.bind(view)
        (parentFragment as BottomModalContainerFragment).updateModalContent(title, false)
        // Only these three exact strings take the default path; any other value, including
        // "SPECIAL_REQUEST_TIME_PICKER" or a misspelt name, gets the special request picker.
        when (timePickerType) {
            "GENERIC_TIME_PICKER",
            "AVAILABILITY_SELECTION_TIME_PICKER",
            "RESCHEDULE_APPT_TIME_PICKER" -> showDefaultPicker()
            else -> showSpecialRequestPicker()
        }

        // Saving reads the pickers' current indexes, so any adjustment made by the value-change
        // listeners is already included in the result.
        binding.textviewTimepickerSave.setOnClickListener {
            val startPicker: NumberPicker = binding.timepickerGaStarttimepicker
            val endPicker: NumberPicker = binding.timepickerGaEndtimepicker

            // An index only means a time when it is read against the dataset it indexes;
            // startDate!! throws if newInstance was given a null start.
            val resultStartDate: String = when (timePickerType) {
                "GENERIC_TIME_PICKER",
                "RESCHEDULE_APPT_TIME_PICKER",
                "AVAILABILITY_SELECTION_TIME_PICKER" -> DateTimeUtils.convertDateIntoString(
                    startPicker.getValueFromIndex(
                        startDate!!,
                        startPicker.value,
                        startPicker.get24HourDayFormatShortDataSet()
                    )
                )
                else -> DateTimeUtils.convertDateIntoString(
                    startPicker.getValueFromIndex(
                        startDate!!,
                        startPicker.value,
                        startPicker.get24HourFormatSpecialRequestShortDataSet()
                    )
                )
            }
            // For AVAILABILITY_SELECTION_TIME_PICKER the end index is read against the full-day
            // dataset without its first four entries, the same slice showDefaultPicker installs,
            // so index 0 maps to entry 4.
            val resultEndDate: String = when (timePickerType) {
                "GENERIC_TIME_PICKER",
                "RESCHEDULE_APPT_TIME_PICKER" -> DateTimeUtils.convertDateIntoString(
                    endPicker.getValueFromIndex(
                        endDate!!,
                        endPicker.value,
                        endPicker.get24HourDayFormatDataSet()
                    )
                )
                "AVAILABILITY_SELECTION_TIME_PICKER" -> DateTimeUtils.convertDateIntoString(
                    endPicker.getValueFromIndex(
                        endDate!!,
                        endPicker.value,
                        endPicker.get24HourDayFormatDataSet().copyOfRange(4, endPicker.get24HourDayFormatDataSet().size)
                    )
                )
                else -> DateTimeUtils.convertDateIntoString(
                    endPicker.getValueFromIndex(
                        endDate!!,
                        endPicker.value,
                        endPicker.get24HourFormatSpecialRequestDataSet()
                    )
                )
            }

            // Listeners must register on the activity's supportFragmentManager under "pickerTime"
            // and read the "startTime" and "endTime" strings; the cast below needs the host to be
            // a NavigationActivity.
            requireActivity().supportFragmentManager.setFragmentResult(
                "pickerTime",
                bundleOf("startTime" to resultStartDate, "endTime" to resultEndDate)
            )
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
        }
    }

    /**
     * Uses the short special-request dataset for the start and the full special-request dataset
     * for the end, matching the decoding done on save.
     */
    private fun showSpecialRequestPicker() {
        val startPicker: NumberPicker = binding.timepickerGaStarttimepicker
        val endPicker: NumberPicker = binding.timepickerGaEndtimepicker

        startPicker.setupNumberPickerLogic(startPicker.get24HourFormatSpecialRequestShortDataSet())
        endPicker.setupNumberPickerLogic(endPicker.get24HourFormatSpecialRequestDataSet())

        // The string follows the device's 12- or 24-hour setting, and setDate receives it with the
        // same dataset passed to setupNumberPickerLogic just above.
        val startDateFormatted = if (DateFormat.is24HourFormat(SootheApplication.appContext)) DateTimeUtils.mOnly24HourPattern.print(
            startDate
        ) else DateTimeUtils.mOnly12HourPattern.print(startDate)
        val endDateFormatted = if (DateFormat.is24HourFormat(SootheApplication.appContext)) DateTimeUtils.mOnly24HourPattern.print(
            endDate
        ) else DateTimeUtils.mOnly12HourPattern.print(endDate)
        // Called after setupNumberPickerLogic with the same dataset, so the initial selection is
        // made among the values just installed.
        startPicker.setDate(
            startDateFormatted,
            startPicker.get24HourFormatSpecialRequestShortDataSet()
        )
        endPicker.setDate(
            endDateFormatted,
            endPicker.get24HourFormatSpecialRequestDataSet()
        )

        // Keep the end at least two hours after the start
        startPicker.setOnValueChangedListener { _, _, _ ->
            val start = startPicker.getValueFromIndex(
                startDate!!,
                startPicker.value,
                startPicker.get24HourFormatSpecialRequestShortDataSet()
            ).millis
            // With 7200000 ms equal to two hours, a start of 10:00 and an end of 11:30 give
            // 5400000, so the end moves forward one index; only one index moves per change, so the
            // gap can still be under two hours.
            val end = endPicker.getValueFromIndex(
                endDate!!,
                endPicker.value,
                endPicker.get24HourFormatSpecialRequestDataSet()
            ).millis
            if (end - start < 7200000) {
                // NumberPicker.setValue does not notify the value-change listener, so this step
                // does not trigger the end picker's own check.
                endPicker.value = endPicker.value.plus(1)
            }
        }

        // Only a move of the end to a smaller index is checked; moving it later can never shrink
        // the gap.
        endPicker.setOnValueChangedListener { _, oldVal, newVal ->
            if (newVal < oldVal) {
                val start = startPicker.getValueFromIndex(
                    startDate!!,
                    startPicker.value,
                    startPicker.get24HourFormatSpecialRequestShortDataSet()
                ).millis
                val end = endPicker.getValueFromIndex(
                    endDate!!,
                    endPicker.value,
                    endPicker.get24HourFormatSpecialRequestDataSet()
                ).millis
                // If the end now sits under two hours after the start, the start steps back one
                // index instead of the end being undone.
                if (end - start < 7200000) {
                    startPicker.value = startPicker.value.minus(1)
                }
            }
        }
    }

    /**
     * Shared by the generic, availability and reschedule types; each branch installs the datasets,
     * sets the initial times and, for availability only, adds the gap listeners.
     */
    private fun showDefaultPicker() {
        val startPicker: NumberPicker = binding.timepickerGaStarttimepicker
        val endPicker: NumberPicker = binding.timepickerGaEndtimepicker

        val startDateFormatted = if (DateFormat.is24HourFormat(SootheApplication.appContext)) DateTimeUtils.mOnly24HourPattern.print(
            startDate
        ) else DateTimeUtils.mOnly12HourPattern.print(startDate)
        val endDateFormatted = if (DateFormat.is24HourFormat(SootheApplication.appContext)) DateTimeUtils.mOnly24HourPattern.print(
            endDate
        ) else DateTimeUtils.mOnly12HourPattern.print(endDate)

        // No other string reaches here, because onViewCreated routes only these three types to
        // this method.
        when (timePickerType) {
            "GENERIC_TIME_PICKER" -> {
                startPicker.setupNumberPickerLogic(startPicker.get24HourDayFormatShortDataSet())
                endPicker.setupNumberPickerLogic(endPicker.get24HourDayFormatShortDataSet())
                startPicker.setDate(
                    startDateFormatted,
                    startPicker.get24HourDayFormatShortDataSet()
                )
                endPicker.setDate(
                    endDateFormatted,
                    endPicker.get24HourDayFormatShortDataSet()
                )
            }
            "AVAILABILITY_SELECTION_TIME_PICKER" -> {
                // The end picker offers the full-day dataset minus its first four entries; the
                // same slice is used by the listeners and on save so indexes line up.
                val endDataset12Hour: Array<String> =
                    endPicker.get24HourDayFormatDataSet()
                        .copyOfRange(4, endPicker.get24HourDayFormatDataSet().size)
                startPicker.setupNumberPickerLogic(startPicker.get24HourDayFormatShortDataSet())
                endPicker.setupNumberPickerLogic(endDataset12Hour)
                startPicker.setDate(
                    startDateFormatted,
                    startPicker.get24HourDayFormatShortDataSet()
                )
                endPicker.setDate(
                    endDateFormatted,
                    endDataset12Hour
                )

                // Keep the end at least one hour after the start
                startPicker.setOnValueChangedListener { _, _, _ ->
                    val start = startPicker.getValueFromIndex(
                        startDate!!,
                        startPicker.value,
                        startPicker.get24HourDayFormatShortDataSet()
                    ).millis
                    val end = endPicker.getValueFromIndex(
                        endDate!!,
                        endPicker.value,
                        endDataset12Hour
                    ).millis
                    // 3600000 ms is one hour: a start of 9:00 and an end of 9:30 give 1800000, so
                    // the end advances one index.
                    if (end - start < 3600000) {
                        endPicker.value = endPicker.value.plus(1)
                    }
                }

                endPicker.setOnValueChangedListener { _, oldVal, newVal ->
                    if (newVal < oldVal) {
                        val start = startPicker.getValueFromIndex(
                            startDate!!,
                            startPicker.value,
                            startPicker.get24HourDayFormatShortDataSet()
                        ).millis
                        val end = endPicker.getValueFromIndex(
                            endDate!!,
                            endPicker.value,
                            endDataset12Hour
                        ).millis
                        if (end - start < 3600000) {
                            // Mirrors the start listener: when the end is pulled back under one
                            // hour after the start, the start moves one index earlier.
                            startPicker.value = startPicker.value.minus(1)
                        }
                    }
                }
            }
            "RESCHEDULE_APPT_TIME_PICKER" -> {
                // Today at exactly 06:00:00.000 in the default time zone; startDateMax below is
                // today at 20:00.
                val startDateMin: DateTime = DateTime(System.currentTimeMillis())
                    .withHourOfDay(6)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)

                val startDateMax: DateTime = DateTime(System.currentTimeMillis())
                    .withHourOfDay(20)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)

                // Passed as the extra argument to setupNumberPickerLogic only in the restricted
                // branch below.
                val minStartTime = DateTimeUtils.calculateMinRescheduleTime()

                // True when startDate falls on today's month and day; a null startDate makes both
                // comparisons false.
                val isDateInSameDay =
                    startDate?.monthOfYear() == DateTime(System.currentTimeMillis()).monthOfYear() &&
                            startDate?.dayOfMonth() == DateTime(System.currentTimeMillis()).dayOfMonth()

                // Limit the earliest start only for today within the 6:00-20:00 window
                if (isDateInSameDay && (DateTime().isAfter(startDateMin) && DateTime().isBefore(startDateMax))) {
                    // Same datasets as the else branch, with minStartTime also passed to the start
                    // picker's setup.
                    startPicker.setupNumberPickerLogic(startPicker.get24HourDayFormatShortDataSet(), minStartTime)
                    endPicker.setupNumberPickerLogic(endPicker.get24HourDayFormatShortDataSet())
                    startPicker.setDate(
                        startDateFormatted,
                        startPicker.get24HourDayFormatShortDataSet()
                    )
                    endPicker.setDate(
                        endDateFormatted,
                        endPicker.get24HourDayFormatShortDataSet()
                    )
                } else {
                    startPicker.setupNumberPickerLogic(startPicker.get24HourDayFormatShortDataSet())
                    endPicker.setupNumberPickerLogic(endPicker.get24HourDayFormatShortDataSet())
                    startPicker.setDate(
                        startDateFormatted,
                        startPicker.get24HourDayFormatShortDataSet()
                    )
                    endPicker.setDate(
                        endDateFormatted,
                        endPicker.get24HourDayFormatShortDataSet()
                    )
                }
            }
        }
    }

    /**
     * These fields are static and outlive any one fragment instance.
     */
    companion object {
        private var title: String? = null
        private var startDate: DateTime? = null
        private var endDate: DateTime? = null
        /**
         * Defaults to the generic picker when newInstance has never been called.
         */
        private var timePickerType: String = "GENERIC_TIME_PICKER"

        /**
         * The string checks in this class compare against these names as literals, so a caller
         * passing TimePickerType.X.name matches them.
         */
        enum class TimePickerType {
            GENERIC_TIME_PICKER,
            SPECIAL_REQUEST_TIME_PICKER,
            RESCHEDULE_APPT_TIME_PICKER,
            AVAILABILITY_SELECTION_TIME_PICKER,
        }

        /**
         * Writes the arguments into the companion fields and returns a fresh fragment with no
         * arguments Bundle, so the values live only in process memory.
         */
        fun newInstance(
            title: String,
            startDate: DateTime?,
            endDate: DateTime?,
            timePickerType: String
        ): BottomModalTimePickerFragment {
            this.title = title
            this.startDate = startDate
            this.endDate = endDate
            this.timePickerType = timePickerType
            return BottomModalTimePickerFragment()
        }
    }
}
