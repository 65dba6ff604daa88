/*
 * Holds a single inquiry id, which Gson maps from the "persona_inquiry_id" key and which is
 * written to a Parcel as one string.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SSNVerificationData(
    @SerializedName("persona_inquiry_id")var inquiryId: String,
) : Parcelable {
    /**
     * inquiryId is non-null, so the writer always stores a string here and the !! holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inquiryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SSNVerificationData> {
        override fun createFromParcel(parcel: Parcel): SSNVerificationData {
            return SSNVerificationData(parcel)
        }

        override fun newArray(size: Int): Array<SSNVerificationData?> {
            return arrayOfNulls(size)
        }
    }
}
