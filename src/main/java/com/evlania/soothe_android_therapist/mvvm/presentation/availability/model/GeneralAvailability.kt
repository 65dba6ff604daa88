/*
 * Holds one day's start and end time as strings, mapped from JSON by Gson.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Times stay unparsed strings, and every field may be null.
 */
@Parcelize
data class GeneralAvailability(
        var day: String? = null,
        @SerializedName("start_time") var startTime: String? = null,
        @SerializedName("end_time") var endTime: String? = null
) : Parcelable
