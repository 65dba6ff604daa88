/*
 * Carries a tone's id, name and active flag through Parcelable, using the same presence-marker
 * scheme for the nullable Int and Boolean so that null and false stay distinct.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model

import android.os.Parcel
import android.os.Parcelable

data class TemporalTone(

    var toneId: Int? = null,
    var toneName: String? = null,
    var toneActive: Boolean? = false
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (toneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toneId!!)
        }
        parcel.writeString(toneName)
        // Null writes only 0; true writes 1 then 1, and false writes 1 then 0.
        if (toneActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (toneActive!!) 1 else 0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemporalTone> {
        override fun createFromParcel(parcel: Parcel): TemporalTone {
            // Fields are read in write order, and the value after a marker is read only when the
            // marker is nonzero.
            return TemporalTone(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TemporalTone?> {
            return arrayOfNulls(size)
        }
    }
}
