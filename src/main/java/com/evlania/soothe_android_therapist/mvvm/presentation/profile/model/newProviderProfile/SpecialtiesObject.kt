/*
 * Describes a specialty by its category, modality, title, description and two image strings, and
 * makes it Parcelable. The six String fields are written and read in declaration order, so
 * writeToParcel and the Parcel constructor must be reordered together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcel
import android.os.Parcelable

data class SpecialtiesObject(
    var serviceCategory: String,
    var serviceModality: String,
    var title: String,
    var description: String,
    var iconImage: String,
    var cardDisplayImage: String) : Parcelable {
    /**
     * Each readString() consumes the next string written by writeToParcel. A null value fails the
     * !! check and throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(serviceCategory)
            writeString(serviceModality)
            writeString(title)
            writeString(description)
            writeString(iconImage)
            writeString(cardDisplayImage)


        }
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialtiesObject> {
        override fun createFromParcel(parcel: Parcel): SpecialtiesObject {
            return SpecialtiesObject(parcel)
        }

        override fun newArray(size: Int): Array<SpecialtiesObject?> {
            return arrayOfNulls(size)
        }
    }
}
