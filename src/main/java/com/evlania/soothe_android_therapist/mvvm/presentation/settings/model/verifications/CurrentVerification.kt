/*
 * Models one verification record that Gson fills from snake_case keys and that can be passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so the two must always change together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrentVerification(
    var id: Int = -1,
    var state: String? = "N/A",
    @SerializedName("state_code")
    val stateCode: String? = null,
    var status: String? = "N/A",
    @SerializedName("notify_date")
    var notifyDate: String? = null,
    @SerializedName("expiration_date")
    var expiryDate: String? = null,
    @SerializedName("number")
    var licenseNumber: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("rejection_reason")
    var rejectReason: String? = null,
) : Parcelable {
    /**
     * Reads id and then the eight strings by position. A null written by writeString reads back as
     * null, so it replaces the "N/A" defaults rather than falling back to them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Any new property must be written here and read at the same position in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(state)
        parcel.writeString(stateCode)
        parcel.writeString(status)
        parcel.writeString(notifyDate)
        parcel.writeString(expiryDate)
        parcel.writeString(licenseNumber)
        parcel.writeString(name)
        parcel.writeString(rejectReason)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentVerification> {
        override fun createFromParcel(parcel: Parcel): CurrentVerification {
            return CurrentVerification(parcel)
        }

        override fun newArray(size: Int): Array<CurrentVerification?> {
            return arrayOfNulls(size)
        }
    }
}
