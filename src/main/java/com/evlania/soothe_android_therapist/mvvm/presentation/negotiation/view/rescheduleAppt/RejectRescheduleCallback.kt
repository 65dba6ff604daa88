/*
 * Confirming the message removes the full-screen fade fragment from the host activity, the same
 * action as the accept callback.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt

import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

class RejectRescheduleCallback (private val fragment: RescheduleNewDetailsFragment): MessageCallback {
    /**
     * requireActivity throws once the fragment is detached.
     */
    override fun onConfirm() {
        (fragment.requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
    }
}
