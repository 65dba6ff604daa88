/*
 * Request wrapper that nests the read flag under the "therapist_announcement" JSON key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import com.google.gson.annotations.SerializedName

data class MessageRequest(
    @SerializedName("therapist_announcement")
    val messageRequestBody: MessageRequestBody
)
