/*
 * Carries a market's name, a success flag and its list of neighborhood bucket taggings, which Gson
 * fills from the annotated keys, and passes them through an Android Parcel. writeToParcel and
 * createFromParcel must use the same order: the flag as an int, then the name, then a count
 * followed by that many taggings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NeighborhoodBucketTaggingResponse(
    var success: Boolean,
    @SerializedName("market_name")
    var marketName: String?,
    @SerializedName("neighborhood_bucket_tagging")
    var neighborhoodBuckets: ArrayList<NeighborhoodBucketTagging>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(marketName)
        // The count goes before the items so the reader knows how many taggings to read back. An
        // empty list writes only 0.
        parcel.writeInt(neighborhoodBuckets.size)
        for (tagging in neighborhoodBuckets) {
            parcel.writeParcelable(tagging, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeighborhoodBucketTaggingResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NeighborhoodBucketTaggingResponse {
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
            val success = parcel.readInt() != 0
            val marketName = parcel.readString()
            val size = parcel.readInt()
            val neighborhoodBuckets = ArrayList<NeighborhoodBucketTagging?>(size)
            for (i in 0 until size) {
                neighborhoodBuckets.add(parcel.readParcelable(NeighborhoodBucketTaggingResponse::class.java.classLoader))
            }

            return NeighborhoodBucketTaggingResponse(success, marketName, neighborhoodBuckets as ArrayList<NeighborhoodBucketTagging>)
        }

        override fun newArray(size: Int): Array<NeighborhoodBucketTaggingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
