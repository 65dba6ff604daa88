/*
 * Gson-mapped reply with two boolean flags and an integer count read from the
 * available_cancellations key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.google.gson.annotations.SerializedName

data class CancelAppointmentResponse(
    @SerializedName("available_cancellations")
    val availableCancellations: Int,
    val result: Boolean,
    val success: Boolean
)
