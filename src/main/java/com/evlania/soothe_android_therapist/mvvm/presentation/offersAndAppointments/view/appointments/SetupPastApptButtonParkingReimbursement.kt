/*
 * Wraps the fragment's parkingReimbursement as a no-argument function. The superclass records
 * arity 0, the bound fragment, the name and the signature, so both calls and reflection reach that
 * one method.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [NewAppointmentDetailsFragment.parkingReimbursement].
 */
internal class SetupPastApptButtonParkingReimbursement (private val fragment: NewAppointmentDetailsFragment): Function0<Unit>, FunctionReferenceImpl(0, fragment, NewAppointmentDetailsFragment::class.java, "parkingReimbursement", "parkingReimbursement()V", 0) {
  override fun invoke(): Unit = fragment.parkingReimbursement()
}
