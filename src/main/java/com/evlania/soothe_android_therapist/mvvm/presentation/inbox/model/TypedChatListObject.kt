/*
 * Pairs a chat list entry type with an optional ChatListItemResponse and parcels the pair by hand.
 * The enum is stored by its name, and an int flag marks whether a response follows, so a null
 * response can round-trip.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.evlania.soothe_android_therapist.utility.GlobalConstants

data class TypedChatListObject(
    val type: GlobalConstants.ChatListObjectType,
    val chatListItemResponse: ChatListItemResponse?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is turned back into the enum with valueOf, which throws if the constant no
        // longer exists.
        parcel.writeString(type.name)
        // A flag of 0 marks a null response and writes nothing after it. A flag of 1 is followed
        // by the response's own parcel data.
        if(chatListItemResponse == null){
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        chatListItemResponse.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypedChatListObject> {
        override fun createFromParcel(parcel: Parcel): TypedChatListObject {
            // The type is read first, then the flag. A flag of 0 yields null, and any other value
            // reads the response through ChatListItemResponse's creator obtained with
            // parcelableCreator.
            return TypedChatListObject(
                type = GlobalConstants.ChatListObjectType.valueOf(parcel.readString()!!),
                chatListItemResponse = if(parcel.readInt() == 0)null else parcelableCreator<ChatListItemResponse>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TypedChatListObject?> {
            return arrayOfNulls(size)
        }
    }

}
