/*
 * Call-to-action title and url pair that travels through a Parcel as two strings, written and read
 * back in that order by writeToParcel and Creator. CategoryModalityLearnMore embeds it behind a
 * presence flag.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CtaObject(@JvmField var title : String? = null, @JvmField var url : String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(url)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<CtaObject> {
        override fun createFromParcel(source: Parcel): CtaObject =
            CtaObject(source.readString(), source.readString())

        override fun newArray(size: Int): Array<CtaObject?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaObject> = Creator()
    }
}
