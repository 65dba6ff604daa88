/*
 * Gives Gson the full List<DefaultAppointment> type so it can deserialize appointment arrays.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment

/**
 * A subclass is needed because TypeToken reads its type argument from the generic superclass.
 */
class AppointmentsTypeToken : TypeToken<List<DefaultAppointment>>()
