/*
 * Carries the special request rate reply: Gson reads the special_request_rate key into spRate as a
 * string, and Parcelize makes it Parcelable.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialRequestResponse(
        var result: Boolean,

        @SerializedName("special_request_rate")
        var spRate: String

) : Parcelable
