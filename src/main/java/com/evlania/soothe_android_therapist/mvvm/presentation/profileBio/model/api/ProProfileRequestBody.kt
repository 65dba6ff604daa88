/*
 * Holds the profile choices sent to the server: specialities, interest ids, tone ids and custom
 * interests. Each of the four lists is parcelled as its size followed by its elements.
 * writeToParcel and createFromParcel must walk the lists in the same order, because a parcel
 * carries no field names. Elements of the object lists write and read themselves through
 * SpecialtyInfo and CustomInterest.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.CustomInterest

@SuppressLint("ParcelCreator")
data class ProProfileRequestBody(
    var specialities: ArrayList<SpecialtyInfo> = ArrayList<SpecialtyInfo>(),

    @SerializedName("profile_interest_ids")
    var profileInterestsList:  ArrayList<Int> = ArrayList(),

    @SerializedName("profile_tone_ids")
    var profileTonesList:  ArrayList<Int> = ArrayList(),

    @SerializedName("custom_interests")
    var customInterestsList: ArrayList<CustomInterest> = ArrayList<CustomInterest>(),

    ):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two specialities and interest ids [3, 7] produce the count 2 and both
     * speciality records, then 2, 3, 7, and so on for tones and custom interests. An empty list
     * writes only a 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(specialities!!.size)
        specialities!!.forEach {
            it.writeToParcel(dest, flags)
        }

        dest?.writeInt(profileInterestsList!!.size)
            profileInterestsList.forEach {
                dest.writeInt(it)
            }


        dest?.writeInt(profileTonesList!!.size)

        profileTonesList!!.forEach {
            dest.writeInt(it)
        }


        dest?.writeInt(customInterestsList!!.size)
        customInterestsList!!.forEach {
            it.writeToParcel(dest, flags)
        }


    }

    companion object CREATOR : Parcelable.Creator<ProProfileRequestBody> {
        /**
         * Each list is rebuilt by reading its count and then repeating that many element reads; a
         * count of 0 leaves the list empty. Reading the lists in a different order would misalign
         * every later value.
         */
        override fun createFromParcel(parcel: Parcel): ProProfileRequestBody {
            return ProProfileRequestBody(
                specialities = mutableListOf<SpecialtyInfo>().apply {
                    // This relies on each element read taking back exactly what that element's
                    // write put in. The parcel is then positioned at the next list's count.
                    repeat(parcel.readInt()) {
                        this@apply.add(SpecialtyInfo.createFromParcel(parcel))
                    }
                } as ArrayList<SpecialtyInfo>,

                profileInterestsList = mutableListOf<Int>()
                    .apply {
                        repeat(parcel.readInt()) {
                            this@apply.add(parcel.readInt())
                        }
                    }as ArrayList<Int>,

                profileTonesList = mutableListOf<Int>().apply {
                    repeat(parcel.readInt()) {
                        this@apply.add(parcel.readInt())
                    }
                } as ArrayList<Int>,

                customInterestsList = mutableListOf<CustomInterest>().apply {

                    repeat(parcel.readInt()) {
                        this@apply.add(CustomInterest.createFromParcel(parcel))
                    }

                } as ArrayList<CustomInterest>

            )
        }

        override fun newArray(size: Int): Array<ProProfileRequestBody?> {
            return arrayOfNulls(size)
        }
    }


}
