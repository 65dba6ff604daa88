/*
 * Holds the email, password, push token and device details as nullable fields that Gson maps to
 * the snake_case keys; Gson omits nulls unless configured otherwise.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.model

import com.google.gson.annotations.SerializedName

data class UserDetailsModel(
        @SerializedName("email") var email: String? = null,
        @SerializedName("password") var password: String? = null,
        @SerializedName("native_push_notification_token") var nativePushToken: String? = null,
        @SerializedName("device_id") var deviceID: String? = null,
        @SerializedName("device_type") var deviceType: String? = null
)
