/*
 * Wraps a single-day body so Gson writes it under the "continuous_availability_bundle" key,
 * forming the outer JSON object.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest

import com.google.gson.annotations.SerializedName

data class SingleDayContinuousAvailabilityRequest(
    @SerializedName("continuous_availability_bundle")
    val singleDayContinuousAvailabilityRequestBody: SingleDayContinuousAvailabilityRequestBody
)
