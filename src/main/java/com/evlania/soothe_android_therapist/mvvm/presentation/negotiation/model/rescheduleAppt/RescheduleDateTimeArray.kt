package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The proposed ranges of a reschedule request, under the same "datetime" key as a single time. */
@Parcelize
data class RescheduleDateTimeArray(
    var datetime: ArrayList<RescheduleDateTimeArrayItem>
) : Parcelable

/** One proposed range: its start and end as ISO date-times. */
@Parcelize
data class RescheduleDateTimeArrayItem(
    @SerializedName("start_time")
    var startTime: String?,
    @SerializedName("end_time")
    var endTime: String?
) : Parcelable

/** The time a client proposed, accepted as it stands. */
@Parcelize
data class RescheduleDateTime(
    var datetime: String
) : Parcelable

/** The details of a pending reschedule response; nothing reads or fills them yet. */
@Parcelize
class PendingRescheduleRequestDetails : Parcelable
