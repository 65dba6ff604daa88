/*
 * Holds a success flag, a market name and a list of neighborhood bucket tags, filled by Gson from
 * the JSON keys named in the annotations, and lets the whole response pass through a Parcel.
 * writeToParcel and createFromParcel must keep the same field order, because Parcel values are
 * read back by position, not by name.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NeighborhoodBucketTaggingResponse(
    var success: Boolean,
    @SerializedName(value = "market_name")
    var marketName: String?,
    @SerializedName(value = "neighborhood_bucket_tagging")
    var neighborhoodBuckets: ArrayList<NeighborhoodBucketTagging>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(marketName)
        // The count goes before the entries so the reader knows how many buckets to read; three
        // buckets write 3 and then three parcelables.
        parcel.writeInt(neighborhoodBuckets.size)
        neighborhoodBuckets.forEach { bucket ->
            parcel.writeParcelable(bucket, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NeighborhoodBucketTaggingResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NeighborhoodBucketTaggingResponse {
            // Any nonzero int reads as true.
            val success = parcel.readInt() != 0
            val marketName = parcel.readString()
            val size = parcel.readInt()
            // Entries are added as read, null ones included, so the list keeps the written size
            val buckets = ArrayList<NeighborhoodBucketTagging?>(size)
            repeat(size) {
                buckets.add(parcel.readParcelable<NeighborhoodBucketTagging>(NeighborhoodBucketTaggingResponse::class.java.classLoader))
            }
            return NeighborhoodBucketTaggingResponse(success, marketName, buckets as ArrayList<NeighborhoodBucketTagging>)
        }

        override fun newArray(size: Int): Array<NeighborhoodBucketTaggingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
