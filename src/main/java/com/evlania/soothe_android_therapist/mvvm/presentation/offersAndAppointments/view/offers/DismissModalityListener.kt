/*
 * Closes the modality selector: it hides the selector, its curtain and the not-available text,
 * then enables accept and reject again.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.view.View
import com.evlania.soothe_android_therapist.databinding.ActivityOfferBinding

internal class DismissModalityListener(private val binding: ActivityOfferBinding): View.OnClickListener {

    override fun onClick(view: View) {
        binding.relativelayoutAppointmentofferModalityselector.visibility = View.GONE
        binding.viewAppointmentofferCurtain.visibility = View.GONE
        binding.textviewAppointmentofferSorrynotavailable.visibility = View.GONE

        // Re-enabling both buttons lets the offer be acted on again.
        binding.textviewAppointmentofferAcceptbutton.isEnabled = true
        binding.textviewAppointmentofferRejectbutton.isEnabled = true
    }

}
