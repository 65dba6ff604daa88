/*
 * Announcement list response. Gson fills messages from the "therapist_announcements" JSON array
 * alongside the success flag.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("therapist_announcements")
    var messages: ArrayList<AnnouncementData>
)
