/*
 * Holds a boolean success flag and a message string, with no parcel support.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

data class ReportIssueResponse(
    var success: Boolean,
    var message: String
)
