/*
 * Holds an image string and a title as a Parcelable value, so it can travel in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must keep the same field order: image, then title.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcel
import android.os.Parcelable

data class NewProviderProfileSpecialty(
    var image: String,
    var title: String) : Parcelable {
    /**
     * Reads the fields back in the order they were written. A null string in the parcel fails the
     * !! check and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(image)
            writeString(title)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewProviderProfileSpecialty> {
        override fun createFromParcel(parcel: Parcel): NewProviderProfileSpecialty {
            return NewProviderProfileSpecialty(parcel)
        }

        override fun newArray(size: Int): Array<NewProviderProfileSpecialty?> {
            return arrayOfNulls(size)
        }
    }
}
