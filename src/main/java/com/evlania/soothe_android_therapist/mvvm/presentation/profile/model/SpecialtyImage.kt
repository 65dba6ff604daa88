/*
 * Holds a specialty image's kind and URL as mutable nullable fields, filled after construction or
 * read back from a parcel. The parcel constructor reads kind and then url, the same order in which
 * writeToParcel writes them. Changing the order on one side alone swaps the two values.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An image of a specialty modality; kind tells where it is shown ("icon", "card_display_image").
 */
class SpecialtyImage() : Parcelable {

    /**
     * Both fields start null, so an image built with the empty constructor writes two nulls, which
     * read back as nulls.
     */
    var kind : String? = null
    var url : String? = null

    constructor(parcel: Parcel) : this() {
        kind = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialtyImage> {
        override fun createFromParcel(parcel: Parcel): SpecialtyImage {
            return SpecialtyImage(parcel)
        }

        override fun newArray(size: Int): Array<SpecialtyImage?> {
            return arrayOfNulls(size)
        }
    }
}
