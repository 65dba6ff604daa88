/*
 * Gson target for one page of appointment history: a result flag, the page size and the
 * cart_products list of entries.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory

import com.google.gson.annotations.SerializedName

data class AppointmentHistoryResponse(
    var result: Boolean,
    @SerializedName("page_size")
    var pageSize: Int,
    @SerializedName("cart_products")
    var appointmentHistoryList: ArrayList<AppointmentHistoryDetails>
)
