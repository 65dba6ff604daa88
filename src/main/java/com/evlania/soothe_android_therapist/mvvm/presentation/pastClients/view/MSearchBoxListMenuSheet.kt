/*
 * Holds a ClientListLandingFragment and, when called with a PastClient, forwards that client to
 * the fragment's createMenuModalSheet.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.PastClient

internal class MSearchBoxListMenuSheet(private val receiver: ClientListLandingFragment) : Function1<PastClient, Unit> {
    override fun invoke(client: PastClient) {
        receiver.createMenuModalSheet(client)
    }
}
