/*
 * Wraps the settings body under the same "continuous_availability_bundle" key that the single-day
 * request uses.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest

import com.google.gson.annotations.SerializedName

data class UpdateICSettingsRequest(
    @SerializedName("continuous_availability_bundle")
    val updateICSettingsRequestBody: UpdateICSettingsRequestBody
)
