/*
 * Pairs a label with a checked state and makes it Parcelable. The string is written first and the
 * flag second as 1 or 0, and CREATOR reads them back in that order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable

data class PerformanceSelector(
    var description: String,
    var checked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceSelector> {
        override fun createFromParcel(parcel: Parcel): PerformanceSelector {
            // The !! is safe to rely on only because writeToParcel always writes the non-null
            // description.
            return PerformanceSelector(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PerformanceSelector?> {
            return arrayOfNulls(size)
        }
    }
}
