/*
 * Wraps a server reply that carries a list of profile interests and parcels it, placing each
 * ProfileInterest's own parcel form inside. The reader in CREATOR must match writeToParcel
 * exactly: two boolean ints, a flag for whether the list is present, then a count and that many
 * items.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProfileInterestResponse(
    var success: Boolean,
    var result: Boolean,
    @SerializedName("profile_interests")
    var profileInterestsList: ArrayList<ProfileInterest>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (result) 1 else 0)
        // A null list writes only the 0 flag, so readers get null back rather than an empty list.
        // An empty list writes 1 and then a count of 0.
        if (profileInterestsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profileInterestsList?.size ?: 0) //if null then put 0
            for (i in profileInterestsList!!){
                i.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileInterestResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileInterestResponse {
            val success = parcel.readInt() != 0
            val result = parcel.readInt() != 0
            val profileInterestsList = if (parcel.readInt() == 0) null
            else {
                // The count read here sets how many times the loop below runs. A count of 2 reads
                // exactly two ProfileInterest records, in the order they were written.
                val itemSize: Int = parcel.readInt()
                ArrayList<ProfileInterest>(itemSize).apply {
                    var itemCounter = 0
                    while (itemCounter != itemSize){
                        add(ProfileInterest.createFromParcel(parcel))
                        ++itemCounter
                    }
                }
            }
            return ProfileInterestResponse(
               success,result,profileInterestsList
            )
        }

        override fun newArray(size: Int): Array<ProfileInterestResponse?> {
            return arrayOfNulls(size)
        }
    }
}
