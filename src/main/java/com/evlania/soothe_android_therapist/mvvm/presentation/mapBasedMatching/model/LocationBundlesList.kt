/*
 * Holds one city's location bundles, icon strings, neighborhood buckets and default bundle, filled
 * from JSON through the Gson SerializedName keys and passed between Android components as a
 * Parcelable. The parcel constructor reads values in the order writeToParcel writes them: city
 * name, then a presence flag, count and items for bundles, then the icon list, then a flag, count
 * and items for buckets, then a flag and the default bundle. A change to either side needs the
 * same change on the other, or every later value is read from the wrong place.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationBundlesList(@SerializedName("city_name")var cityName:String,
                               @SerializedName("location_bundles")var bundles:ArrayList<LocationBundleComplete>? = null,
                               var icons: ArrayList<String>? = null,
                               @SerializedName("neighborhood_buckets")var neighborhoodsBucket:ArrayList<NeighborhoodBucketTagging>? = null,
                               @SerializedName("default_location_bundle")var defaultBundle:LocationBundleComplete? = null) :
    Parcelable {
    /**
     * cityName is read with !!, so a parcel whose first string is null throws a
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            // A zero flag means bundles was null when written. A non-zero flag is followed by a
            // count, so flag 1 and count 2 lead to two bundles read through
            // LocationBundleComplete.CREATOR.
            if(it!=0){
                val tmpLocBundles = arrayListOf<LocationBundleComplete>()
                repeat(parcel.readInt()){
                    tmpLocBundles.add(LocationBundleComplete.CREATOR.createFromParcel(parcel))
                }
                tmpLocBundles
            } else null
        },
        parcel.createStringArrayList(),
        parcel.readInt().let {
            if(it!=0){
                val tmpNeighbourhoodsBucket = arrayListOf<NeighborhoodBucketTagging>()
                repeat(parcel.readInt()){
                    // Buckets are written with writeParcelable, so they must be read back with
                    // readParcelable and a class loader; a null result fails on !!.
                    tmpNeighbourhoodsBucket.add(parcel.readParcelable(LocationBundlesList::class.java.classLoader)!!)
                }
                tmpNeighbourhoodsBucket
            }
            else null
        },
        parcel.readInt().let {
            // The default bundle is read straight through its CREATOR, which matches writeToParcel
            // calling defaultBundle.writeToParcel with no class name before it.
            if(it!=0)
                LocationBundleComplete.CREATOR.createFromParcel(parcel)
            else null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        if(bundles == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read. An empty list
            // writes flag 1 and count 0 and reads back as an empty list, not null.
            parcel.writeInt(bundles?.count()!!)
            bundles?.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // Read back by createStringArrayList in the constructor, which also handles a null list.
        parcel.writeStringList(icons)
        if(neighborhoodsBucket == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(neighborhoodsBucket?.count()!!)
            neighborhoodsBucket?.forEach {
                parcel.writeParcelable(it,flags)
            }
        }
        if(defaultBundle == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            defaultBundle?.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationBundlesList> {
        override fun createFromParcel(parcel: Parcel): LocationBundlesList {
            return LocationBundlesList(parcel)
        }

        override fun newArray(size: Int): Array<LocationBundlesList?> {
            return arrayOfNulls(size)
        }
    }
}
