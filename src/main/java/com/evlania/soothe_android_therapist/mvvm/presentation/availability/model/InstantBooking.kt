/*
 * Models one instant booking slot as a start and end GregorianCalendar with active and filled
 * flags. equals and hashCode treat two slots as the same when both ends match to the minute. The
 * companion holds helpers that map weekday and month numbers to localized short names from the
 * app's resources, and that format a time for the API.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/** InstantBooking is a booking entry in an Instant Booking.  */
class InstantBooking {
    var start: GregorianCalendar? = null
    var end: GregorianCalendar? = null

    var active = true

    /**
     * Booking has been filled already.
     */
    var filled = false

    /**
     * Two bookings are equal when their start and end times match, ignoring seconds and milliseconds.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is InstantBooking) {
            return false
        }

        // Set second and millisecond to 0 (disregard)
        start!!.set(Calendar.SECOND, 0)
        start!!.set(Calendar.MILLISECOND, 0)
        end!!.set(Calendar.SECOND, 0)
        end!!.set(Calendar.MILLISECOND, 0)
        val b = other
        b.start!!.set(Calendar.SECOND, 0)
        b.start!!.set(Calendar.MILLISECOND, 0)
        b.end!!.set(Calendar.SECOND, 0)
        b.end!!.set(Calendar.MILLISECOND, 0)

        val sameStart = (start!!.time == b.start!!.time)
        val sameEnd = (end!!.time == b.end!!.time)
        return (sameStart && sameEnd)
    }

    /** Hash of start and end with seconds and milliseconds disregarded, matching equals. */
    override fun hashCode(): Int {
        // Combines the two minute keys with the usual multiplier 31; a null start or end hashes as
        // 0 instead of throwing.
        return 31 * minuteKey(start).hashCode() + minuteKey(end).hashCode()
    }

    /**
     * Works on a clone, so unlike equals it leaves the booking's calendar untouched; for example,
     * 10:30:45.500 yields the millis of 10:30:00.000.
     */
    private fun minuteKey(cal: GregorianCalendar?): Long? {
        val c = cal?.clone() as? GregorianCalendar ?: return null
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /** Set 24 hourOfDay:minute of type 'time_section' in current booking.  */
    fun set24HourMinute(hourOfDay: Int, minute: Int, time_section: Availability.TIME_SECTION) {
        // Every section other than START edits end. Only hour and minute change, while the date,
        // seconds and milliseconds stay as they were; for example, (14, 5, START) moves start to
        // 14:05.
        val edit = if (time_section == Availability.TIME_SECTION.START) start else end
        edit!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
        edit.set(Calendar.MINUTE, minute)
    }

    override fun toString(): String {
        return start.toString() + " " + end + " active=" + active
    }

    companion object {
        private val TAG = InstantBooking::class.java.name

        const val DAYS_IN_WEEK: Int = 7

        /**
         * Numbering runs from Monday = 1 to Sunday = 7, so a raw Calendar.DAY_OF_WEEK value, where
         * 1 is Sunday, gives a different day; any value outside 1..7 returns the literal ERROR.
         */
        fun getDayOfWeek(dayOfWeek: Int): String {
            when (dayOfWeek){
                1 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_monday)
                2 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_tuesday)
                3 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_wednesday)
                4 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_thursday)
                5 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_friday)
                6 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_saturday)
                7 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_sunday)
                else -> return "ERROR"
            }
        }

        /**
         * Expects a 1-based month, so a Calendar.MONTH value (January = 0) must be incremented
         * first; anything outside 1..12 returns ERROR.
         */
        fun getMonthAsString(month: Int): String {
            when (month) {
                1 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_january)
                2 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_february)
                3 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_march)
                4 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_april)
                5 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_may)
                6 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_june)
                7 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_july)
                8 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_august)
                9 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_september)
                10 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_october)
                11 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_november)
                12 -> return SootheApplication.appContext.resources.getString(R.string.shorthand_december)
                else -> return "ERROR"
            }
        }

        fun getTimesFormattedForAPI(time: GregorianCalendar): String {
            // Locale.US fixes the AM/PM marker to English and "hh" gives a 12-hour clock with a
            // leading zero, so 14:05 becomes "02:05 PM".
            val s = SimpleDateFormat("hh:mm a", Locale.US).format(time.time)
            return s
        }
    }
}
