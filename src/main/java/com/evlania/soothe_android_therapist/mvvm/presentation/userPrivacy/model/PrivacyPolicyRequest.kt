/*
 * Nests the consent flags under a "therapist" key when Gson serializes the request.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model

import com.google.gson.annotations.SerializedName

data class PrivacyPolicyRequest(
    @SerializedName("therapist")
    val therapist: PrivacyPolicyRequestBody
)
