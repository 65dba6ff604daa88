/*
 * Shows a time-of-day picker made of NumberPicker wheels, in a standard or large layout, and
 * converts between Joda DateTime values and wheel positions. Construction inflates one layout,
 * chosen by the timePickerType attribute, and fills the wheels with 24-hour or 12-hour label
 * arrays according to the device's clock setting. Every view getter then dispatches on mViewType
 * to reach the binding that was inflated. setTime stores a start date and moves the wheels to a
 * given time, while hourOfDay, minuteOfHour and getTime read the wheels back. getTime needs
 * setTime to have been called first, since it takes its calendar day from mStartDate.
 */
package com.evlania.soothe_android_therapist.custom

import android.content.Context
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

class CustomTimePickerTwo : LinearLayout {
    /**
     * Supplies the calendar day that getTime combines with the wheel time; set only by setTime.
     */
    private var mStartDate: DateTime? = null

    constructor (context: Context) : super(context) {
        // The code-only constructor always gets type 0, the standard layout.
        init(context, 0)
        this.context = context
    }

    constructor (context: Context, attr: AttributeSet?) : super(context, attr) {
        // Reads timePickerType from the XML attributes, defaulting to 0 (standard layout) when it
        // is absent; only 1 selects the large layout.
        val array = context.theme.obtainStyledAttributes(attr, R.styleable.CustomTimePickerType, 0, 0)
        init(context, array.getInteger(R.styleable.CustomTimePickerType_timePickerType, 0))
        // The TypedArray is recycled right after the integer is read, since nothing else is taken
        // from it.
        array.recycle()
    }

    private lateinit var binding: ViewCustomTimePickerBinding
    private lateinit var bindingLarge: ViewCustomTimePickerLargeBinding
    private var context: Context? = null

    /**
     * Decides which of binding or bindingLarge is initialised; the other lateinit stays unset, so
     * every view access must go through the getters that test this same value.
     */
    private var mViewType: Int = 0
    /**
     * Midnight is the last entry, so in 24-hour mode wheel position 24 shows "00" and positions 1
     * to 23 match their hour number.
     */
    private val hours24 = arrayOf(
        "01",
        "02",
        "03",
        "04",
        "05",
        "06",
        "07",
        "08",
        "09",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20",
        "21",
        "22",
        "23",
        "00"
    )
    /**
     * Position n shows hour n, so a 12-hour value maps straight to its wheel position.
     */
    private val hours = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    /**
     * Only whole and half hours can be picked: position 1 is "00" and position 2 is "30".
     */
    private val min = arrayOf("00", "30")
    private val ante = arrayOf("AM", "PM")
    /**
     * Prints only the day part of a DateTime, so getTime can append the wheel time to it.
     */
    private val mDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
    private val fHourFormat = DateTimeFormat.forPattern("hh")
    private val f24HourFormat = DateTimeFormat.forPattern("HH")
    private val fMinFormat = DateTimeFormat.forPattern("mm")
    /**
     * The English locale makes the printed marker "AM" or "PM", which getAnteIndex compares
     * against and which the ante array shows, whatever the device language.
     */
    private val fAnteFormat = DateTimeFormat.forPattern("aa").withLocale(Locale.ENGLISH)

