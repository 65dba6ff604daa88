/*
 * Holds one offered time window; Gson maps its fields to the end_time and start_time JSON keys.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.google.gson.annotations.SerializedName

data class AppointmentOfferAvailabilitiesAttribute(
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("start_time")
    var startTime: String
)
