/*
 * Holds one moment as a full datetime string plus split parts for day, weekday, month, time and
 * zone.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class DateTime(
    val datetime: String,
    val day: Int,
    val day_of_month: String,
    val day_of_week: String,
    val day_of_week_abbrev: String,
    val month: Int,
    val time: String,
    val time_zone: String
)
