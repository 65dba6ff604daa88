/*
 * Wraps a CartProductOfferAccept so Gson reads and writes it under the JSON key
 * cart_product_offer.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.google.gson.annotations.SerializedName

data class AcceptTermsTherapistNegotiation(
    @SerializedName("cart_product_offer")
    val cart_product_offer :  CartProductOfferAccept
)
