/*
 * Holds one reschedule reason, an optional numeric id plus its text, and flattens it to a Parcel
 * so it can pass between Android components. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, or the read side will take bytes meant for another field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcel
import android.os.Parcelable

data class RescheduleReason(
    var id: Int? = null,

    var reason: String? = null
) : Parcelable {
    // A leading 0/1 flag marks whether the id is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the null check smart-cast it to a
        // non-null Int for writeInt.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RescheduleReason> {
        override fun createFromParcel(parcel: Parcel): RescheduleReason {
            return RescheduleReason(parcel)
        }

        override fun newArray(size: Int): Array<RescheduleReason?> {
            return arrayOfNulls(size)
        }
    }

}
