/*
 * Holds one titled text item for the learn-more items list and parcels it as two nullable strings,
 * title first and then body.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcel
import android.os.Parcelable

data class InnerBody(
    @JvmField
    var title: String? = null,
    @JvmField
    var body: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The parcel constructor reads these back in the same order, and a null title or body comes
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InnerBody> {
        override fun createFromParcel(parcel: Parcel): InnerBody {
            return InnerBody(parcel)
        }

        override fun newArray(size: Int): Array<InnerBody?> {
            return arrayOfNulls(size)
        }
    }
}
