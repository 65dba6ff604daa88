package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

/**
 * The license fields of the older license form, sent as the therapist's form parts.
 */
class LicenseData {
    var license_state: String? = null
    var certification: String? = null
    var training: String? = null
    var number: String? = null
    var expiration_date: String? = null
}
