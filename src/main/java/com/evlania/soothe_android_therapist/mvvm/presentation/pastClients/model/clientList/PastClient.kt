/*
 * Describes one past client row as Gson parses it, with snake_case keys mapped through
 * SerializedName, and flattens it field by field into an Android Parcel. The seven values are
 * written and read in constructor order. Strings pass as nullable values, and the two Booleans are
 * encoded as the Ints 1 and 0.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PastClient(var id: Int, var name: String?,
                               @SerializedName("avatar_url") var avatarUrl: String?,
                               @SerializedName("completed_bookings") var completedBookings: Int,
                               @SerializedName("since_last_booking") var lastBooking: String?,
                               @SerializedName("chat_available") var chatAvailable: Boolean,
                               var blocked: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PastClient> {
        /**
         * Arguments are read by position, so they must match the write order in writeToParcel: id,
         * name, avatarUrl, completedBookings, lastBooking, chatAvailable, blocked.
         */
        override fun createFromParcel(parcel: Parcel) = PastClient(parcel.readInt(), parcel.readString(), parcel.readString(),
            parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<PastClient>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(avatarUrl)
        dest.writeInt(completedBookings)
        dest.writeString(lastBooking)
        dest.writeInt(if (chatAvailable) 1 else 0)
        dest.writeInt(if (blocked) 1 else 0)
    }
}
