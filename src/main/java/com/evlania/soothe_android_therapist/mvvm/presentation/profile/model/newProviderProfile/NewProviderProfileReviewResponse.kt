/*
 * Wraps the review list, which may itself be null as distinct from an empty list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProviderProfileReviewResponse(
    var reviews: ArrayList<NewProviderProfileReview>?,
) : Parcelable
