/*
 * Logs the user out from the navigation drawer, but when offers have unsaved changes it first
 * shows a save prompt, and logout only runs once the user confirms.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.view.Gravity
import android.view.View
import com.evlania.soothe_android_therapist.interfaces.MessageCallback

/**
 * Logout click listener for [NavigationActivity]
 */
internal class LogoutClickListener(
    private val activity: NavigationActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // hasOfferChanges decides whether logout waits for the user's answer to the save prompt.
        if (activity.hasOfferChanges()) {
            activity.displaySavePrompt(
                object : MessageCallback {
                    override fun onConfirm() {
                        // The save prompt is disabled first, then the drawer closes before logout,
                        // in the same order as the else branch.
                        activity.disableAvailabilitySavePrompt()
                        activity.binding!!.drawerlayoutNavigationactivityParent.closeDrawer(Gravity.START)
                        activity.logout()

                    }
                }
            )
        } else {
            activity.binding!!.drawerlayoutNavigationactivityParent.closeDrawer(Gravity.START)
            activity.logout()
        }
    }
}
