/*
 * A single offered time slot: start, end and time zone strings, mapped from snake_case JSON keys.
 * It writes the three strings to a parcel in that order, and createFromParcel reads them back in
 * the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackerBookingOption(
    @SerializedName("start_time")
    var startTime: String,
    @SerializedName("end_time")
    var endTime: String,
    @SerializedName("time_zone")
    var timeZone: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order start, end, zone must match the argument order in createFromParcel.
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackerBookingOption> {
        override fun createFromParcel(parcel: Parcel): TrackerBookingOption {
            // Kotlin evaluates the arguments left to right, so the three reads fill startTime,
            // endTime and timeZone in write order; each !! throws on a null string.
            return TrackerBookingOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrackerBookingOption?> {
            return arrayOfNulls(size)
        }
    }
}
