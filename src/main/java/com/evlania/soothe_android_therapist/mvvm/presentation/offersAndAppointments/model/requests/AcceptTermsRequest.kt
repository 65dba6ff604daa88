/*
 * Wraps an AcceptTermsBody so that Gson nests its accept flag under the "cart_product_offer" key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class AcceptTermsRequest (
    @SerializedName("cart_product_offer")
    var body: AcceptTermsBody
)
