/*
 * Carries a RescheduleDateTimeArray under the JSON key cart_product, plus message, instant, reason
 * and credit_card_id; only rescheduleDateTime must be passed, since the others default to null or
 * false.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InitRescheduleRangeRequestBody(
    @SerializedName("cart_product")
    var rescheduleDateTime: RescheduleDateTimeArray,
    var message: String? = null,
    var instant: Boolean = false,
    var reason: Int?=null,
    @SerializedName("credit_card_id")
    var creditCardId: Int?=null

) : Parcelable
