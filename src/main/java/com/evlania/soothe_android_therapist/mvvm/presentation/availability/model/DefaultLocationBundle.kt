/*
 * Location entry that Gson fills from JSON and that can be passed between Android components as a
 * Parcelable.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * SerializedName maps the snake_case JSON keys; the other fields match by their Kotlin names.
 */
@Parcelize
data class DefaultLocationBundle(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    @SerializedName("city_default") var cityDefault: Boolean = false,
    @SerializedName("city_id") var cityId: Int = 0
) :
    Parcelable
