/*
 * Groups the uploaded and preset avatar lists that Gson fills from the uploaded_avatars and
 * preset_avatars keys, and flattens both into a Parcel. Each list is encoded as a presence flag,
 * then a count, then each element through its own writeToParcel. createFromParcel reads the same
 * layout in the same order and hands each element to CustomAvatar.createFromParcel or
 * PresetAvatar.createFromParcel.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrivacyAvatarsCollection(
    @SerializedName("uploaded_avatars")
    var customAvatars: ArrayList<CustomAvatar>?,
    @SerializedName("preset_avatars")
    var presetAvatars: ArrayList<PresetAvatar>?
): Parcelable {

    companion object CREATOR: Parcelable.Creator<PrivacyAvatarsCollection?> {
        override fun createFromParcel(source: Parcel): PrivacyAvatarsCollection {
            val uploadedAvatars: ArrayList<CustomAvatar>?
            if (source.readInt() == 0) {
                // A 0 flag means the list was null when written. An empty list is flagged 1 with a
                // count of 0, so null and empty stay distinct after the round trip.
                uploadedAvatars = null
            } else {
                uploadedAvatars = ArrayList<CustomAvatar>()
                val size = source.readInt()
                for (i in 0 until size) {
                    // Elements are read inline from the same parcel, so the whole custom list must
                    // be consumed before the preset flag is read.
                    uploadedAvatars.add(CustomAvatar.createFromParcel(source))
                }
            }

            val presetAvatars: ArrayList<PresetAvatar>?
            if (source.readInt() == 0) {
                presetAvatars = null
            } else {
                presetAvatars = ArrayList<PresetAvatar>()
                val size = source.readInt()
                for (i in 0 until size) {
                    presetAvatars.add(PresetAvatar.createFromParcel(source))
                }
            }

            return PrivacyAvatarsCollection(uploadedAvatars, presetAvatars)
        }

        override fun newArray(source: Int): Array<PrivacyAvatarsCollection?> {
            return arrayOfNulls(source)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val customAvatars = this.customAvatars
        if (customAvatars == null) {
            // For example, a list of two custom avatars writes 1, then 2, then each avatar's id,
            // url and avatarType in turn.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customAvatars.size)
            for (i in customAvatars) {
                i.writeToParcel(dest, flags)
            }
        }
        val presetAvatars = this.presetAvatars
        if (presetAvatars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(presetAvatars.size)
            for (i in presetAvatars) {
                i.writeToParcel(dest, flags)
            }
        }
    }
}
