package com.evlania.soothe_android_therapist.utility.extensions

import android.text.format.DateFormat
import android.widget.NumberPicker

import com.evlania.soothe_android_therapist.SootheApplication
import org.joda.time.DateTime

import java.text.SimpleDateFormat
import java.util.Locale

object NumberPickerExtensions {

    /**
     * Converts the 24 hour format values into 12 hour format.
     */
    fun convert24HourInto12HourFormat(hour24HourDayDataSet: Array<String>): Array<String> {
        // A time that fails to parse is logged and dropped, so the result can be shorter than the
        // input and its indices may not line up with it.
        val dataSet12HourFormat: MutableList<String> = mutableListOf()
        val format24Hours = SimpleDateFormat("HH:mm", Locale.US)
        val format12Hours = SimpleDateFormat("h:mm a", Locale.US)

        for(time24Hours in hour24HourDayDataSet){
            try {
                val date = format24Hours.parse(time24Hours) ?: ""
                // For example "13:30" becomes "1:30 PM"; Locale.US keeps the AM/PM text the same
                // on every device.
                val date12Hours: String = format12Hours.format(date)
                dataSet12HourFormat.add(date12Hours)
            } catch (e: Exception){
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            }
        }

        return dataSet12HourFormat.toTypedArray()
    }

    /*
        Helper function to setup the logic for number picker.
     */
    @JvmName("setupNumberPickerLogicOn")
    fun NumberPicker.setupNumberPickerLogic(dataSet: Array<String>, minimumValue: String = "") = setupNumberPickerLogic(this, dataSet, minimumValue)

    fun setupNumberPickerLogic(np: NumberPicker, dataSet: Array<String>, minimumValue: String = ""){

        val dataSet12Hour = np.get12HourFormatDataSet(dataSet)


        // Clears any minimum and displayed values left from an earlier call before the new range is applied.
        np.displayedValues = null
        np.minValue = 0
        // Different logic based on the device's 24 hour format setting and whether 12 hour values exist
        if(DateFormat.is24HourFormat(SootheApplication.appContext)){
            np.maxValue = dataSet.lastIndex
            // minimumValue must match an entry exactly. If it is missing or empty, the range
            // starts at 0.
            np.minValue = if(minimumValue.isNotEmpty() && dataSet.indexOf(minimumValue) >= 0) dataSet.indexOf(minimumValue) else 0
            // NumberPicker reads displayedValues at value minus minValue, so this array holds
            // exactly maxValue - minValue + 1 entries. For example, ["09:00","10:00","11:00"] with
            // minimum "10:00" gives min 1, max 2 and shows ["10:00","11:00"].
            np.displayedValues = if(minimumValue.isNotEmpty() && dataSet.indexOf(minimumValue) > 0) dataSet.copyOfRange(dataSet.indexOf(minimumValue), dataSet.size) else dataSet
        } else if(dataSet12Hour.isNotEmpty()){
            // In this branch minimumValue is looked up in the 12-hour list, so it must be given in
            // that form, such as "1:30 PM".
            np.minValue = if(minimumValue.isNotEmpty() && dataSet12Hour.indexOf(minimumValue) >= 0) dataSet12Hour.indexOf(minimumValue) else 0
            np.maxValue = dataSet12Hour.lastIndex
            np.displayedValues = if(minimumValue.isNotEmpty() && dataSet12Hour.indexOf(minimumValue) > 0) dataSet12Hour.copyOfRange(dataSet12Hour.indexOf(minimumValue), dataSet12Hour.size) else dataSet12Hour
        } else {
            np.minValue = if(minimumValue.isNotEmpty() && dataSet.indexOf(minimumValue) >= 0) dataSet.indexOf(minimumValue) else 0
            np.maxValue = dataSet.lastIndex
            np.displayedValues = if(minimumValue.isNotEmpty() && dataSet.indexOf(minimumValue) > 0) dataSet.copyOfRange(dataSet.indexOf(minimumValue), dataSet.size) else dataSet
        }

        // Keeps the wheel from wrapping, so scrolling past the last value does not jump back to
        // the first.
        np.wrapSelectorWheel = false
    }
}

/**
 * Bookable times of a day, every quarter hour from 8:00 AM to 10:00 PM, in 24-hour form; a start
 * picker's set ends [gapEntries] quarter hours earlier, so an end can follow it by that gap.
 */
private fun dayTimes(gapEntries: Int = 0): Array<String> =
    (8 * 4..22 * 4 - gapEntries).map { "%02d:%02d".format(it / 4, it % 4 * 15) }.toTypedArray()

fun NumberPicker.get24HourDayFormatDataSet(): Array<String> = dayTimes()

/** Start times: an hour before the day's last time. */
fun NumberPicker.get24HourDayFormatShortDataSet(): Array<String> = dayTimes(4)

/** Special requests need at least two hours. */
fun NumberPicker.get24HourFormatSpecialRequestDataSet(): Array<String> = dayTimes()

fun NumberPicker.get24HourFormatSpecialRequestShortDataSet(): Array<String> = dayTimes(8)

fun NumberPicker.get12HourFormatDataSet(dataSet: Array<String>): Array<String> =
    NumberPickerExtensions.convert24HourInto12HourFormat(dataSet)

fun NumberPicker.get12HourDayFormatDataSet(): Array<String> = get12HourFormatDataSet(get24HourDayFormatDataSet())

fun NumberPicker.get12HourDayFormatShortDataSet(): Array<String> = get12HourFormatDataSet(get24HourDayFormatShortDataSet())

/** The time at [index] of [dataSet] (the picker's value indexes the whole set) on [date]'s day. */
fun NumberPicker.getValueFromIndex(date: DateTime, index: Int, dataSet: Array<String>): DateTime {
    val (hour, minute) = dataSet[index].split(":").map { it.toInt() }
    return date.withTime(hour, minute, 0, 0)
}

/** Selects [time], printed in the device's 12- or 24-hour form, if [dataSet] holds it. */
fun NumberPicker.setDate(time: String?, dataSet: Array<String>) {
    val shown = if (DateFormat.is24HourFormat(SootheApplication.appContext)) dataSet else get12HourFormatDataSet(dataSet)
    val index = shown.indexOfFirst { it.equals(time, ignoreCase = true) }
    if (index >= 0) value = index
}
