/*
 * Carries one interest's id, label, enabled flag and specialty through Parcelable, putting a
 * presence marker before each nullable Int or Boolean so that null survives the round trip.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model

import android.os.Parcel
import android.os.Parcelable

data class TemporalInterest(

    var interestId: Int? = null,
    var interest: String? = null,
    var interestEnabled: Boolean? = false,
    var speciality: String? = null

):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 0 means null, with nothing written after it; id 7 writes 1 then 7.
        if (interestId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(interestId!!)
        }

        parcel.writeString(interest)

        if (interestEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (interestEnabled!!) 1 else 0)
        }
        parcel.writeString(speciality)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemporalInterest> {
        override fun createFromParcel(parcel: Parcel): TemporalInterest {
            // Reads fields in write order and reads a value only after a nonzero marker, so later
            // fields stay aligned; a stored Boolean is nonzero for true.
            return TemporalInterest(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemporalInterest?> {
            return arrayOfNulls(size)
        }
    }
}
