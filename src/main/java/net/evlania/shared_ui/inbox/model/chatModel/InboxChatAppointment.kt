/*
 * Holds one chat appointment with its optional date, modality details, phone bridge participants
 * and timezone, and moves it across processes as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. The date travels as a Serializable, the participant
 * list as a count followed by its items, and phoneBridgeEnabled as 1 or 0. getDisplayChatApptDate
 * turns the date into display text through InboxDateUtils.mTimeFormatter.
 */
package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

import net.evlania.shared_ui.utils.InboxDateUtils

import org.joda.time.DateTime

data class InboxChatAppointment(
        var apptId: Int,
        var state: String,
        var date: DateTime?,
        var modality: String,
        var modalityImage: String,
        var phoneBridgeParticipantInfoList : ArrayList<PhoneBridgeParticipantInfo>,
        var phoneBridgeEnabled : Boolean,
        var timezone : String
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readSerializable() as DateTime?,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<PhoneBridgeParticipantInfo>(size).apply {
                    for (index in 0 until size)
                        add(PhoneBridgeParticipantInfo.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apptId)
        parcel.writeString(state)
        parcel.writeSerializable(date)
        parcel.writeString(modality)
        parcel.writeString(modalityImage)
        // Written without per-item presence markers, matching the read side
        parcel.writeInt(phoneBridgeParticipantInfoList.size)
        for (info in phoneBridgeParticipantInfoList) {
            info.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (phoneBridgeEnabled) 1 else 0)
        parcel.writeString(timezone)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null when date is null instead of formatting it; otherwise the text follows whatever
     * pattern mTimeFormatter prints.
     */
    fun getDisplayChatApptDate() = date?.let {
        InboxDateUtils.mTimeFormatter.print(it)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxChatAppointment> {
            override fun createFromParcel(parcel: Parcel): InboxChatAppointment {
                return InboxChatAppointment(parcel)
            }

            override fun newArray(size: Int): Array<InboxChatAppointment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
