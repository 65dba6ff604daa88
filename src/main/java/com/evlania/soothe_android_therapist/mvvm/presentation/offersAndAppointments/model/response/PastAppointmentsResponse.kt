/*
 * Holds a past-appointments reply; appointments stays a raw Gson JsonArray, so callers parse each
 * element themselves.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class PastAppointmentsResponse(
    var result: Boolean,
    var appointments: JsonArray,
    @SerializedName("appointment_offers_count") var offersCount: Int,
    @SerializedName("appointments_count") var appointmentsCount: Int,
)
