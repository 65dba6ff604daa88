/*
 * Holds one specialty's id, name and active flag, and writes them to a Parcel as int, string, int,
 * which the constructor reads back in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

data class ProSpecialty(
    val id: Int,
    val name: String,
    val active: Boolean
): Parcelable {
    /**
     * name is non-null, so writeToParcel always stores a string in this slot, which is what the !!
     * relies on.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProSpecialty> {
        override fun createFromParcel(parcel: Parcel): ProSpecialty {
            return ProSpecialty(parcel)
        }

        override fun newArray(size: Int): Array<ProSpecialty?> {
            return arrayOfNulls(size)
        }
    }
}
