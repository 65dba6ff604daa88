/*
 * Wraps a ReviewRequestBody so that Gson sends it nested under the "review" key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class ReviewRequest(
    @SerializedName("review")
    val reviewRequestBody: ReviewRequestBody
)
