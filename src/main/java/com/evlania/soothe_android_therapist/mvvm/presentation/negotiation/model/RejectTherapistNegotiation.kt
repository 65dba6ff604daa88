/*
 * Wraps exactly one CartProductOfferReject in the cart_product_offer property.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class RejectTherapistNegotiation(
    val cart_product_offer: CartProductOfferReject
)
