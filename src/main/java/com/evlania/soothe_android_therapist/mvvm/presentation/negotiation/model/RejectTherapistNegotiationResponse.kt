package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

/**
 * Same fields as TherapistNegotiationResponse, but a separate type, so the two cannot be passed in
 * place of each other.
 */
data class RejectTherapistNegotiationResponse(
    val cart_product_offer: CartProductOffer,
    val reject_reasons: List<RejectReason>,
    val result: Boolean
)
