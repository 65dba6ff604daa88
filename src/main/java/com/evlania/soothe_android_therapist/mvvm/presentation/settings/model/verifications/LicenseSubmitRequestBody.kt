/*
 * Holds professional license verification details under Gson field names and makes them parcelable
 * for Android. number, state and images carry no SerializedName, so Gson uses those property names
 * as keys. writeToParcel and the Parcel constructor share one fixed order: six strings, then a
 * flagged optional Int, then the string list. LicenseSubmitRequest embeds this layout unchanged.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LicenseSubmitRequestBody(
    var number: String? = null,
    var state: String? = null,
    @SerializedName("pro_first_name")
    var proFirstName: String? = null,
    @SerializedName("pro_middle_name")
    var proMiddleName: String? = null,
    @SerializedName("pro_last_name")
    var proLastName: String? = null,
    @SerializedName("expiration_date")
    var expiryDate: String? = null,
    @SerializedName("verification_type_id")
    var verificationTypeId: Int? = null,
    var images: ArrayList<String>? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field. A null verificationTypeId was written as a lone 0, so
     * only one Int is read. A nonzero flag means the next Int is the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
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
        parcel.writeString(number)
        parcel.writeString(state)
        parcel.writeString(proFirstName)
        parcel.writeString(proMiddleName)
        parcel.writeString(proLastName)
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

    companion object CREATOR : Parcelable.Creator<LicenseSubmitRequestBody> {
        override fun createFromParcel(parcel: Parcel): LicenseSubmitRequestBody {
            return LicenseSubmitRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<LicenseSubmitRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
