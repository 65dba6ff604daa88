/*
 * Parcelable inbox announcement; Gson maps the snake_case keys expiry_date, therapist_id and
 * created_at onto camelCase fields, the rest by name, and dates stay raw strings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AnnouncementData(
    var id: Int,
    var subject: String,
    var body: String,
    @SerializedName("expiry_date")
    var expiryDate: String,
    @SerializedName("therapist_id")
    var therapistId: Int,
    @SerializedName("created_at")
    var createdAt: String,
    var read: Boolean
) : Parcelable
