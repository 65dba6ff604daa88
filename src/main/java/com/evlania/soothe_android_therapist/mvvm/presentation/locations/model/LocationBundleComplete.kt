/*
 * Holds a location bundle parsed by Gson, with snake_case JSON keys mapped through SerializedName.
 * It is Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel move the same six fields in one fixed order. The named companion CREATOR rebuilds
 * instances from that stream.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocationBundleComplete() : Parcelable {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    @SerializedName("city_default")
    var cityDefault: Boolean = false
    @SerializedName("city_id")
    var cityId: Int = 0
    @SerializedName("neighborhood_buckets")
    var neighborhoodsBucket: ArrayList<NeighborhoodBucketTagging>? = null

    /**
     * Reads id, name, icon, cityDefault, cityId and then buckets; this order must match
     * writeToParcel exactly, or the fields come back misaligned.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        icon = parcel.readString()
        // The Boolean is stored as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        cityDefault = parcel.readByte() != 0.toByte()
        cityId = parcel.readInt()
        // Uses NeighborhoodBucketTagging's companion as the Creator; a null list written by
        // writeTypedList reads back as null.
        neighborhoodsBucket = parcel.createTypedArrayList(NeighborhoodBucketTagging)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeByte(if (cityDefault) 1 else 0)
        parcel.writeInt(cityId)
        parcel.writeTypedList(neighborhoodsBucket)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Kotlin emits a static CREATOR field, which the
     * Parcelable framework requires.
     */
    companion object CREATOR : Parcelable.Creator<LocationBundleComplete> {
        override fun createFromParcel(parcel: Parcel): LocationBundleComplete {
            return LocationBundleComplete(parcel)
        }

        override fun newArray(size: Int): Array<LocationBundleComplete?> {
            return arrayOfNulls(size)
        }
    }
}
