/*
 * Holds the offered booking options, message, status, instant-booking flag and two optional
 * strings for a reschedule, and writes them to an Android Parcel in a fixed order.
 * createFromParcel must read the same order: options count, each option's fields, then message,
 * status, flag and the two nullable strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartProductTrackerReschedule(
    @SerializedName("booking_options")
    var bookingOptions: ArrayList<TrackerBookingOption>,
    var message: String,
    var status: String,
    @SerializedName("instant_booking")
    var instantBooking: Boolean,
    @SerializedName("payout_total")
    var payoutTotal: String? = null,
    @SerializedName("original_session_time")
    val originalSessionTime: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The count goes first so the reader knows how many options follow; an empty list writes
        // just 0.
        parcel.writeInt(bookingOptions.size)
        for (bookingOption in bookingOptions) {
            bookingOption.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(status)
        // The flag is stored as an int: true writes 1 and false writes 0, and the reader treats
        // any non-zero value as true.
        parcel.writeInt(if (instantBooking) 1 else 0)
        // These two fields may be null; writeString records the null and readString returns it, so
        // no !! is used when reading them back.
        parcel.writeString(payoutTotal)
        parcel.writeString(originalSessionTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartProductTrackerReschedule> {
        override fun createFromParcel(parcel: Parcel): CartProductTrackerReschedule {
            val size = parcel.readInt()
            // The list's initial capacity is the stored count; a count of 0 gives an empty list
            // and the loop does not run.
            val optionsList = ArrayList<TrackerBookingOption>(size)
            for (i in 0 until size) {
                optionsList.add(TrackerBookingOption.createFromParcel(parcel))
            }

            // Message and status must be non-null; the !! throws if the parcel holds a null string
            // here.
            val message = parcel.readString()!!
            val status = parcel.readString()!!
            val instantBooking = parcel.readInt() != 0
            val payoutTotal = parcel.readString()
            val originalSessionTime = parcel.readString()


            return CartProductTrackerReschedule(
                optionsList,
                message,
                status,
                instantBooking,
                payoutTotal,
                originalSessionTime
            )
        }

        override fun newArray(size: Int): Array<CartProductTrackerReschedule?> {
            return arrayOfNulls(size)
        }
    }
}
