/*
 * Groups neighborhood bucket tags under an id, an optional title and an optional icon, and moves
 * them through a Parcel. The parcel layout is id, title, bucket count, each bucket, then icon, and
 * createFromParcel reads in that exact order, so a field added to one side must be added to the
 * other at the same place.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

data class NeighborhoodBundle(
    var id: Int,
    var title: String? = null,
    var mBaseCities: ArrayList<NeighborhoodBucketTagging>,
    var icon: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(mBaseCities.size)
        mBaseCities.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(icon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NeighborhoodBundle> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NeighborhoodBundle {
            val id = parcel.readInt()
            val title = parcel.readString()
            val size = parcel.readInt()
            // Entries are added as read, null ones included, so the list keeps the written size
            val baseCities = ArrayList<NeighborhoodBucketTagging?>(size)
            repeat(size) {
                baseCities.add(parcel.readParcelable<NeighborhoodBucketTagging>(NeighborhoodBundle::class.java.classLoader))
            }
            // The icon is read only after all buckets because it was written after them; reading
            // it earlier would shift every later value.
            val icon = parcel.readString()
            return NeighborhoodBundle(id, title, baseCities as ArrayList<NeighborhoodBucketTagging>, icon)
        }

        override fun newArray(size: Int): Array<NeighborhoodBundle?> {
            return arrayOfNulls(size)
        }
    }
}
