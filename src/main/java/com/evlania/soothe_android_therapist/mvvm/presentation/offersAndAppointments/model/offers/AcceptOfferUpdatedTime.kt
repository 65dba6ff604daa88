/*
 * Wraps a single selected time string, which Gson maps to the selected_time key, so it can travel
 * as a Parcelable; the parcel holds just that one string.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AcceptOfferUpdatedTime(
    @SerializedName("selected_time")
    var selectedTime: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcceptOfferUpdatedTime> {
        override fun createFromParcel(parcel: Parcel): AcceptOfferUpdatedTime {
            // readString can return null; the !! then throws a NullPointerException, because
            // selectedTime cannot hold null.
            return AcceptOfferUpdatedTime(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AcceptOfferUpdatedTime?> {
            return arrayOfNulls(size)
        }
    }

}
