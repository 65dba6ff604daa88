/*
 * Describes a neighborhood bucket by id, name, a location and an optional list of neighborhoods,
 * and parcels it inline field by field. The location and each neighborhood are written with their
 * own writeToParcel and read back through their creators, so their formats must stay in step with
 * the order used here.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

data class ShapeNeighborhoodBucket(
    var id: Int,
    var name: String,
    var location: Location,
    var neighborhoods: ArrayList<Neighborhood>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        location.writeToParcel(parcel,0)
        // A 1 or 0 marker before the list tells the reader whether a count and items follow, which
        // keeps null and empty apart. A null list writes 0, and an empty list writes 1 and then 0.
        if (neighborhoods != null) {
            parcel.writeInt(1)
            parcel.writeInt(neighborhoods!!.size)
            for (neighborhood in neighborhoods!!) {
                neighborhood.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShapeNeighborhoodBucket> {
        override fun createFromParcel(parcel: Parcel): ShapeNeighborhoodBucket {
            return ShapeNeighborhoodBucket(
                parcel.readInt(),
                parcel.readString()!!,
                Location.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    // This branch runs only when the marker was nonzero, so the next int is the
                    // neighborhood count.
                    val size = parcel.readInt()
                    ArrayList<Neighborhood>(size).apply {
                        for (i in 0 until size) {
                            add(Neighborhood.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<ShapeNeighborhoodBucket?> {
            return arrayOfNulls(size)
        }
    }
}
