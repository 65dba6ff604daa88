/*
 * Announcement read-state body. read is false when constructed without an argument.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import com.google.gson.annotations.SerializedName

data class MessageRequestBody(
    @SerializedName("read")
    var read: Boolean = false
)
