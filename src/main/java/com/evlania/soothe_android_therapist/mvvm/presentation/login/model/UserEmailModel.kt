/*
 * Pairs an email with an optional reset token, which Gson writes as email and
 * reset_password_token.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.model

import com.google.gson.annotations.SerializedName

data class UserEmailModel(@SerializedName("email") var email:String? = null,
                          @SerializedName("reset_password_token") var resetPasswordToken : String? = null)
