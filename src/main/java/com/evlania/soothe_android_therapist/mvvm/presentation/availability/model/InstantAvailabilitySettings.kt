/*
 * Groups the duration lists, location bundles, first-load flag and screen texts that an instant
 * availability settings view is built from.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

data class InstantAvailabilitySettings(
        var mSessionLengthArray: ArrayList<ICDurationValues>?,
        var mMinimumAdvanceNoticeArray: ArrayList<ICDurationValues>?,
        var mDefaultLocationBundlesArray: ArrayList<DefaultLocationBundle>?,
        var mSettingsNeedsFirstLoad: Boolean,
        var mICSettingsTitle: String,
        var mICSettingsDescription: String,
        var mSaveButtonActionTitle: String
)
