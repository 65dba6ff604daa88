/*
 * Sets only the time picker container to GONE, which also frees its layout space; the fragment's
 * add-new-availability flag stays unchanged.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.view.View
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistNegotationNormalBinding

// Hide Time Picker
internal class TimePickerHideClickListener(val binding: FragmentTherapistNegotationNormalBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.constraintlayoutTherapistnegotiationTimepickerview.visibility = View.GONE
    }
}
