/*
 * Reacts to confirmation of a message by asking the bound NewAppointmentDetailsFragment to
 * re-render its views through renderViews.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import com.evlania.soothe_android_therapist.interfaces.MessageCallback

class TherapistOnMyWayMessageCallback (private val fragment: NewAppointmentDetailsFragment) : MessageCallback{
    override fun onConfirm() {
        fragment.renderViews()
    }
}
