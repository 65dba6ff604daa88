/*
 * Wraps a mailing address body under the JSON key therapist_info for Gson serialization.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings

import com.google.gson.annotations.SerializedName

data class MailingRequest(
    @SerializedName("therapist_info")
    val therapistInfo: MailingRequestBody
)
