/*
 * Groups neighborhood bucket taggings under an id, an optional title and an optional icon, and
 * passes them through a Parcel. The write order is id, title, tagging count, each tagging, then
 * icon, and createFromParcel reads the fields back in exactly that order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

data class NeighborhoodBundle(
    var id: Int,
    var title: String? = null,
    var mBaseCities: ArrayList<NeighborhoodBucketTagging>,
    var icon: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(mBaseCities.size)
        for (tagging in mBaseCities) {
            parcel.writeParcelable(tagging, flags)
        }
        // The icon is written after the list, so the reader must consume every tagging before it
        // reads the icon.
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeighborhoodBundle> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NeighborhoodBundle {
            val id = parcel.readInt()
            val title = parcel.readString()
            val size = parcel.readInt()
            // Named arguments are evaluated in source order, so the list is filled before the icon
            // is read. Moving icon above mBaseCities would make every read after it take the wrong
            // values.
            return NeighborhoodBundle(
                id = id,
                title = title,
                mBaseCities = ArrayList<NeighborhoodBucketTagging?>(size).also { list ->
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable(NeighborhoodBundle::class.java.classLoader))
                    }
                } as ArrayList<NeighborhoodBucketTagging>,
                icon = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NeighborhoodBundle?> {
            return arrayOfNulls(size)
        }
    }
}
