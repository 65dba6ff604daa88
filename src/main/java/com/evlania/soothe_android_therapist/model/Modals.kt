package com.evlania.soothe_android_therapist.model

/**
 * One toggle row of a settings list (a transportation method or a modality): the value that is
 * saved, the label shown, and whether the row is switched on.
 */
data class Modals(
    val name: String,
    val displayName: String,
    var enabled: Boolean
)
