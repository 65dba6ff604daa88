/*
 * Carries a success flag and an optional list of specialties that Gson reads from the
 * "pro_specialities" key, and lets Android move the pair between components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and Android
 * calls CREATOR to rebuild the object.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProSpecialtiesResponse(
    val result: Boolean,
    @SerializedName("pro_specialities")val proSpecialties: ArrayList<ProSpecialty>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.let {
            // A 0 marker means the list was null when it was written, so null is restored rather
            // than an empty list.
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                val list = ArrayList<ProSpecialty>(size)
                for (i in 0 until size) {
                    // Each element is read by ProSpecialty's own reader, so its field order must
                    // match ProSpecialty.writeToParcel.
                    list.add(ProSpecialty.CREATOR.createFromParcel(it))
                }
                list
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
        if (proSpecialties == null) parcel.writeInt(0)
        else {
            // For a list of 3 specialties, the Parcel holds 1, then 3, then three specialty
            // records.
            parcel.writeInt(1)
            parcel.writeInt(proSpecialties.size)
            proSpecialties.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProSpecialtiesResponse> {
        override fun createFromParcel(parcel: Parcel): ProSpecialtiesResponse {
            return ProSpecialtiesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProSpecialtiesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
