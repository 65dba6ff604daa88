/*
 * Describes a neighborhood bucket by id, name and active flag, passed as a Parcelable. An instance
 * is built empty, from explicit values or from a parcel, and every constructor starts from the
 * defaults of id 0, null name and inactive. JvmField lets Java code read and set the three values
 * as plain fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

class NeighborhoodBucketTagging() : Parcelable {
    @JvmField
    var id: Int = 0
    @JvmField
    var name: String? = null
    @JvmField
    var active: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        // The flag is stored as one byte, written as 1 or 0, and any non-zero byte reads back as
        // true.
        active = parcel.readByte().toInt() != 0
    }

    constructor(id : Int, name : String, active:Boolean) : this() {
        this.id = id
        this.name = name
        this.active = active
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeighborhoodBucketTagging> {
        override fun createFromParcel(parcel: Parcel): NeighborhoodBucketTagging {
            return NeighborhoodBucketTagging(parcel)
        }

        override fun newArray(size: Int): Array<NeighborhoodBucketTagging?> {
            return arrayOfNulls(size)
        }
    }
}
