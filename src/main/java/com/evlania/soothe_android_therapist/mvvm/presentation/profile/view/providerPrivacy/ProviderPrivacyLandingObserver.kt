/*
 * Adapts a lambda into a LiveData Observer, passing each changed value straight through.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import androidx.lifecycle.Observer

class ProviderPrivacyLandingObserver (private val function: (m:Any?)->Unit): Observer<Any?> {

    override fun onChanged(value: Any?) {
            function(value)
    }
}
