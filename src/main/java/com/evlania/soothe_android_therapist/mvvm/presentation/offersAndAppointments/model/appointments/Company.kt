package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

/**
 * The company that a legacy appointment is booked through (JSON "company"). No screen reads its
 * fields.
 */
class Company
