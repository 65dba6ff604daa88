/*
 * Confirming the message removes the full-screen fade fragment from the activity hosting the given
 * details fragment.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt

import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

class AcceptRescheduleCallback(private val fragment: RescheduleNewDetailsFragment): MessageCallback {
    /**
     * Needs that fragment still attached to a NavigationActivity.
     */
    override fun onConfirm() {
        (fragment.requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
    }
}
