/*
 * Holds a latitude and longitude pair and makes it Parcelable: writeToParcel writes both doubles,
 * and CREATOR rebuilds the object through the private Parcel constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

data class Location (
    var lat: Double, var long: Double
) : Parcelable {
    /**
     * Must read in the same order as writeToParcel, lat then long; swapping the order would
     * silently swap the coordinates.
     */
    private constructor(p: Parcel) : this(
        lat = p.readDouble(),
        long = p.readDouble(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(long)
    }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel) = Location(source)

            override fun newArray(size: Int) = arrayOfNulls<Location?>(size)
        }
    }
}
