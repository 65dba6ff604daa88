/*
 * Holds a modality's title, description and images so that it can be parceled. Reading happens in
 * the Parcel constructor, in the exact order that writeToParcel writes the fields, and Specialty
 * nests these objects through its typed list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

class SpecialtyModality() : Parcelable {

    var title : String? = null
    var description : String? = null
    var images : List<SpecialtyImage>? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
        // Each image is rebuilt by SpecialtyImage.CREATOR, so this only works if that class reads
        // exactly what its own writeToParcel writes.
        images = parcel.createTypedArrayList(SpecialtyImage.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeTypedList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's name makes it the static CREATOR field that Specialty passes to
     * createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<SpecialtyModality> {
        override fun createFromParcel(parcel: Parcel): SpecialtyModality {
            return SpecialtyModality(parcel)
        }

        override fun newArray(size: Int): Array<SpecialtyModality?> {
            return arrayOfNulls(size)
        }
    }

}
