/*
 * Lets a therapist view and edit their liability insurance details: the company name, the policy
 * number, the expiration date and an image of the document. onViewCreated binds the view, resolves
 * the shared view model, reads the "setting" argument and prefills the fields. The date picker and
 * the image chooser update the on-screen state and two flags, mHasChangedImage and mHasImage.
 * Tapping Save disables the button and hands control to uploadData, which validates the fields,
 * picks an upload path from those flags and calls saveInsuranceInfo. The observer then reports the
 * result in a dialog and re-enables Save.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.insurance

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentInsuranceInformationBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.LiabilityInsurance
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class InsuranceInformationFragment : BaseFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView. Every access uses ?., so callbacks
     * that arrive after the view is gone change nothing.
     */
    var binding: FragmentInsuranceInformationBinding? = null
    private var mSetting: Setting? = null
    /**
     * Set only after a picked image has been decoded and shown. It tells uploadData to write
     * mInsuranceImage to a file and send that file.
     */
    private var mHasChangedImage: Boolean = false
    /**
     * True when the stored setting already carries an image, so a save without a new pick can
     * still go ahead, passing true as the last argument to saveInsuranceInfo.
     */
    private var mHasImage: Boolean = false
    private var mInsuranceImage: Bitmap ?= null
    /**
     * Request code that onActivityResult matches to recognise the chooser's result.
     */
    private val PICK_IMAGE_REQUEST = 1
    /**
     * Captured at construction, so the three fields below start at today's date, and the picker
     * opens on it until a date is chosen.
     */
    var c = Calendar.getInstance()
    var mExpirationYear = c.get(Calendar.YEAR)
    // stored 1-based, like the value set by the date picker
    var mExpirationMonth = c.get(Calendar.MONTH) + 1
    var mExpirationDay = c.get(Calendar.DAY_OF_MONTH)

    companion object {
        @JvmStatic
        fun newInstance(viewModel: SettingsSharedViewModel) =
            InsuranceInformationFragment().apply {
                // Assigned inside apply before the fragment is attached, so onViewCreated finds it
                // initialized and skips the provider lookup.
                mSettingsSharedViewModel = viewModel
            }
    }

    /**
     * Set through newInstance. A fragment the system restored has none and takes the activity's
     * view model, the one the host hands to newInstance.
     */
    private lateinit var mSettingsSharedViewModel: SettingsSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_insurance_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInsuranceInformationBinding.bind(view)
        if (!::mSettingsSharedViewModel.isInitialized) mSettingsSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)
        // When the argument is absent, mSetting stays null and setupLogic leaves every field
        // empty.
        mSetting = arguments?.getParcelable("setting")

        setupVariables()
        setupLogic()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {

        binding?.textviewInsuranceExpirationdate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getCalendarDate()
            }
        })

        binding?.textviewInsuranceUpload?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                openImageGallery()
            }
        })

        binding?.textviewInsuranceSave?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Disabling first stops a second tap from starting another save. Every path in
                // uploadData that makes no request re-enables the button, and the observer
                // re-enables it after a SUCCESS or FAILURE response.
                setClickable(false)
                uploadData()
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, a cancelled chooser and a result without a URI.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            var uri: Uri = data.getData()!!
            try {
                // Decodes the content URI through the content resolver. On IOException the
                // previous image and both flags stay as they were.
                mInsuranceImage = MediaStore.Images.Media.getBitmap(getActivity()!!.getContentResolver(), uri)
                binding?.imageviewInsuranceInsurance?.setImageBitmap(mInsuranceImage)
                mHasChangedImage = true
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
        }
    }

    fun setupLogic() {
        // Null when no setting was passed, so nothing is prefilled.
        val liabilityInsurance = mSetting?.liabilityInsurance

        if (liabilityInsurance != null) {
            if (isValid(liabilityInsurance.companyName)) {
                binding?.edittextInsuranceCompany?.setText(liabilityInsurance.companyName)
            }
            if (isValid(liabilityInsurance.policyNumber)) {
                binding?.edittextInsurancePolicynumber?.setText(liabilityInsurance.policyNumber)
            }
            if (isValid(liabilityInsurance.expiryDate)) {
                // The !! is backed by the isValid check above, which ruled out null. The stored
                // date is converted by Util before it is displayed.
                binding?.textviewInsuranceExpirationdate?.setText(Util.convertAndReverseDateToLocal(liabilityInsurance.expiryDate!!))
            }
            if (isValid(liabilityInsurance.image)) {
                binding?.imageviewInsuranceInsurance?.setImageURI(liabilityInsurance.image)
                // Records that an image already exists, so a save without picking a new one still
                // reaches the server.
                mHasImage = true
            }
        }
    }

    /**
     * True only for a non-null, non-empty string. A string of spaces counts as valid here.
     */
    private fun isValid(value: String?): Boolean {
        if (value != null && value != "") {
            return true
        }
        return false
    }

    private fun uploadData() {
        val liabilityInsurance = LiabilityInsurance()
        liabilityInsurance.company_name = binding?.edittextInsuranceCompany?.text.toString()
        // Sends the label's current text, which is either the converted prefilled date or the
        // picker's year-month-day string.
        liabilityInsurance.expiry_date = binding?.textviewInsuranceExpirationdate?.text.toString()
        liabilityInsurance.policy_number = binding?.edittextInsurancePolicynumber?.text.toString()

        var isGoodToGo = true
        var errorMessage = ""

        //check if policy number is valid
        val trimmedPolicyNumber: String = binding?.edittextInsurancePolicynumber?.text.toString().trim { it <= ' ' }
        // The trim above drops leading and trailing characters up to and including space, so "   "
        // counts as empty.
        if (trimmedPolicyNumber.length == 0) {
            isGoodToGo = false
            errorMessage = getString(R.string.message_insurancepolicyfieldcannotbeempty)
        }

        //check if company name is valid
        val trimmedCompanyName: String = binding?.edittextInsuranceCompany?.text.toString().trim { it <= ' ' }
        // Checked after the policy number, so when both fields are empty the company message
        // overwrites the policy message and is the one shown.
        if (trimmedCompanyName.length == 0) {
            isGoodToGo = false
            errorMessage = getString(R.string.message_insurancecompanyfieldcannotbeempty)
        }


        if (isGoodToGo) {
            // A newly picked image wins, then an existing stored image, otherwise an error. For
            // example, a prefilled form with an image and no new pick takes the second branch and
            // sends a null file with true.
            if (mHasChangedImage) {
                val root =
                    requireActivity().getExternalFilesDir(null)?.getAbsolutePath() + "/Wellness"
                val myDir = File(root)
                // Creates the Wellness folder in the app-specific external files directory; if the
                // folder already exists, nothing is created.
                myDir.mkdirs()
                val fname = "wellness_insurance_skill_info.jpeg"
                val file = File(myDir, fname)
                // The file name is fixed, so each save replaces the file left by the previous one.
                if (file.exists()) file.delete()
                try {
                    FileOutputStream(file).use { out ->
                        mInsuranceImage!!.compress(Bitmap.CompressFormat.JPEG, 40, out)
                        out.flush()
                        out.close()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    operationFailedMessage(e.message.toString())
                    setClickable(true)
                    return
                }

                // Shown before the request starts; only the observer dismisses it.
                ViewUtils.showProgressDialog()
                mSettingsSharedViewModel.saveInsuranceInfo(liabilityInsurance, file, fname, false)
                val loginResponse = mSettingsSharedViewModel.getTherapistSettingsResponse()
                // Observed with the view's lifecycle owner, so delivery stops once the view is
                // destroyed.
                loginResponse.observe(getViewLifecycleOwner(), mInsuranceInfoObserver)
            } else if (mHasImage) {
                ViewUtils.showProgressDialog()
                mSettingsSharedViewModel.saveInsuranceInfo(liabilityInsurance, null, null, true)
                val loginResponse = mSettingsSharedViewModel.getTherapistSettingsResponse()
                loginResponse.observe(getViewLifecycleOwner(), mInsuranceInfoObserver)
            } else {
                // Neither a new nor a stored image exists: an error dialog is shown and no request
                // is made.
                CustomAlertDialog.Builder(
                    getActivity()!!,
                    getString(R.string.title_error),
                    getString(R.string.message_insurancemustincludeinfotoupdate)
                ).build().show()
                setClickable(true)
            }
        } else {
            CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_error),
                errorMessage
            ).build().show()
            setClickable(true)
        }
    }

    private fun setClickable(isEnabled: Boolean) {
        binding?.textviewInsuranceSave?.setEnabled(isEnabled)
        binding?.textviewInsuranceSave?.setClickable(isEnabled)
    }

    //region OBSERVERS

    private val mInsuranceInfoObserver: Observer<ServiceResponse<Any>> = object :
        Observer<ServiceResponse<Any>> {
        override fun onChanged(response: ServiceResponse<Any>) {
            // Dismisses the progress dialog on any status but re-enables Save only for SUCCESS or
            // FAILURE. Any other status leaves the button as it was.
            ViewUtils.dismissProgressDialog()
            when (response.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    operationSuccessMessage()
                    setClickable(true)
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // Falls back to the generic string when the response has no exception data or
                    // no error message.
                    operationFailedMessage(response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    setClickable(true)
                }
                else -> {
                }
            }
        }
    }

    //endregion

    /**
     * Shows an error message to the user
     */
    private fun operationFailedMessage(message: String) {
        // Built with a single OK button.
        CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_error), message
        )
            .setSingle(null, getString(R.string.button_ok))
            .build()
            .show()
    }

    /**
     * Shows a successful message to the user
     */
    private fun operationSuccessMessage() {
        CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_success),
            getString(R.string.message_youhaveupdatedyoursettings)
        )
            .setSingle(null, getString(R.string.button_ok))
            .build()
            .show()
    }

    private fun getCalendarDate() {
        val pickerDialog = DatePickerDialog(
            requireActivity(),
            Util.getThemeForCalendar(),
            { view, year, monthOfYear, dayOfMonth ->
                mExpirationYear = year
                // The picker's month is 0-based and the field is 1-based. Picking the 7th of March
                // gives monthOfYear 2, stores 3 and sets the label to "<year>-3-7", without zero
                // padding.
                mExpirationMonth = monthOfYear + 1
                mExpirationDay = dayOfMonth
                binding?.textviewInsuranceExpirationdate?.setText(
                    mExpirationYear.toString() + "-" + mExpirationMonth + "-" + mExpirationDay
                )
            }, mExpirationYear, mExpirationMonth - 1, mExpirationDay
        )
        pickerDialog.show()
    }

    /**
     * Open the image gallery on the phone, to select one
     */
    private fun openImageGallery() {
        val intent = Intent()
        // Any image MIME type is accepted through ACTION_GET_CONTENT, wrapped in a chooser. The
        // result returns to onActivityResult with PICK_IMAGE_REQUEST.
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.title_selectpicture)),
            PICK_IMAGE_REQUEST
        )
    }

}
