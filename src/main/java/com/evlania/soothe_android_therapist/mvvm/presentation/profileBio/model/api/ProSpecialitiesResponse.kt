/*
 * Carries the server's list of available specialities, with a result flag, mapped by Gson from the
 * pro_specialities key. It is parcelled as the flag followed by a counted list of Speciality
 * records.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ProSpecialitiesResponse(
    var result: Boolean,
    @SerializedName("pro_specialities")
    var specialitiesList: ArrayList<Speciality>
    ):Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    // The flag is written as 1 or 0 and read back as readInt() != 0. The count goes before the
    // items so the reader knows how many Speciality entries follow.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(if (result) 1 else 0)
        dest?.writeInt(specialitiesList!!.size)
        specialitiesList?.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProSpecialitiesResponse> {
        /**
         * Reads in the same order as the write: flag, count, then that many records. With a count
         * of 3, the loop calls Speciality.createFromParcel three times.
         */
        override fun createFromParcel(parcel: Parcel): ProSpecialitiesResponse {
            return ProSpecialitiesResponse(
                parcel.readInt() != 0,
                specialitiesList =  mutableListOf<Speciality>().apply {
                    repeat(parcel.readInt()) {
                        this@apply.add(Speciality.createFromParcel(parcel))
                    }
                } as ArrayList<Speciality>
            )
        }

        override fun newArray(size: Int): Array<ProSpecialitiesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
