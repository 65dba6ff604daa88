/*
 * Wraps a ChangePasswordRequestBody in a single field named user.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword

data class ChangePasswordRequest(
    val user: ChangePasswordRequestBody
)
