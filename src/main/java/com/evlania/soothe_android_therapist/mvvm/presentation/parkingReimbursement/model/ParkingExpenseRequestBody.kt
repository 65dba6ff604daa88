/*
 * Holds the fields of one parking expense under snake_case JSON keys; the merchant name and
 * suggested date may be null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model

import com.google.gson.annotations.SerializedName

data class ParkingExpenseRequestBody(
    @SerializedName("amount") val amount: Double,
    @SerializedName("image") val image: String,
    @SerializedName("merchant_name") val merchantName: String?,
    @SerializedName("suggested_date") val suggestedDate: String?
)
