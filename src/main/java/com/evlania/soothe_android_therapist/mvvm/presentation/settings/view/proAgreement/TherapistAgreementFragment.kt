/*
 * Shows a therapist agreement screen whose download link opens the signed agreement URL from the
 * "setting" argument in an external viewer through an ACTION_VIEW intent, or shows an error dialog
 * when there is no URL. The binding is created in onViewCreated and cleared in onDestroyView, so
 * it is non-null only while the view exists.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.proAgreement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistAgreementBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting

class TherapistAgreementFragment : BaseFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView, which is why every use goes through
     * ?. chains.
     */
    var binding: FragmentTherapistAgreementBinding? = null
    private var setting: Setting? = null

    companion object {
        @JvmStatic
        fun newInstance(): TherapistAgreementFragment {
            return TherapistAgreementFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_therapist_agreement,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTherapistAgreementBinding.bind(view)
        // Read from the fragment arguments under the "setting" key; newInstance sets no arguments,
        // so this stays null unless the caller attaches them.
        setting = arguments?.getParcelable<Setting>("setting")
        binding?.textviewTherapistagreementDownload?.setOnClickListener {
            agreementDownload()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    private fun agreementDownload() {
        // The view is tracked on every tap, before the URL check, so taps that end in the error
        // dialog are counted too.
        AppTracking.Settings.settingsAgreementView("R.layout.fragment_therapist_agreement")
        // Only a null URL, or a missing setting or agreement, leads to the dialog.
        if (setting?.therapistAgreement?.signedAgreementURL != null) {
            val uri = Uri.parse(setting?.therapistAgreement?.signedAgreementURL)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else {
            CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_error),
                getString(R.string.message_parkingformissue)
            ).build().show()
        }
    }
}
