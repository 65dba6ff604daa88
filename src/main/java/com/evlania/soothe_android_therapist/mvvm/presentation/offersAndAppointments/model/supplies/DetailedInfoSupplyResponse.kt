/*
 * Wraps a supplies reply as a result flag plus an optional list of DetailedInfoSupply, and makes
 * it Parcelable. Each supply is written inline through its own writeToParcel and read back through
 * DetailedInfoSupply.createFromParcel, so that class's layout fixes the layout here.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies

import android.os.Parcel
import android.os.Parcelable

class DetailedInfoSupplyResponse(
    var result: Boolean,
    var supplies: ArrayList<DetailedInfoSupply>? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DetailedInfoSupplyResponse> {
        override fun createFromParcel(parcel: Parcel): DetailedInfoSupplyResponse {
            return DetailedInfoSupplyResponse(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<DetailedInfoSupply>().apply {
                    repeat(parcel.readInt()) { add(DetailedInfoSupply.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<DetailedInfoSupplyResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
        // A null list writes only the 0 marker, so a read gives null back rather than an empty
        // list.
        if (supplies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(supplies!!.size)
            supplies!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
