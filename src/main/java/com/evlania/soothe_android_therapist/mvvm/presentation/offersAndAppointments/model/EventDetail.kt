/*
 * Holds one title and value pair as a data class that Parcelize can pass between Android
 * components.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventDetail(
    var title: String,
    var value: String
) : Parcelable
