/*
 * When the dialog raised by the observer is confirmed, the current appointment is reloaded from
 * the server, with id -1 if none is loaded.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import com.evlania.soothe_android_therapist.interfaces.MessageCallback

internal class TherapistOnMyWayCallback(val observer: TherapistOnMyWayObserver) : MessageCallback {
    override fun onConfirm() {
        observer.activity.loadAppointmentFromServerById(observer.activity.mAppointment?.id ?: -1)
    }
}
