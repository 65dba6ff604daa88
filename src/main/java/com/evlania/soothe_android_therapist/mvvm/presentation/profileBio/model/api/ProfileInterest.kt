/*
 * Holds one profile interest, filled from JSON by Gson, and turns it into an Android Parcel and
 * back so it can be passed between components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: id, name, specialityId, kind.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileInterest(
    var id: Int? = null,
    var name: String? = null,
    @SerializedName("pro_speciality_id")
    var specialityId: Int? = null,
    var kind: String? = null
) : Parcelable {

    /**
     * Each nullable Int is read as a presence flag, and the value is read only when that flag is
     * nonzero. For example, flags 1,7 give id 7, while a lone 0 gives null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (specialityId != null) {
            parcel.writeInt(1)
            parcel.writeInt(specialityId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(kind)
    }

    companion object CREATOR : Parcelable.Creator<ProfileInterest> {
        override fun createFromParcel(parcel: Parcel): ProfileInterest {
            return ProfileInterest(parcel)
        }

        override fun newArray(size: Int): Array<ProfileInterest?> {
            return arrayOfNulls(size)
        }
    }

}
