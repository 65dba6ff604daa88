/*
 * Wraps an optional profile body under the JSON key pro_profile. It parcels the body with a
 * presence marker in front of the body's own fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ProProfileRequest(
    @SerializedName("pro_profile")
    var proProfileBody: ProProfileRequestBody? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null body is written as a single 0. Otherwise a 1 comes first and the body's fields
     * follow, so the reader can tell the two cases apart.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (proProfileBody == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            proProfileBody!!!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProProfileRequest> {
        /**
         * Reads the marker first. A 0 gives a null body; any other value makes the body read its
         * own fields from the same parcel position.
         */
        override fun createFromParcel(parcel: Parcel): ProProfileRequest {
            return ProProfileRequest(
                if (parcel.readInt() == 0) null else ProProfileRequestBody.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ProProfileRequest?> {
            return arrayOfNulls(size)
        }
    }


}
