/*
 * Wraps a result flag and optional therapist info as a parcelable response. Each nullable value is
 * written as a presence int followed by the value if it exists, and Creator reads the same
 * sequence back.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TherapistProfile(
    var result: Boolean?,
    @SerializedName("therapist_info") var therapistInfo: TherapistInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Writes a presence flag and then the value: null writes only 0, false writes 1 then 0,
        // and true writes 1 then 1.
        dest.writeInt(if (result == null) 0 else 1)
        result?.let { dest.writeInt(if (it) 1 else 0) }

        dest.writeInt(if (therapistInfo == null) 0 else 1)
        // Info is written inline, with no class name, so the reader must call
        // TherapistInfo.CREATOR directly.
        therapistInfo?.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<TherapistProfile> {
        override fun createFromParcel(parcel: Parcel): TherapistProfile {
            return TherapistProfile(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) TherapistInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TherapistProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TherapistProfile> = Creator()
    }

}
