/*
 * Wraps a success flag and one shape neighborhood bucket, parsed by Gson, for passing through a
 * Parcel.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShapeNeighborhood(
    var success: Boolean = false,
    @SerializedName(value = "neighborhood_bucket")
    var neighborhoodBucket: ShapeNeighborhoodBucket
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        // The bucket is written inline into the same parcel, not through writeParcelable, so the
        // reader must call the bucket's CREATOR directly, right after reading the flag, instead of
        // using readParcelable.
        neighborhoodBucket.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShapeNeighborhood> {
        override fun createFromParcel(parcel: Parcel): ShapeNeighborhood {
            return ShapeNeighborhood(
                parcel.readInt() != 0,
                ShapeNeighborhoodBucket.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShapeNeighborhood?> {
            return arrayOfNulls(size)
        }
    }
}
