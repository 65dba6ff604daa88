/*
 * A no-argument function object that opens the client list on the given activity.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadMyClientsAction(private val activity: NavigationActivity) : () -> Unit {

    override fun invoke() {
        activity.loadMyClients()
    }
}
