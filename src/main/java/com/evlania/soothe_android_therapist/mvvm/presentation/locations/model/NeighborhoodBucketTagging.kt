/*
 * A neighborhood bucket tag with an id, a name and an active flag, parcelled by hand. The Parcel
 * constructor reads the fields in the order that writeToParcel writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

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
        // active travels as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        active = parcel.readByte() != 0.toByte()
    }

    constructor(id:Int,name:String,active:Boolean) : this() {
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
