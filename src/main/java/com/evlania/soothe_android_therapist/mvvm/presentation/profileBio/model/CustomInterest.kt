/*
 * Holds an interest name and its kind, and moves them through Parcelable by writing both strings
 * in order and reading them back the same way.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model

import android.os.Parcel
import android.os.Parcelable

data class CustomInterest(


    var name: String,
    var kind: String


):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(kind)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomInterest> {
        /**
         * The !! holds because both properties are non-null when they are written.
         */
        override fun createFromParcel(parcel: Parcel): CustomInterest {
            return CustomInterest(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomInterest?> {
            return arrayOfNulls(size)
        }
    }
}
