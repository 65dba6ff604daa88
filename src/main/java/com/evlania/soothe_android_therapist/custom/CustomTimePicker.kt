/*
 * Shows a time of day as hour, minute and, in 12-hour mode, AM/PM NumberPicker wheels, and
 * converts between that wheel state and a Joda DateTime. init inflates either a regular or a large
 * layout once, and the private view getters send every access to whichever binding that was.
 * Callers must call setTime first: it stores the start date and moves the wheels, and getTime
 * later joins that date with the wheel text. Whether the clock is 24-hour is read from the system
 * setting again on every call, which picks the array each wheel position is read against.
 */
package com.evlania.soothe_android_therapist.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.ViewCustomTimePickerBinding
import com.evlania.soothe_android_therapist.databinding.ViewCustomTimePickerLargeBinding

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class CustomTimePicker : LinearLayout {

    /**
     * Only one of binding and bindingLarge is ever inflated, chosen by mViewType; reading the
     * other lateinit property throws.
     */
    private lateinit var binding: ViewCustomTimePickerBinding
    private lateinit var bindingLarge: ViewCustomTimePickerLargeBinding
    private var mStartDate: DateTime? = null
    /**
     * 1 selects the large layout; any other value selects the regular one.
     */
    private var mViewType: Int = 0
    /**
     * Wheel position p shows entry p-1, so position 24 is "00", midnight, which comes after "23".
     */
    private val hours24 = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "00")
    private val hours = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    /**
     * Minutes are offered only in quarter-hour steps.
     */
    private val min = arrayOf("00", "15", "30", "45")
    private val ante = arrayOf("AM", "PM")
    private val mDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
    private val fHourFormat = DateTimeFormat.forPattern("hh")
    private val f24HourFormat = DateTimeFormat.forPattern("HH")
    private val fMinFormat = DateTimeFormat.forPattern("mm")
    private val fAnteFormat = DateTimeFormat.forPattern("aa").withLocale(Locale.ENGLISH)
    private var context: Context? = null

    /**
     * A picker built in code always uses the regular layout (type 0).
     */
    constructor(context: Context) : super(context) {
        init(context, 0)
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout type comes from the timePickerType XML attribute and defaults to 0; the
        // TypedArray is recycled once it has been read.
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomTimePickerType, 0, 0)
        init(context, array.getInteger(R.styleable.CustomTimePickerType_timePickerType, 0))
        array.recycle()
    }

    private fun init(context: Context, type: Int) {
        mViewType = type
        if (type == 1) {
            bindingLarge = ViewCustomTimePickerLargeBinding.inflate(LayoutInflater.from(context), this, false)
            addView(bindingLarge.root)
        } else {
            binding = ViewCustomTimePickerBinding.inflate(LayoutInflater.from(context), this, false)
            addView(binding.root)
        }

        // In 24-hour mode the AM/PM wheel and its two divider lines are hidden, not removed, so
        // getAnteView still resolves.
        if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            setPicker(getHourView(), hours24)
            setPicker(getMinuteView(), min)
            getAnteView().visibility = View.GONE
            getAnteLineBottomView().visibility = View.GONE
            getAnteLineTopView().visibility = View.GONE
        } else {
            setPicker(getHourView(), hours)
            setPicker(getMinuteView(), min)
            setPicker(getAnteView(), ante)
            getAnteView().visibility = View.VISIBLE
            getAnteLineBottomView().visibility = View.VISIBLE
            getAnteLineTopView().visibility = View.VISIBLE
        }
    }

    /**
     * Positions run from 1 to data.size, so every reader turns a picker value v into data[v - 1];
     * with four minute entries the wheel takes 1 to 4.
     */
    private fun setPicker(picker: NumberPicker, data: Array<String>) {
        picker.isClickable = false
        picker.minValue = 1
        picker.maxValue = data.size
        picker.displayedValues = data
    }

    /**
     * Start Date, Set Date
     * Start date : For Next day
     *
     * @param startDate
     * @param setDate
     */
    fun setTime(startDate: DateTime, setDate: DateTime) {
        // fAnteFormat uses the ENGLISH locale. getAnteIndex only maps the exact text "AM" or "PM" to a
        // position and gives 0 for anything else.
        mStartDate = startDate
        // Each wheel value comes from formatting setDate and looking the text up in a table; for
        // 3:30 PM in 12-hour mode, "03" gives 3, "30" gives 3 and "PM" gives 2.
        if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            getHourView().value = getHourIndex(fHourFormat.print(setDate))
            getMinuteView().value = getMinuteIndex(fMinFormat.print(setDate))
            getAnteView().value = getAnteIndex(fAnteFormat.print(setDate))
        } else {
            getHourView().value = get24HourIndex(f24HourFormat.print(setDate))
            getMinuteView().value = getMinuteIndex(fMinFormat.print(setDate))
        }
    }

    fun getHourOfDay(): Int {
        return if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // The hour wheel shows 01 to 12 here, so the AM/PM wheel decides the 0-23 result.
            var hour: Int = getHour(hours[getHourView().value - 1])
            // PM adds 12 except at 12 itself: 3 PM gives 15, and 12 PM stays 12.
            if (ante[getAnteView().value - 1].equals("PM")) {
                if (hour != 12) {
                    hour += 12
                }
            }
            // 12 AM is midnight, so it becomes 0; other AM hours pass through unchanged.
            if (ante[getAnteView().value - 1].equals("AM")) {
                if (hour == 12) {
                    hour = 0
                }
            }
            hour
        } else {
            // The last position shows "00", which get24Hour has no case for, so its else branch
            // returns 0, midnight.
            get24Hour(hours24[getHourView().value - 1])
        }
    }

    fun getMinuteOfHour(): Int {
        // Returns 0, 15, 30 or 45, read from the minute wheel.
        return getMinute(min[getMinuteView().value - 1])
    }

    fun getTime(): DateTime {
        val sb: String
        // Midnight is taken as the start of the day after the start date
        return if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // Only the wheels at 12, 00 and AM give this exact text; the pattern's h and aa accept
            // the zero-padded hour and the English AM/PM that getTimeString writes.
            if (getTimeString().equals("12:00 AM")) {
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH)
                // mStartDate is dereferenced here, so setTime must run before getTime; only the
                // day of mStartDate is used, because the time comes from the parsed wheel text.
                sb = String.format("%s %s",mDateFormat.print(mStartDate!!.plusDays(1)),getTimeString())
                fmt.parseDateTime(sb)
            } else {
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH)
                sb = String.format("%s %s",mDateFormat.print(mStartDate),getTimeString())
                fmt.parseDateTime(sb)
            }
        } else {
            // In 24-hour mode, only the last hour position, "00", with minute 00 gives this text.
            if (getTimeString().equals("00:00")) {
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withLocale(Locale.ENGLISH)
                sb = String.format("%s %s",mDateFormat.print(mStartDate!!.plusDays(1)),getTimeString())
                fmt.parseDateTime(sb)
            } else {
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withLocale(Locale.ENGLISH)
                // Any other time keeps the start date's own day: 23:45 stays on that day, while
                // 00:00 moves to the next.
                sb = String.format("%s %s",mDateFormat.print(mStartDate),getTimeString())
                fmt.parseDateTime(sb)
            }
        }
    }

    /**
     * Uses one DateTime both as the day getTime builds on and as the time the wheels show.
     */
    fun setTime(startDate: DateTime) {
        setTime(startDate, startDate)
    }

    private fun getTimeString(): String {
        return if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // Builds text from the wheels' displayed entries, e.g. positions 3, 3, 2 give "03:30
            // PM"; getTime both compares and parses this string.
            String.format("%1\$s:%2\$s %3\$s", hours[getHourView().value - 1], min[getMinuteView().value - 1], ante[getAnteView().value - 1])
        } else {
            String.format("%1\$s:%2\$s", hours24[getHourView().value - 1], min[getMinuteView().value - 1])
        }
    }

    /**
     * Returns the wheel from whichever binding init inflated, using the same mViewType test.
     */
    private fun getHourView(): NumberPicker {
        return if (mViewType == 1) bindingLarge.Hour else binding.Hour
    }

    private fun getMinuteView(): NumberPicker {
        return if (mViewType == 1) bindingLarge.Minute else binding.Minute
    }

    private fun getAnteView(): NumberPicker {
        return if (mViewType == 1) bindingLarge.Ante else binding.Ante
    }

    private fun getAnteLineBottomView(): View {
        return if (mViewType == 1) bindingLarge.viewTimepickerAntelinebottom else binding.viewTimepickerAntelinebottom
    }

    private fun getAnteLineTopView(): View {
        return if (mViewType == 1) bindingLarge.viewTimepickerAntelinetop else binding.viewTimepickerAntelinetop
    }

    /**
     * Turns 12-hour text into a wheel position; fHourFormat only prints "01" to "12", and the
     * 13-24 and "00" cases fold to 12-hour positions, e.g. "15" gives 3; unmatched text gives 0.
     */
    private fun getHourIndex(value: String): Int {
        return when (value) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            "5" -> 5
            "6" -> 6
            "7" -> 7
            "8" -> 8
            "9" -> 9
            "01" -> 1
            "02" -> 2
            "03" -> 3
            "04" -> 4
            "05" -> 5
            "06" -> 6
            "07" -> 7
            "08" -> 8
            "09" -> 9
            "10" -> 10
            "11" -> 11
            "12" -> 12
            "13" -> 1
            "14" -> 2
            "15" -> 3
            "16" -> 4
            "17" -> 5
            "18" -> 6
            "19" -> 7
            "20" -> 8
            "21" -> 9
            "22" -> 10
            "23" -> 11
            "24" -> 12
            "00" -> 12
            else -> 0
        }
    }

    /**
     * Turns 24-hour text into a position in hours24: "1" to "24" map to their own number, and
     * unmatched text gives 0.
     */
    private fun get24HourIndex(value: String): Int {
        return when (value) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            "5" -> 5
            "6" -> 6
            "7" -> 7
            "8" -> 8
            "9" -> 9
            "01" -> 1
            "02" -> 2
            "03" -> 3
            "04" -> 4
            "05" -> 5
            "06" -> 6
            "07" -> 7
            "08" -> 8
            "09" -> 9
            "10" -> 10
            "11" -> 11
            "12" -> 12
            "13" -> 13
            "14" -> 14
            "15" -> 15
            "16" -> 16
            "17" -> 17
            "18" -> 18
            "19" -> 19
            "20" -> 20
            "21" -> 21
            "22" -> 22
            "23" -> 23
            "24" -> 24
            else -> 0
        }
    }

    /**
     * Reads an hour from hours24 text: "1" to "24" map to their number, and unmatched text, "00"
     * included, gives 0.
     */
    private fun get24Hour(value: String): Int {
        return when (value) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            "5" -> 5
            "6" -> 6
            "7" -> 7
            "8" -> 8
            "9" -> 9
            "01" -> 1
            "02" -> 2
            "03" -> 3
            "04" -> 4
            "05" -> 5
            "06" -> 6
            "07" -> 7
            "08" -> 8
            "09" -> 9
            "10" -> 10
            "11" -> 11
            "12" -> 12
            "13" -> 13
            "14" -> 14
            "15" -> 15
            "16" -> 16
            "17" -> 17
            "18" -> 18
            "19" -> 19
            "20" -> 20
            "21" -> 21
            "22" -> 22
            "23" -> 23
            "24" -> 24
            else -> 0
        }
    }

    /**
     * Uses the same table as getHourIndex, read as the hour number rather than a position; the two
     * agree because hours holds "01" to "12" in order.
     */
    private fun getHour(value: String): Int {
        return when (value) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            "5" -> 5
            "6" -> 6
            "7" -> 7
            "8" -> 8
            "9" -> 9
            "01" -> 1
            "02" -> 2
            "03" -> 3
            "04" -> 4
            "05" -> 5
            "06" -> 6
            "07" -> 7
            "08" -> 8
            "09" -> 9
            "10" -> 10
            "11" -> 11
            "12" -> 12
            "13" -> 1
            "14" -> 2
            "15" -> 3
            "16" -> 4
            "17" -> 5
            "18" -> 6
            "19" -> 7
            "20" -> 8
            "21" -> 9
            "22" -> 10
            "23" -> 11
            "24" -> 12
            "00" -> 12
            else -> 0
        }
    }

    /**
     * Maps minute text to its position in min; a minute that is not a quarter hour, such as "10",
     * gives 0.
     */
    private fun getMinuteIndex(value: String): Int {
        return when (value) {
            "00" -> 1
            "15" -> 2
            "30" -> 3
            "45" -> 4
            else -> 0
        }
    }

    /**
     * Turns minute text back into a number; unmatched text also gives 0, the same as "00".
     */
    private fun getMinute(value: String): Int {
        return when (value) {
            "00" -> 0
            "15" -> 15
            "30" -> 30
            "45" -> 45
            else -> 0
        }
    }

    /**
     * Position 1 is AM and position 2 is PM, matching the order of ante.
     */
    private fun getAnteIndex(value: String): Int {
        return when {
            value == "AM" -> 1
            value == "PM" -> 2
            else -> 0
        }
    }
}
