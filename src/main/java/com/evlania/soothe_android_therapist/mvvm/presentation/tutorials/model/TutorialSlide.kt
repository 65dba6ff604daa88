/*
 * Holds one tutorial slide's status, integer image ID, title, optional subtitle and description.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model

data class TutorialSlide(
    var tutorialStatus: String,
    var tutorialImageID: Int,
    var tutorialTitle: String,
    var tutorialSubtitle: String?,
    var tutorialDescription: String
)
