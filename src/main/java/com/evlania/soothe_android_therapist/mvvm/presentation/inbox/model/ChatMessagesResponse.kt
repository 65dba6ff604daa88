/*
 * Carries one chat's id, participants and messages, with Gson mapping the id from "chat_id", and
 * parcels them. The write order is chat id, participant count, participants, message count,
 * messages. The Parcel constructor reads in exactly that order, so any new field must go in the
 * same slot on both sides.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.ChatParticipant

data class ChatMessagesResponse(
    @SerializedName("chat_id")
    var chatId: Int,
    var participants: ArrayList<ChatParticipant>,
    var chats: ArrayList<ChatMessage>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.run {
            val listSize = readInt()
            ArrayList<ChatParticipant>(listSize).also { list ->
                repeat(listSize) { list.add(readParcelable(ChatMessagesResponse::class.java.classLoader)!!) }
            }
        },
        parcel.run {
            val listSize = readInt()
            ArrayList<ChatMessage>(listSize).also { list ->
                repeat(listSize) { list.add(readParcelable(ChatMessagesResponse::class.java.classLoader)!!) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(chatId)
            writeInt(participants.size)
            // writeParcelable stores each element's class name with its data, which is why the
            // constructor needs a class loader to read the elements back.
            participants.forEach { writeParcelable(it, flags) }
            writeInt(chats.size)
            // Messages go after their count, matching the second list block in the constructor.
            chats.forEach { writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessagesResponse> =
            object : Parcelable.Creator<ChatMessagesResponse> {
                override fun createFromParcel(parcel: Parcel): ChatMessagesResponse {
                    return ChatMessagesResponse(parcel)
                }

                override fun newArray(size: Int): Array<ChatMessagesResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
