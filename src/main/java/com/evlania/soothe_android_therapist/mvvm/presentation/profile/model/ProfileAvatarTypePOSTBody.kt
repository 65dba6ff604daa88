/*
 * Serializes to JSON as a single avatar_type field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import com.google.gson.annotations.SerializedName

data class ProfileAvatarTypePOSTBody(
    @SerializedName("avatar_type") var avatarType: String
)
