/*
 * Describes a neighborhood by name, zip code, centre latitude and longitude and optional outline
 * shapes, filled from JSON and passed as a Parcelable. shapeCoordinates is a list of shapes, each
 * a list of points, and is flattened into the parcel as a presence flag, a shape count, and for
 * each shape a point count followed by its points. The parcel constructor rebuilds the same
 * nesting by reading in exactly that order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Neighborhood(var name:String,
                        @SerializedName("zip_code")var zipCode:String,
                        var latitude:Double,
                        var longitude:Double,
                        @SerializedName("shape_coordinates")var shapeCoordinates:List<List<ShapeLatLong>>? = null) :
    Parcelable {
    /**
     * name and zipCode are read with !!, so a null string in either place throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        when(parcel.readInt()){
            // Flag 0 means no shapes were written. For two shapes of 3 and 4 points, the stream
            // holds 1, 2, 3, three points, 4, four points, and these loops rebuild both lists.
            0 -> null
            else -> {
                val tmpShapeCoordinates = ArrayList<List<ShapeLatLong>>()
                repeat(parcel.readInt()) {
                    val tmpShape = ArrayList<ShapeLatLong>()
                    repeat(parcel.readInt()){
                        // Points are read through ShapeLatLong.CREATOR directly, matching
                        // writeToParcel, which writes each point with no class name.
                        tmpShape.add(ShapeLatLong.CREATOR.createFromParcel(parcel))
                    }
                    tmpShapeCoordinates.add(tmpShape)
                }
                tmpShapeCoordinates
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(zipCode)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        when(shapeCoordinates)
        {
            null -> {parcel.writeInt(0)}
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(shapeCoordinates?.count()!!)
                shapeCoordinates?.forEach {
                    parcel.writeInt(it.count())
                    it.forEach {sl ->
                        sl.writeToParcel(parcel,flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Neighborhood> {
        override fun createFromParcel(parcel: Parcel): Neighborhood {
            return Neighborhood(parcel)
        }

        override fun newArray(size: Int): Array<Neighborhood?> {
            return arrayOfNulls(size)
        }
    }
}
