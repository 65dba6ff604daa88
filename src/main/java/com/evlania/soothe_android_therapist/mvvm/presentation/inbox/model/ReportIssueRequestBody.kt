/*
 * Carries a report's reported id, reason id and notes under the Gson names reported_id,
 * chat_report_reason_id and reporter_notes, and parcels them as two ints followed by one string.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReportIssueRequestBody(
    @SerializedName("reported_id")
    var reportedId: Int,

    @SerializedName("chat_report_reason_id")
    var chatReportReasonId: Int,

    @SerializedName("reporter_notes")
    var message: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(reportedId)
        dest.writeInt(chatReportReasonId)
        dest.writeString(message)
    }

    companion object CREATOR: Parcelable.Creator<ReportIssueRequestBody> {
        /**
         * Reads the fields back in the exact order writeToParcel wrote them, and the !! throws if
         * the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): ReportIssueRequestBody = ReportIssueRequestBody(
            reportedId = parcel.readInt(),
            chatReportReasonId = parcel.readInt(),
            message = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ReportIssueRequestBody?> = arrayOfNulls(size)
    }
}
