/*
 * A parcelable bucket with an id, a name, a location and an optional list of neighborhoods. The
 * parcel constructor must read the fields in exactly the order writeToParcel writes them: id,
 * name, location, a null marker, then a count and each neighborhood. CREATOR rebuilds instances by
 * handing the parcel to that constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

data class ShapeNeighborhoodBucket(

    var id: Int,

    var name: String,

    var location: Location,

    var neighborhoods: ArrayList<Neighborhood>? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        Location.CREATOR.createFromParcel(parcel),
        // A 0 marker means the list was null
        if (parcel.readInt() == 0) {
            null
        } else {
            // For example, two neighborhoods arrive as marker 1, count 2, then two Neighborhood
            // records read one after the other.
            parcel.readInt().let { count ->
                ArrayList<Neighborhood>(count).apply {
                    repeat(count) {
                        add(Neighborhood.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        location.writeToParcel(parcel, flags)
        // A local copy is needed because a mutable property cannot be smart-cast to non-null.
        val neighborhoods = neighborhoods
        if (neighborhoods == null) {
            parcel.writeInt(0)
            // Returning here writes no count, so the constructor must not read one when it sees
            // marker 0.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(neighborhoods.size)
        neighborhoods.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShapeNeighborhoodBucket> {
        override fun createFromParcel(parcel: Parcel): ShapeNeighborhoodBucket {
            return ShapeNeighborhoodBucket(parcel)
        }

        override fun newArray(size: Int): Array<ShapeNeighborhoodBucket?> {
            return arrayOfNulls(size)
        }
    }

}
