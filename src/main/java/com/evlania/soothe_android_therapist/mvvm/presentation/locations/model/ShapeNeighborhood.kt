/*
 * Wraps a success flag and one shape neighborhood bucket, which Gson maps from the response keys,
 * and parcels both as an int followed by the bucket's own fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShapeNeighborhood(
    var success: Boolean = false,

    @SerializedName("neighborhood_bucket")
    var neighborhoodBucket: ShapeNeighborhoodBucket,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        // The bucket is written inline rather than through writeParcelable, so no class name comes
        // before its fields. For that reason the reader calls the bucket's CREATOR directly.
        neighborhoodBucket.writeToParcel(parcel,0)
    }

    override fun describeContents(): Int {
        return 0
    }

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
