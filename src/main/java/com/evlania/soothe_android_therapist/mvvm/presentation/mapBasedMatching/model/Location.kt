/*
 * Carries a latitude/longitude pair through a Parcel by writing both doubles and reading them back
 * in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

data class Location(
    var lat: Double,
    var long : Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                val lat = parcel.readDouble()
                val long = parcel.readDouble()

                return Location(
                    lat, long
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(long)
    }

    override fun describeContents(): Int {
        return 0
    }
}
