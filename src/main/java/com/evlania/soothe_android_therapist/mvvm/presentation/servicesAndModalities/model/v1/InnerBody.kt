/*
 * Title and body pair stored in a Parcel as two strings, written and read in that order.
 * CategoryModalityLearnMore writes a list of these inline after a count and rebuilds each one
 * through CREATOR.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable

data class InnerBody(@JvmField var title : String? = null, @JvmField var body : String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(body)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<InnerBody> {
        override fun createFromParcel(source: Parcel): InnerBody =
            InnerBody(source.readString(), source.readString())

        override fun newArray(size: Int): Array<InnerBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InnerBody> = Creator()
    }
}
