/*
 * Wraps a server reply that holds a list of profile tones. It parcels the reply by writing the two
 * booleans as 1 or 0, then a flag for whether the list is present, then the list size and each
 * ProfileTone's own parcel form. createFromParcel reads the same values in the same order to
 * rebuild the response.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProfileToneResponse (
        var success: Boolean,
        var result: Boolean,
        @SerializedName("profile_tones")
        var profileTonesList: ArrayList<ProfileTone>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (result) 1 else 0)
        if (profileTonesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profileTonesList?.size ?: 0) //if null then put 0
            for (i in profileTonesList!!){
                i.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileToneResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileToneResponse {
            val success = parcel.readInt() != 0
            val result = parcel.readInt() != 0
            // A 0 flag means the list was null when written, so no count or items follow and null
            // is restored. Otherwise the count sets both the starting capacity and how many
            // ProfileTone records are read.
            val profileTonesList = if (parcel.readInt() == 0) null
            else {
                val itemSize: Int = parcel.readInt()
                ArrayList<ProfileTone>(itemSize).apply {
                    var itemCounter = 0
                    while (itemCounter != itemSize){
                        add(ProfileTone.createFromParcel(parcel))
                        ++itemCounter
                    }
                }
            }
            return ProfileToneResponse(
                    success,result,profileTonesList
            )
        }

        override fun newArray(size: Int): Array<ProfileToneResponse?> {
            return arrayOfNulls(size)
        }
    }
}
