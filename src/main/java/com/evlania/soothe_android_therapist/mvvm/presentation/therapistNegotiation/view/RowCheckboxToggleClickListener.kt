package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.view.View
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistNegotationNormalBinding

// Shows the comment field instead of the time slot list while the row checkbox is checked
internal class RowCheckboxToggleClickListener(val binding: FragmentTherapistNegotationNormalBinding) : View.OnClickListener {
    /**
     * A toggle button flips isChecked before its click listener runs, so this reads the new state.
     * Exactly one of the two views stays visible.
     */
    override fun onClick(v: View?) {
        binding.edittextTherapistnegotiationComment.visibility = if (binding.togglebuttonTherapistnegotiationRowcheckbox.isChecked)
            View.VISIBLE else View.GONE
        binding.recyclerviewTherapistnegotiationTimeslotlist.visibility = if (binding.togglebuttonTherapistnegotiationRowcheckbox.isChecked)
            View.GONE else View.VISIBLE
    }
}
