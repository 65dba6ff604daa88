/*
 * Holds one chat message's sender details, text, id, timestamp and status flags. It writes them to
 * a Parcel in a fixed order, and the private constructor reads them back field by field in that
 * order. Booleans are stored as ints, 1 for true and 0 for false; strings are written directly,
 * nullable ones included.
 */
package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatMessage(
    @SerializedName("sender_id")
    var senderId: Int = 0,
    @SerializedName("sender_kind")
    var senderKind: String? = null,
    var name: String? = null,
    @SerializedName("image_url")
    var avatar: String? = null,
    @SerializedName("current_user")
    var currentUser: Boolean = false,
    @SerializedName("message_text")
    var message: String,
    @SerializedName("message_id")
    var messageId: Int = 0,
    @SerializedName("timestamp")
    var acceptedMessageDate: String? = null,
    var rejected: Boolean = false,
    var seen: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.senderId)
        dest.writeString(this.senderKind)
        dest.writeString(this.name)
        dest.writeString(this.avatar)
        // The reader treats any nonzero int as true, so only 0 reads back as false.
        dest.writeInt((if (currentUser) 1 else 0))
        // Message is a non-null property, and the reader asserts this string with !! to match it.
        dest.writeString(this.message)
        dest.writeInt(this.messageId)
        dest.writeString(this.acceptedMessageDate)
        dest.writeInt((if (this.rejected) 1 else 0))
        dest.writeInt((if (this.seen) 1 else 0))
    }

    /**
     * These arguments are positional and must follow writeToParcel's order exactly. Swapping two
     * reads of the same type would mix up fields without failing.
     */
    private constructor(parcel: Parcel) : this(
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatMessage> {
            override fun createFromParcel(parcel: Parcel): ChatMessage {
                return ChatMessage(parcel)
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
