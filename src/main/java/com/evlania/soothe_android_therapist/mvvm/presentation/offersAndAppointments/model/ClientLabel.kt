/*
 * Describes a client label's text and its text and background colours, kept as the strings the
 * JSON supplies; Parcelize generates the Parcelable code from the three constructor properties.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientLabel(
    @SerializedName("label_background_color")
    @JvmField var backgroundColor: String,
    @SerializedName("label_text_color")
    @JvmField var textColor: String,
    @SerializedName("label_text")
    @JvmField var text: String
) : Parcelable
