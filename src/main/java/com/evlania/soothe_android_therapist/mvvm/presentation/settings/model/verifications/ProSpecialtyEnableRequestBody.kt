/*
 * Wraps a list of specialty ids that Gson writes under the "pro_speciality_ids" key. In a Parcel
 * the list is stored as a count followed by each id, and the constructor reads it back the same
 * way.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProSpecialtyEnableRequestBody(
    @SerializedName("pro_speciality_ids") val proSpecialtyIds: ArrayList<Int>,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.let {
            // The leading count tells the reader how many ints follow, so for ids [4, 9] the
            // Parcel holds 2, 4, 9.
            val size = it.readInt()
            val list = arrayListOf<Int>()
            for (i in 0 until size) {
                list.add(it.readInt())
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes only 0, which reads back as an empty list and never as null.
        parcel.writeInt(proSpecialtyIds.size)
        proSpecialtyIds.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProSpecialtyEnableRequestBody> {
        override fun createFromParcel(parcel: Parcel): ProSpecialtyEnableRequestBody {
            return ProSpecialtyEnableRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<ProSpecialtyEnableRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
