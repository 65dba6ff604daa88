/*
 * Holds a session therapist's id and optional name and copies them through an Android Parcel,
 * writing and reading the int and then the nullable string in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

data class SessionTherapist(
    var id: Int,
    var name: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionTherapist> {
        override fun createFromParcel(parcel: Parcel): SessionTherapist {
            // A null name round-trips as null, because readString returns null for a string that
            // was written as null.
            return SessionTherapist(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SessionTherapist?> {
            return arrayOfNulls(size)
        }
    }
}
