/*
 * Pairs an AppointmentHistoryType from AppointmentHistoryFragment with optional
 * AppointmentHistoryDetails, so an entry can carry a type without details, and makes the pair
 * Parcelable. The type travels as its enum name. The details are nested through their own
 * writeToParcel and CREATOR behind a presence flag.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory

import android.os.Parcel
import android.os.Parcelable

import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.AppointmentHistoryFragment

data class TypedAppointmentHistory(
    val type: AppointmentHistoryFragment.Companion.AppointmentHistoryType,
    val appointmentHistoryDetails: AppointmentHistoryDetails? = null
) : Parcelable {
    /**
     * valueOf throws IllegalArgumentException if the stored name matches no constant. A flag of 0
     * skips reading details, leaving them null.
     */
    constructor(parcel: Parcel) : this(
        AppointmentHistoryFragment.Companion.AppointmentHistoryType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else AppointmentHistoryDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        // Presence flag (0 = null, 1 = present) precedes the details
        val appointmentHistoryDetails = this.appointmentHistoryDetails
        if (appointmentHistoryDetails == null) {
            parcel.writeInt(0)
            // Nothing follows a 0 flag, which matches the reader skipping createFromParcel in that
            // case.
            return
        }
        parcel.writeInt(1)
        appointmentHistoryDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypedAppointmentHistory> {
        override fun createFromParcel(parcel: Parcel): TypedAppointmentHistory {
            return TypedAppointmentHistory(parcel)
        }

        override fun newArray(size: Int): Array<TypedAppointmentHistory?> {
            return arrayOfNulls(size)
        }
    }

}
