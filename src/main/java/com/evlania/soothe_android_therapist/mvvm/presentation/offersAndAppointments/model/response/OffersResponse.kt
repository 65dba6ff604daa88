/*
 * Holds one offers reply as Gson fills it from JSON: a success flag, the offers, the reject
 * reasons and two counts, each read from the snake_case key named in its annotation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer

data class OffersResponse (
    var result: Boolean,
    @SerializedName("cart_product_offers") var offers: List<Offer>,
    @SerializedName("reject_reasons") var rejectReasons: ArrayList<RejectReasons>,
    @SerializedName("appointment_offers_count") var offersCount: Int,
    @SerializedName("appointments_count") var appointmentsCount: Int
)
