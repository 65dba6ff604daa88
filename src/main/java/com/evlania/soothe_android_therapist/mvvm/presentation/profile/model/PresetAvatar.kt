/*
 * Wraps a single preset avatar URL so it can be passed in a Parcel, where it is written and read
 * back as one string.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

data class PresetAvatar(
    var url: String
): Parcelable {

    companion object CREATOR: Parcelable.Creator<PresetAvatar?> {
        override fun createFromParcel(source: Parcel): PresetAvatar {
            // The only string read here is the url that writeToParcel wrote.
            return PresetAvatar(source.readString()!!)
        }

        override fun newArray(source: Int): Array<PresetAvatar?> {
            return arrayOfNulls(source)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }
}
