/*
 * Holds one review with every field nullable, so readers must null-check each before display.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProviderProfileReview(
    var id: Int?,
    var value: Int?,
    var name: String?,
    var month: String?,
    var body: String?
) : Parcelable
