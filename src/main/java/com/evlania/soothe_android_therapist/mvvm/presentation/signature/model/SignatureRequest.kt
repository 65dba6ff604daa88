/*
 * Gson-serialized request that nests the signature body under its cart_product key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.signature.model

import com.google.gson.annotations.SerializedName

data class SignatureRequest(
    @SerializedName("cart_product")
    val signatureRequestBody: SignatureRequestBody
)
