/*
 * Wraps the fragment's checkInActionFn as a no-argument function. The superclass records arity 0,
 * the bound fragment, the name and the signature, and invoke calls that method directly.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [NewAppointmentDetailsFragment.checkInActionFn].
 */
internal class SetupEmployeeWellnessCheckIn (private val fragment: NewAppointmentDetailsFragment): Function0<Unit>, FunctionReferenceImpl(0, fragment, NewAppointmentDetailsFragment::class.java, "checkInActionFn", "checkInActionFn()V", 0) {
  override fun invoke(): Unit = fragment.checkInActionFn()
}
