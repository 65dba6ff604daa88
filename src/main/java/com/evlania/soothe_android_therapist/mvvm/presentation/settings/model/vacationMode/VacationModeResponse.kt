/*
 * Holds one success flag; without annotations, its JSON key is the property name.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode

data class VacationModeResponse (
    var success: Boolean
)
