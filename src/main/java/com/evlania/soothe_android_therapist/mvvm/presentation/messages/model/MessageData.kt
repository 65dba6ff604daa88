/*
 * Carries one inbox message, filled from JSON through Gson's SerializedName keys and passed to
 * other screens as a Parcelable.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.messages.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageData(
    var id: Int,
    var subject: String,
    var body: String,
    @SerializedName(value = "expiry_date")
    var expiryDate: String,
    @SerializedName(value = "therapist_id")
    var therapistId: Int,
    @SerializedName(value = "created_at")
    var createdAt: String,
    var read: Boolean
): Parcelable {

    override fun describeContents() = 0

    /**
     * Writes fields in the exact order createFromParcel reads them; read goes out as an int, 1 for
     * true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(subject)
        writeString(body)
        writeString(expiryDate)
        writeInt(therapistId)
        writeString(createdAt)
        writeInt((if(read) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageData> = object : Parcelable.Creator<MessageData> {
            // Each string read uses !!, so subject, body, expiryDate and createdAt must be
            // non-null when the message is parcelled.
            override fun createFromParcel(source: Parcel): MessageData = MessageData(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<MessageData?> = arrayOfNulls(size)
        }
    }
}
