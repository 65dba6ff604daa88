/*
 * Request body with a bundle's name, icon and the neighborhood bucket IDs to include. Gson
 * serializes the ID list under the key given in SerializedName. The class is Parcelable through a
 * count-prefixed encoding of that list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationBundleRequestBody(
    var name: String,
    var icon: String,
    @SerializedName("neigborhood_nucket_ids")
    var neighborhoodBucketIds: List<Int>
):Parcelable {
    /**
     * Reads name, then icon, then a count followed by that many ints, matching writeToParcel; the
     * !! throws if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Int>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(icon)
        // The size goes first so the reader knows how many ints follow; for example, IDs [4, 9]
        // are written as 2, 4, 9.
        dest.writeInt(neighborhoodBucketIds.size)
        neighborhoodBucketIds.forEach {
            dest.writeInt(it)
        }
    }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationBundleRequestBody> {
            override fun createFromParcel(source: Parcel) = LocationBundleRequestBody(source)

            override fun newArray(size: Int) = arrayOfNulls<LocationBundleRequestBody?>(size)
        }
    }
}
