/*
 * Gson-serialized body carrying the signature's URL as its signature_url field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.signature.model

import com.google.gson.annotations.SerializedName

data class SignatureRequestBody(
    @SerializedName("signature_url")
    val signatureUrl: String
)
