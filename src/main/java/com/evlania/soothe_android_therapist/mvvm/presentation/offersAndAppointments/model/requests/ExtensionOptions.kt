/*
 * Holds the integer id that Gson writes as "extension_option_id" for the chosen extension.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class ExtensionOptions (
    @SerializedName("extension_option_id")
    var extensionOptionId: Int
)
