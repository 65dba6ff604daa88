/*
 * Holds the same status fields as ProAgreement, plus a success flag, the URLs for the new and
 * signed agreements and the signing time, with Gson key mapping and @Parcelize.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; booleans
 * start false and strings null.
 */
@Parcelize
data class ProAgreementRequest(
    var success: Boolean = false,
    @SerializedName("needs_agreement_to_sign")
    var needsAgreementToSign: Boolean = false,
    var deadline: String? = null,
    @SerializedName("sign_new_agreement_url")
    var signNewAgreementUrl: String? = null,
    @SerializedName("signed_agreement_url")
    var signedAgreementUrl: String? = null,
    @SerializedName("signed_at")
    var signedAt: String? = null,
    @SerializedName("agreement_status")
    var agreementStatus: String? = null
) : Parcelable
