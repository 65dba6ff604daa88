/*
 * Start and end of one day's availability, sent as nullable integers under snake_case keys.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest

import com.google.gson.annotations.SerializedName

data class AvailabilityTimeFrame (

    @SerializedName("start_time") var startTime:Int?,
    @SerializedName("end_time") var endTime:Int?
)
