/*
 * Models one calendar row: its start time, an optional event shown in it, a half-hour flag,
 * display text, and whether it is a normal, grey header or grey footer row.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions

import org.joda.time.DateTime

/**
 * Time slots to show on calendar
 */

data class B2BCalendarTimeSlot(
    var startTime: DateTime,
    var calendarEvent: B2BCalendarEvent? = null,
    var isHalfHour: Boolean,
    var formattedTime: String? = null,
    var slotType: SlotType = SlotType.NORMAL
) {
    enum class SlotType {
        NORMAL, GREY_HEADER, GREY_FOOTER
    }
}
