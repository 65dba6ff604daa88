/*
 * Holds the URL returned under the request_url key and makes it Parcelable by writing and reading
 * that single string in the same slot.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EvidentPendingURLResponse(
    @SerializedName("request_url")
    var requestUrl: String
) : Parcelable {
    /**
     * The non-null assertion throws if the parcel holds a null string here, because requestUrl is
     * non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvidentPendingURLResponse> {
        override fun createFromParcel(parcel: Parcel): EvidentPendingURLResponse {
            return EvidentPendingURLResponse(parcel)
        }

        override fun newArray(size: Int): Array<EvidentPendingURLResponse?> {
            return arrayOfNulls(size)
        }
    }
}
