/*
 * On confirm, clears the view models of the landing's parent container, then pops it one step;
 * that parent must be a ProviderPrivacyContainerFragment.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import com.evlania.soothe_android_therapist.interfaces.MessageCallback

class ProviderPrivacyLandingConfirmCallback(private val landingFragment: ProviderPrivacyLandingFragment):MessageCallback {

    override fun onConfirm() {

        (landingFragment.requireParentFragment() as ProviderPrivacyContainerFragment).viewModelStore.clear()
        (landingFragment.parentFragment as ProviderPrivacyContainerFragment).popBackStack()
    }
}
