/*
 * Wraps PendingRescheduleRequestDetails, which Gson maps to the JSON key pending_response_details;
 * @Parcelize supplies the Parcelable implementation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PendingRescheduleRequestBody(
    @SerializedName("pending_response_details")
    var pendingRescheduleRequestDetails: PendingRescheduleRequestDetails
) : Parcelable
