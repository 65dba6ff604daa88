/*
 * Describes one selectable session length (a title, an optional Int length and a default flag),
 * parcelled field by field with a presence int guarding the nullable length.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

data class OfferSessionLengthDetails(var title: String? = null,
                                     var length: Int? = null,
                                     var default: Boolean = false) : Parcelable {
    /**
     * Reads the flag first and the length only when the flag is 1: title "60 min", length 60,
     * default true travels as string, 1, 60, 1, while a null length gives string, 0, 1.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Length is preceded by a presence flag (0 = null, 1 = present)
        val sessionLength = length
        if (sessionLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sessionLength)
        }
        parcel.writeInt(if (default) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferSessionLengthDetails> {
        override fun createFromParcel(parcel: Parcel): OfferSessionLengthDetails {
            return OfferSessionLengthDetails(parcel)
        }

        override fun newArray(size: Int): Array<OfferSessionLengthDetails?> {
            return arrayOfNulls(size)
        }
    }

}
