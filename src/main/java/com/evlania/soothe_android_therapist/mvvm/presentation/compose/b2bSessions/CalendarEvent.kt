/*
 * Holds one calendar entry: a Joda start time, length in minutes, title, notes flag and text, and
 * slot type.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.compose.b2bSessions

import org.joda.time.DateTime

data class CalendarEvent(
    val startTime: DateTime,
    val durationMinutes: Int,
    val hasNotes: Boolean,
    val notes: String = "Sample provider notes to test",
    val type: CalendarEventType = CalendarEventType.SESSION_SLOT,
    val title: String
)
