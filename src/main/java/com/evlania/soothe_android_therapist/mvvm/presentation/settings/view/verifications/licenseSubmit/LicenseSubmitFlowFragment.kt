/*
 * Runs one step of a multi-step license submission screen. The step given at construction decides
 * which of four containers (onboarding, full name, details, photo upload) is shown and which check
 * runs. Name and detail inputs are written into the shared view model's request body as the user
 * types, and each check reports readiness through the CTA callback. Photos from the camera, the
 * gallery or a PDF picker are appended to the view model's shared URI list. When the view model
 * fires its submit trigger, an observer chain copies files, fetches presigned upload data,
 * uploads, submits the license body and opens a success screen, each stage's observer starting the
 * next.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.licenseSubmit

import android.Manifest.permission
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission.StateItemAdapter
import com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission.VerificationPhotoAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentLicenseSubmitFlowBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationFileData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationType
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.VerificationsParentFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.model.S3Object
import com.evlania.soothe_android_therapist.utility.BottomSheetDialogHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LicenseSubmitFlowStepEnum
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.contracts.TakePictureWithUriReturnContract
import com.evlania.soothe_android_therapist.utility.extensions.getExtensionBasedOnType
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import org.joda.time.DateTime

/**
 * One instance is built per step, and all instances share state through the activity-scoped
 * SettingsSharedViewModel. A value typed in one step is therefore still in the request body when a
 * later step reads or submits it.
 */
class LicenseSubmitFlowFragment() : VerificationsParentFragment() {

    /**
     * Only this secondary constructor sets the step, the license and the CTA callback. The
     * no-argument primary constructor, which the fragment framework uses on re-creation, leaves
     * the step at LICENSE_ONBOARDING and the callback unset. The step's enum name is passed to the
     * parent as the last argument of setGeneralInfoSettings.
     */
    constructor(title: String, subtitle: String, ctaLabel: String, enableCtaFn: (Boolean) -> Unit, licenseSubmitFlowStep: LicenseSubmitFlowStepEnum, license: VerificationType?) : this() {
        mLicenseSubmitFlowStep = licenseSubmitFlowStep
        mLicense = license
        mEnableCtaFn = enableCtaFn
        setGeneralInfoSettings(title, subtitle, ctaLabel, mLicenseSubmitFlowStep.name)
    }

    private lateinit var mBinding: FragmentLicenseSubmitFlowBinding
    /**
     * Created lazily against the activity with ViewModelsFactory, so every step fragment of the
     * same activity gets the same instance and the same request, image list and LiveData fields.
     */
    private val mSettingsSharedViewModel: SettingsSharedViewModel by lazy {
        val activity = requireActivity()
        val factory = ViewModelsFactory(activity)
        ViewModelProvider(activity, factory).get(SettingsSharedViewModel::class.java)
    }

    /**
     * Reassigned each time the state list opens, so displayStateSelected always dismisses the most
     * recently shown sheet.
     */
    private lateinit var mStatesDialog: BottomSheetDialog

