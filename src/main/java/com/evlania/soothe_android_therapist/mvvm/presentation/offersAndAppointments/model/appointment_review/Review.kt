/*
 * Models a review tied to an appointment: the numeric value, text body, the linked therapist,
 * client and appointment, and the therapist's block request. The review extends Soothe and is
 * Parcelable. The Parcel-only constructor calls readFromParcel from init, and that method must
 * read in writeToParcel's order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointment_review

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Therapist
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment

class Review(source: Parcel) : Soothe(), Parcelable {

    var id: Int = 0
    var value: Int = 0
    var body: String? = null
    var appointment: Appointment? = null
    var therapist: Therapist? = null
    var success: String? = null
    var client: SessionClient? = null

    @SerializedName("therapist_requested_block")
    var therapistRequestedBlock: Boolean? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(value)
        dest.writeString(body)
        // writeParcelable records each nested object's class name before its data, and it records
        // a null reference as null. Because of that, readFromParcel must read the objects back in
        // the order therapist, client, appointment.
        dest.writeParcelable(therapist, flags)
        dest.writeParcelable(client, flags)
        dest.writeParcelable(appointment, flags)
        // Null and false both become byte 0, so a null block request reads back as false.
        dest.writeByte(if (therapistRequestedBlock == true) 1.toByte() else 0.toByte())
    }


    override fun describeContents(): Int {
        return 0
    }


    init {
        readFromParcel(source)
    }

    private fun readFromParcel(parcel: Parcel) {
        id = parcel.readInt()
        value = parcel.readInt()
        body = parcel.readString()
        // The class loader resolves the nested Parcelable class names that were stored in the
        // parcel.
        therapist = parcel.readParcelable(javaClass.classLoader)
        client = parcel.readParcelable(javaClass.classLoader)
        appointment = parcel.readParcelable(javaClass.classLoader)
        therapistRequestedBlock = parcel.readByte().toInt() != 0

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Review> {
            override fun createFromParcel(source: Parcel): Review {
                return Review(source)
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }
    }
}
