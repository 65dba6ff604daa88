/*
 * Holds one chat message mapped from JSON by the Gson names and flattened for Parcel transfer. The
 * write and read sides handle the ten fields in the same fixed order, with booleans stored as ints
 * and strings written as nullable values.
 */
package net.evlania.shared_ui.inbox.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatMessage (
    @SerializedName("sender_id") var senderId: Int = 0,
    @SerializedName("sender_kind") var senderKind: String? = null,
    var name: String? = null,
    @SerializedName("image_url") var avatar: String? = null,
    @SerializedName("current_user") var currentUser: Boolean = false,
    @SerializedName("message_text") var message: String,
    @SerializedName("message_id") var messageId: Int = 0,
    @SerializedName("timestamp") var acceptedMessageDate: String? = null,
    var rejected: Boolean = false,
    var seen: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(this@ChatMessage.senderId)
            writeString(this@ChatMessage.senderKind)
            writeString(this@ChatMessage.name)
            writeString(this@ChatMessage.avatar)
            // Booleans go in as 1 or 0 and are read back as != 0, so any nonzero int reads as
            // true.
            writeInt(if(this@ChatMessage.currentUser) 1 else 0)
            // message is non-null here, and the reader's !! depends on that; a null string there
            // would throw during createFromParcel.
            writeString(this@ChatMessage.message)
            writeInt(this@ChatMessage.messageId)
            writeString(this@ChatMessage.acceptedMessageDate)
            writeInt(if(this@ChatMessage.rejected) 1 else 0)
            writeInt(if(this@ChatMessage.seen) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> = object : Parcelable.Creator<ChatMessage> {
            override fun createFromParcel(parcel: Parcel): ChatMessage {
                // Positional arguments follow the write order: senderId, senderKind, name, avatar,
                // currentUser, message, messageId, acceptedMessageDate, rejected, seen.
                return ChatMessage(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
