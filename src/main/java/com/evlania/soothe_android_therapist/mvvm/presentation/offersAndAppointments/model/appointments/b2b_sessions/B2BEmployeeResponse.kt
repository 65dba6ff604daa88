/*
 * Holds an employee-wellness booking payload that Gson fills from the JSON keys named in the
 * SerializedName annotations, and carries it between Android components as a Parcelable.
 * writeToParcel and the CREATOR's createFromParcel must handle fields in the same order. Each
 * nullable scalar or slot list gets a leading 0/1 flag so that null survives the round trip. Slots
 * are nested by calling B2BEmployeeSlotInfo's own parcel code.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class B2BEmployeeResponse(
    @SerializedName("is_employee_wellness")
    val isEmployeeWellness: Boolean = false,
    @SerializedName("session_length")
    val sessionLength: Int? = null,
    @SerializedName("new_changes")
    val newChanges: Boolean = false,
    @SerializedName("sessions_summary")
    val sessionSummary: ArrayList<String>? = null,
    @SerializedName("provider_notes_summary")
    val providerNotesSummary: ArrayList<String>? = null,
    @SerializedName("slots")
    val slots: List<B2BEmployeeSlotInfo>? = null,
    var isOffer: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<B2BEmployeeResponse> = object : Parcelable.Creator<B2BEmployeeResponse> {
            override fun createFromParcel(parcel: Parcel) = B2BEmployeeResponse(
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) {
                    mutableListOf<B2BEmployeeSlotInfo>().apply {
                        // The count is read once when the range is built, then each slot reads its
                        // own fields in sequence.
                        for (i in 0 until parcel.readInt()) {
                            add(B2BEmployeeSlotInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<B2BEmployeeResponse>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEmployeeWellness) 1 else 0)
        sessionLength?.let { length ->
            dest.writeInt(1)
            dest.writeInt(length)
        } ?: dest.writeInt(0)

        dest.writeInt(if (newChanges) 1 else 0)
        // A null list is recorded by the parcel itself and comes back as null from
        // createStringArrayList, so no flag is written.
        dest.writeStringList(sessionSummary)
        dest.writeStringList(providerNotesSummary)

        // Two slots write 1, 2, then each slot's fields; a null list writes only 0.
        slots?.let { slots ->
            dest.writeInt(1)
            dest.writeInt(slots.size)
            slots.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)

        // Written last to match its final position in the read.
        dest.writeInt(if (isOffer) 1 else 0)
    }
}
