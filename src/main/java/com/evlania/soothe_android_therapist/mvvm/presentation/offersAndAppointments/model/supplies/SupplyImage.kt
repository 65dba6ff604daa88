/*
 * Holds one supply image parsed from JSON, where three fields map from snake_case keys, and lets
 * it move between Android components as a Parcelable. The CREATOR rebuilds an image by reading the
 * fields back in the exact order writeToParcel writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SupplyImage (
    var url : String,
    @SerializedName("web_url")
    var webUrl : String,
    @SerializedName("content_type")
    var contentType : String,
    @SerializedName("display_order")
    var displayOrder : Int,
    var kind : String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SupplyImage> {
        override fun createFromParcel(parcel: Parcel): SupplyImage {
            // Reads must mirror writeToParcel's order: three strings, an int, then a string. A
            // null string here throws on the !! assertion.
            return SupplyImage(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupplyImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(webUrl)
        dest.writeString(contentType)
        dest.writeInt(displayOrder)
        dest.writeString(kind)
    }

}
