/*
 * A function object that opens the therapist profile and forwards the fromProfile flag unchanged.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadTherapistProfileAction(private val activity: NavigationActivity) : (Boolean) -> Unit {

    override fun invoke(fromProfile: Boolean) {
        activity.loadTherapistProfile(fromProfile = fromProfile)
    }
}
