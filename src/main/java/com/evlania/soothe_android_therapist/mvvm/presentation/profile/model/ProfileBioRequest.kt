/*
 * Request body for a bio update, with two flags that default to false; Gson names the `ai` field
 * after the property itself.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import com.google.gson.annotations.SerializedName

data class ProfileBioRequest(
    @SerializedName("bio_status") var bioStatus: String,
    @SerializedName("bio") var bio: String,
    var ai: Boolean = false,
    @SerializedName("ai_with_edits") var aiWithEdits: Boolean = false
)
