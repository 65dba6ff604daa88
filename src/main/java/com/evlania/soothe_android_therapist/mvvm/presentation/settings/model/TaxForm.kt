/*
 * Describes one tax form as a year and a file URL, read from the JSON keys year and file_url, and
 * parcels it as two strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxForm(
    @JvmField
    var year: String? = null,
    @SerializedName("file_url")
    @JvmField
    var url: String? = null
) : Parcelable {
    /**
     * The two strings are written year first and url second, and createFromParcel reads them back
     * in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(year)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaxForm> {
        override fun createFromParcel(parcel: Parcel): TaxForm {
            return TaxForm(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TaxForm?> {
            return arrayOfNulls(size)
        }
    }
}
