/*
 * Holds two nullable strings, code and message, both null by default.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

data class TherapistInfoUpdateResponse(
    var code: String? = null,
    var message: String? = null
)
