/*
 * Formats Joda DateTime values for the inbox as localized shorthand day and month names from
 * string resources, and as short clock times. The 12- or 24-hour form of a time follows the device
 * setting, read through DateFormat.is24HourFormat on every call. The fixed formatters are built
 * from the pattern constants as soon as the object loads. The session formatters stay unset until
 * initSessionDateFormatters runs, so that call must come before any read of them.
 */
package net.evlania.shared_ui.utils

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import net.evlania.shared_ui.R
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

object InboxDateUtils {
    /**
     * Constants (the app's GlobalConstants patterns of the same names)
     */
    const val FULL_DATE_WITH_TIMEZONE_1_PATTERN =
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    const val ONLY_DATE_PATTERN = "yyyy-MM-dd"
    const val DATE_WITH_TIME_12_HOUR_PATTERN = "yyyy-MM-dd h:mm a"
    const val DATE_WITH_TIME_24_HOUT_PATTERN = "yyyy-MM-dd HH:mm"
    const val ONLY_TIME_12_HOUR_PATTERN = "h:mm aa"
    const val ONLY_TIME_24_HOUR_PATTERN = "HH:mm"

    /**
     * Reading this, or either session formatter below, before initSessionDateFormatters has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mSessionFullTimeFormatter: DateTimeFormatter
    /** Message timestamps, the server's and those of messages being sent. */
    val mTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern(FULL_DATE_WITH_TIMEZONE_1_PATTERN)

    /**
     * Holds the 12-hour time-only pattern and sets no zone, so it prints in the DateTime's own
     * zone; for example 14:05 prints as "2:05 PM".
     */
    val mDateTimeFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern(ONLY_TIME_12_HOUR_PATTERN)

    val mDateTime24HourFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern(ONLY_TIME_24_HOUR_PATTERN)

    lateinit var mSession12HourFormatter: DateTimeFormatter
    lateinit var mSession24HourFormatter: DateTimeFormatter

    /**
     * @return Day of week as shorthand string
     */
    fun getDayOfWeek(date: DateTime?, context: Context): String {
        // Joda numbers days from Monday as 1 to Sunday as 7. A null date makes the subject null,
        // which matches no branch and falls through to "ERROR".
        return when (date?.dayOfWeek()?.get()) {
            DateTimeConstants.MONDAY -> context.getString(R.string.shorthand_monday)
            DateTimeConstants.TUESDAY -> context.getString(R.string.shorthand_tuesday)
            DateTimeConstants.WEDNESDAY -> context.getString(R.string.shorthand_wednesday)
            DateTimeConstants.THURSDAY -> context.getString(R.string.shorthand_thursday)
            DateTimeConstants.FRIDAY -> context.getString(R.string.shorthand_friday)
            DateTimeConstants.SATURDAY -> context.getString(R.string.shorthand_saturday)
            DateTimeConstants.SUNDAY -> context.getString(R.string.shorthand_sunday)
            else -> "ERROR"
        }
    }

    /**
     * @return Month of year as shorthand string
     */
    fun getMonthOfYear(date: DateTime?, context: Context): String {
        // Joda numbers months from January as 1 to December as 12, and a null date again ends in
        // "ERROR".
        return when (date?.monthOfYear()?.get()) {
            DateTimeConstants.JANUARY -> context.getString(R.string.shorthand_january)
            DateTimeConstants.FEBRUARY -> context.getString(R.string.shorthand_february)
            DateTimeConstants.MARCH -> context.getString(R.string.shorthand_march)
            DateTimeConstants.APRIL -> context.getString(R.string.shorthand_april)
            DateTimeConstants.MAY -> context.getString(R.string.shorthand_may)
            DateTimeConstants.JUNE -> context.getString(R.string.shorthand_june)
            DateTimeConstants.JULY -> context.getString(R.string.shorthand_july)
            DateTimeConstants.AUGUST -> context.getString(R.string.shorthand_august)
            DateTimeConstants.SEPTEMBER -> context.getString(R.string.shorthand_september)
            DateTimeConstants.OCTOBER -> context.getString(R.string.shorthand_october)
            DateTimeConstants.NOVEMBER -> context.getString(R.string.shorthand_november)
            DateTimeConstants.DECEMBER -> context.getString(R.string.shorthand_december)
            else -> "ERROR"
        }
    }

    /**
     * Each call replaces all three session formatters with new ones. None sets a zone or locale,
     * so they print in the default locale and in the printed value's own zone.
     */
    fun initSessionDateFormatters() {
        mSessionFullTimeFormatter =
            DateTimeFormat.forPattern(FULL_DATE_WITH_TIMEZONE_1_PATTERN)

        mSession12HourFormatter =
            DateTimeFormat.forPattern(ONLY_TIME_12_HOUR_PATTERN)

        mSession24HourFormatter =
            DateTimeFormat.forPattern(ONLY_TIME_24_HOUR_PATTERN)
    }

    fun getShortFormatTime(date: DateTime?, context: Context): String {
        // The device setting is read on every call, so a change to it shows on the next call.
        val returnValue = if (DateFormat.is24HourFormat(context)) {
            // Joda prints a null instant as the current time instead of failing.
            mDateTime24HourFormatter.print(date)
        } else {
            mDateTimeFormatter.print(date)
        }
        // Logs each result at debug level, tagged with the class name.
        Log.d("${InboxDateUtils::class.java}: ", returnValue)
        return returnValue
    }

    fun getShortFormatTime(date: DateTime, context: Context, timezone: String): String {
        // The zone ID passes through java.util.TimeZone, which falls back to GMT for an
        // unrecognized ID, so a bad string prints GMT time rather than throwing. Locale.US keeps
        // the AM/PM marker in English.
        val formatter12Hour =
            DateTimeFormat.forPattern(ONLY_TIME_12_HOUR_PATTERN).withLocale(Locale.US)
                .withZone(
                    DateTimeZone.forTimeZone(
                        TimeZone.getTimeZone(
                            timezone
                        )
                    )
                )

        val formatter24Hour =
            DateTimeFormat.forPattern(ONLY_TIME_24_HOUR_PATTERN).withLocale(Locale.US)
                .withZone(
                    DateTimeZone.forTimeZone(
                        TimeZone.getTimeZone(
                            timezone
                        )
                    )
                )

        // Example: an instant at 14:05 UTC with timezone "Asia/Tokyo" prints "23:05" on a 24-hour
        // device and "11:05 PM" otherwise.
        val returnValue = if (DateFormat.is24HourFormat(context)) {
            formatter24Hour.print(date)
        } else {
            formatter12Hour.print(date)
        }
        Log.d("${InboxDateUtils::class.java}: ", returnValue)
        return returnValue
    }
}
