/*
 * Forwards each Int id it is invoked with to ClientListLandingFragment.openInbox, unchanged.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

internal class MPastClientListOpenInbox(private val receiver: ClientListLandingFragment) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
        receiver.openInbox(id)
    }
}
