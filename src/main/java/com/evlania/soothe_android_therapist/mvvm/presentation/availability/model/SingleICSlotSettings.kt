/*
 * Holds one slot's optional start and end time strings with its block ID.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

data class SingleICSlotSettings(
    var startTime: String?,
    var endTime: String?,
    var blockID: Int
)
