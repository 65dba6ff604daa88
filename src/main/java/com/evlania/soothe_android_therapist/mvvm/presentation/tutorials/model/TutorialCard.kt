/*
 * Holds one tutorial card's title, optional description, status, ID and image bitmap.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model

import android.graphics.Bitmap

data class TutorialCard(
    var tutorialCardTitle: String?,
    var tutorialCardDescription: String?,
    var tutorialCardStatus: String,
    var tutorialID: String,
    var tutorialImage: Bitmap
)
