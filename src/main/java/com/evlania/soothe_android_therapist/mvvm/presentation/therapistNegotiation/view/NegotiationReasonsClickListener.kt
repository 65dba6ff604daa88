/*
 * Advances the negotiation past the reasons step. For a rebook-for-you offer in REASONS it swaps
 * the reject group for the alternate-dates group and moves to ALTERNATETIMES; otherwise it removes
 * the fragment through its activity. mAppointmentOffer must be set.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.view.View
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistNegotationNormalBinding

internal class NegotiationReasonsClickListener(val binding: FragmentTherapistNegotationNormalBinding,
                                               val fragment: TherapistNegotiationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Hide the reject group
        if (fragment.mAppointmentOffer!!.isRebookForYou &&
                fragment.mCurrentState == TherapistNegotiationFragment.NegotiationState.REASONS) {
            binding.constraintlayoutTherapistnegotiationRejectgroup.visibility = View.GONE

            // Show Alternate Times
            binding.constraintlayoutTherapistnegotiationAlternatedatesgroup.visibility = View.VISIBLE

            // After this state change, another click takes the else branch and removes the
            // fragment.
            fragment.mCurrentState = TherapistNegotiationFragment.NegotiationState.ALTERNATETIMES
        } else {
            // Remove the negotiation fragment
            fragment.activity!!.supportFragmentManager.
                    beginTransaction().remove(fragment).commit()
        }
    }
}
