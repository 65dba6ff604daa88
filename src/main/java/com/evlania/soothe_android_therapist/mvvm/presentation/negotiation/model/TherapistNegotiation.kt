/*
 * Couples an appointment offer negotiation with a cart offer typed CartProductOfferReject, not
 * CartProductOffer.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class TherapistNegotiation(
    val appointment_offer_negotiation: AppointmentOfferNegotiation,
    val cart_product_offer: CartProductOfferReject
)