    private var mPhotosAdapter: VerificationPhotoAdapter? = null
    private var mLicenseSubmitFlowStep: LicenseSubmitFlowStepEnum = LicenseSubmitFlowStepEnum.LICENSE_ONBOARDING
    private val mLicenseDisposables = ArrayList<Disposable>()
    private lateinit var mEnableCtaFn: (Boolean) -> Unit
    private val mCalendar = Calendar.getInstance()
    private lateinit var mProLicense: LicenseSubmitRequestBody
    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper
    private lateinit var mPreparedPairFileList: ArrayList<VerificationFileData>
    /**
     * Set to 100 only when the camera action finds the permission missing; the settings-return
     * callback acts only on that value.
     */
    private var mRequestCode: Int = 0
    /**
     * The result map holds an entry per requested permission, so a missing CAMERA key means this
     * request was not about the camera and nothing is launched.
     */
    private val mLicensePhotoPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        mRequestPermissionsHelper.trackLocationPermissionState(requireActivity())
        mRequestPermissionsHelper.clearNeededPermissionsArray()
        if (it[permission.CAMERA] != null) { // camera permission was part of the request
            // A false value means the camera was denied, so control goes back to the helper's
            // camera permission check instead of opening the camera.
            if (it[permission.CAMERA] == false) { // camera permission was denied
                mRequestPermissionsHelper.checkCameraNativePermission()
            } else {
                takeCameraPhoto()
            }
        }
    }

    private var mCurrentPhotoPath = ""

    /**
     * The picker returns a null URI when the user backs out; handlePictureSelectionResult turns
     * that into a toast.
     */
    private val mChooseFromGalleryLauncher =
        registerForActivityResult(PickVisualMedia()) { uri ->
            handlePictureSelectionResult(uri)
        }

    /**
     * Only RESULT_OK is handled; a cancelled document picker does nothing, not even the
     * invalid-picture toast.
     */
    private val mOpenDocumentLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handlePictureSelectionResult(result.data?.data)
            }
        }

    /**
     * The contract's result is read as a pair: first is whether a picture was taken, second is the
     * URI the photo was written to.
     */
    private val mTakePictureLauncher = registerForActivityResult(TakePictureWithUriReturnContract()) { pictureTaken ->
        if (pictureTaken.first) {
            handlePictureSelectionResult(pictureTaken.second)
        } else {
            Toast.makeText(
                requireActivity(),
                "There was an issue when loading the pictures. Please try again later.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Handles the return from a screen opened by the permission helper. The camera opens only if
     * the flow started from the take-picture action (request code 100) and the permission is now
     * granted.
     */
    private val settingsActivityResultLauncher =
        registerForActivityResult(StartActivityForResult())
        {
            if (mRequestCode == 100 && ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                takeCameraPhoto()
            }
        }

    /**
     * Second stage of the upload chain: receives the presigned data for each prepared file and
     * starts the uploads.
     */
    private val mGetS3PresignedForEachImageObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            SUCCESS -> {
                // On success the payload is read as a list pairing each prepared file with its S3
                // object, in the shape submitVerificationImagesToS3 takes.
                val resultData = it.data as ArrayList<Pair<VerificationFileData, S3Object>>
                ViewUtils.showProgressDialog()
                // A fresh LiveData is used when the old one has observers or already holds a
                // value. Otherwise the observer attached below would at once receive a result left
                // from an earlier submission.
                if (mSettingsSharedViewModel.mGetLicenseS3UploadData.hasActiveObservers() || mSettingsSharedViewModel.mGetLicenseS3UploadData.value != null) {
                    mSettingsSharedViewModel.mGetLicenseS3UploadData = MutableLiveData()
                }
                mSettingsSharedViewModel.submitVerificationImagesToS3(resultData, mSettingsSharedViewModel.mGetLicenseS3UploadData, "license", requireActivity())
                // Observed after the upload call; LiveData still delivers a value set before
                // observe() once this lifecycle owner is active.
                mSettingsSharedViewModel.getLicenseS3UploadResponse().observe(viewLifecycleOwner, mSubmitImagesToS3Obs)
            }
            FAILURE -> CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_sorry),
                    it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                ).build().show()
        }
    }

    /**
     * Third stage: a non-empty list from the upload step means the images went up, and the license
     * body is submitted next.
     */
    private val mSubmitImagesToS3Obs = Observer<java.util.ArrayList<String>> {
        ViewUtils.dismissProgressDialog()
        // A null or empty list is treated as a failed upload and only the generic error dialog is
        // shown.
        if (!it.isNullOrEmpty()) {
            ViewUtils.showProgressDialog()
            mSettingsSharedViewModel.submitLicenseBody()
            mSettingsSharedViewModel.getSubmitLicenseBodyResponse().observe(viewLifecycleOwner, mSubmitLicenseObs)
        } else {
            CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_sorry),
                getString(R.string.something_went_wrong)
            ).build().show()
        }
    }

    /**
     * Last stage: handles the license body submission response.
     */
    private val mSubmitLicenseObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        // The shared request is replaced with an empty body on both success and failure, before
        // the status is checked.
        mSettingsSharedViewModel.mLicenseSubmitRequest =
            LicenseSubmitRequest(LicenseSubmitRequestBody())
        when (it.status) {
            SUCCESS -> {
                // Posting the response lets other observers of the verifications data refresh
                // their state.
                mSettingsSharedViewModel.mVerificationsData.postValue(it)
                // track the analytics here when the license completed
                AppTracking.AccountMenu.StateLicense.licenseComplete(
                    "R.layout.fragment_license_submit_flow",
                    AppTracking.AccountMenu.Verifications.clickSource,
                    mSettingsSharedViewModel.getSpecialtyAmpEventFormattedName(mLicense?.title ?: "")
                )


                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    SuccessOperationFragment.newInstance(
                        "License Submitted", "You will be notified after internal review.", getString(
                            R.string.button_done
                        )
                    ) {
                        // The refresh_user_model result is set before navigating back, so a
                        // listener registered under that key gets an empty bundle.
                        setFragmentResult("refresh_user_model", bundleOf())
                        // Two back-stack entries are popped, one call each, when the success
                        // screen's done action runs.
                        requireActivity().supportFragmentManager.popBackStack()
                        requireActivity().supportFragmentManager.popBackStack()
                    },
                    "success_license_submit_flow_fragment",
                    false,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
            }
            // Uses the server's error message when one came back, otherwise the generic string.
            FAILURE -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_sorry),
                    it.exceptionData?.errorMessage
                        ?: getString(R.string.something_went_wrong)
                ).build().show()
            }
        }
    }

    private var mLicense: VerificationType? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_license_submit_flow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode keeps the focused text field visible above the keyboard without resizing the
        // layout.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mBinding = FragmentLicenseSubmitFlowBinding.bind(view)
        // The helper gets both launchers, so permission results come back to
        // mLicensePhotoPermissions and returns from settings to settingsActivityResultLauncher.
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as BaseActivity,
            "R.layout.fragment_license_submit_flow",
            mLicensePhotoPermissions,
            settingsActivityResultLauncher
        )
        // Holds the same body object as the view model's request, so the name check's writes
        // through mProLicense land in the shared request.
        mProLicense = mSettingsSharedViewModel.mLicenseSubmitRequest.proLicense
        // New LiveData instances are created for each view so observers from an earlier view of
        // another step are not fired by this fragment's events.
        mSettingsSharedViewModel.mSubmitLicenseImagesTriggerData = MutableLiveData()

        mSettingsSharedViewModel.mUpdateLicenseCTAByStatus = MutableLiveData()
        // First stage of the upload chain. Each selected URI is copied into a local file, in list
        // order, before presigned info is requested for the whole batch.
        mSettingsSharedViewModel.submitLicenseImagesTrigger().observe(viewLifecycleOwner) {
            mPreparedPairFileList = ArrayList()
            mSettingsSharedViewModel.mSelectedImagesList.forEach {
                mPreparedPairFileList.add(convertUriIntoPairFileWithName(it))
            }
            ViewUtils.showProgressDialog()
            // Same reset rule as the other upload stages, so an old presigned result is not
            // delivered to the new observer.
            if (mSettingsSharedViewModel.mGetLicenseS3PresignedData.hasActiveObservers() || mSettingsSharedViewModel.mGetLicenseS3PresignedData.value != null) {
                mSettingsSharedViewModel.mGetLicenseS3PresignedData = MutableLiveData()
            }
            mSettingsSharedViewModel.getVerificationsS3PresignedInfo(
                mPreparedPairFileList,
                mSettingsSharedViewModel.mGetLicenseS3PresignedData,
                "license"
            )
            mSettingsSharedViewModel.getLicenseS3PresignedResponse().observe(viewLifecycleOwner, mGetS3PresignedForEachImageObs)
        }
        // The parent fires this signal to re-run the current step's check, which re-reads the
        // fields and reports CTA state again; the onboarding step has nothing to check.
        mSettingsSharedViewModel.updateLicenseCTAStatusObs().observe(viewLifecycleOwner) {
            when (mLicenseSubmitFlowStep) {
                LicenseSubmitFlowStepEnum.LICENSE_ONBOARDING -> {

                }
                LicenseSubmitFlowStepEnum.LICENSE_FULL_NAME -> {
                    checkMandatoryNameFieldsAndReact(
                        mBinding.licenseFullnameFirstnameField.text.toString(), mBinding.licenseFullnameMiddlenameField.text.toString(), mBinding.licenseFullnameLastnameField.text.toString()
                    )
                }
                LicenseSubmitFlowStepEnum.LICENSE_DETAILS -> {
                    checkMandatoryDetailsFieldsAndReact()
                }
                LicenseSubmitFlowStepEnum.LICENSE_UPLOAD_PHOTO -> {
                    checkSelectedPhotosState()
                }
            }
        }
        setupUI()
    }

    /**
     * Shows exactly one of the four containers for the current step and wires that section's
     * listeners; each step leaves the CTA disabled until its check passes, except onboarding,
     * which enables it at once.
     */
    private fun setupUI() {
        when(mLicenseSubmitFlowStep) {
            LicenseSubmitFlowStepEnum.LICENSE_ONBOARDING -> {
                mBinding.licenseOnboardingContainer.visible()
                mBinding.licenseFullnameContainer.gone()
                mBinding.licenseDetailsContainer.gone()
                mBinding.licensePhotoUploadContainer.gone()
                mBinding.licenseOnboardingDetailsLabel.text = getString(R.string.license_onboarding_details_title, mLicense?.title)
                updateCtaLabel(true)
            }
            LicenseSubmitFlowStepEnum.LICENSE_FULL_NAME -> {
                mBinding.licenseOnboardingContainer.gone()
                mBinding.licenseFullnameContainer.visible()
                mBinding.licenseDetailsContainer.gone()
                mBinding.licensePhotoUploadContainer.gone()
                configLicenseFullNameSection()
            }
            LicenseSubmitFlowStepEnum.LICENSE_DETAILS -> {
                mBinding.licenseOnboardingContainer.gone()
                mBinding.licenseFullnameContainer.gone()
                mBinding.licenseDetailsContainer.visible()
                mBinding.licensePhotoUploadContainer.gone()
                updateCtaLabel(false)
                configLicenseDetailsSection()
            }
            LicenseSubmitFlowStepEnum.LICENSE_UPLOAD_PHOTO -> {
                mBinding.licenseOnboardingContainer.gone()
                mBinding.licenseFullnameContainer.gone()
                mBinding.licenseDetailsContainer.gone()
                mBinding.licensePhotoUploadContainer.visible()
                updateCtaLabel(false)
                configLicensePhotoUploadSection()
            }
        }
    }

    /**
     * The first check runs before the watchers are added, so names already in the fields decide
     * the CTA state at once.
     */
    private fun configLicenseFullNameSection() {
        updateCtaLabel(false)
        checkMandatoryNameFieldsAndReact(mBinding.licenseFullnameFirstnameField.text.toString(), mBinding.licenseFullnameMiddlenameField.text.toString(), mBinding.licenseFullnameLastnameField.text.toString())
        // Only the first and last name fields get watchers. The middle name is stored in the body
        // only when one of those fields changes or the parent signals a recheck.
        mBinding.licenseFullnameFirstnameField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkMandatoryNameFieldsAndReact(
                    mBinding.licenseFullnameFirstnameField.text.toString(),
                    mBinding.licenseFullnameMiddlenameField.text.toString(),
                    mBinding.licenseFullnameLastnameField.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.licenseFullnameLastnameField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkMandatoryNameFieldsAndReact(
                    mBinding.licenseFullnameFirstnameField.text.toString(),
                    mBinding.licenseFullnameMiddlenameField.text.toString(),
                    mBinding.licenseFullnameLastnameField.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun configLicenseDetailsSection() {
        updateCtaLabel(false)
        mBinding.licenseAddNumberField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkMandatoryDetailsFieldsAndReact()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.licenseDetailsExpirationSelector.setOnClickListener {
            showDatePickerDialog()
        }

        mBinding.licenseDetailsStateSelector.setOnClickListener {
            displayListOfStates()
        }
    }

    private fun configLicensePhotoUploadSection() {
        checkSelectedPhotosState()
        mBinding.licenseSelectedPhotosList.layoutManager =
            LinearLayoutManager(requireActivity() , LinearLayoutManager.HORIZONTAL, false)
        createAdapterAndInjectToList()
        mBinding.licenseAddNewPhoto.setOnClickListener {
            createPictureActionSheetDialog()
        }
    }

    /**
     * Stores all three names, including empty ones, and enables the CTA only when first and last
     * name are non-empty. For example, first "Ana", middle "" and last "" keeps it disabled;
     * adding last "Li" enables it.
     */
    private fun checkMandatoryNameFieldsAndReact(firstName: String, middleName: String, lastName: String) {
        mProLicense.proFirstName = firstName
        mProLicense.proMiddleName = middleName
        mProLicense.proLastName = lastName
        if (mBinding.licenseFullnameFirstnameField.text?.isNotEmpty() == true && mBinding.licenseFullnameLastnameField.text?.isNotEmpty() == true) {
            updateCtaLabel(true)
            mEnableCtaFn(true)
        } else {
            updateCtaLabel(false)
            mEnableCtaFn(false)
        }
    }

    /**
     * Opens at the date in mCalendar, which starts at today and keeps the last pick, so a second
     * open shows the previous choice.
     */
    private fun showDatePickerDialog() {
        val year = mCalendar.get(Calendar.YEAR)
        val month = mCalendar.get(Calendar.MONTH)
        val day = mCalendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            requireActivity(), Util.getThemeForCalendar(),
            { _, selectedYear, selectedMonth, selectedDay ->
                // Handle the selected date here
                mCalendar.set(selectedYear, selectedMonth, selectedDay)
                // The request gets ISO order while the field shows US order. For a pick of 5 March
                // 2030 (month index 2), the body gets "2030-03-05" and the field shows
                // "03/05/2030".
                mSettingsSharedViewModel.mLicenseSubmitRequest.proLicense.expiryDate =
                    formatDate(mCalendar.time, "yyyy-MM-dd")
                mBinding.licenseDetailsExpirationSelector.text =
                    formatDate(mCalendar.time, "MM/dd/yyyy")
                checkMandatoryDetailsFieldsAndReact()
            },
            year,
            month,
            day
        ).apply {
            // 86400000 ms is 24 hours, so the earliest date offered is one day after the moment
            // the dialog opens, not today.
            this.datePicker.minDate = DateTime().millis + 86400000
        }.show()
    }

    private fun formatDate(date: Date, pattern: String): String {
        // Locale.US keeps the digits and formatting fixed whatever the device locale is.
        val sdf = SimpleDateFormat(pattern, Locale.US)
        return sdf.format(date)
    }

    /**
     * State and number are copied into the shared request on every call, even when the check then
     * fails.
     */
    private fun checkMandatoryDetailsFieldsAndReact() {
        mSettingsSharedViewModel.mLicenseSubmitRequest.proLicense.state = mBinding.licenseDetailsStateSelector.text.toString()
        mSettingsSharedViewModel.mLicenseSubmitRequest.proLicense.number = mBinding.licenseAddNumberField.text.toString()
        // "Select" is the state selector's placeholder text and counts as no state. All of state,
        // number and expiration text must be present to enable the CTA.
        if (mBinding.licenseDetailsStateSelector.text.isNotEmpty() && mBinding.licenseDetailsStateSelector.text != "Select" && mBinding.licenseAddNumberField.text?.isNotEmpty() == true && mBinding.licenseDetailsExpirationSelector.text?.isNotEmpty() == true) {
            updateCtaLabel(true)
            mEnableCtaFn(true)
        } else {
            updateCtaLabel(false)
            mEnableCtaFn(false)
        }
    }

    /**
     * A new bottom sheet and adapter are built each time; the adapter calls displayStateSelected
     * with the chosen state.
     */
    private fun displayListOfStates() {
        mStatesDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        mStatesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mStatesDialog.setContentView(R.layout.fragment_state_list_display)
        val rvList = mStatesDialog.findViewById<RecyclerView>(R.id.state_list)
        val stateItemAdapter = StateItemAdapter(this::displayStateSelected)
        rvList?.layoutManager = LinearLayoutManager(requireActivity())
        rvList?.adapter = stateItemAdapter
        mStatesDialog.show()
    }

    /**
     * Closes the sheet, shows the state and re-runs the details check so the CTA reflects the new
     * value.
     */
    internal fun displayStateSelected(state: String) {
        mStatesDialog.dismiss()
        mBinding.licenseDetailsStateSelector.text = state
        checkMandatoryDetailsFieldsAndReact()
    }

    // IMAGE PICKER COMPONENT LOGIC

    private fun createAdapterAndInjectToList() {
        // The adapter is handed the view model's list itself, not a copy, so inserts made here
        // only need a notify call. Its callback re-runs the photo state check whenever the adapter
        // invokes it.
        mPhotosAdapter =
            VerificationPhotoAdapter(mSettingsSharedViewModel.mSelectedImagesList) { checkSelectedPhotosState() }
        mBinding.licenseSelectedPhotosList.adapter = mPhotosAdapter
        checkSelectedPhotosState()
    }

    /**
     * An empty list hides the counter and the list and disables the CTA; any photo enables it.
     */
    internal fun checkSelectedPhotosState() {
        if (mSettingsSharedViewModel.mSelectedImagesList.isEmpty()) {
            mBinding.licenseUploadPhotoPhotocounter.gone()
            mBinding.licenseSelectedPhotosList.gone()
            mBinding.licenseAddNewPhoto.visible()
            mBinding.licenseAddNewPhotoContainer.visible()
            updateCtaLabel(false)
            mEnableCtaFn(false)
        } else {
            mBinding.licenseUploadPhotoPhotocounter.visible()
            mBinding.licenseAddNewPhoto.visible()
            mBinding.licenseAddNewPhotoContainer.visible()
            mBinding.licenseSelectedPhotosList.visible()
            val size = mSettingsSharedViewModel.mSelectedImagesList.size
            // For example, one photo gives "1 item selected." and three give "3 items selected.".
            mBinding.licenseUploadPhotoPhotocounter.text =
                "$size${if (size == 1) " item selected." else " items selected."}"
            updateCtaLabel(true)
            mEnableCtaFn(true)
            // At exactly 10 photos the add controls are hidden, so no eleventh photo can be added
            // from this screen.
            if (mSettingsSharedViewModel.mSelectedImagesList.size == 10) {
                mBinding.licenseAddNewPhoto.gone()
                mBinding.licenseAddNewPhotoContainer.gone()
            }
        }
    }

    /**
     * The three actions lead to the same handler: PDF picker, camera and gallery all end in
     * handlePictureSelectionResult.
     */
    private fun createPictureActionSheetDialog() {
        BottomSheetDialogHelper(requireActivity()).createPictureSelectionSheet(
            uploadPDFAction = {
                selectPdfDocument() },
            takePictureAction = {
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED)
                {
                    // Remembered so that coming back from the settings screen with the permission
                    // granted opens the camera.
                    mRequestCode = 100
                    mRequestPermissionsHelper.checkCameraNativePermission()
                } else {
                    takeCameraPhoto()
                }
            },
            chooseFromGalleryAction = {
                chooseImageFromGallery() }
        )
    }

    private fun takeCameraPhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null result means no installed activity handles the capture intent, so the user gets a
        // toast instead.
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            var photoURI: Uri? = null
            try {
                // If the temp file cannot be created, the exception is recorded and the camera is
                // not launched.
                photoURI = createImageFile()
            } catch (ex: IOException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                ex.printStackTrace()
                // Error occurred while creating the File
            }
            if (photoURI != null) {
                mTakePictureLauncher.launch(photoURI)
            }
        } else {
            Toast.makeText(
                requireActivity(),
                "Theres no application to take a photo from.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): Uri {
        // Create an image file name
        val timeStamp = DateTime().millis

        // The app-specific pictures directory. createTempFile inserts a unique number between the
        // prefix and the suffix, so shots taken in the same millisecond still get different names.
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpeg", /* suffix */
            storageDir /* directory */
        )

        // Save the file path
        mCurrentPhotoPath = image.absolutePath
        val authority = "com.evlania.soothe_android_therapist.provider"
        // FileProvider builds a content URI the camera app can write to. The authority has to
        // match a provider configured in the app, or getUriForFile throws.
        return FileProvider.getUriForFile(requireActivity(), authority, image)
    }

    /**
     * Copies the content behind the URI into a timestamp-named file under a fixed subfolder of the
     * app's external files directory. The file, the source URI, the name and the extension are
     * returned together for the upload steps.
     */
    private fun convertUriIntoPairFileWithName(imageUri: Uri?): VerificationFileData {
        val mStorageDirPath = Objects.requireNonNull(mContext.getExternalFilesDir(null)).absolutePath + "/Soothe"
        val mStorageDir = File(mStorageDirPath)
        val timeStamp = DateTime().millis
        // mkdirs does nothing when the directory exists, so the call is repeated for every file.
        mStorageDir.mkdirs()
        val fileName =
            "license_file${timeStamp}.${imageUri?.getExtensionBasedOnType(requireActivity())}"
        val file = File(mStorageDir, fileName)
        // Deleting first means the copy writes into a new file rather than onto an old one with
        // the same name.
        if (file.exists()) {
            file.delete()
        }
        // A failed copy is only recorded; the file data is still returned and goes on to the
        // presigned request.
        try {
            mSettingsSharedViewModel.saveVerificationContentToFile(imageUri, requireActivity(), file)
        } catch (ex: Exception) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
        }

        return VerificationFileData(file, imageUri, fileName, imageUri?.getExtensionBasedOnType(requireActivity()))
    }

    private fun chooseImageFromGallery() {
        // The wildcard MIME type limits the system photo picker to images.
        mChooseFromGalleryLauncher.launch(
            PickVisualMediaRequest(
                PickVisualMedia.SingleMimeType(
                    "image/*"
                )
            )
        )
    }

    // Launch an intent to open a PDF document of "application/pdf" Mime type
    private fun selectPdfDocument() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf" // Filter for PDF files
        // The result arrives in mOpenDocumentLauncher, which passes the document URI on like a
        // photo.
        mOpenDocumentLauncher.launch(intent)
    }

    /**
     * Shared end point for camera, gallery and PDF results; a null URI means nothing usable came
     * back.
     */
    private fun handlePictureSelectionResult(imageUri: Uri?) {
        if (imageUri != null) {
            mSettingsSharedViewModel.mSelectedImagesList.add(imageUri)
            if (mPhotosAdapter != null) {
                // The adapter already holds this list, so only the insert has to be reported.
                mPhotosAdapter?.notifyItemInserted(mSettingsSharedViewModel.mSelectedImagesList.lastIndex)
            } else {
                // The adapter is built here when a picture arrives before the upload section has
                // set one up.
                createAdapterAndInjectToList()
            }
            // Runs after the insert so the counter, the CTA and the 10-photo limit see the new
            // size.
            checkSelectedPhotosState()
        } else {
            Toast.makeText(
                requireActivity(),
                "Invalid Picture. Please try again later",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mLicenseDisposables.forEach {
            it.dispose()
        }
        // Clearing the activity's ViewModelStore calls onCleared on every view model it holds and
        // drops them. The shared request and selected images are not kept for the next fragment
        // that asks the provider.
        requireActivity().viewModelStore.clear()
    }
}
