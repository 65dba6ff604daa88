/*
 * Click handler that sets the time picker container to GONE and clears the fragment's
 * add-new-availability flag, unlike TimePickerHideClickListener, which leaves that flag as it is.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.view.View
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistNegotationNormalBinding

// Hides the time picker and stops adding a new availability
internal class TimePickerCloseClickListener(val binding: FragmentTherapistNegotationNormalBinding,
                                            val fragment: TherapistNegotiationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.constraintlayoutTherapistnegotiationTimepickerview.visibility = View.GONE
        fragment.setAddNewAvailability(false)
    }
}
