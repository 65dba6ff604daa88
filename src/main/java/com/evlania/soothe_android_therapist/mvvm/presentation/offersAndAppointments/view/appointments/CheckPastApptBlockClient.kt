/*
 * Wraps the fragment's blockClient as a no-argument function. The superclass records arity 0, the
 * bound fragment, the name and the signature for reflection and equality.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [NewAppointmentDetailsFragment.blockClient].
 */
internal class CheckPastApptBlockClient (private val fragment: NewAppointmentDetailsFragment): Function0<Unit>, FunctionReferenceImpl(0, fragment, NewAppointmentDetailsFragment::class.java, "blockClient", "blockClient()V", 0) {
  override fun invoke(): Unit = fragment.blockClient()
}
