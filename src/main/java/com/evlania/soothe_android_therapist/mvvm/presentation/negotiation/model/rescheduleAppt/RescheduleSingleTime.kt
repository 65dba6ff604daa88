/*
 * Carries a list of datetime strings as a Parcelable, written and read back as a single string
 * list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcel
import android.os.Parcelable

data class RescheduleSingleTime(
    var datetime: ArrayList<String>
) : Parcelable {
    /**
     * The !! depends on writeToParcel having written datetime, which its type keeps non-null; a
     * null list read back here would throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(datetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RescheduleSingleTime> {
        override fun createFromParcel(parcel: Parcel): RescheduleSingleTime {
            return RescheduleSingleTime(parcel)
        }

        override fun newArray(size: Int): Array<RescheduleSingleTime?> {
            return arrayOfNulls(size)
        }
    }

}
