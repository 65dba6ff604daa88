/*
 * Turns ClientListLandingFragment into a function taking a nullable PhoneBridgeParticipantInfo and
 * passing it unchecked, null included, to dummyPhoneBridgeFun.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo

internal class OpenInboxDummyPhoneBridge(private val receiver: ClientListLandingFragment) : Function1<PhoneBridgeParticipantInfo?, Unit> {
    override fun invoke(info: PhoneBridgeParticipantInfo?) {
        receiver.dummyPhoneBridgeFun(info)
    }
}
