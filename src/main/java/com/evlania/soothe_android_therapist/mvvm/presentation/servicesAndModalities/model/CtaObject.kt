/*
 * Carries a nullable call-to-action title and url as a Parcelable that other models embed.
 * JvmField exposes both properties to Java callers as plain fields. The parcel constructor must
 * read title and then url, the order in which writeToParcel writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcel
import android.os.Parcelable

data class CtaObject(
    @JvmField
    var title: String? = null,
    @JvmField
    var url: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CtaObject> {
        override fun createFromParcel(parcel: Parcel): CtaObject {
            return CtaObject(parcel)
        }

        override fun newArray(size: Int): Array<CtaObject?> {
            return arrayOfNulls(size)
        }
    }

}
