/*
 * Pairs an error code with its message; both are required and non-null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

data class ErrorResponse(
    var code: String,
    var message:String
)
