/*
 * Wraps the fragment's onMyWayActionFn as a no-argument function. The superclass records arity 0,
 * the bound fragment, the name and the signature, and invoke calls that method directly.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Represents [NewAppointmentDetailsFragment.onMyWayActionFn].
 */
internal class SetupEmployeeWellnessOnMyWay (private val fragment: NewAppointmentDetailsFragment): Function0<Unit>, FunctionReferenceImpl(0, fragment, NewAppointmentDetailsFragment::class.java, "onMyWayActionFn", "onMyWayActionFn()V", 0) {
  override fun invoke(): Unit = fragment.onMyWayActionFn()
}
