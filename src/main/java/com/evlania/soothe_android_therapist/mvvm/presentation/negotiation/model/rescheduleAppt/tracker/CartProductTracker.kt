/*
 * Holds the reschedule pending response that Gson fills from the "pending_response" and
 * "pending_response_details" keys, and carries it through Android Parcels. writeToParcel writes
 * the status string, then has the details object append its own fields to the same parcel;
 * createFromParcel reads them back in that order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartProductTracker(
    @SerializedName("pending_response")
    var cartProductTrackerStatus: String,
    @SerializedName("pending_response_details")
    var cartProductTrackerDetails: CartProductTrackerDetails
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartProductTrackerStatus)
        // The details object writes into this same parcel straight after the status, with no
        // length or marker, so the reader must take the status first.
        cartProductTrackerDetails.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CartProductTracker> {
        override fun createFromParcel(parcel: Parcel): CartProductTracker {
            return CartProductTracker(
                parcel.readString()!!,
                CartProductTrackerDetails.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CartProductTracker?> {
            return arrayOfNulls(size)
        }
    }
}
