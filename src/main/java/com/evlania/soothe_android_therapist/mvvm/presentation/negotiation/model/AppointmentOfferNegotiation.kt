/*
 * Pairs a list of offered time windows with a comment string.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class AppointmentOfferNegotiation(
    val appointment_offer_availabilities_attributes: List<AppointmentOfferAvailabilitiesAttribute>,
    val comment: String

)
