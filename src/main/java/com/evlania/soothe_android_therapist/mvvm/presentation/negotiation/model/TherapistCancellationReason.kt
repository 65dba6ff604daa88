/*
 * Immutable pairing of a numeric id with its reason text.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class TherapistCancellationReason(
    val id: Int,
    val reason: String
)
