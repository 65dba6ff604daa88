/*
 * Carries a cancellation reason's integer id and optional text between Android components as a
 * Parcelable. CREATOR rebuilds an instance by handing the parcel to the private constructor, which
 * reads id and then reason in the same order that writeToParcel wrote them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.negotiation

import android.os.Parcel
import android.os.Parcelable

class CancellationReasons : Parcelable {
    @JvmField
    var id: Int = 0
    @JvmField
    var reason: String? = null

    /**
     * This private constructor is the only one declared, so new instances come only through
     * CREATOR; the fields hold their defaults until they are read from the parcel.
     */
    private constructor(parcel: Parcel) {
        readToParcel(parcel)
    }

    private fun readToParcel(parcel: Parcel) {
        id = parcel.readInt()
        reason = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationReasons> = object : Parcelable.Creator<CancellationReasons> {
            override fun createFromParcel(parcel: Parcel): CancellationReasons {
                return CancellationReasons(parcel)
            }

            override fun newArray(size: Int): Array<CancellationReasons?> {
                return arrayOfNulls(size)
            }
        }
    }
}
