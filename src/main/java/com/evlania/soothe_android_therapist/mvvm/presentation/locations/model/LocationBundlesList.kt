/*
 * Holds one city's location bundles, icon strings, neighborhood buckets and default bundle. Gson
 * fills it from JSON through the SerializedName keys, and it is passed between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in the same
 * order: cityName, bundles, icon, neighborhoodsBucket, defaultBundle. Each nullable list travels
 * as a presence flag, then a size, then its elements, so a null list and an empty list stay
 * distinct.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocationBundlesList(
    @SerializedName("city_name")
    var cityName: String,
    @SerializedName("location_bundles")
    var bundles: ArrayList<LocationBundleComplete>? = null,
    var icon: ArrayList<String>? = null,
    @SerializedName("neighborhood_buckets")
    var neighborhoodsBucket: ArrayList<NeighborhoodBucketTagging>? = null,
    @SerializedName("default_location_bundle")
    var defaultBundle:LocationBundleComplete?= null
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cityName)
        // A list of two bundles is written as 1, 2, bundle, bundle. A null list is written as just
        // 0, which createFromParcel reads back as null.
        if (bundles != null) {
            writeInt(1)
            writeInt(bundles!!.size)
            bundles!!.forEach {
                writeParcelable(it, flags)
            }
        } else writeInt(0)
        if (icon != null) {
            writeInt(1)
            writeInt(icon!!.size)
            icon!!.forEach {
                writeString(it)
            }
        } else writeInt(0)
        if (neighborhoodsBucket != null) {
            writeInt(1)
            writeInt(neighborhoodsBucket!!.size)
            neighborhoodsBucket!!.forEach {
                writeParcelable(it, flags)
            }
        } else writeInt(0)
        // writeParcelable accepts null, so a missing default bundle needs no flag of its own.
        writeParcelable(defaultBundle,flags)
    }

    companion object CREATOR : Parcelable.Creator<LocationBundlesList> {
        override fun createFromParcel(parcel: Parcel): LocationBundlesList {
            // The !! throws if the parcel's first string is null, but writeToParcel always writes
            // the non-null cityName there.
            val cityName = parcel.readString()!!

            val bundles: ArrayList<LocationBundleComplete>?
            if (parcel.readInt() != 0) {
                bundles = ArrayList()
                repeat(parcel.readInt()) {
                    bundles.add(parcel.readParcelable(LocationBundlesList::class.java.classLoader))
                }
            } else bundles = null

            val icon: ArrayList<String>?
            if (parcel.readInt() != 0) {
                icon = ArrayList()
                // The flag is read first and then the count, so reading any value out of order
                // shifts every field after it.
                repeat(parcel.readInt()) {
                    icon.add(parcel.readString()!!)
                }
            } else icon = null

            val neighborhoodsBucket: ArrayList<NeighborhoodBucketTagging>?
            if (parcel.readInt() != 0) {
                neighborhoodsBucket = ArrayList()
                repeat(parcel.readInt()) {
                    neighborhoodsBucket.add(parcel.readParcelable(LocationBundlesList::class.java.classLoader))
                }
            } else neighborhoodsBucket = null

            val defaultBundle = parcel.readParcelable<LocationBundleComplete>(LocationBundlesList::class.java.classLoader)

            return LocationBundlesList(cityName, bundles, icon, neighborhoodsBucket,defaultBundle)
        }

        override fun newArray(size: Int): Array<LocationBundlesList?> {
            return arrayOfNulls(size)
        }
    }
}
