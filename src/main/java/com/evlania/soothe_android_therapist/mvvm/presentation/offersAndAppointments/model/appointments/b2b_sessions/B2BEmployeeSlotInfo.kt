/*
 * Describes one time slot inside an employee-wellness booking, filled by Gson from the annotated
 * JSON keys and passed between components as a Parcelable. Fields are parcelled in constructor
 * order. The optional details object is preceded by a 0/1 flag, while the nullable notes rely on
 * the parcel's own null handling for strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class B2BEmployeeSlotInfo(
    @SerializedName("slot_type")
    val slotType: String,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("is_break")
    val isBreak: Boolean,
    @SerializedName("employee_details")
    val b2BEmployeeDetails: B2BEmployeeDetails?,
    @SerializedName("provider_notes")
    val providerNotes: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<B2BEmployeeSlotInfo> = object : Parcelable.Creator<B2BEmployeeSlotInfo> {
            override fun createFromParcel(parcel: Parcel) = B2BEmployeeSlotInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) B2BEmployeeDetails.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<B2BEmployeeSlotInfo>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slotType)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeInt(if(isBreak) 1 else 0)
        // After a 1 flag, writing is handed to the details object's own writer, matching the flag
        // check on read.
        b2BEmployeeDetails?.let { details ->
            dest.writeInt(1)
            details.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(providerNotes)
    }
}
