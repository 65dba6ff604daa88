package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.view.View
import com.evlania.soothe_android_therapist.interfaces.MessageCallback

/**
 * Click listener for [NavigationActivity] that opens the therapist profile,
 * prompting first when there are unsaved offer changes.
 */
internal class NavigationBackClickListener(
    private val activity: NavigationActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With unsaved offer changes, the profile opens only after the user confirms the save
        // prompt.
        if (activity.hasOfferChanges()) {
            activity.displaySavePrompt(
                object : MessageCallback {
                    override fun onConfirm() {
                        // Runs before the profile loads; both branches pass false.
                        activity.disableAvailabilitySavePrompt()
                        activity.loadTherapistProfile(
                            false
                        )
                    }
                }
            )
        } else {
            activity.loadTherapistProfile(
                false
            )
        }
    }
}
