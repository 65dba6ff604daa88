/*
 * Carries one day's display fields alongside an optional Joda DateTime value.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

/**
 * Every field has a default, so DateInfo() builds an empty instance.
 */
@Parcelize
data class DateInfo(
    var dayOfWeek: String? = null,
    var month: String? = null,
    var dayOfMonth: Int = 0,
    var year: Int = 0,
    var date: DateTime? = null
) : Parcelable
