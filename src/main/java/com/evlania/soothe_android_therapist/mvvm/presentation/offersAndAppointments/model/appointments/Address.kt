/*
 * Holds a service address mapped from JSON keys and derives display strings in several layouts
 * from its parts. Every derived property is a getter, so it is recomputed from the current field
 * values on each read.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Address() : Parcelable {

    var id: Int = 0
    var instructions: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var neighborhood: String? = null
    @JvmField
    var street: String? = null
    @JvmField
    var city: String? = null
    @JvmField
    var state: String? = null

    @SerializedName("address_line_1")
    var addressLineOne: String? = null

    @SerializedName("city_state")
    var cityState: String? = null

    @JvmField
    @SerializedName("zip_code")
    var zipCode: String? = null

    @JvmField
    @SerializedName("address_type")
    var addressType: String? = null

    @SerializedName("apt_number")
    var aptNumber: String? = null

    @SerializedName("special_needs")
    var specialNeeds: String? = null

    @SerializedName("oil_type")
    var oilType: String? = null


    /**
     * Only state is replaced with an empty string when null. For example, street "1 Main", city
     * "Reno", state null and zip "89501" give "1 Main, Reno, , 89501".
     */
    val address: String get() = "$street, $city, ${stateOrEmpty()}, $zipCode"
    /**
     * For example, addressLineOne "1 Main", cityState "Reno, NV" and zip "89501" give "1 Main", a
     * line break, then "Reno, NV, 89501".
     */
    val addressB2BTwoLines: String get() = "$addressLineOne\n$cityState, $zipCode"
    val addressMinified: String get() = "$neighborhood, ${stateOrEmpty()} $zipCode"
    val appartmentNumber: String
        get() = aptNumber?.let { "$it" } ?: ""

    private fun stateOrEmpty(): String {
        return state?.let { "$it" } ?: ""
    }

    /**
     * trimIndent removes the shared leading whitespace and the blank first and last lines. The
     * result is exactly two lines: the street, then city, state and zip.
     */
    val addressTwoLines: String get() = """
               $street
               $city, ${stateOrEmpty()}, $zipCode
               """.trimIndent()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; field values are not carried over
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Consumes the marker int that writeToParcel wrote, so the parcel's read position
            // stays aligned for whatever is read next.
            parcel.readInt()
            return Address()
        }

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
