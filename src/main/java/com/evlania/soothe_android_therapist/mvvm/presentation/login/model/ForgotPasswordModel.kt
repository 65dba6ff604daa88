/*
 * Wraps a UserEmailModel under the JSON key "user" for Gson.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.model

import com.google.gson.annotations.SerializedName

data class ForgotPasswordModel(
        @SerializedName("user") var user:UserEmailModel)
