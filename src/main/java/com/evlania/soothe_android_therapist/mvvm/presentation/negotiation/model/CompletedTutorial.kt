/*
 * Pairs a tutorial slug with its created_at value, both kept as plain strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class CompletedTutorial(
    val created_at: String,
    val slug: String
)
