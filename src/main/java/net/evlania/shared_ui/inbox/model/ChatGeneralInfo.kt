/*
 * Carries one chat's id, remaining message count, participants and messages, mapped from JSON by
 * the Gson names and passed between Android components as a Parcelable. writeToParcel and CREATOR
 * must agree on one layout: two ints, then for each list a flag (0 for null, 1 for present), its
 * size, and each element written by that element's own parcel code.
 */
package net.evlania.shared_ui.inbox.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import net.evlania.shared_ui.inbox.model.chatModel.ChatParticipant

data class ChatGeneralInfo constructor(
        @SerializedName("chat_id") var chatId: Int,
        @SerializedName("chat_messages_remaining") var chatMessagesRemaining: Int,
        var participants: ArrayList<ChatParticipant>?,
        var chats: ArrayList<ChatMessage>?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(this@ChatGeneralInfo.chatId)
            writeInt(this@ChatGeneralInfo.chatMessagesRemaining)
            // An empty list writes 1 then 0, so it comes back empty rather than null; two
            // participants write 1, then 2, then both entries.
            when(val participants = this@ChatGeneralInfo.participants){
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(participants.size)
                    participants.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            when(val chats = this@ChatGeneralInfo.chats){
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(chats.size)
                    chats.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatGeneralInfo> = object : Parcelable.Creator<ChatGeneralInfo> {
            override fun createFromParcel(parcel: Parcel): ChatGeneralInfo {
                // Values are read in exactly the order writeToParcel wrote them, so adding a field
                // means changing both sides at the same position.
                return ChatGeneralInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    if(parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // The list is sized up front and filled by consuming size entries from the
                        // parcel, which leaves the parcel positioned at the chats flag.
                        ArrayList<ChatParticipant>(size).apply {
                            for(i in 0 until size){
                                add(ChatParticipant.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if(parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<ChatMessage>(size).apply {
                            for(i in 0 until size){
                                add(ChatMessage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ChatGeneralInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
