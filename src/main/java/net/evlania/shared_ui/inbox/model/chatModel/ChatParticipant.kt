/*
 * Holds one chat participant's id, kind, name, avatar, current-user flag and last-seen text, and
 * copies them to and from a Parcel in one fixed order. ChatGeneralInfo writes each participant
 * through writeToParcel and rebuilds it through CREATOR.
 */
package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatParticipant(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("user_kind")
    var userKind: String,
    var name: String,
    @SerializedName("image_url")
    var avatar: String? = null,
    @SerializedName("current_user")
    var currentUser: Boolean,
    @SerializedName("last_seen")
    var lastSeen: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.userId)
        dest.writeString(this.userKind)
        dest.writeString(this.name)
        dest.writeString(this.avatar)
        // This is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt((if (this.currentUser) 1 else 0))
        dest.writeString(this.lastSeen)
    }

    /**
     * Reads follow writeToParcel's order. UserKind, name and lastSeen are non-null properties, so
     * their reads assert with !!, while avatar stays nullable.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatParticipant> {
            override fun createFromParcel(parcel: Parcel): ChatParticipant {
                return ChatParticipant(parcel)
            }

            override fun newArray(size: Int): Array<ChatParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
