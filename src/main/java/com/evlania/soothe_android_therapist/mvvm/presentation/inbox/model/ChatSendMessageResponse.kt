/*
 * Pairs a typed chat message returned after sending with an optional chat-list item, and parcels
 * both. The message is written first, then a presence marker and the item.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject

data class ChatSendMessageResponse(
    var persistedTypedMessage: TypedChatMessageObject,
    var chatListResponse: ChatListItemResponse?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(ChatSendMessageResponse::class.java.classLoader) as TypedChatMessageObject,
        if (parcel.readInt() == 0) null else parcelableCreator<ChatListItemResponse>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(persistedTypedMessage as Parcelable, flags)
        // A marker of 1 comes before an inline item. A marker of 0 means null and nothing follows,
        // so the constructor reads the marker before deciding to read an item.
        chatListResponse?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSendMessageResponse> = object : Parcelable.Creator<ChatSendMessageResponse> {
            override fun createFromParcel(parcel: Parcel) = ChatSendMessageResponse(parcel)
            override fun newArray(size: Int): Array<ChatSendMessageResponse?> = arrayOfNulls(size)
        }
    }
}
