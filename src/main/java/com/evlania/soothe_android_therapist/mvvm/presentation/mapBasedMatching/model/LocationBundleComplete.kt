/*
 * Models a location bundle that Gson fills from snake_case JSON keys via SerializedName, and
 * copies it to and from a Parcel. writeToParcel and createFromParcel must walk the fields in the
 * same order: id, name, icon, cityDefault, cityId, neighborhoodsBucket, bundleType, then polygons.
 * Each nullable number or list is preceded by a presence int (0 null, 1 present), so any change on
 * one side must be mirrored on the other.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocationBundleComplete(
        var id: Int? = 0,
        var name: String? = null,
        var icon: String? = null,
        @SerializedName(value = "city_default")
        var cityDefault: Boolean? = false,
        @SerializedName(value = "city_id")
        var cityId: Int? = 0,
        @SerializedName(value = "neighborhood_buckets")
        var neighborhoodsBucket: ArrayList<NeighborhoodBucketTagging>? = null,
        @SerializedName(value = "bundle_type")
        var bundleType: String? = null,
        @SerializedName(value = "location_polygons")
        var polygonCoordinates: ArrayList<ArrayList<PolygonCoodrinates>>
        ) : Parcelable {


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * lookups need.
     */
    companion object CREATOR : Parcelable.Creator<LocationBundleComplete> {
        override fun createFromParcel(source: Parcel): LocationBundleComplete {
            // This first int is the presence flag for id: a written 1, 5 yields id 5, while a lone
            // 0 yields null and consumes no further value.
            source.readInt().let {
                return LocationBundleComplete(
                        if(it == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        if(source.readInt() == 0) null else source.readInt() != 0,
                        if(source.readInt() == 0) null else source.readInt(),
                        if(source.readInt() == 0) null else  ArrayList<NeighborhoodBucketTagging>().apply {
                            source.readInt().let {
                                for (i in 0 until it){
                                    // Each bucket is read with this class's loader, matching
                                    // writeParcelable on the write side, which stores the
                                    // element's class name before its data.
                                    this.add(source.readParcelable(LocationBundleComplete::class.java.classLoader))
                                }
                            }
                        },
                        source.readString(),
                        ArrayList<ArrayList<PolygonCoodrinates>>().apply {
                            // The range bound is read once and gives the number of polygons; each
                            // inner count then precedes its coordinates, which are decoded
                            // directly without class names.
                            for(i in 0 until source.readInt()){
                                ArrayList<PolygonCoodrinates>().apply {
                                    for(i in 0 until source.readInt()){
                                        this.add(PolygonCoodrinates.CREATOR.createFromParcel(source))
                                    }
                                }.let {
                                    this@apply.add(it)
                                }
                            }

                        }
                )
            }
        }
        override fun newArray(size: Int): Array<LocationBundleComplete?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {

            if(id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id!!)
            }

            writeString(name)
            writeString(icon)

            if(cityDefault == null) writeInt(0) else {
                writeInt(1)
                // A present Boolean becomes two ints: true is written as 1, 1 and false as 1, 0,
                // and the reader turns it back with the != 0 test.
                writeInt(if (cityDefault!!) 1 else 0)
            }

            if(cityId == null) writeInt(0) else {
                writeInt(1)
                writeInt(cityId!!)
            }

            if(neighborhoodsBucket == null) writeInt(0) else {
                writeInt(1)
                writeInt(neighborhoodsBucket!!.size)
                for (n in neighborhoodsBucket!!){
                    writeParcelable(n, flags)
                }
            }
            writeString(bundleType)

            // polygonCoordinates is non-null, so it has no presence flag; an empty list writes
            // just a single 0.
            writeInt(polygonCoordinates.size)
            for (i in polygonCoordinates){
                writeInt(i.size)
                for(pc in i){
                    pc.writeToParcel(this, flags)
                }
            }
        }
    }


}
