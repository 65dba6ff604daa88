/*
 * Fills the "blocking" object: "request_block" says whether to block, and "description" is an
 * optional note that may be null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class BlockUnblockRequestBody(
    @SerializedName("request_block")
    var requestBlock: Boolean,
    @SerializedName("description")
    var description: String?,
)
