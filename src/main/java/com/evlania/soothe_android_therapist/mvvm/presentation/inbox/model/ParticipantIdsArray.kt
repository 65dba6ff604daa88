/*
 * Wraps a list of participant ids under the JSON key participant_ids and makes it Parcelable by
 * writing the count and then each id, which the creator reads back in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ParticipantIdsArray(
    @SerializedName("participant_ids")
    var participantIds: ArrayList<Int>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(participantIds.size)
        participantIds.forEach {
            dest.writeInt(it)
        }
    }

    companion object CREATOR: Parcelable.Creator<ParticipantIdsArray> {
        override fun createFromParcel(parcel: Parcel): ParticipantIdsArray {
            // The leading count says how many ints follow, so for ids [4, 9] the parcel holds 2,
            // 4, 9.
            val count = parcel.readInt()
            val ids = ArrayList<Int>(count)
            repeat(count){
                ids.add(parcel.readInt())
            }

            return ParticipantIdsArray(ids)
        }

        override fun newArray(size: Int): Array<ParticipantIdsArray?> = arrayOfNulls(size)
    }
}
