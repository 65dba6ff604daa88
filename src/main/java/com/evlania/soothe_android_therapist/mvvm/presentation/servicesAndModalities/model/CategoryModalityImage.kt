/*
 * Holds one image entry (url, content type, display order and kind) that Gson fills from JSON keys
 * such as content_type and display_order, and that can be passed between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: url, contentType, displayOrder, kind.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryModalityImage(
    var url: String? = null,
    @SerializedName("content_type")
    var contentType: String? = null,
    @SerializedName("display_order")
    var displayOrder: Int = 0,
    var kind: String? = null
) : Parcelable {
    /**
     * Swapping any two reads here shifts every later value, because a Parcel stores values in
     * sequence with no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(contentType)
        parcel.writeInt(displayOrder)
        parcel.writeString(kind)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModalityImage> {
        override fun createFromParcel(parcel: Parcel): CategoryModalityImage {
            return CategoryModalityImage(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModalityImage?> {
            return arrayOfNulls(size)
        }
    }
}
