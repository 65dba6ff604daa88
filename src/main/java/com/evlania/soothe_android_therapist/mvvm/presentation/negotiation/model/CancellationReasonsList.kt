/*
 * Gson-mapped reply with two boolean flags and a TherapistCancellationReason list read from the
 * therapist_cancellation_reasons key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.google.gson.annotations.SerializedName

data class CancellationReasonsList(
    val result: Boolean,
    val success: Boolean,
    @SerializedName("therapist_cancellation_reasons")
    val therapistCancellationReasons: List<TherapistCancellationReason>
)
