/*
 * Opens tutorials from the drawer and asks to save first when offers have unsaved changes. Both
 * paths close the drawer, mark the completion page as shown when every tutorial is finished, and
 * then load tutorials.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.view.Gravity
import android.view.View
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.utility.TutorialsUtils

/**
 * Tutorials click listener for [NavigationActivity]
 */
internal class TutorialsClickListener(
    private val activity: NavigationActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.hasOfferChanges()) {
            activity.displaySavePrompt(
                object : MessageCallback {
                    override fun onConfirm() {
                        // Disables the save prompt before the drawer closes and tutorials load.
                        activity.disableAvailabilitySavePrompt()
                        activity.binding!!.drawerlayoutNavigationactivityParent.closeDrawer(Gravity.START)
                        // The flag is set before loadTutorials runs, so that call sees it; it
                        // stays unchanged while any tutorial is unfinished.
                        if (TutorialsUtils.allTutorialsCompleted()) {
                            TutorialsUtils.mCompletionPageDisplayed = true
                        }
                        activity.loadTutorials()

                    }
                }
            )
        } else {
            // Same steps as the confirm branch, without disabling the save prompt.
            activity.binding!!.drawerlayoutNavigationactivityParent.closeDrawer(Gravity.START)
            if (TutorialsUtils.allTutorialsCompleted()) {
                TutorialsUtils.mCompletionPageDisplayed = true
            }
            activity.loadTutorials()
        }
    }
}
