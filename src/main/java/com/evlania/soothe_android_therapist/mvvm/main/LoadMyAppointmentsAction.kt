/*
 * A function object that opens appointments on the activity and passes the nullable noScroll flag
 * through unchanged.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadMyAppointmentsAction(private val activity: NavigationActivity) : (Boolean?) -> Unit {

    override fun invoke(noScroll: Boolean?) {
        activity.loadMyAppointments(noScroll = noScroll)
    }
}
