package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ActivityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails

class AppointmentDetailsActivity : BaseActivity(), OnMapReadyCallback, CancelReasonsInterface {


    lateinit var binding: ActivityDetailsBinding
    var context: Context? = null
    private var mAppointment: AppointmentDetails? = null

    // Decides which appointment buttons and details are shown, hidden, enabled or coloured,
    // based on the appointment's state.
    private fun checkAppointmentState() {
        // Branch order matters: cancelled wins over everything, then the two-hour window, then
        // check-in state. Each later branch assumes the earlier ones were false.
        if (mAppointment != null && mAppointment!!.isCanceled)
        {
            binding.linearlayoutAppointmentdetailsButtoncontainer.visibility = View.GONE
            binding.textviewAppointmentdetailsDistance.setTextColor(resources.getColor(mSootheCanceledTextColor))
            binding.textviewAppointmentdetailsDistance.setText(R.string.all_cancelled)
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE

            findViewById<View>(R.id.relativelayout_appointmentdetails_payratecontainer).visibility = View.GONE
            binding.textviewAppointmentdetailsGetdirections.visibility = View.GONE
            findViewById<View>(R.id.constraintlayout_appointmentdetails_additionaldetailslayout).visibility = View.GONE
        }
        else if (mAppointment != null && (mAppointment!!.isBeforeTwoHours))
        {
            binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.VISIBLE
        }
        else if (mAppointment?.checkedInDate == null && mAppointment?.checkedOutDate == null)
        {
            if (mAppointment?.departed?.at != null)
            {
                binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
                binding.textviewAppointmentdetailsCheckinbutton.visibility = View.VISIBLE
            }
            else if (mAppointment != null && mAppointment!!.canCallOnMyWay())
            {
                binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.VISIBLE
            }
            else
            {
                // Only the colour changes here. The button's visibility and enabled state are left
                // as they were.
                binding.textviewAppointmentdetailsOnmywaybutton.setBackgroundColor(resources.getColor(mSootheLightGrayColor))
            }

            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckoutbutton.visibility = View.GONE
        }
        else if (mAppointment?.checkedInDate != null && mAppointment?.checkedOutDate == null)
        {
            // RMT appointments not yet in progress go to the signature step, and the button setup
            // below is skipped.
            if (mAppointment!!.isRMT && !mAppointment!!.isInAppointment)
            {
                startSignature()
                return
            }

            binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckinbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsMessageclientbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckoutbutton.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsExtendbutton.visibility = View.VISIBLE

            // An extension has already been used, so the button is disabled and its label shows
            // timeExtended.
            if (mAppointment!!.timeExtended > 0)
            {
                binding.textviewAppointmentdetailsExtendbutton.isEnabled = false
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
                binding.textviewAppointmentdetailsExtendbutton.setTextColor(ContextCompat.getColor(this, mSootheLightTextColor))
                binding.textviewAppointmentdetailsExtendbutton.text = resources.getString(R.string.appointmentdetails_extended_time, mAppointment!!.timeExtended)
            }

            // When extensions are missing or unavailable, only the look is dimmed. isEnabled is
            // not changed, so the button stays enabled unless timeExtended is above 0.
            if (mAppointment == null || mAppointment!!.extensions == null || !mAppointment!!.extensions.available)
            {
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
                binding.textviewAppointmentdetailsExtendbutton.setTextColor(ContextCompat.getColor(this, mSootheLightTextColor))
            }
        }
        else if (mAppointment?.checkedInDate != null)
        {
            if (mAppointment!!.isRMT && !mAppointment!!.isInAppointment)
            {
                startSignature()
                return
            }

            binding.textviewAppointmentdetailsCheckoutbutton.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsCheckinbutton.visibility = View.GONE
            // After checkout the button stays visible but disabled, and its label shows the
            // checked-out text.
            binding.textviewAppointmentdetailsCheckoutbutton.isEnabled = false
            binding.textviewAppointmentdetailsCheckoutbutton.setTextColor(resources.getColor(mSootheLightGrayColor))
            binding.textviewAppointmentdetailsCheckoutbutton.text = getString(R.string.appointment_details_checked_out_button)
            binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
            binding.textviewAppointmentdetailsMessageclientbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsExtendbutton.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsExtendbutton.isEnabled = false
            binding.textviewAppointmentdetailsExtendbutton.setTextColor(resources.getColor(mSootheLightGrayColor))
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE
            
            if (mAppointment!!.timeExtended > 0)
            {
                binding.textviewAppointmentdetailsExtendbutton.isEnabled = false
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
                binding.textviewAppointmentdetailsExtendbutton.text = resources.getString(R.string.appointmentdetails_extended_time, mAppointment!!.timeExtended)
            }

            // Only the background changes here, because the extend button was already disabled
            // above.
            if (mAppointment == null || mAppointment!!.extensions == null || !mAppointment!!.extensions.available)
            {
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
            }
        }
    }

}
