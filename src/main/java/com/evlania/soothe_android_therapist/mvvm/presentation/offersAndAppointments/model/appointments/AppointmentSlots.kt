/*
 * Describes one appointment slot (id, therapist, modality, gender and whether it is filled), with
 * therapist_id mapped by Gson. The secondary constructor rebuilds a slot from a parcel, reading
 * the fields in the same order writeToParcel writes them: two ints, two strings, one byte.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AppointmentSlots() : Parcelable{
    var id: Int = 0
    @SerializedName("therapist_id")
    var therapistId : Int = 0
    var modality: String? = null
    var gender: String? = null
    var filled: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        therapistId = parcel.readInt()
        modality = parcel.readString()
        gender = parcel.readString()
        filled = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(therapistId)
        parcel.writeString(modality)
        parcel.writeString(gender)
        // filled is stored as a single byte, 1 or 0, and read back as "not equal to 0".
        parcel.writeByte(if (filled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android needs.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentSlots> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlots {
            return AppointmentSlots(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentSlots?> {
            return arrayOfNulls(size)
        }
    }
}
