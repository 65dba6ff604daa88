/*
 * Holds a specialty's id, kind and active state and parcels them in that order. The id is preceded
 * by a presence flag so a null id comes back as null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.os.Parcel
import android.os.Parcelable

data class Speciality (
    var specialtyId: Int?=null,
    var specialtyKind: String?=null,
    var specialtyActive: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (specialtyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specialtyId!!)
        }
        parcel.writeString(specialtyKind)
        // specialtyActive is written last, as 1 or 0, after the kind string. The constructor turns
        // any nonzero int back into true.
        parcel.writeInt(if (specialtyActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Speciality> {
        override fun createFromParcel(parcel: Parcel): Speciality {
            return Speciality(parcel)
        }

        override fun newArray(size: Int): Array<Speciality?> {
            return arrayOfNulls(size)
        }
    }
}