    private fun init(context: Context, type: Int) {
        mViewType = type
        // The layout is attached to this LinearLayout by addView, not by inflate, because
        // attachToParent is false.
        if (mViewType == 1) {
            bindingLarge = ViewCustomTimePickerLargeBinding.inflate(LayoutInflater.from(context), this, false)
            this.addView(bindingLarge.root)
        } else {
            binding = ViewCustomTimePickerBinding.inflate(LayoutInflater.from(context), this, false)
            this.addView(binding.root)
        }

        //24 시간 포맷
        if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // In 24-hour mode the AM/PM wheel and its two divider lines are hidden, since the hour
            // wheel alone covers the whole day.
            setPicker(getHourView(), hours24)
            setPicker(getMinuteView(), min)
            getAnteView().visibility = GONE
            getAnteLineBottomView().visibility = GONE
            getAnteLineTopView().visibility = GONE
            //12 시간 포맷
        } else {
            setPicker(getHourView(), hours)
            setPicker(getMinuteView(), min)
            // In 12-hour mode the AM/PM wheel gets positions 1 (AM) and 2 (PM).
            setPicker(getAnteView(), ante)
            getAnteView().visibility = VISIBLE
            getAnteLineBottomView().visibility = VISIBLE
            getAnteLineTopView().visibility = VISIBLE
        }
    }

    private fun setPicker(picker: NumberPicker, data: Array<String>) {
        // Taps on the wheel are turned off, so values change only by scrolling.
        picker.isClickable = false //클릭 막기

        //numberpicker 값 셋팅
        picker.minValue = 1
        // With minValue 1 and maxValue the array size, wheel value v shows data[v - 1]; every
        // reader in this class subtracts 1 for that reason.
        picker.maxValue = data.size
        // NumberPicker needs at least maxValue - minValue + 1 labels, which holds because the
        // range is built from this same array.
        picker.displayedValues = data
    }

    /**
     * Moves the wheels to setDate's time and keeps startDate for getTime. Each wheel is fed by
     * formatting setDate and turning the text into a wheel position with a lookup function.
     */
    fun setTime(startDate: DateTime?, setDate: DateTime?) {
        mStartDate = startDate
        if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // For 21:30, "hh" gives "09" → position 9, "mm" gives "30", and "aa" gives "PM" →
            // position 2.
            getHourView().value = getHourIndex(fHourFormat.print(setDate))
            getMinuteView().value = getMinuteIndex(fMinFormat.print(setDate))
            getAnteView().value = getAnteIndex(fAnteFormat.print(setDate))
        } else {
            // "HH" gives "00" through "23"; "00" maps to position 24, where hours24 keeps
            // midnight, and other hours map to their own number.
            getHourView().value = get24HourIndex(f24HourFormat.print(setDate))
            getMinuteView().value = getMinuteIndex(fMinFormat.print(setDate))
        }
    }

    /**
     * Reads the hour wheel as an hour of the day, 0 to 23, converting from the 12-hour wheels when
     * they are in use.
     */
    val hourOfDay: Int
        get() {
            return if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
                var hour12 = getHour(hours[getHourView().value - 1])

                //12시간 형식을 24시간 형식으로 변환
                if (ante[getAnteView().value - 1] == "PM" && hour12 != 12) {
                    hour12 += 12
                }
                // 12 AM becomes 0, the first hour of the day; 1 AM to 11 AM keep their value.
                if (ante[getAnteView().value - 1] == "AM" && hour12 == 12) {
                    hour12 = 0
                }
                hour12
                //24 시간 형식
            } else {
                // "00" at position 24 has no case in get24Hour and falls to its else branch,
                // giving 0, so midnight reads as hour 0.
                get24Hour(hours24[getHourView().value - 1])
            }
        }

    /**
     * Turns the minute wheel label into its number, e.g. position 2 ("30") gives 30.
     */
    val minuteOfHour: Int
        get() = getMinute(min[getMinuteView().value - 1])

    /**
     * Builds a DateTime by joining mStartDate's day with the wheel time as text and parsing it
     * with a pattern that matches that text. With the wheels at 09:30 PM the text is "<day> 09:30
     * PM", which "h:mm aa" parses to 21:30 on that day.
     */
    fun getTime(): DateTime {
        if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // Midnight belongs to the end of the start day, so it is parsed on the following day;
            // e.g. "12:00 AM" becomes 00:00 of the day after mStartDate. The !! throws if setTime
            // was never called.
            return if (timeString == "12:00 AM") {
                DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH)
                    .parseDateTime(String.format("%s %s", mDateFormat.print(mStartDate!!.plusDays(1)), timeString))
            } else {
                DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH)
                    .parseDateTime(String.format("%s %s", mDateFormat.print(mStartDate), timeString))
            }
        } else {
            // Same rule for the 24-hour wheels: "00:00" is put on the day after mStartDate, and
            // any other time on mStartDate's day.
            return if (timeString == "00:00") {
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withLocale(Locale.ENGLISH)
                    .parseDateTime(String.format("%s %s", mDateFormat.print(mStartDate!!.plusDays(1)), timeString))
            } else {
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withLocale(Locale.ENGLISH)
                    .parseDateTime(String.format("%s %s", mDateFormat.print(mStartDate), timeString))
            }
        }
    }

    /**
     * Uses the start date as the time to show as well, so the wheels open at the start date's hour
     * and minute.
     */
    fun setTime(startDate: DateTime?) {
        setTime(startDate, startDate)
    }

    /**
     * Joins the wheel labels into text such as "09:30 PM" in 12-hour mode or "21:30" in 24-hour
     * mode; getTime parses it and compares it with the midnight strings.
     */
    private val timeString: String
        private get() {
            return if (!DateFormat.is24HourFormat(SootheApplication.appContext)) String.format(
                "%1\$s:%2\$s %3\$s",
                hours[getHourView().value - 1],
                min[getMinuteView().value - 1],
                ante[getAnteView().value - 1]
            ) else String.format(
                "%1\$s:%2\$s",
                hours24[getHourView().value - 1],
                min[getMinuteView().value - 1]
            )
        }

    /**
     * Returns the hour wheel of whichever layout init inflated.
     */
    private fun getHourView(): NumberPicker {
        return if (mViewType == 1) {
            bindingLarge.Hour
        } else {
            binding.Hour
        }
    }

    private fun getMinuteView(): NumberPicker {
        return if (mViewType == 1) {
            bindingLarge.Minute
        } else {
            binding.Minute
        }
    }

    private fun getAnteView(): NumberPicker {
        return if (mViewType == 1) {
            bindingLarge.Ante
        } else {
            binding.Ante
        }
    }

    private fun getAnteLineBottomView(): View {
        return if (mViewType == 1) {
            bindingLarge.viewTimepickerAntelinebottom
        } else {
            binding.viewTimepickerAntelinebottom
        }
    }

    private fun getAnteLineTopView(): View {
        return if (mViewType == 1) {
            bindingLarge.viewTimepickerAntelinetop
        } else {
            binding.viewTimepickerAntelinetop
        }
    }

    /**
     * Turns a two-digit 12-hour string from "hh" into a wheel position of hours; afternoon hours
     * 13 to 23 fold onto 1 to 11, "00" and "24" onto 12, and single digits onto their value.
     * Anything else yields 0.
     */
    private fun getHourIndex(value: String): Int {
        return when (value) {
            "01" -> {
                1
            }

            "02" -> {
                2
            }

            "03" -> {
                3
            }

            "04" -> {
                4
            }

            "05" -> {
                5
            }

            "06" -> {
                6
            }

            "07" -> {
                7
            }

            "08" -> {
                8
            }

            "09" -> {
                9
            }

            "10" -> {
                10
            }

            "11" -> {
                11
            }

            "12" -> {
                12
            }

            "13" -> {
                1
            }

            "14" -> {
                2
            }

            "15" -> {
                3
            }

            "16" -> {
                4
            }

            "17" -> {
                5
            }

            "18" -> {
                6
            }

            "19" -> {
                7
            }

            "20" -> {
                8
            }

            "21" -> {
                9
            }

            "22" -> {
                10
            }

            "23" -> {
                11
            }

            "24" -> {
                12
            }

            "00" -> {
                12
            }

            "1" -> {
                1
            }

            "2" -> {
                2
            }

            "3" -> {
                3
            }

            "4" -> {
                4
            }

            "5" -> {
                5
            }

            "6" -> {
                6
            }

            "7" -> {
                7
            }

            "8" -> {
                8
            }

            "9" -> {
                9
            }

            else -> {
                0
            }
        }
    }

    /**
     * Turns an "HH" string into a wheel position of hours24; "01" to "23" keep their number and
     * both "00" and "24" go to 24, the last position. Unmatched text yields 0.
     */
    private fun get24HourIndex(value: String): Int {
        return when (value) {
            "01" -> {
                1
            }

            "02" -> {
                2
            }

            "03" -> {
                3
            }

            "04" -> {
                4
            }

            "05" -> {
                5
            }

            "06" -> {
                6
            }

            "07" -> {
                7
            }

            "08" -> {
                8
            }

            "09" -> {
                9
            }

            "10" -> {
                10
            }

            "11" -> {
                11
            }

            "12" -> {
                12
            }

            "13" -> {
                13
            }

            "14" -> {
                14
            }

            "15" -> {
                15
            }

            "16" -> {
                16
            }

            "17" -> {
                17
            }

            "18" -> {
                18
            }

            "19" -> {
                19
            }

            "20" -> {
                20
            }

            "21" -> {
                21
            }

            "22" -> {
                22
            }

            "23" -> {
                23
            }

            "24" -> {
                24
            }

            // "00" is the last entry of hours24
            "00" -> {
                24
            }

            "1" -> {
                1
            }

            "2" -> {
                2
            }

            "3" -> {
                3
            }

            "4" -> {
                4
            }

            "5" -> {
                5
            }

            "6" -> {
                6
            }

            "7" -> {
                7
            }

            "8" -> {
                8
            }

            "9" -> {
                9
            }

            else -> {
                0
            }
        }
    }

    /**
     * Turns an hours24 label back into an hour number; "01" to "23" keep their value, and any
     * unmatched label, "00" included, yields 0.
     */
    private fun get24Hour(value: String): Int {
        return when (value) {
            "01" -> {
                1
            }

            "02" -> {
                2
            }

            "03" -> {
                3
            }

            "04" -> {
                4
            }

            "05" -> {
                5
            }

            "06" -> {
                6
            }

            "07" -> {
                7
            }

            "08" -> {
                8
            }

            "09" -> {
                9
            }

            "10" -> {
                10
            }

            "11" -> {
                11
            }

            "12" -> {
                12
            }

            "13" -> {
                13
            }

            "14" -> {
                14
            }

            "15" -> {
                15
            }

            "16" -> {
                16
            }

            "17" -> {
                17
            }

            "18" -> {
                18
            }

            "19" -> {
                19
            }

            "20" -> {
                20
            }

            "21" -> {
                21
            }

            "22" -> {
                22
            }

            "23" -> {
                23
            }

            "24" -> {
                24
            }

            "1" -> {
                1
            }

            "2" -> {
                2
            }

            "3" -> {
                3
            }

            "4" -> {
                4
            }

            "5" -> {
                5
            }

            "6" -> {
                6
            }

            "7" -> {
                7
            }

            "8" -> {
                8
            }

            "9" -> {
                9
            }

            else -> {
                0
            }
        }
    }

    /**
     * Called only with labels from hours, so only "01" to "12" are reached here, each giving its
     * own number before hourOfDay applies AM/PM.
     */
    private fun getHour(value: String): Int {
        return when (value) {
            "01" -> {
                1
            }

            "02" -> {
                2
            }

            "03" -> {
                3
            }

            "04" -> {
                4
            }

            "05" -> {
                5
            }

            "06" -> {
                6
            }

            "07" -> {
                7
            }

            "08" -> {
                8
            }

            "09" -> {
                9
            }

            "10" -> {
                10
            }

            "11" -> {
                11
            }

            "12" -> {
                12
            }

            "13" -> {
                1
            }

            "14" -> {
                2
            }

            "15" -> {
                3
            }

            "16" -> {
                4
            }

            "17" -> {
                5
            }

            "18" -> {
                6
            }

            "19" -> {
                7
            }

            "20" -> {
                8
            }

            "21" -> {
                9
            }

            "22" -> {
                10
            }

            "23" -> {
                11
            }

            "24" -> {
                12
            }

            "00" -> {
                12
            }

            "1" -> {
                1
            }

            "2" -> {
                2
            }

            "3" -> {
                3
            }

            "4" -> {
                4
            }

            "5" -> {
                5
            }

            "6" -> {
                6
            }

            "7" -> {
                7
            }

            "8" -> {
                8
            }

            "9" -> {
                9
            }

            else -> {
                0
            }
        }
    }

    /**
     * Turns an "mm" string into a minute wheel position; "00" gives 1, the first entry of min, and
     * unmatched minutes give 0.
     */
    private fun getMinuteIndex(value: String): Int {
        return when (value) {
            "00" -> {
                1
            }

            "30" -> {
                3
            }

            "15" -> {
                2
            }

            "45" -> {
                4
            }

            else -> {
                0
            }
        }
    }

    /**
     * Turns a minute label into its number; unmatched text falls to 0, the same as "00".
     */
    private fun getMinute(value: String): Int {
        return when (value) {
            "00" -> {
                0
            }

            "30" -> {
                30
            }

            "15" -> {
                15
            }

            "45" -> {
                45
            }

            else -> {
                0
            }
        }
    }

    /**
     * Maps the English "aa" output to ante positions: "AM" to 1 and "PM" to 2, anything else to 0.
     */
    private fun getAnteIndex(value: String): Int {
        if (value == "AM") {
            return 1
        }
        if (value == "PM") {
            return 2
        }
        return 0
    }
}
