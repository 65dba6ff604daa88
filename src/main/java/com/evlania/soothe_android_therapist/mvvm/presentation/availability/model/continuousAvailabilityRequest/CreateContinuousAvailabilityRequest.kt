/*
 * Wraps a CreateContinuousAvailabilityRequestBody so Gson serializes it under the single
 * continuous_availability_bundle key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest

import com.google.gson.annotations.SerializedName

data class CreateContinuousAvailabilityRequest (
    @SerializedName("continuous_availability_bundle")
    val createContinuousAvailabilityRequestBody: CreateContinuousAvailabilityRequestBody,
)
