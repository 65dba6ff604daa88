/*
 * Holds one availability window as a start and end calendar, and turns it into display labels, API
 * values and validity checks. Instances are usually built by createAvailability, which pairs each
 * date with a start time and an end time taken from the same list index. Equality and hashing
 * compare only start and end, to the minute. Most methods dereference start or end with !!, so
 * both must be set before they are called. TIME_SECTION picks which of the two calendars a
 * formatting method reads.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import android.widget.Toast
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Parcelling writes and reads a single int and nothing else, so start, end, enabled and id all
 * come back at their defaults after a round trip.
 */
class Availability : Parcelable {
    /**
     * Start of the window. The date comes from it for the day, month and date labels.
     */
    @JvmField
    var start: GregorianCalendar? = null
    /**
     * End of the window. isValid allows it to fall before start only when its hour is 0, which
     * treats midnight as the end of the same day.
     */
    @JvmField
    var end: GregorianCalendar? = null
    @JvmField
    var enabled = true
    var id = 0

    constructor()

    /**
     * Chooses the day name from start's DAY_OF_WEEK. If the resources are null, the name stays
     * "ERROR".
     */
    fun getDayOfWeek(forView: Boolean, formatWithDateAndMonth: Boolean): String {
        var s = "ERROR"

        // The view branch uses localized shorthand strings. The other branch returns the lowercase
        // keys that toDayOfWeek parses back into Calendar constants.
        if (forView) {
            when (start!![Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_sunday) ?: s
                Calendar.MONDAY -> s =  SootheApplication.appContext.resources?.getString(R.string.shorthand_monday) ?: s
                Calendar.TUESDAY -> s =  SootheApplication.appContext.resources?.getString(R.string.shorthand_tuesday) ?: s
                Calendar.WEDNESDAY -> s =  SootheApplication.appContext.resources?.getString(R.string.shorthand_wednesday) ?: s
                Calendar.THURSDAY -> s =  SootheApplication.appContext.resources?.getString(R.string.shorthand_thursday) ?: s
                Calendar.FRIDAY -> s =  SootheApplication.appContext.resources?.getString(R.string.shorthand_friday) ?: s
                Calendar.SATURDAY -> s =  SootheApplication.appContext.resources?.getString(R.string.shorthand_saturday) ?: s
            }
        } else {
            when (start!![Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> s = "sunday"
                Calendar.MONDAY -> s = "monday"
                Calendar.TUESDAY -> s = "tuesday"
                Calendar.WEDNESDAY -> s = "wednesday"
                Calendar.THURSDAY -> s = "thursday"
                Calendar.FRIDAY -> s = "friday"
                Calendar.SATURDAY -> s  = "saturday"

            }
        }

        // Joda formats the raw millis in its default zone. A window starting on 7 March gives
        // "3/7", so the result is "<name>, 3/7" when formatWithDateAndMonth is true.
        val fmt = DateTimeFormat.forPattern("M/d")
        val day = fmt.print(if (start == null) 0L else start!!.timeInMillis)
        return if (formatWithDateAndMonth) "$s, $day" else s
    }

    /**
     * Returns the localized month shorthand, a space, and start's day of month without padding.
     * The 7th of a month gives "<shorthand> 7".
     */
    fun getMonthAndDay(): String {
        var s = "ERROR"

        when (start!![Calendar.MONTH]) {
            Calendar.JANUARY -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_january) ?: s
            Calendar.FEBRUARY -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_february) ?: s
            Calendar.MARCH -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_march) ?: s
            Calendar.APRIL -> s =SootheApplication.appContext.resources?.getString(R.string.shorthand_april) ?: s
            Calendar.MAY -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_may) ?: s
            Calendar.JUNE -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_june) ?: s
            Calendar.JULY -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_july) ?: s
            Calendar.AUGUST -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_august) ?: s
            Calendar.SEPTEMBER -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_september) ?: s
            Calendar.OCTOBER -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_october) ?: s
            Calendar.NOVEMBER -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_november) ?: s
            Calendar.DECEMBER -> s = SootheApplication.appContext.resources?.getString(R.string.shorthand_december) ?: s
        }

        return s + " " + start!![Calendar.DAY_OF_MONTH]
    }

    /**
     * Zeroes seconds and milliseconds on this object's calendars and on other's calendars in
     * place, so the calendars stay truncated after the call. Both objects need non-null start and
     * end.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Availability) {
            return false
        }
        start!!.set(Calendar.SECOND, 0)
        start!!.set(Calendar.MILLISECOND, 0)
        end!!.set(Calendar.SECOND, 0)
        end!!.set(Calendar.MILLISECOND, 0)
        other.start!!.set(Calendar.SECOND, 0)
        other.start!!.set(Calendar.MILLISECOND, 0)
        other.end!!.set(Calendar.SECOND, 0)
        other.end!!.set(Calendar.MILLISECOND, 0)

        // Compares Date instants, so calendars in different time zones are equal when they point
        // to the same moment.
        val isStartEqual = start!!.time == other.start!!.time
        val isEndEqual = end!!.time == other.end!!.time

        return isStartEqual && isEndEqual
    }

    override fun hashCode(): Int {
        // Matches equals: only start and end count, to the minute.
        return 31 * minuteHash(start) + minuteHash(end)
    }

    /**
     * Truncates a clone so the stored calendar is left unchanged. A null calendar hashes to 0.
     */
    private fun minuteHash(cal: GregorianCalendar?): Int {
        if (cal == null) return 0
        val copy = cal.clone() as GregorianCalendar
        copy.set(Calendar.SECOND, 0)
        copy.set(Calendar.MILLISECOND, 0)
        return copy.time.hashCode()
    }

    /**
     * Shows a long Toast for the first rule that fails and returns false. It checks the rules in
     * order: end before start, then identical calendars, then the hour range.
     */
    fun isValid(): Boolean {
        // We cannot have a start time of midnight (12:00 AM) and an end time of midnight (12:00 AM)
        // since that would signify an empty period of time.
        // We also cannot have an end time that is before the start unless it is midnight.
        if (end!!.before(start) && end!![Calendar.HOUR_OF_DAY] != 0) {
            Toast.makeText(SootheApplication.appContext, SootheApplication.appContext.getString(R.string.message_cannothaveendingtimebeforestart), Toast.LENGTH_LONG).show()
            return false
        }
        // Kotlin's == calls GregorianCalendar.equals, which compares the instant and the calendar
        // settings.
        if (end == start) {
            Toast.makeText(SootheApplication.appContext, SootheApplication.appContext.getString(R.string.message_startandendcannotbethesame), Toast.LENGTH_LONG).show()
            return false
        }
        // The start must be 8 AM or later and the end cannot fall between 1 AM and 8 AM.
        if (start!![Calendar.HOUR_OF_DAY] < 8 || end!![Calendar.HOUR_OF_DAY] in 1..7) {
            Toast.makeText(SootheApplication.appContext, SootheApplication.appContext.getString(R.string.message_invalidstartandendtime), Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    /**
     * Uses start's calendar so the date is read in start's time zone, giving a "yyyy-MM-dd"
     * string.
     */
    fun getDateFormatted(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        formatter.calendar = start
        return formatter.format(start?.time)
    }

    /**
     * Joda builds the DateTime from the selected Calendar, keeping its instant and zone.
     */
    fun getDateTime(time_section: TIME_SECTION): DateTime {
        val cal = if (time_section == TIME_SECTION.START) start else end
        return DateTime(cal)
    }

    /**
     * Replaces the caller's formatter calendar, so the formatter keeps start's or end's zone after
     * it returns.
     */
    fun getFormattedDateTime(dateTimeFormatter: SimpleDateFormat, timeSection: TIME_SECTION): String {
        when (timeSection) {
            TIME_SECTION.START -> {
                dateTimeFormatter.calendar = start
                return dateTimeFormatter.format(start?.time)
            }
            TIME_SECTION.END -> {
                dateTimeFormatter.calendar = end
                return dateTimeFormatter.format(end?.time)
            }
        }
    }

    /**
     * Follows the device's 12- or 24-hour setting. Minutes are padded to two digits, but hours are
     * not.
     */
    fun getTimesFormatted(time_section: TIME_SECTION): String {
        var cal: Calendar = if (time_section == TIME_SECTION.START) start!! else end!!

        if (!DateFormat.is24HourFormat(SootheApplication.appContext)) {
            // 12 hour format.

            val amOrPM = if (cal[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
            // Pads the minute, so 5 becomes "05".
            val minute = if (cal[Calendar.MINUTE] < 10) "0" + cal[Calendar.MINUTE] else cal[Calendar.MINUTE].toString() + ""

            // HOUR_OF_DAY 0 prints as 12, so 00:15 gives "12:15 AM".
            if (cal[Calendar.HOUR_OF_DAY] == 24 || cal[Calendar.HOUR_OF_DAY] == 0) {
                // Handle midnight.
                return "12:$minute $amOrPM"
            } else {
                // Handle all other hours.
                val hour = if (cal[Calendar.HOUR] == 0) 12 else cal[Calendar.HOUR]
                // At noon HOUR is 0 and becomes 12, giving "12:00 PM". At 13:05 HOUR is 1, giving
                // "1:05 PM".
                return "$hour:$minute $amOrPM"
            }

        } else {
            // 24 hour format.

            val minute = if (cal[Calendar.MINUTE] < 10) "0" + cal[Calendar.MINUTE] else cal[Calendar.MINUTE].toString() + ""

            // In 24-hour mode, 00:15 gives "00:15" and 09:05 gives "9:05".
            if (cal[Calendar.HOUR_OF_DAY] == 24 || cal[Calendar.HOUR_OF_DAY] == 0) {
                // Handle midnight.
                return "00:$minute"
            } else {
                // Handle all other hours.
                return "" + cal[Calendar.HOUR_OF_DAY] + ":" + minute
            }
        }
    }

    /**
     * Encodes the time as hour*100+minute, so 09:30 gives 930 and 17:45 gives 1745.
     */
    fun getTimesFormattedForAPI(time_section: TIME_SECTION): Int {
        val cal = if (time_section == TIME_SECTION.START) start else end

        // Midnight is sent as hour 24.
        var hour = cal!![Calendar.HOUR_OF_DAY]
        // Hour 0 is sent as 24, so 00:15 gives 2415 rather than 15.
        if (cal[Calendar.HOUR_OF_DAY] == 24 || cal[Calendar.HOUR_OF_DAY] == 0)
            hour = 24

        return hour * 100 + cal[Calendar.MINUTE]
    }

    fun getTimesFormattedForTherapistNegotationAPI(time_section: TIME_SECTION): String {
        val cal = if (time_section == TIME_SECTION.START) start else end

        // Return format: yyyy-MM-dd hh:mm a
        // yyyy = 4-digit year
        // MM = two-digit month
        // dd = two-digit day.
        // hh:mm = hh is two-digit hour, mm is two-digit minute
        // a = AM or PM
        val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        // The formatter's calendar is not replaced, so the time is printed in the device's default
        // zone.
        return formatter.format(cal!!.time)
    }

    /**
     * A null argument leaves that field unchanged. The date parts of start and end are never
     * touched.
     */
    fun set24HourMinute(startHourOfDay: Int?, startMinute: Int?, endHourOfDay: Int?, endMinute: Int?) {
        if (startHourOfDay != null)
            start!![Calendar.HOUR_OF_DAY] = startHourOfDay
        if (startMinute != null)
            start!![Calendar.MINUTE] = startMinute
        if (endHourOfDay != null)
            end!![Calendar.HOUR_OF_DAY] = endHourOfDay
        if (endMinute != null)
            end!![Calendar.MINUTE] = endMinute
    }

    /**
     * Selects whether a formatting method reads start or end.
     */
    enum class TIME_SECTION {
        START,
        END
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Availability> {
            override fun createFromParcel(source: Parcel): Availability {
                // Consumes the single int written by writeToParcel and returns a fresh default
                // instance.
                source.readInt()
                val availability = Availability()
                return availability
            }

            override fun newArray(size: Int): Array<Availability?> {
                return arrayOfNulls<Availability>(size)
            }
        }

        /*
        Returns the day value corresponding to the day of week e.g. Calendar.SUNDAY.
        Takes in a raw day name, e.g. "sunday".
        Returns -1 if the key is not recognized.
        */
        @JvmStatic
        fun toDayOfWeek(key: String?): Int {
            // The keys match the lowercase names getDayOfWeek returns when forView is false.
            when (key) {
                "sunday" -> return Calendar.SUNDAY
                "monday" -> return Calendar.MONDAY
                "tuesday" -> return Calendar.TUESDAY
                "wednesday" -> return Calendar.WEDNESDAY
                "thursday" -> return Calendar.THURSDAY
                "friday" -> return Calendar.FRIDAY
                "saturday" -> return Calendar.SATURDAY
            }
            return -1
        }

        /**
         * Clears the target list, then appends one Availability for each index of date. A null
         * list means nothing is stored.
         */
        @JvmStatic
        fun createAvailability(sTime:ArrayList<DateTime>, eTime:ArrayList<DateTime>, date: ArrayList<DateTime>,arrayOfAvailabilities: ArrayList<Availability>?) {
            if(arrayOfAvailabilities !=null)
                arrayOfAvailabilities?.clear()

            // When sTime or eTime is non-empty, it must have at least date.size entries, or
            // indexing throws.
            for (avail in 0 until date.size) {
                // Initialize our new availability object to add to the day of the week.
                val availability = Availability()

                // An empty sTime leaves start null, and an empty eTime leaves end null.
                if (sTime.isNotEmpty()) {
                    // Starts from the current instant in the default zone, then overwrites the
                    // year through the millisecond, so no part of "now" remains.
                    val startTime = GregorianCalendar.getInstance()
                    startTime.set(GregorianCalendar.YEAR, date[avail].year)
                    // Joda months run from 1 and Calendar months from 0, so Joda month 3 becomes
                    // Calendar.MARCH, which is 2.
                    startTime.set(GregorianCalendar.MONTH, date[avail].monthOfYear - 1) // index starts at zero.
                    startTime.set(GregorianCalendar.DAY_OF_MONTH, date[avail].dayOfMonth)
                    startTime.set(GregorianCalendar.HOUR_OF_DAY, sTime[avail].hourOfDay)
                    startTime.set(GregorianCalendar.MINUTE, sTime[avail].minuteOfHour)
                    startTime.set(GregorianCalendar.SECOND, sTime[avail].secondOfMinute)
                    startTime.set(GregorianCalendar.MILLISECOND, sTime[avail].millisOfSecond)
                    availability.start = startTime as GregorianCalendar
                }

                // Initialize our end time.
                if (eTime.isNotEmpty()) {
                    // Takes the date from the same date entry as the start, so an end time earlier
                    // than the start time lands on the same day, not the next.
                    val endTime = GregorianCalendar.getInstance()
                    endTime.set(GregorianCalendar.YEAR, date[avail].year)
                    endTime.set(GregorianCalendar.MONTH, date[avail].monthOfYear - 1) // index starts at zero.
                    endTime.set(GregorianCalendar.DAY_OF_MONTH, date[avail].dayOfMonth)
                    endTime.set(GregorianCalendar.HOUR_OF_DAY, eTime[avail].hourOfDay)
                    endTime.set(GregorianCalendar.MINUTE, eTime[avail].minuteOfHour)
                    endTime.set(GregorianCalendar.SECOND, eTime[avail].secondOfMinute)
                    endTime.set(GregorianCalendar.MILLISECOND, eTime[avail].millisOfSecond)
                    availability.end = endTime as GregorianCalendar
                }
                arrayOfAvailabilities?.add(availability)
            }
        }
    }
}
