/*
 * Wraps ExtensionOptions so that Gson nests the chosen extension option under the "cart_product"
 * key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class ExtendAppointmentRequest (
    @SerializedName("cart_product")
    var extensionOptions: ExtensionOptions
)
