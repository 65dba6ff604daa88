/*
 * Shows the mailing address taken from the fragment's arguments in editable fields, and sends the
 * edited address through the shared settings view model when Save is tapped. onViewCreated binds
 * the view, makes sure a view model is present, reads the address and fills the fields. saveAction
 * writes the fields back into that same address object, shows a progress dialog and calls the view
 * model. It then observes the view model's settings response, and the observer closes the dialog
 * and shows a success or error alert.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.mailingAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentMailingAddressBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.ViewUtils

import kotlin.jvm.JvmStatic

class MailingAddressFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is only non-null while the view
     * exists; every use goes through safe calls.
     */
    var binding: FragmentMailingAddressBinding? = null
    /**
     * Read from the "setting" argument. saveAction overwrites its fields in place, so the object
     * passed to the view model is this instance.
     */
    private var mMailingAddress: Setting.MailingAddress? = null
    /**
     * Set through newInstance. A fragment the system restored has none and takes the activity's
     * view model, the one the host hands to newInstance.
     */
    private lateinit var mSettingsSharedViewModel: SettingsSharedViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mailing_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMailingAddressBinding.bind(view)
        // The isInitialized check keeps a view model already supplied by newInstance and only
        // falls back to the activity-scoped one when none was set.
        if (!::mSettingsSharedViewModel.isInitialized) mSettingsSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)

        // With no arguments, or no "setting" entry, the address stays null and every field keeps
        // its layout default.
        arguments?.getParcelable<Setting>("setting").apply {
            mMailingAddress = this?.mailingAddress
        }
        // Must run after the address is read above, since it copies the address into the fields.
        setDefaultStates()

        // A tap on the background outside the inputs hides the keyboard.
        view.setOnClickListener {
            hideSoftKeyboard(activity!!)
        }
        binding?.textviewMailingaddressfragmentSavebutton?.setOnClickListener {
            saveAction()
        }
    }

    override fun onDestroyView() {
        // The reference is dropped so the fragment does not keep the destroyed view's binding.
        binding = null
        super.onDestroyView()
    }


    private fun setDefaultStates()
    {
        // Each field is filled only when its value is non-null; a null value leaves whatever the
        // layout put in that field.
        if(mMailingAddress?.addressLineOne != null)
        {
            binding?.edittextMailingaddressfragmentAddresslineone?.setText(mMailingAddress?.addressLineOne)
        }
        if(mMailingAddress?.addressLineTwo != null)
        {
            binding?.edittextMailingaddressfragmentAddresslinetwo?.setText(mMailingAddress?.addressLineTwo)
        }
        if(mMailingAddress?.aptNumber != null)
        {
            binding?.edittextMailingaddressfragmentApartmentnumber?.setText(mMailingAddress?.aptNumber)
        }
        if(mMailingAddress?.state != null)
        {
            binding?.edittextMailingaddressfragmentState?.setText(mMailingAddress?.state)
        }
        if(mMailingAddress?.city != null)
        {
            binding?.edittextMailingaddressfragmentCity?.setText(mMailingAddress?.city)
        }
        if(mMailingAddress?.postalCode != null)
        {
            binding?.edittextMailingaddressfragmentZipcode?.setText(mMailingAddress?.postalCode)
        }
        if(mMailingAddress?.country != null)
        {
            binding?.edittextMailingaddressfragmentCountry?.setText(mMailingAddress?.country)
        }
    }

    private fun saveAction()
    {
        // Every field is stored as its current text, so a cleared field saves "" rather than
        // keeping the old value. If the address is null, these assignments are skipped and null is
        // passed to the view model.
        mMailingAddress?.addressLineOne = binding?.edittextMailingaddressfragmentAddresslineone?.text.toString()
        mMailingAddress?.addressLineTwo = binding?.edittextMailingaddressfragmentAddresslinetwo?.text.toString()
        mMailingAddress?.aptNumber = binding?.edittextMailingaddressfragmentApartmentnumber?.text.toString()
        mMailingAddress?.state = binding?.edittextMailingaddressfragmentState?.text.toString()
        mMailingAddress?.city = binding?.edittextMailingaddressfragmentCity?.text.toString()
        mMailingAddress?.postalCode = binding?.edittextMailingaddressfragmentZipcode?.text.toString()
        mMailingAddress?.country = binding?.edittextMailingaddressfragmentCountry?.text.toString()


        // The progress dialog stays up until the observer below receives a response.
        ViewUtils.showProgressDialog()
        mSettingsSharedViewModel.saveMailingAddressSettings(mMailingAddress)
        // The observer is tied to viewLifecycleOwner, so it stops receiving responses once the
        // view is destroyed.
        mSettingsSharedViewModel.getTherapistSettingsResponse().observe(viewLifecycleOwner,
                mailingAddressObserver
        )
    }

    /**
     * The dialog is dismissed for any status. Only SUCCESS and FAILURE show an alert; any other
     * status does nothing more.
     */
    private var mailingAddressObserver = Observer<ServiceResponse<Any>> { serviceResponse ->
        ViewUtils.dismissProgressDialog()
        when (serviceResponse.status)
        {
            SUCCESS -> {
                // The layout name is passed as a literal string, not as a resource id.
                AppTracking.Settings.settingsAddress("R.layout.fragment_mailing_address")
                CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_success),
                        requireActivity().getString(R.string.message_successfullysavedmailingaddress)
                )
                        .button1Text(
                                requireActivity().getString(R.string.button_ok)
                        )
                        .build()
                        .show()
            }
            FAILURE -> {
                // The server's error message is shown if there is one; otherwise the generic
                // something_went_wrong text is used.
                CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_error),
                        serviceResponse.exceptionData?.errorMessage ?: requireActivity().getString(R.string.something_went_wrong)
                )
                        .button1Text(
                                requireActivity().getString(R.string.button_ok)
                        )
                        .build()
                        .show()
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(viewModel: SettingsSharedViewModel): MailingAddressFragment {
            val fragment = MailingAddressFragment()
            // The view model is set directly on the instance and is not put in the arguments, so
            // it is lost if the system recreates the fragment.
            fragment.mSettingsSharedViewModel = viewModel
            return fragment
        }
    }
}
