/*
 * Holds a subtitle and its description text, each paired with an integer font type.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

data class ListTypeAlertModel(
    var mSubtitle: String,
    var mSubTitleFontType: Int,
    var mSubtitleDescription: String,
    var mDescriptionFontType: Int
)
