/*
 * Stores one latitude and longitude pair and writes it to a Parcel as two doubles, latitude first;
 * createFromParcel reads them back in that order, since Kotlin evaluates constructor arguments
 * left to right.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

data class PolygonCoodrinates(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    /**
     * No file descriptors are written, so this returns zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolygonCoodrinates> {
        override fun createFromParcel(parcel: Parcel): PolygonCoodrinates {
            return PolygonCoodrinates(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PolygonCoodrinates?> {
            return arrayOfNulls(size)
        }
    }
}
