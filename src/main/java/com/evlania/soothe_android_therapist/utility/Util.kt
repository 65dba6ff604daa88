package com.evlania.soothe_android_therapist.utility

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.Patterns
import android.util.TypedValue
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.dynamicAppTheme.ThemeSettingsFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object Util {

    /**
     * Reverse a date into the order used outside the US, unless the device country is US.
     *
     * @param originalDate: E.g. 2019-03-17
     * @return convertedDate:
     */
    fun convertAndReverseDateToLocal(originalDate: String): String {

        // The US check uses the country of the device configuration, not its language, so a US
        // English device in another country still gets the reordered date. The `!!` throws if the
        // application context has not been set yet.
        val currentLocaleCode = SootheApplication.appContext!!.resources.configuration.locale.country.toUpperCase(Locale.getDefault())
        val isUS : Boolean = currentLocaleCode == "US"

        if (isUS) return originalDate

        // New formatters are built on each call because SimpleDateFormat keeps mutable state and
        // cannot be shared across threads.
        val inSDF: SimpleDateFormat = SimpleDateFormat("yyyy-mm-dd", Locale.US)
        val outSDF: SimpleDateFormat = SimpleDateFormat("dd/mm/yyyy", Locale.US)
        return try {
            val date = inSDF.parse(originalDate)
            outSDF.format(date!!)
        } catch (e: ParseException) {
            CLog.out.println("Exception caught -- ${e.message}")
            originalDate
        }

    }

    /**
     * Format a time according to the device's 12/24-hour setting
     * uses joda library
     * @param originalTime
     * @return converted time string
     */
    /**
     * A server timestamp (ISO 8601) as a date to read, e.g. "Dec 17, 2026"; the text as given
     * when it can't be read.
     */
    fun getFormattedDate(originalDate: String?): String? = if (originalDate == null) null else try {
        DateTime(originalDate).toString(DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.US))
    } catch (e: IllegalArgumentException) {
        originalDate
    }

    /**
     * A server timestamp (ISO 8601) in the device's time zone, e.g. "Dec 17, 2026 2:05 PM"; the
     * text as given when it can't be read (none when there is none).
     */
    fun convertDateToLocal(originalDate: String?): String? = if (originalDate == null) null else try {
        val local = DateTime(originalDate).withZone(DateTimeZone.getDefault())
        "${local.toString(DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.US))} ${convertTimeToLocal(local)}"
    } catch (e: IllegalArgumentException) {
        originalDate
    }

    /**
     * An earnings description with each timestamp in it cut to its date,
     * e.g. "Swedish massage on 2026-12-17T14:05:00Z" gives "Swedish massage on 2026-12-17".
     */
    fun getDescriptionWithTruncatedDate(description: String?): String =
        description?.replace(Regex("(\\d{4}-\\d{2}-\\d{2})T[\\d:.]+(Z|[+-]\\d{2}:?\\d{2})?"), "$1") ?: ""

    /**
     * A payout status as words, e.g. "in_transit" gives "In transit".
     */
    fun getPerformanceStatus(status: String): String = capitalize(status.replace('_', ' '))

    fun convertTimeToLocal(originalTime: DateTime?): String? {
        val outputStringDate: String? = null
        var outFormatter: DateTimeFormatter? = null

        // A null time gives an empty string, not null.
        if (originalTime == null) return ""

        // The 12/24-hour setting is read on every call, so a change to it applies to the next
        // call. For example, 14:05 prints as "14:05", or as "2:05 PM" with an English locale.
        outFormatter = if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            DateTimeFormat.forPattern("HH:mm")
        } else {
            DateTimeFormat.forPattern("h:mm a")
        }

        if (outFormatter != null) {

            return try {
                outFormatter.print(originalTime);
            } catch (e: ParseException) {
                CLog.out.println("Exception caught when parsing date -- ${e.message}")
                ""
            }

        }
        return outputStringDate
    }


    /**
     * @param lowercaseString
     * @return capitalisedString
     */
    fun capitalize(lowercaseString: String?): String {

        return if (lowercaseString != null) {
            if (lowercaseString.length > 1) {
                // Only the first character is uppercased and the rest is kept as it is, so "deep
                // tissue" becomes "Deep tissue".
                Character.toUpperCase(lowercaseString[0]).toString() + lowercaseString.substring(1)
            } else if (lowercaseString.isNotEmpty()) {
                "${Character.toUpperCase(lowercaseString[0])}"
            } else {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Convert SOOTHE modality type into human readable string.
     * @param rawType
     * @return output modality name
     */
    fun getType(rawType: String): String {
        // Lowercasing with Locale.US keeps "SWEDISH" matching "swedish" under locales such as
        // Turkish. Unknown types are returned with their original casing.
        return when (rawType.toLowerCase(Locale.US)) {
            "swedish" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_swedish)
            "chair" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_chair)
            "deep" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_deeptissue)
            "cbd" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_cbd)
            "percussive" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_percussive)
            "sports" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_sports)
            "single" -> SootheApplication.appContext!!.getString(R.string.modalities_type_single)
            "prenatal" -> SootheApplication.appContext!!.getString(R.string.modalities_shorthand_prenatal)
            else -> rawType
        }
    }

    /**
     * Convert dp units into pixels. Dependent on screen resolution.
     * @param dp
     * @param context
     * @return pixels
     */
    private fun dpToPx(dp: Float, context: Context): Int {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
        // The pixel value is truncated, not rounded. For example, 10dp at density 2.625 gives
        // 26.25, which becomes 26.
        return px.toInt()
    }

    /**
     * @param emailAddress
     * @return is Valid Email Address
     */
    fun isValidEmailAddress(emailAddress: String?): Boolean {

        // Null is treated as invalid instead of throwing.
        return emailAddress != null && android.util.Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
    }

    /**
     *  Apply the light or dark theme chosen on the theme settings screen, or the one matching the
     *  system night mode when there is no choice or the screen's toggle follows the device, and
     *  store the theme in use.
     */
    fun setTheme(activity: Activity) {

        val manualTheme = SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_THEME_SETTING) &&
                !SootheApplication.getBoolean(ThemeSettingsFragment.SOOTHE_TOGGLE_SETTING)
        // UI_MODE_NIGHT_UNDEFINED matches neither branch, so no theme is applied and nothing is
        // stored.
        when (if (!manualTheme) activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
              else if (SootheApplication.getInt(ThemeSettingsFragment.SOOTHE_THEME_SETTING) == 1) Configuration.UI_MODE_NIGHT_NO
              else Configuration.UI_MODE_NIGHT_YES) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active, we're using the light theme
                activity.setTheme(R.style.AppThemeLight)
                // 1 means light and 0 means dark; getThemeForCalendar relies on this encoding.
                SootheApplication.putInt(ThemeSettingsFragment.SOOTHE_CURRENT_THEME_ID, 1)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                activity.setTheme(R.style.AppThemeDark)
                SootheApplication.putInt(ThemeSettingsFragment.SOOTHE_CURRENT_THEME_ID, 0)
            }
        }

    }


    fun getThemeForCalendar(): Int {

        // A missing key or any value other than 1 gives the dark dialog.
        return if (SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_CURRENT_THEME_ID)) {
            when (SootheApplication.getInt(ThemeSettingsFragment.SOOTHE_CURRENT_THEME_ID)) {
                1 -> R.style.MyDialogLight
                else -> R.style.MyDialogDark
            }
        } else {
            R.style.MyDialogDark
        }

    }

    /**
     * @param value icon key corresponding to server (used as ID)
     * @return drawable resource ID
     */
    fun getBundleResourceID(value: String?): Int {

        // Null or unknown keys fall back to the location icon.
        return when (value) {
            "iconDomicile" -> R.drawable.icon_bundle_apartment
            "iconGlobe" -> R.drawable.icon_bundle_earth
            "iconHouse" -> R.drawable.icon_bundle_house
            "iconLocation" -> R.drawable.icon_bundle_location
            "iconPerson" -> R.drawable.icon_bundle_person
            "iconCar" -> R.drawable.icon_bundle_car
            "iconStar" -> R.drawable.icon_bundle_star
            "iconLuggage" -> R.drawable.icon_bundle_suitcase
            "iconBook" -> R.drawable.icon_bundle_book
            "iconHeart" -> R.drawable.icon_bundle_heart
            else -> R.drawable.icon_bundle_location
        }

    }

}
