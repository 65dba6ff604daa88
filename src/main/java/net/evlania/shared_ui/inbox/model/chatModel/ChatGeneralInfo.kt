/*
 * Holds one chat's id, its remaining-message count, its participants and its messages, and copies
 * them into a Parcel and back. Each nullable part is written after an int flag, 0 for null and 1
 * for present. Each list is written after its size, and each element is written by ChatParticipant
 * or ChatMessage writeToParcel. The private Parcel constructor reads the same sequence in the same
 * order, so the writer and the reader must change together.
 */
package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ChatGeneralInfo(
    @SerializedName("chat_id")
    var chatId: Int,
    @SerializedName("chat_messages_remaining")
    var chatMessagesRemaining: Int?,
    var participants: ArrayList<ChatParticipant>?,
    var chats: ArrayList<ChatMessage?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.chatId)
        // Flag 0 marks null and no value follows it, so a null count comes back as null, not zero.
        if (this.chatMessagesRemaining == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.chatMessagesRemaining?.let { dest.writeInt(it) }
        }
        if (this.participants == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            participants?.let {
                // The size comes before the elements so the reader knows how many to read; two
                // participants are written as 1, 2, then two participant records.
                dest.writeInt(it.size)
                for (v in it) {
                    v.writeToParcel(dest, flags)
                }
            }

        }
        if (this.chats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chats?.let {
                dest.writeInt(it.size)
                for (v in it) {
                    // Null entries inside the list get their own 0 flag, so a list like [msg,
                    // null] comes back with its null in place.
                    if (v == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        v.writeToParcel(dest, flags)
                    }
                }
            }

        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else ArrayList<ChatParticipant>().apply {
            // This counts down from the stored size; a size of zero or less gives an empty,
            // non-null list.
            var i = parcel.readInt()
            while (i > 0) {
                add(ChatParticipant.CREATOR.createFromParcel(parcel))
                i -= 1
            }
        }
        },
        parcel.readInt().let {
            if (it == 0) null else ArrayList<ChatMessage?>().apply {
                var i = parcel.readInt()
                while (i > 0) {
                    add(if (parcel.readInt() == 0) null else ChatMessage.CREATOR.createFromParcel(parcel))
                    i -= 1
                }
            }
        }
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatGeneralInfo> {
            override fun createFromParcel(parcel: Parcel): ChatGeneralInfo {
                return ChatGeneralInfo(parcel)
            }

            override fun newArray(size: Int): Array<ChatGeneralInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
