/*
 * Wraps a license body under the JSON key pro_license, and parcels it by handing the whole job to
 * that body.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LicenseSubmitRequest(
    @SerializedName("pro_license")
    var proLicense: LicenseSubmitRequestBody
) : Parcelable {
    /**
     * Reads nothing of its own, so the parcel layout is exactly the body's. It pairs only with
     * writeToParcel below, which adds no marker either.
     */
    constructor(parcel: Parcel) : this(
        LicenseSubmitRequestBody.createFromParcel(parcel)
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        proLicense.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LicenseSubmitRequest> {
        override fun createFromParcel(parcel: Parcel): LicenseSubmitRequest {
            return LicenseSubmitRequest(parcel)
        }

        override fun newArray(size: Int): Array<LicenseSubmitRequest?> {
            return arrayOfNulls(size)
        }
    }
}
