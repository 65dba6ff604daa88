/*
 * Describes a neighborhood by its name, zip code, center point and optional polygon rings. Gson
 * parses it from JSON, and it is passed between Android components as a Parcelable.
 * createFromParcel reads the fields in the same order that writeToParcel writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Neighborhood(
    var name: String,
    @SerializedName("zip_code")
    var zipCode: String,
    var latitude: Double,
    var longitude: Double,
    @SerializedName("shape_coordinates")
    var shapeCoordinates: List<List<ShapeLatLong>>? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(name)
        writeString(zipCode)
        writeDouble(latitude)
        writeDouble(longitude)
        // The nested rings are written as a presence flag, the ring count, and then each ring's
        // length followed by its points. For example, [[a, b], [c]] becomes 1, 2, 2, a, b, 1, c.
        if (shapeCoordinates != null){
            writeInt(1)
            writeInt(shapeCoordinates!!.size)
            shapeCoordinates!!.forEach {
                writeInt(it.size)
                it.forEach { obj->
                    obj.writeToParcel(dest,0)
                }
            }
        }else writeInt(0)
        Unit
    }

    companion object CREATOR : Parcelable.Creator<Neighborhood> {
        override fun createFromParcel(parcel: Parcel): Neighborhood {
            val name = parcel.readString()!!
            val zip = parcel.readString()!!
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val shapeCoordinates : List<List<ShapeLatLong>>?
            if (parcel.readInt() != 0){
                shapeCoordinates = ArrayList()
                repeat(parcel.readInt()){
                    // Each ring is built as its own list before it is added, which keeps the outer
                    // order as written.
                    val list = ArrayList<ShapeLatLong>()
                    repeat(parcel.readInt()){
                        list.add(ShapeLatLong.createFromParcel(parcel))
                    }
                    shapeCoordinates.add(list)
                }
            }else shapeCoordinates = null
            return Neighborhood(name, zip, latitude, longitude, shapeCoordinates)
        }

        override fun newArray(size: Int): Array<Neighborhood?> {
            return arrayOfNulls(size)
        }
    }

}
