/*
 * Holds a compliment's title, image URL and count, all nullable, and moves them between components
 * as a Parcelable. The secondary constructor reads the fields in the order writeToParcel writes
 * them. CREATOR hands each parcel to that constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A compliment clients gave the provider: its title, image and how many times it was given.
 */
class Compliment(
    val title: String?,
    val url: String?,
    val total: Int?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        // writeValue lets a null total read back as null, which writeInt could not do.
        parcel.writeValue(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Compliment> {
        override fun createFromParcel(parcel: Parcel): Compliment {
            return Compliment(parcel)
        }

        override fun newArray(size: Int): Array<Compliment?> {
            return arrayOfNulls(size)
        }
    }
}
