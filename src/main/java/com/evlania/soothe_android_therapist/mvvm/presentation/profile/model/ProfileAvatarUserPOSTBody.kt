/*
 * Serializes to JSON as a single avatar_url string field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import com.google.gson.annotations.SerializedName

data class ProfileAvatarUserPOSTBody(
    @SerializedName("avatar_url") var avatarUrl: String
)
