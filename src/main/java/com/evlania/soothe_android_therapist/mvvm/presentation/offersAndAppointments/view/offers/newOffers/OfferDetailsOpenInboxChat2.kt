/*
 * Wraps a NavigationActivity as a five-argument function so that its
 * loadFragmentWithFullScreenSettings can be handed over as a callback.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import androidx.fragment.app.Fragment

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

internal class OfferDetailsOpenInboxChat2(private val receiver: NavigationActivity) :
    (Fragment, String, Boolean, Int?, Int?) -> Unit {
    /**
     * All five arguments are passed through unchanged and in the same order.
     */
    override fun invoke(
        p1: Fragment,
        p2: String,
        p3: Boolean,
        p4: Int?,
        p5: Int?
    ) = receiver.loadFragmentWithFullScreenSettings(p1, p2, p3, p4, p5)
}
