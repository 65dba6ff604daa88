package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

/**
 * Someone the chat can call through the phone bridge: the client (partnerProId -1) or a partner
 * pro, with the bridge number once the server has made one for the appointment.
 */
data class PhoneBridgeParticipantInfo(
    var name: String,
    var partnerProId: Int,
    var callPhoneNumber: String?,
    var phoneBridgeExists: Boolean,
    var avatar: String?,
    var userKind: String,
    var appointmentId: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(partnerProId)
        parcel.writeString(callPhoneNumber)
        parcel.writeInt(if (phoneBridgeExists) 1 else 0)
        parcel.writeString(avatar)
        parcel.writeString(userKind)
        parcel.writeInt(appointmentId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneBridgeParticipantInfo> {
            override fun createFromParcel(parcel: Parcel) = PhoneBridgeParticipantInfo(parcel)
            override fun newArray(size: Int): Array<PhoneBridgeParticipantInfo?> = arrayOfNulls(size)
        }
    }
}
