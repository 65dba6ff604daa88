/*
 * Holds a chat-list payload of two flags and a list of chat items, and lets it travel in an
 * Android Parcel. Gson maps the list from "chat_list". The Parcel constructor must read fields in
 * the same order that writeToParcel writes them: success, result, list size, then each item.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatListResponse(
    var success: Boolean,
    var result: Boolean,
    @SerializedName("chat_list")
    var chatList: ArrayList<ChatListItemResponse>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        kotlin.run { val listSize = parcel.readInt()
            // The size prefix sets how many items the loop reads. An empty list writes 0 and reads
            // back as an empty list.
            ArrayList<ChatListItemResponse>(listSize).also { list ->
                repeat(listSize) {
                    list.add(parcelableCreator<ChatListItemResponse>().createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeInt(chatList.size)
        // Items are written inline, with no null marker or class name, so the reader calls
        // ChatListItemResponse's creator directly.
        chatList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatListResponse> = object : Parcelable.Creator<ChatListResponse> {
            override fun createFromParcel(parcel: Parcel) = ChatListResponse(parcel)
            override fun newArray(size: Int): Array<ChatListResponse?> = arrayOfNulls(size)
        }
    }
}
