/*
 * Carries a neighborhood bucket's name and city between Android components as a Parcelable. Both
 * strings are written and read in the same order, and a null in either one comes back as null
 * through writeString and readString.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

data class NeighborhoodBucket(
    var name : String? = null,
    var city : String? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(name)
        writeString(city)
        Unit
    }

    companion object CREATOR : Parcelable.Creator<NeighborhoodBucket> {
        override fun createFromParcel(parcel: Parcel): NeighborhoodBucket {
            val name = parcel.readString()
            val city = parcel.readString()
            return NeighborhoodBucket(name, city)
        }

        override fun newArray(size: Int): Array<NeighborhoodBucket?> {
            return arrayOfNulls(size)
        }
    }
}
