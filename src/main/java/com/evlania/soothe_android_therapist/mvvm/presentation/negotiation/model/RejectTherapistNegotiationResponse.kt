/*
 * Immutable reply to rejecting a therapist negotiation: a cart product offer, reject reasons and a
 * Boolean result.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons

data class RejectTherapistNegotiationResponse(
    val cart_product_offer: CartProductOffer,
    val reject_reasons: List<RejectReasons>,
    val result: Boolean
)
