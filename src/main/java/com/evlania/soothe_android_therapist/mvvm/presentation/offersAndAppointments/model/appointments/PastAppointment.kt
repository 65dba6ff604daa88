/*
 * Models a past appointment on top of DefaultAppointment, adding a currency symbol, flags for
 * whether the therapist and the client have reviewed it, and an address line that defaults to the
 * literal "Address". Parcelling runs writeDefaultFields and readDefaultFields for the inherited
 * part, then handles its own four fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PastAppointment() : DefaultAppointment(), Parcelable {

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null

    @SerializedName("therapist_reviewed")
    var therapistReviewed: Boolean = false

    @JvmField
    @SerializedName("client_reviewed")
    var clientReviewed: Boolean = false

    /**
     * It starts as "Address", so the line is not blank when the JSON omits address_line.
     */
    @SerializedName("address_line")
    override var addressLine: String = "Address"

    override val addOns: String
        get() {

            return ""
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the inherited fields, then these, in this same order.
        writeDefaultFields(parcel, flags)
        parcel.writeString(currencySymbol)
        // Here each boolean is stored as a full int, 1 or 0, and createFromParcel reads it back
        // with readInt, so any non-zero value means true.
        parcel.writeInt(if (therapistReviewed) 1 else 0)
        parcel.writeInt(if (clientReviewed) 1 else 0)
        parcel.writeString(addressLine)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PastAppointment> {
        override fun createFromParcel(parcel: Parcel): PastAppointment {
            return PastAppointment().apply {
                readDefaultFields(parcel)
                currencySymbol = parcel.readString()
                therapistReviewed = parcel.readInt() != 0
                clientReviewed = parcel.readInt() != 0
                // A null string from the Parcel keeps the "Address" default, so the non-null
                // property is never given null.
                addressLine = parcel.readString() ?: addressLine
            }
        }

        override fun newArray(size: Int): Array<PastAppointment?> {
            return arrayOfNulls(size)
        }
    }
}
