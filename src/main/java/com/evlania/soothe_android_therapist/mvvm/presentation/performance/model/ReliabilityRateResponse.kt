/*
 * Carries the reliability rate reply: Gson reads the rate as a string from the reliability_rate
 * key, and Parcelize makes it Parcelable.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReliabilityRateResponse(

        var result: Boolean,

        @SerializedName("reliability_rate")
        var reliabilityRate: String
) : Parcelable
