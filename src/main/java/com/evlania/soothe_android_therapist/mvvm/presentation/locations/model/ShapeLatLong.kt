/*
 * Holds one latitude and longitude pair and parcels it as two doubles, lat first and then lng.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

data class ShapeLatLong(
    var lat: Double,
    var lng: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShapeLatLong?> {
        override fun createFromParcel(parcel: Parcel): ShapeLatLong {
            // Arguments are evaluated left to right, so the first double read becomes lat and the
            // second becomes lng, matching writeToParcel.
            return ShapeLatLong(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ShapeLatLong?> {
            return arrayOfNulls(size)
        }
    }
}
