/*
 * Holds color, status, message and title strings plus an optional link; Gson maps the snake_case
 * JSON keys, and @Parcelize generates the Parcelable code.
 */
package com.evlania.soothe_android_therapist.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StripeBody(var color: String, var status: String, @SerializedName("info_message") var infoMessage : String,
                      @SerializedName("header_title") var headerTitle : String, @SerializedName("settings_stripe_title") var settingsStripeTitle: String,
                      @SerializedName("stripe_account_link") var stripeLink: String? = null) : Parcelable
