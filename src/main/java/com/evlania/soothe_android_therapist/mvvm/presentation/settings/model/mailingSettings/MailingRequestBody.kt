/*
 * Holds a mailing address for Gson, which maps the annotated fields to snake_case JSON keys and
 * uses the property names for city, state and country; every field defaults to null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings

import com.google.gson.annotations.SerializedName

data class MailingRequestBody(
    @SerializedName("address_line_1")
    var addressLineOne: String? = null,
    @SerializedName("address_line_2")
    var addressLineTwo: String? = null,
    @SerializedName("apt_number")
    var aptNumber: String? = null,
    var city: String? = null,
    var state: String? = null,
    @SerializedName("postal_code")
    var postalCode: String? = null,
    var country: String? = null
)
