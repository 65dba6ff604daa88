/*
 * One start/end pair in the continuous-availability times list, carried as non-null strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest

import com.google.gson.annotations.SerializedName

data class ICMultiDaysTimes (
    @SerializedName("start_time") var startTime: String,
    @SerializedName("end_time") var endTime: String
)
