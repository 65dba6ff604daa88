/*
 * Holds insurance verification details under Gson field names for a request body, and lets the
 * same object travel in an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in one fixed order: five strings, then a flagged optional Int, then the string list.
 * CREATOR rebuilds instances through that constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsuranceSubmitRequestBody(
    @SerializedName("company_name")
    var insuranceAgentName: String? = null,
    @SerializedName("phone_number")
    var insuranceAgentPhoneNumber: String? = null,
    @SerializedName("pro_name")
    var proName: String? = null,
    @SerializedName("policy_number")
    var policyNumber: String? = null,
    @SerializedName("expiry_date")
    var expiryDate: String? = null,
    @SerializedName("verification_type_id")
    var verificationTypeId: Int? = null,
    var images: ArrayList<String>? = null
) : Parcelable {
    /**
     * Reads back in the exact order writeToParcel wrote, so reordering either side shifts every
     * later field. If verificationTypeId is 7, the parcel holds 1 then 7; the flag is nonzero, so
     * the second readInt returns 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insuranceAgentName)
        parcel.writeString(insuranceAgentPhoneNumber)
        parcel.writeString(proName)
        parcel.writeString(policyNumber)
        parcel.writeString(expiryDate)
        // A presence flag precedes the value; null is written as a single 0
        val verificationTypeId = verificationTypeId
        if (verificationTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(verificationTypeId)
        }
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this object to unparcel instances and to allocate typed arrays for them.
     */
    companion object CREATOR : Parcelable.Creator<InsuranceSubmitRequestBody> {
        override fun createFromParcel(parcel: Parcel): InsuranceSubmitRequestBody {
            return InsuranceSubmitRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<InsuranceSubmitRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
