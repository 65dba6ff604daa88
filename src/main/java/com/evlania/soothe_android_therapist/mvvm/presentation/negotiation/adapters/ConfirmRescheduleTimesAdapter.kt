/*
 * Lists proposed reschedule times, one row per Availability, in one of two modes picked by a type
 * string. In the multiple-times mode each row shows a day, a month and day, and a start-end range.
 * In the single-time mode the row also shows the original appointment time, struck through, above
 * the new start time. The original time is rebuilt on every bind from the appointment's dateTime,
 * printed in the device's 12- or 24-hour pattern with any leading zero dropped, then joined with
 * the weekday, month and day.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.adapters

import android.content.Context
import android.graphics.Paint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.ConfirmTimeRangeEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.utility.DateTimeUtils

/**
 * mRescheduleTimesType is only matched against two exact strings. A null or any other value skips
 * both branches in onBindViewHolder, so the row keeps its inflated or recycled text and
 * visibility.
 */
class ConfirmRescheduleTimesAdapter(val mContext: Context,
                                    private val mDateArray: ArrayList<Availability?>?,
                                    private val mAppointmentDetailsDate: DefaultAppointment.CartProductDate?,
                                    private val mRescheduleTimesType: String?,)
    : RecyclerView.Adapter<ConfirmRescheduleTimesAdapter.ViewHolder>() {

    class ViewHolder(binding: ConfirmTimeRangeEntryBinding)
        : RecyclerView.ViewHolder(binding.root) {
            val newTimeLabel = binding.confirmRescheduleNewDateLabel
            val newTimeEntry = binding.confirmRescheduleDateTime
            val oldTimeEntry = binding.confirmRescheduleOldDateTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding
            = ConfirmTimeRangeEntryBinding.inflate(LayoutInflater.from(parent.context),
                                                             parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The following code is to get the original appointment detail
        // regardless of which type of reschedule this is (i.e. single time
        // or multiple time)
        val availability: Availability? = mDateArray?.get(position)
        val startTimeDateTime
            = DateTimeUtils.sanitizeStringIntoDateTime(mAppointmentDetailsDate?.dateTime)
        // The 12- or 24-hour choice follows the device setting, read through the application
        // context, not mContext.
        var startTime
            = if(DateFormat.is24HourFormat(SootheApplication.appContext))
                    { DateTimeUtils.mOnly24HourPattern.print(startTimeDateTime) }
              else { DateTimeUtils.mOnly12HourPattern.print(startTimeDateTime) }
        val originalAppointmentDateTime = StringBuilder()

        // We eliminate the first 0 to
        // ensure we get information like this: 8:00 a.m.
        // Instead of 08:00 a.m.
        if(startTime.startsWith("0", false)) {
            startTime = startTime.substring(1, startTime.length)
        }

        // The result reads as weekday abbreviation, comma, month, space, day of month, comma,
        // time.
        originalAppointmentDateTime.append(mAppointmentDetailsDate?.dayOfWeekAbbrev)
        originalAppointmentDateTime.append(", ")
        originalAppointmentDateTime.append(mAppointmentDetailsDate?.month())
        originalAppointmentDateTime.append(" ")
        originalAppointmentDateTime.append(mAppointmentDetailsDate?.dayOfMonth)
        originalAppointmentDateTime.append(", ")
        originalAppointmentDateTime.append(startTime)

        // Both modes use the start time, so it is formatted before the branch. Only the
        // multiple-times mode needs the end time.
        val startTimeFormatted = availability?.getTimesFormatted(Availability.TIME_SECTION.START)

        if(mRescheduleTimesType == "RESCHEDULE_MULTIPLE_TIMES") {

            // Multiple times are being proposed
            holder.newTimeLabel.visibility = View.GONE
            // Hiding the label and the old entry here undoes what a recycled single-time row may
            // have made visible.
            holder.oldTimeEntry.visibility = View.GONE

            val endTimeFormatted = availability?.getTimesFormatted(Availability.TIME_SECTION.END)

            holder.newTimeEntry.text = "${availability?.getDayOfWeek(true ,false)},"+
                    " ${availability?.getMonthAndDay()},"+
                    " $startTimeFormatted - $endTimeFormatted"

        } else if(mRescheduleTimesType == "RESCHEDULE_SINGLE_TIME"){

            // Single (or one) time being proposed
            holder.newTimeLabel.visibility = View.VISIBLE

            // The following code, we will strike out the original appointment
            // time and display the new one in comparison.
            holder.oldTimeEntry.visibility = View.VISIBLE
            holder.oldTimeEntry.text =
                mContext.getString(R.string.confirm_reschedule_old_date_time,
                                                originalAppointmentDateTime.toString())
            // OR-ing adds the strike-through to the view's existing paint flags and keeps the
            // other flags.
            holder.oldTimeEntry.paintFlags =
                    holder.oldTimeEntry.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Here we display the new time
            holder.newTimeEntry.text = "${availability?.getDayOfWeek(true ,false)},"+
                    " ${availability?.getMonthAndDay()},"+
                    " $startTimeFormatted"
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mDateArray?.size ?: 0
    }
}
