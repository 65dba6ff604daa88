/*
 * Pairs an integer length with a display title, defaulting to 0 and null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ICDurationValues(
        var length: Int = 0,
        var title: String? = null
) : Parcelable
