/*
 * Holds a code and message pair that can travel between Android components in a Parcel;
 * writeToParcel writes code then message, and the nested Creator reads them back in that same
 * order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileBio(var code: String?, var message: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }

    class Creator : Parcelable.Creator<ProfileBio> {
        override fun createFromParcel(parcel: Parcel): ProfileBio {
            return ProfileBio(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileBio?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileBio> = Creator()
    }
}
