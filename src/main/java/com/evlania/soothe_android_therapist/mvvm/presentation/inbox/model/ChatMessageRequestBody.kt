/*
 * Wraps one nullable message string for a chat send request. It parcels that string alone.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable

data class ChatMessageRequestBody(
    var message: String?
) : Parcelable {
    /**
     * Parcel.readString gives back null when null was written, so a null message survives the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessageRequestBody> =
            object : Parcelable.Creator<ChatMessageRequestBody> {
                override fun createFromParcel(parcel: Parcel): ChatMessageRequestBody {
                    return ChatMessageRequestBody(parcel)
                }

                override fun newArray(size: Int): Array<ChatMessageRequestBody?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
