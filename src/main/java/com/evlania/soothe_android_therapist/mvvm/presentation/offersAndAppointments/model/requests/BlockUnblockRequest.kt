/*
 * Pairs a review with a block choice, so that one Gson payload carries both a "review" object and
 * a "blocking" object.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class BlockUnblockRequest(
    @SerializedName("review")
    val reviewRequestBody: ReviewRequestBody,
    @SerializedName("blocking")
    var blockingRequestBody: BlockUnblockRequestBody
)
