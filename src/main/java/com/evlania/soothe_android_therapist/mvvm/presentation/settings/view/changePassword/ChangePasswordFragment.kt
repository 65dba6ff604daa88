/*
 * Handles the change-password screen. A tap on update trims the three fields and checks them
 * locally in a fixed order. If a check fails, the first failing rule is shown in an error dialog.
 * If all checks pass, a request goes to the shared settings view model behind a progress dialog.
 * One observer on the view model's response closes that dialog and shows either success or the
 * server's error text. The view binding exists only between onViewCreated and onDestroyView, so
 * every access to it uses a safe call.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentChangePasswordBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class ChangePasswordFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(viewModel: SettingsSharedViewModel) = ChangePasswordFragment().apply {
                mSettingsViewModel = viewModel
            }

    }

    /**
     * Set through newInstance. A fragment the system restored has none and takes the activity's
     * view model, the one the host hands to newInstance.
     */
    private lateinit var mSettingsViewModel: SettingsSharedViewModel

    /**
     * Non-null only between onViewCreated and onDestroyView; clearing it stops the fragment from
     * holding the destroyed view.
     */
    var binding: FragmentChangePasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentChangePasswordBinding.bind(view)
        // Resolved before the click listeners are set, so changePasswordAction never runs without
        // a view model.
        if (!::mSettingsViewModel.isInitialized) mSettingsViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)

        // Taps on the background outside the inputs close the keyboard.
        view.setOnClickListener {
            hideSoftKeyboard(requireActivity())
        }
        binding?.apply {
            textviewChangepasswordUpdatepassword?.setOnClickListener {
                changePasswordAction()


            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Kept as one instance, so observing it again with the same lifecycle owner on a later tap
     * does not add a second observer. It closes the progress dialog first, whatever the status,
     * and the empty branch then shows nothing.
     */
    private val mChangePasswordObserver = Observer<ServiceResponse<Any>>{ changePasswordResult ->

        ViewUtils.dismissProgressDialog()
        when(changePasswordResult.status)    {

            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CustomAlertDialog.Builder(requireActivity(), requireActivity().getString(R.string.title_success), requireActivity().getString(R.string.message_successfullyupadtedpassword))
                    .button1Text(requireActivity().getString(R.string.button_ok))
                    .build()
                    .show()
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                // Uses the server's message only when both exceptionData and its errorMessage are
                // present; otherwise it falls back to the generic text.
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error), changePasswordResult.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .button1Text(getString(R.string.button_ok))
                    .build()
                    .show()
            }

            else -> {}
        }

    }

    private fun changePasswordAction(){
            // Trimming drops every char up to and including the space character
            val currentValue = binding?.edittextChangepasswordCurrentpassword?.text.toString().trim { it <= ' ' }
            val passwordValue = binding?.edittextChangepasswordNewpassword?.text.toString().trim { it <= ' ' }
            val confirmPasswordValue =  binding?.edittextChangepasswordConfirmnewpassword?.text.toString().trim { it <= ' ' }

        // Null means every check passed; otherwise it holds the message of the first rule that
        // failed.
        val entriesPassed = checkIfValidEntries(currentValue,passwordValue,confirmPasswordValue)
        if (entriesPassed==null) {
            // Only the new and current values are sent; the confirmation is compared locally and
            // then dropped.
            val changePassword= ChangePasswordRequest(ChangePasswordRequestBody(password = passwordValue, currentPassword = currentValue))
                ViewUtils.showProgressDialog()

            mSettingsViewModel.changePassword(changePassword)

            // Results reach mChangePasswordObserver only while the view's lifecycle is active, and
            // they are not delivered after onDestroyView.
            mSettingsViewModel.getTherapistSettingsResponse().observe(viewLifecycleOwner, mChangePasswordObserver)
        }
        else{
            CustomAlertDialog.Builder(requireActivity(), requireActivity().getString(R.string.title_error), entriesPassed)
                .button1Text(requireActivity().getString(R.string.button_dismiss))
                .build()
                .show()
        }
    }


    /**
     * Checks run in order and the first failure wins. For example, current "abc", new "abcd" and
     * an empty confirmation report the length rule, not the empty confirmation.
     */
    private  fun checkIfValidEntries(currentPass:String,newPass:String,newPassConfirm:String):String?{
        var errorMessage:String? = null

        if (currentPass.isEmpty()){

            errorMessage=requireActivity().resources.getString(R.string.currentpasswordemptymessage)
        }
        else if (newPass.length<5){

            // Fewer than five characters fails, so an empty new password is caught here; exactly
            // five characters passes.
            errorMessage=requireActivity().resources.getString(R.string.newpasswordlenghtmessage)
        }
        else if (newPassConfirm.isEmpty()){

            errorMessage=requireActivity().resources.getString(R.string.confirmnewpasswordemptymessage)
        }
        else if (newPass==currentPass){
            // Runs before the match check, so current "secret", new "secret" and confirmation
            // "other" report the same-as-current message rather than the mismatch.
            errorMessage=requireActivity().resources.getString(R.string.currentandnewpasswordnotsamemessage)
        }

        else if (newPass!=newPassConfirm){

            errorMessage=requireActivity().resources.getString(R.string.newandconfirmnewpasswordshouldbesamemessage)
        }

        return errorMessage
    }


}
