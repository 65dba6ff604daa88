/*
 * Gathers the reschedule choices in one mutable object: no reason (id -1), no datetimes and a null
 * appointment until they are set.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails

data class TemporalRescheduleObject(
    var rescheduleReasonSelectedId: Int = -1,
    var dateTimes: ArrayList<String> = arrayListOf<String>(),// selected datetimes
    var isSingleTimeSelected: Boolean = false,// multiple or single time
    var appointmentDetails: AppointmentDetails? = null,
    var operationType: String? = null,
    var sameDay: Boolean = false,
    var lateReschedule: Boolean = false,
)
