/*
 * Wraps a reason-list reply: two flags plus the ChatReportReason items that Gson fills from
 * chat_report_reasons. writeToParcel stores each flag as 1 or 0, then the list size, then every
 * item through its own writeToParcel. The Parcel constructor reads them back in that same order,
 * treating any nonzero int as true and rebuilding each item with ChatReportReason.CREATOR.
 */
package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatReportReasonResponse(
        var success: Boolean,
        var result: Boolean,
        @SerializedName("chat_report_reasons") var chatReportReasonsList: ArrayList<ChatReportReason>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt().let { size ->
                ArrayList<ChatReportReason>(size).apply {
                    for (index in 0 until size)
                        add(ChatReportReason.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeInt(chatReportReasonsList.size)
        for (reason in chatReportReasonsList) {
            reason.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatReportReasonResponse> {
            override fun createFromParcel(parcel: Parcel): ChatReportReasonResponse {
                return ChatReportReasonResponse(parcel)
            }

            override fun newArray(size: Int): Array<ChatReportReasonResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
