/*
 * Holds the title and description text of one verification slide.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.verificationSlides

data class SlideHeaderContent(
    var slideTitle : String,
    var slideDescription: String
)
