/*
 * Opens messages, going through the save prompt when offer changes are pending so that messages
 * load only after the user confirms.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.view.View
import com.evlania.soothe_android_therapist.interfaces.MessageCallback

/**
 * Messages click listener for [NavigationActivity]
 */
internal class MessagesClickListener(
    private val activity: NavigationActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.hasOfferChanges()) {
            activity.displaySavePrompt(
                object : MessageCallback {
                    override fun onConfirm() {
                        // Unlike the logout and tutorials listeners, this one does not close the
                        // drawer before loading.
                        activity.disableAvailabilitySavePrompt()
                        activity.loadMessages()
                    }
                }
            )
        } else {
            // No pending changes: messages load at once.
            activity.loadMessages()
        }
    }
}
