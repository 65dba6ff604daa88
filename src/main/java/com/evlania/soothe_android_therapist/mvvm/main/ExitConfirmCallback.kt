/*
 * On confirmation, first turns off the availability save prompt, then opens the therapist profile
 * with fromProfile set to false.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import com.evlania.soothe_android_therapist.interfaces.MessageCallback

class ExitConfirmCallback(private val activity: NavigationActivity): MessageCallback {

    override fun onConfirm() {
        activity.disableAvailabilitySavePrompt()
        activity.loadTherapistProfile(false)
    }
}
