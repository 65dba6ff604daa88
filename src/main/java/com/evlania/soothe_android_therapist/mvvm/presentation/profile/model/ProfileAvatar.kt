/*
 * Carries a profile avatar response, made up of a code, a message and the uncropped and cropped
 * image URLs, and passes it through a Parcel as four nullable strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileAvatar(
    val code: String?,
    @SerializedName("avatar_url")
    val uncroppedImageUri: String?,
    @SerializedName("cropped_avatar_url")
    val croppedImageUri: String?,
    val message: String?
): Parcelable {

    companion object CREATOR: Parcelable.Creator<ProfileAvatar?> {
        override fun createFromParcel(source: Parcel): ProfileAvatar {
            // Each argument reads the next string in the order writeToParcel writes them, so
            // reordering either side swaps fields. Nulls survive the round trip because every
            // property is nullable.
            return ProfileAvatar(
                source.readString(), source.readString(),
                source.readString(), source.readString()
            )
        }
        override fun newArray(source: Int): Array<ProfileAvatar?> {
            return arrayOfNulls(source)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(uncroppedImageUri)
        dest.writeString(croppedImageUri)
        dest.writeString(message)
    }
}
