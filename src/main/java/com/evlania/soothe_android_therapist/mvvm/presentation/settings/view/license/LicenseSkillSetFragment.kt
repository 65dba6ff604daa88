/*
 * Lets a therapist view and edit license details: state, number, expiration date and a license
 * image. onViewCreated reads a Setting from the arguments, wires the click listeners and fills the
 * fields from its license. A gallery pick comes back through onActivityResult, which stores the
 * decoded bitmap and marks it as changed. On save, the fields are checked, a changed bitmap is
 * written to a JPEG, and the shared view model's saveLicenseInfo is called. Its settings response
 * is then observed to show a success or failure dialog and re-enable Save. newInstance must run
 * first, because it is the only place that sets the companion view model.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.license

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentLicenseSkillBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.LicenseData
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

class LicenseSkillSetFragment : BaseFragment() {
    /**
     * Set to null in onDestroyView, and every use goes through safe calls, so a click or result
     * that arrives after the view is gone does nothing.
     */
    var binding: FragmentLicenseSkillBinding? = null

    /**
     * Decoded from the picked image; uploadData dereferences it with !! only when mHasChangedImage
     * is true, which is set right after this is assigned.
     */
    private var mLicenseInfoImage: Bitmap? = null
    /**
     * True when the stored license already had an image, so a save can go ahead without a new
     * file.
     */
    private var mHasImage = false
    private var mHasChangedImage = false
    private var mSetting: Setting? = null

    private val PICK_IMAGE_REQUEST = 1
    /**
     * Captured when the fragment is built; it seeds the date picker's first default to today.
     */
    var c = Calendar.getInstance()
    var mExpirationYear = c[Calendar.YEAR]
    // Stored 1-based, as set by the date picker
    var mExpirationMonth = c[Calendar.MONTH] + 1
    var mExpirationDay = c[Calendar.DATE]

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_license_skill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLicenseSkillBinding.bind(view)

        // arguments!! throws if the fragment was created without arguments; a missing "setting"
        // leaves mSetting null and setupLogic fills nothing.
        mSetting = arguments!!.getParcelable("setting")

        setupVariables()
        setupLogic()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        binding?.edittextLicenseExpirationdate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getCalendarDate()
            }
        })

        binding?.buttonLicenseUpload?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openImageGallery()
            }
        })

        binding?.buttonLicenseSave?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Save is disabled before the upload starts, and every exit path in uploadData and
                // the observer turns it back on, so a second tap cannot start a parallel save.
                setClickable(false)
                uploadData()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for this fragment's gallery request with a content URI is
        // handled; cancels leave the current image untouched.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val filePath = data.data

            try {
                // On an IOException the error is logged and recorded, and mHasChangedImage stays
                // as it was, so a failed pick never triggers an upload.
                mLicenseInfoImage = MediaStore.Images.Media.getBitmap(
                    activity!!.contentResolver,
                    filePath
                )
                binding?.imageviewLicenseLicense?.setImageBitmap(mLicenseInfoImage)

                mHasChangedImage = true
            } catch (e: IOException) {
                CLog.out.println("Exception caught -- " + e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun setupLogic() {
        val license = mSetting?.license

        if (license != null) {
            // isValid skips null and empty values, so missing server fields leave the inputs as
            // they are.
            if (isValid(license.licenseState)) {
                binding?.edittextLicenseState?.setText(license.licenseState)
            }
            if (isValid(license.licenseNumber)) {
                binding?.edittextLicenseNumber?.setText(license.licenseNumber)
            }
            // The stored date is shown through Util's conversion, while a date picked here is
            // written in the picker's own year-month-day form.
            if (isValid(license.expirationDate)) {
                binding?.edittextLicenseExpirationdate?.setText(
                    Util.convertAndReverseDateToLocal(
                        license.expirationDate!!
                    )
                )
            }
            if (isValid(license.image)) {
                binding?.imageviewLicenseLicense?.setImageURI(license.image)
                // Marks that an image is already on record, which lets uploadData take the no-file
                // branch.
                mHasImage = true
            }
        }
    }

    private fun isValid(value: String?): Boolean {
        // Only null and "" are rejected; a string of spaces still counts as valid.
        return !(value == null || value == "")
    }

    private fun uploadData() {
        val licenseData = LicenseData()
        licenseData.license_state = binding?.edittextLicenseState?.text.toString()
        // Certification and training are always sent empty from this screen.
        licenseData.certification = ""
        licenseData.training = ""
        licenseData.number = binding?.edittextLicenseNumber?.text.toString()
        licenseData.expiration_date = binding?.edittextLicenseExpirationdate?.text.toString()

        var message = ""
        var fieldOk = true
        // trim { it <= ' ' } strips spaces and control characters. When both fields are empty, the
        // state message overwrites the number message because it is checked last, so only one
        // error is shown.
        if (binding?.edittextLicenseNumber?.text.toString().trim { it <= ' ' }.isEmpty()) {
            message = getString(R.string.message_licensefieldcannotbeempty)
            fieldOk = false
        }
        if (binding?.edittextLicenseState?.text.toString().trim { it <= ' ' }.isEmpty()) {
            message = getString(R.string.message_licensestateandprovincecannotbeempty)
            fieldOk = false
        }

        if (fieldOk) {
            //Save the bitmap to a file for upload
            if (mHasChangedImage) {
                // The file lives under the app-specific external files directory in a Soothe
                // subfolder; mkdirs does nothing if the folder exists.
                val root =
                    requireActivity().getExternalFilesDir(null)?.absolutePath + "/Soothe"
                val myDir = File(root)
                myDir.mkdirs()

                // A fixed name means each save replaces the previous file, and any old copy is
                // deleted before writing.
                val fname = "soothe_license_skill_info.jpeg"

                val info = File(myDir, fname)
                if (info.exists()) {
                    info.delete()
                }

                try {
                    // The JPEG is written at quality 40; use closes the stream even if compress
                    // throws.
                    FileOutputStream(info).use { out ->
                        mLicenseInfoImage!!.compress(Bitmap.CompressFormat.JPEG, 40, out)
                        out.flush()
                        out.close()
                    }
                } catch (e: Exception) {
                    // A write failure shows the error, re-enables Save and returns before any
                    // network call.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    operationFailedMessage(e.message ?: getString(R.string.something_went_wrong))
                    setClickable(true)
                    return
                }

                // The progress dialog opened here is dismissed by licenseInfoObserver on its next
                // emission.
                ViewUtils.showProgressDialog()
                // This path sends the new file and its name with the flag false; the branch below
                // sends no file and true.
                mSettingsViewModel.saveLicenseInfo(licenseData, info, fname, false)
                // The observer is tied to viewLifecycleOwner, so it stops receiving results once
                // the view is destroyed.
                mSettingsViewModel.getTherapistSettingsResponse().observe(
                    viewLifecycleOwner,
                    licenseInfoObserver
                )
            } else if (mHasImage) {
                ViewUtils.showProgressDialog()
                mSettingsViewModel.saveLicenseInfo(licenseData, null, null, true)
                mSettingsViewModel.getTherapistSettingsResponse().observe(
                    viewLifecycleOwner,
                    licenseInfoObserver
                )
            } else {
                // Reached when there is neither a new picked image nor an existing one, so a
                // license image is required to save.
                CustomAlertDialog.Builder(
                    requireActivity(), getString(R.string.title_error),
                    getString(R.string.message_mustincludelicensewhenupdating)
                )
                    .build()
                    .show()
                setClickable(true)
            }
        } else {
            CustomAlertDialog.Builder(
                requireActivity(), getString(R.string.title_error),
                message
            )
                .build()
                .show()
            setClickable(true)
        }
    }

    private fun setClickable(isEnabled: Boolean) {
        // Both enabled and clickable are toggled together so the button's look and behaviour stay
        // in step.
        binding?.buttonLicenseSave?.isEnabled = isEnabled
        binding?.buttonLicenseSave?.isClickable = isEnabled
    }

    private fun operationFailedMessage(message: String) {
        CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_error),
            message
        )
            .setSingle(null, getString(R.string.button_ok))
            .build()
            .show()
    }

    private fun operationSuccessMessage() {
        CustomAlertDialog.Builder(
            requireActivity(), getString(R.string.title_success),
            getString(R.string.message_licensesettingsupdated)
        )
            .setSingle(null, getString(R.string.button_ok))
            .build()
            .show()
    }

    /**
     * The picker opens at the last stored date, with the 1-based month turned back into the
     * picker's 0-based index.
     */
    private fun getCalendarDate() {
        DatePickerDialog(
            requireActivity(), Util.getThemeForCalendar(),
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    mExpirationYear = year
                    // The picker reports months 0-based, so 1 is added before storing.
                    mExpirationMonth = month + 1
                    mExpirationDay = dayOfMonth

                    // Values are joined without zero padding, so single-digit months and days stay
                    // one digit.
                    binding?.edittextLicenseExpirationdate?.setText(
                        mExpirationYear.toString() + "-" + mExpirationMonth + "-" + mExpirationDay
                    )
                }
            },
            mExpirationYear, mExpirationMonth - 1, mExpirationDay
        ).show()
    }

    private fun openImageGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The chooser result returns to onActivityResult under PICK_IMAGE_REQUEST.
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.title_selectpicture)),
            PICK_IMAGE_REQUEST
        )
    }

    // ************* OBSERVER ****************
    private val licenseInfoObserver =
        Observer<ServiceResponse<Any>> { dataMap ->
            ViewUtils.dismissProgressDialog()
            // The progress dialog is dismissed on every emission, and any status other than
            // FAILURE or SUCCESS, including a null response, is ignored.
            when (dataMap?.status) {
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // The server's error message is used when present; otherwise a generic message
                    // is shown.
                    operationFailedMessage(dataMap.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    setClickable(true)
                }

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    operationSuccessMessage()
                    setClickable(true)
                }

                else -> {}
            }
        }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this fragment; reading it
         * before newInstance assigns it throws.
         */
        lateinit var mSettingsViewModel: SettingsSharedViewModel

        @JvmStatic
        fun newInstance(viewModel: SettingsSharedViewModel): LicenseSkillSetFragment {
            val fragment = LicenseSkillSetFragment()
            // Each call replaces the shared view model for all instances, not only for the
            // fragment returned.
            mSettingsViewModel = viewModel
            return fragment
        }
    }
}
