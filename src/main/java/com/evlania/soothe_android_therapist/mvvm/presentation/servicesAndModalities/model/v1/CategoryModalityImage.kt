/*
 * Image entry that Gson fills from JSON, with the content_type and display_order keys mapped onto
 * their properties, and that can also be passed through a Parcel. writeToParcel and Creator must
 * handle the same four fields in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryModalityImage(var url : String? = null,
     @SerializedName("content_type")
    var contentType: String? = null,
     @SerializedName("display_order")
    var displayOrder : Int = 0,
     var kind : String? = null) : Parcelable
{

    // Writes url, contentType, displayOrder and kind in that order. A null string is stored as a
    // null marker, so it reads back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(contentType)
        parcel.writeInt(displayOrder)
        parcel.writeString(kind)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryModalityImage> {
        override fun createFromParcel(parcel: Parcel): CategoryModalityImage {
            return CategoryModalityImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CategoryModalityImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModalityImage> = Creator()
    }

}
