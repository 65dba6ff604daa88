/*
 * Holds one preferred transportation choice, read and written by Gson under the key
 * preferred_transportation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

import com.google.gson.annotations.SerializedName

data class PreferredTransportationSelection(
    @SerializedName("preferred_transportation")
    val preferredTransportationSelection: String
)
