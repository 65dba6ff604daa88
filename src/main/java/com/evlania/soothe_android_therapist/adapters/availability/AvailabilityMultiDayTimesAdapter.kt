/*
 * Shows each ICMultiDaysTimes entry as one bullet row reading "date, start - end". The start and
 * end strings are parsed by DateTimeUtils.sanitizeStringIntoDateTime and printed with Joda-Time
 * patterns. The date always uses US English weekday names, while the times follow the device's
 * 24-hour setting. A null list gives no rows, and a null time string turns its label into an empty
 * string. For example, Wednesday 5 March from 14:30 to 16:00 reads "Wed, 3/5, 14:30 - 16:00", or
 * "Wed, 3/5, 2:30 PM - 4:00 PM" on a 12-hour device with an English locale.
 */
package com.evlania.soothe_android_therapist.adapters.availability

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.EntryAppoitmentTypesViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.ICMultiDaysTimes
import com.evlania.soothe_android_therapist.utility.DateTimeUtils

import java.util.ArrayList
import java.util.Locale

import org.joda.time.format.DateTimeFormat

class AvailabilityMultiDayTimesAdapter(
    private var dateTimesAvailabilityList: ArrayList<ICMultiDaysTimes>?
) : RecyclerView.Adapter<AvailabilityMultiDayTimesAdapter.ViewHolder>() {
    class ViewHolder(private val binding: EntryAppoitmentTypesViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val type: TextView = binding.textviewAppointmentType
    }

    lateinit var mContext: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EntryAppoitmentTypesViewBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        mContext = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The date label and the time label both read startTime from the same entry; if it is
        // null, the date part is empty and the row shows only the text around it.
        val dateAndTimeStr = "${getDateLabel(dateTimesAvailabilityList?.get(position)?.startTime)}, ${
            getTimeLabel(dateTimesAvailabilityList?.get(position)?.startTime,
                dateTimesAvailabilityList?.get(position)?.endTime
            )}"
        holder.type.text = mContext.getString(R.string.config_ic_appointment_type_bullet_item, dateAndTimeStr)
    }

    override fun getItemCount(): Int {
        return dateTimesAvailabilityList?.size ?: 0
    }

    //Returns HH:mm - HH:mm in 24 hour format, else returns h:mm aa - h:mm aa
    private fun getTimeLabel(startTime: String?, endTime: String?): String {
            // Both formatters are created on every call; only one of them is used, depending on
            // the device setting.
            val dateTimeFormatterHH = DateTimeFormat.forPattern("HH:mm")
            val dateTimeFormatter12H = DateTimeFormat.forPattern("h:mm aa")
            if (startTime != null && endTime != null) {
                // The 24-hour preference is read through the application context rather than the
                // adapter's mContext.
                return if (DateFormat.is24HourFormat(SootheApplication.getAppContext())) {
                     "${dateTimeFormatterHH.print(DateTimeUtils.sanitizeStringIntoDateTime(startTime))} " +
                                    "- ${dateTimeFormatterHH.print(DateTimeUtils.sanitizeStringIntoDateTime(endTime))}"
                } else {                          // Format is set to 12 Hour
                    "${dateTimeFormatter12H.print(DateTimeUtils.sanitizeStringIntoDateTime(startTime))} " +
                            "- ${dateTimeFormatter12H.print(DateTimeUtils.sanitizeStringIntoDateTime(endTime))}"
                }
            }
            // If either time is null, the whole range label is empty rather than half filled.
            return ""
        }

    private fun getDateLabel(date: String?): String {
        // The fixed US locale keeps weekday abbreviations in English on any device, and "M/d"
        // prints month and day without leading zeros, for example 3/5.
        val dtf = DateTimeFormat.forPattern("EEE, M/d").withLocale(Locale.US)
        if (date != null) {
            return dtf.print(DateTimeUtils.sanitizeStringIntoDateTime(date))
        }
        return ""
    }


}
