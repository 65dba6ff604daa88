/*
 * Holds a bundle's name, icon, neighborhood bucket ids, optional bundle type and polygons. Gson
 * serializes it using the SerializedName keys, and it is also parcelable. In the parcel, name and
 * icon come first, then the id count and the ids, then bundleType, then the polygons. Each polygon
 * is written as its point count followed by its points. The parcel constructor reads these values
 * in the same order, so any change to one side must be matched on the other.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.PolygonCoodrinates

data class CreateLocationBundleRequestBody(

    var name: String,
    var icon: String,

    @SerializedName("neigborhood_nucket_ids")
    var neighborhoodBucketIds:ArrayList<Int>,

    @SerializedName("bundle_type")
    var bundleType: String? = null,

    @SerializedName("location_polygons")
    var polygonCoordinates : ArrayList<ArrayList<PolygonCoodrinates>>

) : Parcelable {
    /**
     * For example, ids [4, 9] are read back as the count 2 followed by 4 and 9.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<Int>(count).apply {
                repeat(count) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readString(),
        // Each polygon is stored as its size followed by its coordinates
        parcel.readInt().let { count ->
            ArrayList<ArrayList<PolygonCoodrinates>>(count).apply {
                repeat(count) {
                    // For example, two polygons with 3 and 4 points are read as 2, 3, three
                    // points, 4, four points.
                    val polygonSize = parcel.readInt()
                    add(ArrayList<PolygonCoodrinates>(polygonSize).apply {
                        repeat(polygonSize) {
                            add(PolygonCoodrinates.CREATOR.createFromParcel(parcel))
                        }
                    })
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)

        parcel.writeInt(neighborhoodBucketIds.size)
        neighborhoodBucketIds.forEach {
            parcel.writeInt(it)
        }

        // Parcel.writeString accepts null, so a missing bundleType comes back as null from the
        // constructor's readString, which does not use !! here.
        parcel.writeString(bundleType)

        // The outer count must come before the polygons because the constructor reads it first to
        // know how many polygons follow.
        parcel.writeInt(polygonCoordinates.size)
        polygonCoordinates.forEach {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateLocationBundleRequestBody> {
        override fun createFromParcel(parcel: Parcel): CreateLocationBundleRequestBody {
            return CreateLocationBundleRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<CreateLocationBundleRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
