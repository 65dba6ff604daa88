/*
 * Steps back when a message dialog is confirmed, by popping the top entry of the hosting
 * NavigationActivity's fragment back stack; the pop is queued rather than immediate.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

/* MessageCallback that pops the activity's back stack when confirmed */
class PostMultiDayAvailabilityCallback(private val fragment: SetupInstantConfirmFragment): MessageCallback {

    override fun onConfirm() {
        (fragment.requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
    }

}
