package com.evlania.soothe_android_therapist.utility

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateTimeUtils {
    /** timestamp with milliseconds and a time zone offset without colon, e.g. +0000 **/
    val mTimeFormatterWithTimeZone: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    /** timestamp with milliseconds and no time zone **/
    val mTimeFormatterNoTimeZone: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

    // timestamp without milliseconds ending with a literal 'Z'
    val mTimeFormatterWithShortTimeZone: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC()

    // with standard offset like +03:00, +05:30, or -04:00
    val mTimeFormatterWithOffsetTimeZone: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ") // 2 Z here


    /** whole date with time, in 12-hour and 24-hour clock **/
    val mDateTime12HourPattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa")
    val mDateTime24HourPattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")

    val mOnlyDatePattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    val mOnly12HourPattern: DateTimeFormatter = DateTimeFormat.forPattern("h:mm aa") // Format with 12-hour clock and AM/PM
    val mOnly24HourPattern: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm") // Format  with 24-hour clock

    val mCustomICMultidayPattern: DateTimeFormatter = DateTimeFormat.forPattern("EEE, M/d")

    /**
     * Tried in order and the first pattern that parses the whole string wins, so the zoned full
     * timestamps come before the zoneless one, and the shorter date-only or time-only patterns
     * come last.
     */
    private val mFormatterPatternsList: ArrayList<DateTimeFormatter> = arrayListOf(
        mTimeFormatterWithOffsetTimeZone, // NOTE: offset always first
        mTimeFormatterWithTimeZone,
        mTimeFormatterWithShortTimeZone,
        mTimeFormatterNoTimeZone,

        mDateTime12HourPattern,
        mDateTime24HourPattern,
        mOnly12HourPattern,
        mOnly24HourPattern,
        mOnlyDatePattern,
        mCustomICMultidayPattern
    )

    /** @return String value from dateTime printed with the given pattern, or null when printing fails **/
    fun convertDateTimeToString(date: DateTime?, pattern: DateTimeFormatter): String? {
        return try {
            pattern.print(date)
        } catch (e: Exception) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            null
        }
    }

    /** @return shorter time format depending on user preference
     * example: 10:30 in 24H time or 10:30 AM in 12H time**/
    fun convertDateToShortFormatTime(date: DateTime?): String? {
        date?.let {
            // Follows the device's 24-hour setting; a null date gives null.
            return if (android.text.format.DateFormat.is24HourFormat(SootheApplication.appContext)) {
                mOnly24HourPattern.print(it)
            } else {
                mOnly12HourPattern.print(it)
            }

        } ?: return null
    }

    /**@return full date with time in the following format:
     * 2023-02-17 0:30 in 24H time / 2023-01-30 10:30 PM in 12H time
     * @param date the date to print**/
    fun convertDateIntoString(date: DateTime?): String {
        return if (android.text.format.DateFormat.is24HourFormat(SootheApplication.appContext)) {
            mDateTime24HourPattern.print(date)
        } else {
            mDateTime12HourPattern.print(date)
        }
    }

    /**
     * Converts the parsed instant to the given zone, or to the device zone when none is given;
     * strings without an offset are read in the device zone.
     */
    fun convertGenericStringToDate(date: String?, timezone: String? = null): DateTime? {
        val correctedDate = unifyDateFormat(date)
        mFormatterPatternsList.forEach { format: DateTimeFormatter ->

            try {
                // Any exception, including one from a null string, only moves on to the next
                // pattern.
                return format
                    .parseDateTime(correctedDate)
                    .withZone(getTimezoneForDatesParse(timezone))
            } catch (_: Exception) {
                // try the next pattern
            }
        }

        // Reached when no pattern accepts the string; the raw input is logged and null returned.
        FirebaseCrashlytics.getInstance()
            .log("Date not able to be parsed into from string to DateTime: $date")
        return null
    }

    /** parses the date and moves dates at hour 0 to the next day **/
    fun sanitizeStringIntoDateTime(date: String?, timezone: String? = null): DateTime? {
        return unifyDateFormat(date)?.let { correctedDate ->
            convertGenericStringToDate(correctedDate, timezone)?.let { dateTime ->
                val hourText =
                    dateTime.hourOfDay()?.getAsText(java.util.Locale.getDefault())

                // Compares the hour's text, so the whole hour from 00:00 to 00:59 moves forward a
                // day; e.g. 2023-02-17 00:30 becomes 2023-02-18 00:30.
                if (hourText == "0") {
                    dateTime.plusDays(1)
                } else {
                    dateTime
                }
            }
        }
    }

    fun getTimezoneForDatesParse(timezone: String?): DateTimeZone {
        return try {
            if (timezone != null) {
                // java.util.TimeZone turns an unknown ID into GMT, so a misspelt ID yields UTC
                // rather than the device zone; the device zone is used only for null or an
                // exception.
                DateTimeZone.forTimeZone(TimeZone.getTimeZone(timezone)) ?: DateTimeZone.getDefault()
            } else {
                DateTimeZone.getDefault()
            }
        } catch (e: Exception) {
            DateTimeZone.getDefault()
        }
    }

    /**
     * Rewrites am/pm markers written as "a. m." and "p. m." with a non-breaking space into AM and
     * PM so the "aa" patterns can read them. Running it twice changes nothing.
     */
    private fun unifyDateFormat(date: String?): String? {
        return date?.replace(
            "a.\u00a0m.",
            "AM"
        )?.replace("p.\u00a0m.", "PM")
    }

    /** @return true when the date's hour of day is 0 **/
    fun isMidnight(date: DateTime?) = if (date == null) {
        false
    } else date.hourOfDay == 0

    /** earliest reschedule time: two hours after now rounded up to the next quarter hour,
     * or 8 AM of the next day when that would be 10 PM or later **/
    fun calculateMinRescheduleTime(): String {
        // Uses the device zone; the result is a time string only, without the date.
        val now = DateTime(System.currentTimeMillis())
        // True when two hours ahead lands at 22:00 or later with minutes past the hour, or when
        // it is already 22:00 or later; 20:00 itself falls through and gives 22:00.
        if ((now.plusHours(2).hourOfDay >= 22 //10PM
            && now.minuteOfHour > 0)
            || now.hourOfDay >= 22
        ) {
            // Only hours and minutes are printed, so this yields 8:00 AM or 08:00.
            return convertDateToShortFormatTime(
                date = DateTime(System.currentTimeMillis() + (1000 * 60 * 60 * 24) - (1000))
                    .withHourOfDay(8)//8am
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
            ) ?: ""
        }
        // Rounds up to the next quarter hour (13:07 to 13:15, 13:31 to 13:45, 13:50 to 14:00),
        // then adds two hours, so 13:07 gives 15:15. The 0 branch comes first so an exact hour
        // stays as is. Seconds are kept but never printed.
        val newDateTime =
            when (now.minuteOfHour) {
                0 -> now.withMinuteOfHour(0) //:00
                in 0..15 -> now.withMinuteOfHour(15) //:15
                in 15..30 -> now.withMinuteOfHour(30) //:30
                in 30..45 -> now.withMinuteOfHour(45) //:45
                else -> now.withMinuteOfHour(0).plusHours(1)
            }
        return convertDateToShortFormatTime(
            date = newDateTime.plusHours(2)
        ) ?: ""
    }

    fun isTodayDate(dateTime: DateTime?): Boolean {
        val now = DateTime()
        // Year and day of year are read in each value's own zone, so a date held in another zone
        // is compared by its local fields there.
        return dateTime != null &&
                dateTime.year == now.year &&
                dateTime.dayOfYear == now.dayOfYear
    }

    /** @return hours until the appointment with one decimal, in the appointment's time zone **/
    fun timeTilAppointment(offerDate: DefaultAppointment.CartProductDate?): String {
        val startDateTime = offerDate?.getDateTime()
        val startDateTimeTimeZone = offerDate?.timeZone
        // Both ends of the period use the appointment's zone. Only the period's hours and minutes
        // fields are read, and %.1f rounds half up: 2 h 45 min gives "2.8". The decimal separator
        // follows the device locale.
        val timeZoneAppointment = getTimezoneForDatesParse(startDateTimeTimeZone)
        val now =DateTime(timeZoneAppointment)

        return String.format(
            Locale.getDefault(),
            "%.1f",
            (Period(now, startDateTime, PeriodType.time()).hours + (Period(
                now,
                startDateTime,
                PeriodType.time()
            ).minutes.toFloat() / 60))
        )
    }
    
    /**
     * Rounds down to the five-minute mark and clears seconds and millis: 10:37:42 becomes
     * 10:35:00.
     */
    fun roundCurrentDateToNearest5Min(): DateTime {
        val now = DateTime()
        return when (now.minuteOfHour) {
            in 0 until 5 -> now.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            in 5 until 10 -> now.withMinuteOfHour(5).withSecondOfMinute(0).withMillisOfSecond(0)
            in 10 until 15 -> now.withMinuteOfHour(10).withSecondOfMinute(0).withMillisOfSecond(0)
            in 15 until 20 -> now.withMinuteOfHour(15).withSecondOfMinute(0).withMillisOfSecond(0)
            in 20 until 25 -> now.withMinuteOfHour(20).withSecondOfMinute(0).withMillisOfSecond(0)
            in 25 until 30 -> now.withMinuteOfHour(25).withSecondOfMinute(0).withMillisOfSecond(0)
            in 30 until 35 -> now.withMinuteOfHour(30).withSecondOfMinute(0).withMillisOfSecond(0)
            in 35 until 40 -> now.withMinuteOfHour(35).withSecondOfMinute(0).withMillisOfSecond(0)
            in 40 until 45 -> now.withMinuteOfHour(40).withSecondOfMinute(0).withMillisOfSecond(0)
            in 45 until 50 -> now.withMinuteOfHour(45).withSecondOfMinute(0).withMillisOfSecond(0)
            in 50 until 55 -> now.withMinuteOfHour(50).withSecondOfMinute(0).withMillisOfSecond(0)
            in 55 until 60 -> now.withMinuteOfHour(55).withSecondOfMinute(0).withMillisOfSecond(0)

            // according to nums of minute, change hour of day if needed
            else -> now.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        }

    }

    /**
     * Omitted fields take the current value in the device zone; seconds and millis default to 0.
     * Joda throws for an impossible date such as April 31.
     */
    fun getCustomLocalDateTime(
        year: Int = DateTime.now().year().get(),
        month: Int = DateTime.now().monthOfYear().get(),
        day: Int = DateTime.now().dayOfMonth().get(),
        hour: Int = DateTime.now().hourOfDay().get(),
        min: Int = DateTime.now().minuteOfHour().get(),
        second: Int = 0,
        millis: Int = 0
    ): DateTime {
        return DateTime(year, month, day, hour, min, second, millis)
    }

    /**
     * Returns "HH:mm" for either input style, and the input unchanged when it cannot be read.
     */
    fun convertTo24HourFormat(timeString: String): String {
        return try {
            // Check if it's already in 24-hour format (HH:MM)
            if (Regex("^([01]?[0-9]|2[0-3]):[0-5][0-9]$").matches(timeString)) {
                // Already 24-hour; only zero-padded, so "9:05" becomes "09:05".
                val parts = timeString.split(":")
                val hour = parts[0].toInt()
                val minute = parts[1].toInt()
                return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
            }

            // Convert from 12-hour format (HH:MM AM/PM)
            val cleanTimeString = timeString.trim().uppercase(Locale.getDefault())

            // Handle different possible formats
            val timeParts = when {
                // A space separates time from marker; a marker attached to the digits is split at
                // its first index, which must be past position 0.
                cleanTimeString.contains(" ") -> {
                    // Format: "10:30 PM" or "10:30" + "PM"
                    cleanTimeString.split(" ")
                }
                cleanTimeString.indexOf("AM").let { it > 0 } -> {
                    // Format: "10:30AM"
                    val amIndex = cleanTimeString.indexOf("AM")
                    listOf(cleanTimeString.substring(0, amIndex), cleanTimeString.substring(amIndex))
                }
                cleanTimeString.indexOf("PM").let { it > 0 } -> {
                    // Format: "10:30PM"
                    val pmIndex = cleanTimeString.indexOf("PM")
                    listOf(cleanTimeString.substring(0, pmIndex), cleanTimeString.substring(pmIndex))
                }
                else -> emptyList()
            }

            if (timeParts.size >= 2) {
                val timeOnly = timeParts[0]
                val amPm = timeParts[1]

                val timeSplit = timeOnly.split(":")
                if (timeSplit.size == 2) {
                    var hour = timeSplit[0].toInt()
                    val minute = timeSplit[1].toInt()

                    // Convert to 24-hour format
                    if (amPm == "PM" && hour != 12) {
                        // "10:30 PM" gives 22:30, "12:40 PM" stays 12:40, "12:15 AM" gives 00:15;
                        // other AM hours are unchanged.
                        hour += 12
                    } else if (amPm == "AM" && hour == 12) {
                        hour = 0
                    }

                    return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
                }
            }

            // Fallback: return original if parsing fails
            timeString
        } catch (e: Exception) {
            // Fallback: return original if parsing fails
            timeString
        }
    }
}
