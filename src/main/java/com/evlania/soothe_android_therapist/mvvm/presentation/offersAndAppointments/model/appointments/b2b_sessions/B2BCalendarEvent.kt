package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions

import com.evlania.soothe_android_therapist.utility.GlobalConstants.B2BCalendarSlotBackgroundType
import com.evlania.soothe_android_therapist.utility.GlobalConstants.B2BCalendarSlotType
import org.joda.time.DateTime

/**
 * B2B Events
 */
data class B2BCalendarEvent(
    val eventStartTime: DateTime,
    var eventLabel: String? = null,
    val duration: Int,
    val hasNotes: Boolean = false,
    val eventType: B2BCalendarSlotType? = B2BCalendarSlotType.SESSION_SLOT,
    val notes: String? = null,
    var slotBackgroundColor: Int? = -0x1,
    var slotBackgroundType: B2BCalendarSlotBackgroundType? = null
)
