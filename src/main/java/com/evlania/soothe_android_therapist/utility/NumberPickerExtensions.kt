/*
 * Fills a NumberPicker with time-of-day labels, choosing 24-hour or 12-hour label sets from the
 * device setting. A separate helper turns "HH:mm" strings into 12-hour labels without a leading
 * zero.
 */
package com.evlania.soothe_android_therapist.utility

import android.text.format.DateFormat
import android.widget.NumberPicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.extensions.get12HourDayFormatDataSet
import com.evlania.soothe_android_therapist.utility.extensions.get12HourDayFormatShortDataSet
import com.evlania.soothe_android_therapist.utility.extensions.get24HourDayFormatDataSet
import com.evlania.soothe_android_therapist.utility.extensions.get24HourDayFormatShortDataSet
import java.text.SimpleDateFormat
import java.util.Locale

object NumberPickerExtensions {

    //Function to convert number picker 24-hour format values to 12-hour system
    fun convert24HourInto12HourFormat(hour24HourDayDataSet: Array<String>): Array<String> {
        val displayFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val parseFormat = SimpleDateFormat("HH:mm", Locale.US)
        val hours12Hour = ArrayList<String>()

        for (hour in hour24HourDayDataSet) {
            try {
                // For example, "13:30" formats to "01:30 PM" and then becomes "1:30 PM", while
                // "00:00" becomes "12:00 AM". An entry that fails to parse is reported to
                // Crashlytics and skipped, so the result can be shorter than the input.
                hours12Hour += displayFormat.format(parseFormat.parse(hour)?: "").let {
                    if (it.startsWith("0")) it.subSequence(1, it.length).toString() else it
                }
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        return hours12Hour.toTypedArray()
    }

    fun setupNumberPickerLogic(np: NumberPicker, isStartDatePicker: Boolean) {

        // Start pickers get the short label set, and other pickers get the full one.
        val displayedValues24Hour =
            if(isStartDatePicker) np.get24HourDayFormatShortDataSet() else np.get24HourDayFormatDataSet()

        // 12-hour display values
        val displayedValues12Hour =
            if(isStartDatePicker) np.get12HourDayFormatShortDataSet() else np.get12HourDayFormatDataSet()

        np.minValue = 0

        // maxValue is set to the array's last index before the array is assigned, because
        // NumberPicker rejects displayedValues shorter than its value range. With 48 labels, for
        // example, the indices run from 0 to 47.
        if (DateFormat.is24HourFormat(SootheApplication.getAppContext())) {
            np.maxValue = displayedValues24Hour.size - 1
            np.displayedValues = displayedValues24Hour
        } else {
            // If the 12-hour set is null or empty, the 24-hour labels are used instead, even
            // though the device is in 12-hour mode.
            if (!displayedValues12Hour.isNullOrEmpty()) {
                np.maxValue = displayedValues12Hour.size - 1
                np.displayedValues = displayedValues12Hour
            } else {
                np.maxValue = displayedValues24Hour.size - 1
                np.displayedValues = displayedValues24Hour
            }
        }

        // Disable selector wheel wrapping
        np.wrapSelectorWheel = false
    }

}
