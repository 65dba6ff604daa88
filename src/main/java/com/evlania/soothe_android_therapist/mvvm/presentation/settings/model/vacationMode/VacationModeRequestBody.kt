/*
 * Holds the vacation active flag and its start and end date strings, sent by Gson under snake_case
 * JSON keys.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode

import com.google.gson.annotations.SerializedName

data class VacationModeRequestBody(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
)
