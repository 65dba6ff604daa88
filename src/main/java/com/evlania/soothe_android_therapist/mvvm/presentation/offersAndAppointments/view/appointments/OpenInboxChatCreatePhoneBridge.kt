/*
 * Exposes the fragment's createPhoneBridge as a one-argument function that takes participant info.
 * The superclass records arity 1, the bound fragment, the name and a signature naming the
 * shared_ui parameter type, and invoke passes the info straight through.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import kotlin.jvm.internal.FunctionReferenceImpl

import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo

/**
 * Bound reference to [NewAppointmentDetailsFragment.createPhoneBridge].
 */
internal class OpenInboxChatCreatePhoneBridge (private val fragment: NewAppointmentDetailsFragment): Function1<PhoneBridgeParticipantInfo, Unit>, FunctionReferenceImpl(1, fragment, NewAppointmentDetailsFragment::class.java, "createPhoneBridge", "createPhoneBridge(Lnet/evlania/shared_ui/inbox/model/chatModel/PhoneBridgeParticipantInfo;)V", 0) {
  override fun invoke(info: PhoneBridgeParticipantInfo): Unit = fragment.createPhoneBridge(info)
}
