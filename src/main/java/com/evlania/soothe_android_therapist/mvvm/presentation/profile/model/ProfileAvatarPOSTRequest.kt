/*
 * Combines the user and avatar bodies into one JSON object under the user and avatar keys.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import com.google.gson.annotations.SerializedName

data class ProfileAvatarPOSTRequest(
    @SerializedName("user")
    var user: ProfileAvatarUserPOSTBody,
    @SerializedName("avatar")
    var avatar: ProfileAvatarTypePOSTBody
)
