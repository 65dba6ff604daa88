/*
 * Lists the two kinds of slot a CalendarEvent can have; SESSION_SLOT is its default.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.compose.b2bSessions

enum class CalendarEventType {
    SESSION_SLOT,
    GENERAL_SLOT
}
