/*
 * Holds an appointment that Gson parses from JSON, adding session slots, a location image, an
 * address with coordinates, a room and a session type to what DefaultAppointment provides. The
 * address and coordinates are nested Parcelable classes. Each of the three Parcelable types writes
 * only one int marker, and its CREATOR reads that int back and returns a new empty instance. A
 * parcel round trip therefore yields objects with default field values.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class B2BAppointments() : DefaultAppointment(), Parcelable {
    @JvmField
    @SerializedName("session_slots")
    var b2bSessions: ArrayList<B2BSessionSlots>? = null

    @SerializedName("location_image_url")
    var locationImageUrl: String? = null

    var address: B2BAddress? = null

    @JvmField
    var room: String? = null

    @JvmField
    @SerializedName("b2b_session_appointment_type")
    var b2bSessionAppointmentType: String? = null

    /**
     * This is always empty, because this type carries no add-ons of its own.
     */
    override val addOns: String get() = ""

    override val addressLine: String get() = "${address?.line1}"

    constructor(parcel: Parcel) : this() {
        address = parcel.readParcelable(B2BAddress::class.java.classLoader)
        room = parcel.readString()
        b2bSessionAppointmentType = parcel.readString()
    }

    class B2BAddress() : DefaultAppointment.AppointmentAddress(), Parcelable {
        private val twoLines: String = this.line1 + "\n" + this.line2
        /**
         * This is rebuilt on every read by joining line1 and line2 with a comma, so "1 Main St"
         * and "Suite 2" give "1 Main St, Suite 2".
         */
        val address: String
            get() = "${this.line1}, ${this.line2}"

        @SerializedName("coord")
        var coordinates: AppointmentAddressCoordinates? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<B2BAddress> {
            override fun createFromParcel(parcel: Parcel): B2BAddress {
                parcel.readInt()
                return B2BAddress()
            }
            override fun newArray(size: Int): Array<B2BAddress?> = arrayOfNulls(size)
        }
    }

    class AppointmentAddressCoordinates(): Parcelable {
        var latitude: String? = null
        var longitude: String? = null
        val latitudeAsDouble: Double
            get() = latitude?.toDouble() ?: 0.0
        val longitudeAsDouble: Double
            get() = longitude?.toDouble() ?: 0.0

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AppointmentAddressCoordinates> {
            override fun createFromParcel(parcel: Parcel): AppointmentAddressCoordinates {
                // This consumes the marker written by writeToParcel so the parcel position stays
                // in step, and the returned coordinates are left unset.
                parcel.readInt()
                return AppointmentAddressCoordinates()
            }
            override fun newArray(size: Int): Array<AppointmentAddressCoordinates?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Only a marker is parcelled; the fields are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<B2BAppointments> {
        override fun createFromParcel(parcel: Parcel): B2BAppointments {
            parcel.readInt()
            return B2BAppointments()
        }

        override fun newArray(size: Int): Array<B2BAppointments?> {
            return arrayOfNulls(size)
        }
    }
}
