/*
 * Pairs a result flag with a NewProviderProfileInfo, made Parcelable through the generated
 * @Parcelize implementation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProviderProfileResponse(
    var result: Boolean,
    var therapist: NewProviderProfileInfo
) : Parcelable
