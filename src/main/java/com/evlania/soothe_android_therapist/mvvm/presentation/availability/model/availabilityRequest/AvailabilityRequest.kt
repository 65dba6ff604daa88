/*
 * Gson request model that nests the weekly availability body under the single JSON key
 * "availability".
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest

import com.google.gson.annotations.SerializedName

data class AvailabilityRequest(
    @SerializedName("availability") val availability: AvailabilityRequestBody
)
