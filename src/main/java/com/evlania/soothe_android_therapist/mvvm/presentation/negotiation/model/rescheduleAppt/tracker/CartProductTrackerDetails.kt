/*
 * Wraps the reschedule object found under the "reschedule" key. It writes and reads no bytes of
 * its own: writeToParcel and createFromParcel both hand the same parcel straight to
 * CartProductTrackerReschedule, so this layer adds nothing to the parcel layout.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartProductTrackerDetails(
    @SerializedName("reschedule")
    var cartProductTrackerReschedule: CartProductTrackerReschedule
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartProductTrackerReschedule.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CartProductTrackerDetails> {
        override fun createFromParcel(parcel: Parcel): CartProductTrackerDetails {
            // Reading starts at the parcel's current position, which must be where the reschedule
            // fields were written.
            return CartProductTrackerDetails(CartProductTrackerReschedule.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CartProductTrackerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
