package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view.TherapistCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple

class AppointmentDetailsActivity : BaseActivity(), OnMapReadyCallback, CancelReasonsInterface {
    lateinit var binding: ActivityDetailsBinding
    private lateinit var context: Context
    var mAppointment: AppointmentDetails? = null

    // Current extension being shown
    private var mCurrentExtensionChosen: Int = 0

    /**
     * Each observer is registered on viewModel.productsResponse only when its button is tapped.
     */
    private lateinit var therapistOnMyWayByIdObs: Observer<CustomTripleTuple<Any>>
    private lateinit var checkInObs: Observer<CustomTripleTuple<Any>>
    private lateinit var checkOutObs: Observer<CustomTripleTuple<Any>>
    private lateinit var extendApptObs: Observer<CustomTripleTuple<Any>>

    private fun setupButtons() {
        binding.imageviewAppointmentdetailsClosetracking.setOnClickListener {
            // Closing the tracking panel also hides the veil, so the two never get out of step.
            binding.viewAppointmentdetailsTrackingveil.visibility = View.GONE
            binding.linearlayoutAppointmentdetailsPartnertracking.visibility = View.GONE
        }

        binding.viewAppointmentdetailsTrackingveil.setOnClickListener {
            binding.viewAppointmentdetailsTrackingveil.visibility = View.GONE
            binding.linearlayoutAppointmentdetailsPartnertracking.visibility = View.GONE
        }

        binding.textviewAppointmentdetailsTrackpartner.setOnClickListener {
            binding.viewAppointmentdetailsTrackingveil.visibility = View.VISIBLE
            binding.linearlayoutAppointmentdetailsPartnertracking.visibility = View.VISIBLE
        }

        // The visibility check runs once, when the buttons are set up. The click handler is
        // attached only if the button is on screen at that moment, and a later visibility change
        // does not re-wire it.
        if (binding.textviewAppointmentdetailsOnmywaybutton.isShown) {
            binding.textviewAppointmentdetailsOnmywaybutton.setOnClickListener {
                showProgressDialog()
                if (mAppointment?.canCallOnMyWay() == true) {
                    // Uses -1 as the id when no appointment is loaded.
                    viewModel.therapistOnMyWay(mAppointment?.id ?: -1)
                    // Check-in, check-out, on-my-way and extend all observe the same
                    // productsResponse LiveData. Adding the same observer again with the same
                    // owner is ignored, so repeated taps do not stack it.
                    viewModel.productsResponse.observe(this, therapistOnMyWayByIdObs)
                } else {
                    dismissProgressDialog()
                    Toast.makeText(
                        context,
                        context.getString(R.string.message_onmywaywithin12hours),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // Clears any earlier listener, so a hidden button does nothing.
            binding.textviewAppointmentdetailsOnmywaybutton.setOnClickListener(null)
        }

        binding.textviewAppointmentdetailsContactpartner.setOnClickListener {
            callPartner()
        }

        binding.textviewAppointmentdetailsCheckinbutton.setOnClickListener {
            showProgressDialog()
            viewModel.checkIn(mAppointment?.id ?: -1)
            viewModel.productsResponse.observe(this, checkInObs)
        }

        binding.textviewAppointmentdetailsCheckoutbutton.setOnClickListener {
            showProgressDialog()
            viewModel.checkOut(mAppointment?.id ?: -1)
            viewModel.productsResponse.observe(this, checkOutObs)
        }

        binding.textviewAppointmentdetailsGetdirections.setOnClickListener {
            val address = mAppointment?.address
            if (address != null) {
                val url = address.getAddress()
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("google.navigation:q=$url")
                )
                // Restricts the navigation intent to the Google Maps app, which starts directions
                // to the address.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } else {
                showErrorDialog(
                    context.getString(R.string.title_sorry),
                    context.getString(R.string.message_unabletoloaddirections)
                )
            }
        }

        binding.textviewAppointmentdetailsClientpreferences.setOnClickListener {
            updateFragment(ClientPreferencesFragment())
        }

        binding.textviewAppointmentdetailsExtendbutton.setOnClickListener {
            // Requires mAppointment, its extensions and available to be non-null. Otherwise the
            // double-bang throws a NullPointerException.
            if (!mAppointment?.extensions?.available!!) {
                CustomAlertDialog.Builder(
                    context,
                    context.getString(R.string.title_sorry),
                    context.getString(R.string.appointmentdetails_no_extension_available)
                ).build().show()
            } else {
                binding.relativelayoutAppointmentdetailsExtensionwindow.visibility = View.VISIBLE
                // Falls back to fixed text when options is null or its first entry is null.
                binding.textviewAppointmentdetailsExtensiondescription.text =
                    resources.getString(
                        R.string.appointmentdetails_extension_description_price,
                        if (mAppointment?.extensions?.options?.get(0) != null)
                            mAppointment?.extensions?.options?.get(0)?.price
                        else "$32.00"
                    )
                binding.textviewAppointmentdetailsExtensionminutes.text =
                    if (mAppointment?.extensions?.options?.get(0) != null)
                        mAppointment?.extensions?.options?.get(0)?.title
                    else "15"
            }
        }

        binding.textviewAppointmentdetailsExtensioncancel.setOnClickListener {
            binding.relativelayoutAppointmentdetailsExtensionwindow.visibility = View.GONE
        }

        binding.textviewAppointmentdetailsExtensionplus.setOnClickListener {
            // Clamps the index to the last option. For example, with 3 options the index stays at
            // 2 after another plus.
            mCurrentExtensionChosen += 1
            if (mCurrentExtensionChosen >= mAppointment?.extensions?.options?.size!!) {
                mCurrentExtensionChosen = mAppointment?.extensions?.options?.size!! - 1
            }
            setExtensionAndChargedTime()
        }

        binding.textviewAppointmentdetailsExtensionminus.setOnClickListener {
            // Clamps at the first option, so the index never goes below 0.
            mCurrentExtensionChosen -= 1
            if (mCurrentExtensionChosen < 0) {
                mCurrentExtensionChosen = 0
            }
            setExtensionAndChargedTime()
        }

        binding.textviewAppointmentdetailsMessageclientbutton.setOnClickListener {
            callClient()
        }

        binding.textviewAppointmentdetailsExtensionextend.setOnClickListener {
            // Only the upper bound is checked here, because the minus button already keeps the
            // index at 0 or above.
            if (mCurrentExtensionChosen < mAppointment?.extensions?.options?.size!!) {
                showProgressDialog()
                viewModel.extendAppointment(
                    mAppointment?.id ?: -1,
                    mAppointment?.extensions?.options?.get(mCurrentExtensionChosen)?.id ?: -1
                )
                viewModel.productsResponse.observe(this, extendApptObs)
            }
        }

        binding.textviewAppointmentdetailsCancelbutton.setOnClickListener {
            // Slide in new fragment
            val fragment = TherapistCancellationFragment()
            val transaction = supportFragmentManager.beginTransaction()
            val bundle = Bundle()
            // Passes the current appointment, which may be null, to the cancellation fragment.
            bundle.putParcelable("APPOINTMENT_MODEL", mAppointment)
            fragment.arguments = bundle
            // Adding to the back stack lets Back return to the details screen.
            transaction.addToBackStack(null)
            transaction.replace(R.id.framelayout_appointmentdetails_frame, fragment)
            transaction.setCustomAnimations(
                R.animator.enter_from_bottom,
                R.animator.exit_to_bottom,
                R.animator.enter_from_bottom,
                R.animator.exit_to_bottom
            )
            transaction.commit()
        }
    }
}
