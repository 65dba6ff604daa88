/*
 * Carries a named, numbered on-off entry as a Parcelable. It is written as name, id, then the
 * active flag as an int.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable

data class ToggleEntry(
    var entryName: String,
    var id: Int,
    var isActive: Boolean
)  : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryName)
        dest.writeInt(id)
        // The flag is stored as an int, and any nonzero value reads back as true.
        dest.writeInt((if (isActive) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<ToggleEntry> {
        override fun createFromParcel(buffer : Parcel): ToggleEntry {
            // Arguments are evaluated left to right, matching the write order; a null name read
            // here throws.
            return ToggleEntry(buffer.readString()!!, buffer.readInt(), (buffer.readInt()!= 0))
        }

        override fun newArray(size: Int): Array<ToggleEntry?> {
            return arrayOfNulls(size)
        }
    }
}
