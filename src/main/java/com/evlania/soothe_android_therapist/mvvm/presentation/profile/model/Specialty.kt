/*
 * Describes one specialty category with its modalities so that it can be passed in a Parcel. The
 * Parcel constructor reads the category and then the modality list, in the same order that
 * writeToParcel writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

class Specialty() : Parcelable {

    var categroy : String? = null
    var modalities : List<SpecialtyModality>? = null

    constructor(parcel: Parcel) : this() {
        categroy = parcel.readString()
        // A list written as null is read back as null here, so modalities stays nullable across a
        // round trip.
        modalities = parcel.createTypedArrayList(SpecialtyModality.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categroy)
        parcel.writeTypedList(modalities)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java callers the static field name Parcelable requires,
     * and it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Specialty> {
        override fun createFromParcel(parcel: Parcel): Specialty {
            return Specialty(parcel)
        }

        override fun newArray(size: Int): Array<Specialty?> {
            return arrayOfNulls(size)
        }
    }


}
