/*
 * Wraps one RescheduleDateTime, which Gson writes under the JSON key cart_product; @Parcelize
 * generates its Parcelable implementation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AcceptRescheduleRequestBody(
    @SerializedName("cart_product")
    var rescheduleDateTime: RescheduleDateTime
): Parcelable
