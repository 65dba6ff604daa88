/*
 * One client label: its text plus text and background colors, all kept as strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class ClientLabel(
    val label_background_color: String,
    val label_text: String,
    val label_text_color: String
)
