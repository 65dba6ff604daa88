/*
 * Wraps a server reply, in which Gson maps the reschedule_reasons array to rescheduleReason,
 * together with two boolean flags, and makes the whole reply Parcelable. Booleans travel as 1/0
 * ints and the list as a count followed by each RescheduleReason in turn, so the Parcel
 * constructor must read in exactly the order writeToParcel writes.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RescheduleReasonsList(
    var success: Boolean = false,

    var result: Boolean = false,

    @SerializedName(value = "reschedule_reasons")
    var rescheduleReason: ArrayList<RescheduleReason>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        (parcel.readInt() != 0),
        arrayListOf<RescheduleReason>().apply {
            // The count written before the items sets how many reasons are parsed; a count of 0
            // reads none and leaves an empty list.
            repeat(times = parcel.readInt()) {
                add(RescheduleReason.createFromParcel(parcel))
            }
        }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeInt(rescheduleReason.size)
        rescheduleReason.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RescheduleReasonsList> {
        override fun createFromParcel(parcel: Parcel): RescheduleReasonsList {
            return RescheduleReasonsList(parcel)
        }

        override fun newArray(size: Int): Array<RescheduleReasonsList?> {
            return arrayOfNulls(size)
        }
    }

}
