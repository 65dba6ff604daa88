/*
 * Wraps the expense body so Gson writes it under the parking_expense key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model

import com.google.gson.annotations.SerializedName

data class ParkingExpenseRequest(
    @SerializedName("parking_expense") val parkingExpenseRequestBody: ParkingExpenseRequestBody
)
