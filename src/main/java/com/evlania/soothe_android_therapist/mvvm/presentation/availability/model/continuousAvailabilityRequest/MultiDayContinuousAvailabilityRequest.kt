/*
 * Top-level request that places the continuous-availability settings under the JSON key
 * "continuous_availability_bundle".
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest

import com.google.gson.annotations.SerializedName

data class MultiDayContinuousAvailabilityRequest(

    @SerializedName("continuous_availability_bundle") val multiDayContinuousAvailabilityRequestBody: MultiDayContinuousAvailabilityRequestBody
)
