/*
 * Holds process-wide state for the appointment and offer screens: which lists need reloading, the
 * selected tab indices, and one saved B2B appointment.
 */
package com.evlania.soothe_android_therapist.utility

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.B2BAppointments

object AppointmentsHelper {
    var upcomingAppointmentsNeedsLoad: Boolean = true
    var pastAppointmentsNeedsLoad: Boolean = true
    var directRequestsNeedsLoad: Boolean = false
    var generalOffersNeedsLoad: Boolean = true

    var appointmentsTabSelected: Int = 0
    var offersTabSelected: Int = 0

    var b2bAppointment: B2BAppointments? = null
    /**
     * Restores the starting values: three lists are marked for reload, and direct requests stay
     * off.
     */
    fun resetAppointmentFlags() {
        upcomingAppointmentsNeedsLoad = true
        pastAppointmentsNeedsLoad = true
        generalOffersNeedsLoad = true
        directRequestsNeedsLoad = false
    }


    fun saveB2bAppointment(appointment: B2BAppointments){
        b2bAppointment = appointment
    }
}
