/*
 * Carries a pro agreement's signing status, deadline and whether signing is still needed; Gson
 * maps it from JSON and @Parcelize makes it Parcelable for passing between Android components.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProAgreement(
    @SerializedName("needs_agreement_to_sign")
    var needsAgreementToSign: Boolean = false,
    var deadline: String? = null,
    @SerializedName("agreement_status")
    var agreementStatus: String? = null,
) : Parcelable
