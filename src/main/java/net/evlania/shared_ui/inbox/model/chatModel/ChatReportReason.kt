/*
 * Carries one chat report reason, filled from JSON by Gson (with reason_slug feeding reasonSlug),
 * and passes it between Android components as a Parcelable. The Parcel constructor reads an int
 * and then three strings in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework.
 */
package net.evlania.shared_ui.inbox.model.chatModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatReportReason(
        var id: Int,
        @SerializedName("reason_slug") var reasonSlug: String,
        var reason: String,
        var routing: String
) : Parcelable {
    /**
     * Each string is asserted non-null, so a parcel that holds a null string throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(reasonSlug)
        parcel.writeString(reason)
        parcel.writeString(routing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatReportReason> {
            override fun createFromParcel(parcel: Parcel): ChatReportReason {
                return ChatReportReason(parcel)
            }

            override fun newArray(size: Int): Array<ChatReportReason?> {
                return arrayOfNulls(size)
            }
        }
    }
}
