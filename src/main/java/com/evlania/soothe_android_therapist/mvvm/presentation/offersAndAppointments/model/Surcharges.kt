/*
 * Holds a surcharge's description and amount, both as optional strings, and copies them through an
 * Android Parcel.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

data class Surcharges(var description: String?=null, var amount: String?=null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Surcharges> {
        override fun createFromParcel(parcel: Parcel): Surcharges {
            // Reads description and then amount, matching the write order; swapping either side
            // would swap the two values without raising any error.
            return Surcharges(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Surcharges?> {
            return arrayOfNulls(size)
        }
    }
}
