package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Parcelling keeps only the type, not the data. An instance rebuilt from a parcel has every field
 * at its default.
 */
class PastAppointment() : DefaultAppointment(), Parcelable {

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null

    @SerializedName("therapist_reviewed")
    var therapistReviewed: Boolean = false

    @JvmField
    @SerializedName("client_reviewed")
    var clientReviewed: Boolean = false

    @SerializedName("address_line")
    override var addressLine: String = "Address"

    override val addOns: String
        get() {

            return ""
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // One int is written so that createFromParcel has a matching value to consume. This keeps
        // the parcel position aligned for whatever follows.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PastAppointment> {
        override fun createFromParcel(parcel: Parcel): PastAppointment {
            // Only a marker value is parcelled; no field state is restored
            parcel.readInt()
            return PastAppointment()
        }

        override fun newArray(size: Int): Array<PastAppointment?> {
            return arrayOfNulls(size)
        }
    }
}
