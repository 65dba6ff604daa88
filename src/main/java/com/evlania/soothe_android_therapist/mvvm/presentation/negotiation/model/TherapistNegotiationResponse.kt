/*
 * Same fields as RejectTherapistNegotiationResponse, but a separate type, so the data-class equals
 * never treats instances of the two as equal.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons

data class TherapistNegotiationResponse(
    val cart_product_offer: CartProductOffer,
    val reject_reasons: List<RejectReasons>,
    val result: Boolean
)
