/*
 * Declares callbacks for opening appointment or offer details, declining a direct offer, and
 * loading offer preferences or the next page of past appointments.
 */
package com.evlania.soothe_android_therapist.interfaces.offersAndAppointments

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer

interface ProductDetailsTriggerCallback {

    /**
     * Both parameters default to null, so a caller may pass an id, details, or neither.
     */
    fun openAppointmentDetailsById(apptId: Int? = null, appointmentDetails: AppointmentDetails? = null)

    fun openOfferDetailsById(offer: Offer?, offerType: String)

    fun declineDirectOffer(offer: Offer?, offerType: String)

    fun openSetupICSection()

    fun loadOfferPreferences()

    fun loadNextPastAppointmentsPage()
}
