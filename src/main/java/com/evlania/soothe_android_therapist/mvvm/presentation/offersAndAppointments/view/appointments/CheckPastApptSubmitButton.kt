/*
 * Wraps the fragment's submitButton as a no-argument function. The superclass records arity 0, the
 * bound fragment, the name and the signature for reflection and equality.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [NewAppointmentDetailsFragment.submitButton].
 */
internal class CheckPastApptSubmitButton (private val fragment: NewAppointmentDetailsFragment): Function0<Unit>, FunctionReferenceImpl(0, fragment, NewAppointmentDetailsFragment::class.java, "submitButton", "submitButton()V", 0) {
  override fun invoke(): Unit = fragment.submitButton()
}
