package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo

/**
 * Function object that forwards each PhoneBridgeParticipantInfo it receives to the fragment's
 * createPhoneBridge, so it can be passed wherever a (PhoneBridgeParticipantInfo) -> Unit is
 * expected.
 */
internal class OfferDetailsOpenInboxChat1(private val receiver: OfferDetailsFragment) :
    (PhoneBridgeParticipantInfo) -> Unit {
    override fun invoke(data: PhoneBridgeParticipantInfo) = receiver.createPhoneBridge(data)
}
