/*
 * Holds the two consent flags Gson writes out, where privacyChecked is sent under the
 * gdpr_marketing_permissions key, not a privacy-policy key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model

import com.google.gson.annotations.SerializedName

data class PrivacyPolicyRequestBody(
    @SerializedName("opted_in_to_privacy_policy")
    val optedInPrivacyPolicy: Boolean,
    @SerializedName("gdpr_marketing_permissions")
    val privacyChecked: Boolean
)
