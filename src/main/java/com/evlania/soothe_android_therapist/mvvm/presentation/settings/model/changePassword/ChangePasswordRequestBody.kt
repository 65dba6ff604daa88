/*
 * Holds the password-change fields. Only password must be given. The other three default to null,
 * and two of them use the keys current_password and reset_password_token.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestBody(
    var email: String? = null,

    @SerializedName("password")
    val password: String,

    @SerializedName("current_password")
    var currentPassword: String? = null,

    @SerializedName("reset_password_token")
    var resetPasswordToken: String? = null
)
