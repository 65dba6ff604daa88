/*
 * Holds a neighborhood bucket's name and city, both optional, and passes them as a Parcelable by
 * writing and reading the two strings in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

data class NeighborhoodBucket(var name:String? = null,
                              var city:String? = null) :
    Parcelable {
    /**
     * Both properties are nullable, so a null name or city comes back as null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeighborhoodBucket> {
        override fun createFromParcel(parcel: Parcel): NeighborhoodBucket {
            return NeighborhoodBucket(parcel)
        }

        override fun newArray(size: Int): Array<NeighborhoodBucket?> {
            return arrayOfNulls(size)
        }
    }
}
