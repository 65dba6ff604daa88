/*
 * Holds one uploaded avatar that Gson fills from JSON, with avatar_type mapped to avatarType, and
 * lets it travel through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * order: id, then url, then avatarType.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomAvatar(
    var id: Int,
    var url: String,
    @SerializedName("avatar_type")
    var avatarType: String?
): Parcelable {

    companion object CREATOR: Parcelable.Creator<CustomAvatar?> {
        override fun createFromParcel(source: Parcel): CustomAvatar {
            // Reads the fields back in the order writeToParcel wrote them. url was written from a
            // non-null property, so the assertion expects a string at that position.
            return CustomAvatar(source.readInt(), source.readString()!!, source.readString())
        }
        override fun newArray(source: Int): Array<CustomAvatar?> {
            return arrayOfNulls(source)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(url)
        dest.writeString(avatarType)
    }

}
