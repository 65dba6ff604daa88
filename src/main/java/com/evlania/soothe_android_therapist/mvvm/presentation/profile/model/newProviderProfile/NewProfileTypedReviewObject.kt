/*
 * Pairs a review response with a NewProviderProfileFragment.ReviewType so both travel as one
 * value.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile.NewProviderProfileFragment

/**
 * review may be null, but type is non-nullable and must always be given.
 */
data class NewProfileTypedReviewObject(
    val review: NewReviewsResponseBody?,
    val type: NewProviderProfileFragment.ReviewType
)
