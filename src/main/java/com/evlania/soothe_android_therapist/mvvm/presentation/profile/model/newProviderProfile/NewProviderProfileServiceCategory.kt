/*
 * Groups one category's modalities and add-ons as non-null lists of NewProviderProfileServices,
 * while id and title may be null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProviderProfileServiceCategory(
    var id: Int?,
    var title: String?,
    var modalities:ArrayList<NewProviderProfileServices>,
    var addons: ArrayList<NewProviderProfileServices>
) : Parcelable
