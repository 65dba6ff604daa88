/*
 * Pairs optional appointment details, null by default, with the required appointment type enum.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

data class AppointmentDetailsMappingResult(
        val currentAppointment: AppointmentDetails? = null,
        val appointmentType: Appointment.Companion.AppointmentTypeEnum
)
