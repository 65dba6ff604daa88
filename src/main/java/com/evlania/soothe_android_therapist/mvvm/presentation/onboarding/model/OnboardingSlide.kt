/*
 * Holds the title, description, optional icon, call-to-action label and state for one onboarding
 * slide; every field stays mutable after construction.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.model

import android.graphics.drawable.Drawable

import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.view.OnboardingDialogsActivity

data class OnboardingSlide(var title: String, var description: String,
                           var icon: Drawable?, var ctaLabel: String,
                           var state: OnboardingDialogsActivity.OnboardingSlideState)
