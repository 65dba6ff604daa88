/*
 * Fills the review object: starValue goes out as "value", and the review text, which may be null,
 * goes out as "body".
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class ReviewRequestBody(
    @SerializedName("value")
    var starValue: Int,
    @SerializedName("body")
    var reviewBody: String?
)
