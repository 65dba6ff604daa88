/*
 * Wraps insurance submission data under the liability_insurance key. It parcels itself by
 * delegating entirely to InsuranceSubmitRequestBody, so no extra data surrounds the nested fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsuranceSubmitRequest(
    @SerializedName("liability_insurance")
    val insurance: InsuranceSubmitRequestBody
) : Parcelable {
    /**
     * Reads the nested body with its own creator, which must consume exactly what
     * insurance.writeToParcel writes below.
     */
    constructor(parcel: Parcel) : this(
        InsuranceSubmitRequestBody.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        insurance.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuranceSubmitRequest> {
        override fun createFromParcel(parcel: Parcel): InsuranceSubmitRequest {
            return InsuranceSubmitRequest(parcel)
        }

        override fun newArray(size: Int): Array<InsuranceSubmitRequest?> {
            return arrayOfNulls(size)
        }
    }
}
