/*
 * Holds one profile tone and parcels it as a flag for whether id is present, then the id if
 * present, then the name. The Parcel constructor reads these back in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.os.Parcel
import android.os.Parcelable

data class ProfileTone(
    var id: Int? = null,
    var name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 0 with no value lets the reader restore null instead of a default number such as
        // 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ProfileTone> {
        override fun createFromParcel(parcel: Parcel): ProfileTone {
            return ProfileTone(parcel)
        }

        override fun newArray(size: Int): Array<ProfileTone?> {
            return arrayOfNulls(size)
        }
    }
}
