/*
 * Holds one optional time frame per weekday under lowercase day-name keys. Every property is a
 * mutable nullable var that defaults to null, so a caller can build an empty body and set only the
 * days it needs.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest

import com.google.gson.annotations.SerializedName

data class AvailabilityRequestBody(
    @SerializedName("monday") var monday: AvailabilityTimeFrame? = null,
    @SerializedName("tuesday") var tuesday: AvailabilityTimeFrame? = null,
    @SerializedName("wednesday") var wednesday: AvailabilityTimeFrame? = null,
    @SerializedName("thursday") var thursday: AvailabilityTimeFrame? = null,
    @SerializedName("friday") var friday: AvailabilityTimeFrame? = null,
    @SerializedName("saturday") var saturday: AvailabilityTimeFrame? = null,
    @SerializedName("sunday") var sunday: AvailabilityTimeFrame? = null
)
