/*
 * Shows one appointment's client preferences as read-only text, taken from the "appointment"
 * parcelable in the fragment arguments. onViewCreated binds the layout and then calls
 * setupVariables, which stores the appointment in mAppointment, fills the preference fields and
 * wires the two buttons. setupLogic then fills the name and massage type from that same field, so
 * it must run after setupVariables. onResume sends a tracking event built from mAppointment.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentClientpreferencesBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.ClientPreferences

import org.apache.commons.lang3.StringUtils

class ClientPreferencesFragment : BaseFragment() {
    /**
     * Set only in setupVariables and read with !! in setupLogic and onResume, so those throw if it
     * was never set.
     */
    private var mAppointment: AppointmentDetails? = null

    /**
     * Non-null only between onViewCreated and onDestroyView; clearing it keeps the fragment from
     * holding views that have been destroyed.
     */
    var binding: FragmentClientpreferencesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container; the binding is created later from this view
        // in onViewCreated.
        return inflater.inflate(R.layout.fragment_clientpreferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentClientpreferencesBinding.bind(view)

        setupVariables()
        setupLogic()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        val clientPreferences: ClientPreferences
        // The arguments must hold "appointment" with non-null clientPreferences, or the next line
        // throws NullPointerException.
        mAppointment = arguments?.getParcelable<AppointmentDetails>("appointment")
        clientPreferences = mAppointment!!.clientPreferences!!

        binding!!.apply {
            textviewClientpreferencesGoalareas.text = clientPreferences.retrieveAppointmentGoals()
            textviewClientpreferencesFocusareas.text = clientPreferences.retrieveFocusAreas()

            // When profilePreference is null, the run block below sets all six profile-based
            // fields to the none-specified text instead.
            clientPreferences.profilePreference?.let{
                textviewClientpreferencesReasonsformassage.text = it.retrieveMassageReasons()
                textviewClientpreferencesScentstoavoid.text = it.retrieveScentsToAvoid()
                textviewClientpreferencesMusicpreferences.text = it.retrieveMusicPreferences()

                // A null conversationPreference leaves this field as the layout set it. Codes 0, 1
                // and 2 map to quiet, some chatting and talk to me; any other number, such as 5,
                // shows none specified.
                it.conversationPreference?.let {
                    when(it) {
                        0 -> textviewClientpreferencesConversationpreferences.text = getResources().getString(R.string.clientpreferences_conversation_quiet)
                        1 -> textviewClientpreferencesConversationpreferences.text = getResources().getString(R.string.clientpreferences_conversation_somechatting)
                        2 -> textviewClientpreferencesConversationpreferences.text = getResources().getString(R.string.clientpreferences_conversation_talktome)
                        else -> textviewClientpreferencesConversationpreferences.text = getResources().getString(R.string.clientpreferences_nonespecified)
                    }
                }

                // StringUtils.capitalize uppercases only the first character, so "light" becomes
                // "Light"; a null value shows none specified instead.
                if (it.moisturizerPreference != null) {
                    textviewClientpreferencesMoisturizerpreferences.text = StringUtils.capitalize(it.moisturizerPreference)
                } else {
                    textviewClientpreferencesMoisturizerpreferences.text = getResources().getString(R.string.clientpreferences_nonespecified)
                }
                // Unlike moisturizer, pressure has no null branch here; capitalize returns null
                // for null input.
                textviewClientpreferencesPreferredpressure.text = StringUtils.capitalize(it.pressure)
            } ?:
            run{
                textviewClientpreferencesConversationpreferences.text = getResources().getString(R.string.clientpreferences_nonespecified)
                textviewClientpreferencesMoisturizerpreferences.text = getResources().getString(R.string.clientpreferences_nonespecified)
                textviewClientpreferencesPreferredpressure.text = getResources().getString(R.string.clientpreferences_nonespecified)

                textviewClientpreferencesReasonsformassage.text = getString(R.string.clientpreferences_nonespecified)
                textviewClientpreferencesScentstoavoid.text = getString(R.string.clientpreferences_nonespecified)
                textviewClientpreferencesMusicpreferences.text = getString(R.string.clientpreferences_nonespecified)
            }






            // Opens a dialog with the client preferences title, the disclaimer text and a single
            // Close button.
            imageviewClientpreferencesMoreinfo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CustomAlertDialog.Builder(mContext, getResources().getString(R.string.clientpreferences_clientpreferences), getResources().getString(R.string.clientpreferences_disclaimer))
                        .button1Text("Close")
                        .build()
                        .show()
                }
            })

            imageviewClientpreferencesBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Pops the top entry of the activity's fragment back stack, returning to the
                    // previous screen.
                    requireActivity().supportFragmentManager.popBackStack()
                }
            })
        }
    }
    /**
     * Does nothing if binding is null, but mAppointment must already be set by setupVariables.
     */
    private fun setupLogic() {
        binding?.let {
            it.textviewClientpreferencesClientname?.text = mAppointment!!.clientName
            // Shows null text when profilePreference is missing.
            it.textviewClientpreferencesMassagetype?.text = mAppointment!!.clientPreferences!!.profilePreference?.modality
        }
    }
    override fun onResume() {
        super.onResume()
        // Sends the layout name, appointment id, title count (-1 when titles is null), payout
        // total and isSpecial; payout must be non-null or this throws.
        mAppointment!!.let {
            AppTracking.Appointments.appointmentUpcomingDetails(
                "R.layout.activity_clientpreferences",
                it.id,
                it.titles?.size ?: -1,
                it.payout!!.total,
                it.isSpecial
            )
        }
    }
}
