package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType

/**
 * One cell of the chat list: its kind, the time it was made (the server's timestamp, or the local
 * time of a message still being sent) and its message, which loading cells lack.
 */
data class TypedChatMessageObject(
    var chatObjectType: ChatMessageType,
    var createdTypedMessageDate: String? = null,
    var chatMessage: ChatMessage? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ChatMessageType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ChatMessage.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatObjectType.name)
        parcel.writeString(createdTypedMessageDate)
        chatMessage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TypedChatMessageObject> {
            override fun createFromParcel(parcel: Parcel) = TypedChatMessageObject(parcel)
            override fun newArray(size: Int): Array<TypedChatMessageObject?> = arrayOfNulls(size)
        }
    }
}
