/*
 * Runs one slide of the liability insurance submission, chosen by the step passed to the secondary
 * constructor: onboarding, photo upload, one text field, or the expiration date. setupUI shows the
 * matching container, and each edit writes its value into the activity-scoped
 * SettingsSharedViewModel and toggles the host's continue button through a callback. Camera shots,
 * gallery images and PDFs are appended to the view model's shared Uri list. When the view model's
 * image trigger fires, those Uris are copied to local files, presigned S3 data is fetched and the
 * files are uploaded; a second trigger posts the request body and then opens a confirmation
 * screen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.liabilityInsuranceSubmit

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission.VerificationPhotoAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentInsuranceFlowContainerBinding
import com.evlania.soothe_android_therapist.model.S3Object
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationFileData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.VerificationsParentFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.BottomSheetDialogHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.GlobalConstants.InsuranceSubmitFlowStepEnum
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.contracts.TakePictureWithUriReturnContract
import com.evlania.soothe_android_therapist.utility.extensions.getExtensionBasedOnType
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime

class InsuranceSubmitFlowFragment() : VerificationsParentFragment() {

    private lateinit var mBinding: FragmentInsuranceFlowContainerBinding
    /**
     * Host callback that enables (true) or disables (false) the continue button; null on an
     * instance built with the no-argument constructor, so every invoke is null-safe.
     */
    private var mEnableDisableContinueCTAFn: ((Boolean) -> Unit)? = null
    /**
     * Host callback run only after the S3 upload observer gets a non-empty result, so the host can
     * move to the next slide on its own.
     */
    private var mAutoUpdateSlideFn: (() -> Unit)? = null
    /**
     * Scoped to the activity, so every step fragment of the flow reads and writes the same
     * insurance request, selected-image list and LiveData fields.
     */
    private val mSettingsSharedViewModel: SettingsSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)
    }
    /**
     * Picks which container setupUI shows and which validation the CTA-status observer runs; stays
     * ONBOARDING unless the secondary constructor sets it.
     */
    private var mInsuranceFlowStep: InsuranceSubmitFlowStepEnum = InsuranceSubmitFlowStepEnum.INSURANCE_ONBOARDING
    private var mCurrentPhotoPath: String = ""
    /**
     * Holds the last picked expiry date and seeds the date picker's initial year, month and day;
     * it starts at the current time.
     */
    private val mCalendar = Calendar.getInstance()
    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper
    /**
     * Set to 100 only when the camera option is tapped without the grant;
     * settingsActivityResultLauncher checks this value before retrying the camera.
     */
    private var mRequestCode: Int = 0

    /**
     * Null until the photo step builds it or the first selection arrives;
     * handlePictureSelectionResult uses that null to choose between creating the adapter and
     * notifying an insert.
     */
    private var mPhotosAdapter: VerificationPhotoAdapter? = null
    /**
     * Rebuilt from scratch each time the image trigger fires, holding one copied file per selected
     * Uri in list order.
     */
    private var mPreparedPairFileList: ArrayList<VerificationFileData>? = null

    // Launcher for Multiple Permissions
    private val mInsurancePhotoPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
        mRequestPermissionsHelper.trackLocationPermissionState(requireActivity())
        // Runs before the grant is read, so any leftover requested permissions on the helper are
        // cleared whatever the outcome.
        mRequestPermissionsHelper.clearNeededPermissionsArray()
        // A map without a CAMERA key does nothing. A denial is handed back to the helper, and only
        // a grant opens the camera.
        if (permissionsMap[Manifest.permission.CAMERA] != null) {
            if (permissionsMap[Manifest.permission.CAMERA] == false) {
                mRequestPermissionsHelper.checkCameraNativePermission()
            } else {
                takeCameraPhoto()
            }
        }
    }

    // Launcher for Choose From Gallery
    private val mChooseFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            when (uri != null) {
                true -> {
                    // The picker passes null when the user backs out, so only a real Uri reaches
                    // the shared list.
                    handlePictureSelectionResult(uri)
                }
                else -> {
                    Toast.makeText(requireActivity(),
                        "No image selected. Please try again later",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    // Launcher for select PDF document
    private val mOpenDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled picker is ignored silently; an OK result with no data still reaches
                // the handler, which shows the "No image selected" toast.
                handlePictureSelectionResult(result.data?.data)
            }
        }

    // Launcher for Take Picture
    private val mTakePictureLauncher =
        registerForActivityResult(TakePictureWithUriReturnContract()) { result ->
            val isSuccess = result.first
            // result.first is read as the success flag and result.second as the content Uri the
            // camera wrote to.
            val pathUri = result.second
            if (isSuccess) {
                handlePictureSelectionResult(pathUri)
            } else {
                Toast.makeText(
                    requireContext(),
                    "There was an error while saving your images. Please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Passed to RequestPermissionHelper; whatever result returns, the camera opens only if
     * mRequestCode is 100 and the grant now exists.
     */
    private val settingsActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (mRequestCode == 100) {
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takeCameraPhoto()
            }
        }
    }

    /**
     * The flow's values arrive only through this constructor; the no-argument one keeps the
     * defaults above (onboarding step, no callbacks).
     */
    constructor(title: String, subtitle: String, ctaLabel: String, enableDisableMainCTAFn: (Boolean) -> Unit, insuranceStepType: InsuranceSubmitFlowStepEnum, autoUpdateSlide: (() -> Unit)? = null) : this() {
        mEnableDisableContinueCTAFn = enableDisableMainCTAFn
        mInsuranceFlowStep = insuranceStepType
        mAutoUpdateSlideFn = autoUpdateSlide
        // Passes the step's enum name along with the texts to the parent's setGeneralInfoSettings.
        setGeneralInfoSettings(title, subtitle, ctaLabel, insuranceStepType.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_insurance_flow_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentInsuranceFlowContainerBinding.bind(view)
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as BaseActivity,
            "R.layout.fragment_license_submit_flow",
            mInsurancePhotoPermission,
            settingsActivityResultLauncher
        )

        // Fresh LiveData instances replace any used earlier, so the observers below get nothing
        // from an earlier trigger or status update, because LiveData hands its last value to each
        // new observer.
        mSettingsSharedViewModel.mSubmitInsuranceImagesTriggerData = MutableLiveData()
        mSettingsSharedViewModel.mUpdateInsuranceCTAByStatus = MutableLiveData()
        mSettingsSharedViewModel.mSubmitInsuranceTriggerData = MutableLiveData()

        mSettingsSharedViewModel.submitInsuranceImagesResponse().observe(viewLifecycleOwner) {
            // Each Uri is copied to a local file before the request, because the presigned request
            // takes VerificationFileData entries, not Uris.
            mPreparedPairFileList = arrayListOf()
            for (fileInfoLocalImages: Uri in mSettingsSharedViewModel.mSelectedImagesList) {
                val pairResult = convertUriIntoPairFileWithName(fileInfoLocalImages)
                mPreparedPairFileList?.add(pairResult)
            }

            ViewUtils.showProgressDialog()

            // A LiveData that is already observed or already holds a value is swapped for a new
            // one, so the observer added below reacts only to this request's answer.
            if (mSettingsSharedViewModel.mGetInsuranceS3PresignedData.hasActiveObservers() || mSettingsSharedViewModel.mGetInsuranceS3PresignedData.value != null) {
                mSettingsSharedViewModel.mGetInsuranceS3PresignedData = MutableLiveData()
            }

            mSettingsSharedViewModel.getVerificationsS3PresignedInfo(
                mPreparedPairFileList ?: arrayListOf(),
                mSettingsSharedViewModel.mGetInsuranceS3PresignedData,
                "insurance"
            )

            // Chain continues in mGetS3PresignedForEachImageObs, which starts the upload and hands
            // its outcome to mSubmitImagesToS3Obs.
            mSettingsSharedViewModel.mGetInsuranceS3PresignedData.observe(viewLifecycleOwner, mGetS3PresignedForEachImageObs)
        }

        mSettingsSharedViewModel.getSubmitInsuranceTriggerResponse().observe(viewLifecycleOwner) {
            ViewUtils.showProgressDialog()
            // The progress dialog shown above is dismissed by mSubmitInsuranceObs once the
            // response arrives; re-observing with the same observer and owner adds no second
            // registration.
            mSettingsSharedViewModel.submitInsuranceBody()
            mSettingsSharedViewModel.getInsuranceBodyResponse().observe(viewLifecycleOwner, mSubmitInsuranceObs)
        }

        mSettingsSharedViewModel.updateInsuranceCTAStatusObs().observe(viewLifecycleOwner) {
            // Each instance re-checks only its own step, so a status ping refreshes the CTA for
            // whichever slide this fragment shows; onboarding has nothing to validate.
            when(mInsuranceFlowStep) {
                InsuranceSubmitFlowStepEnum.INSURANCE_UPLOAD_PHOTO -> {
                    checkSelectedPhotosStateAndReact()
                }
                InsuranceSubmitFlowStepEnum.INSURANCE_NAME -> {checkInputFieldValueAndReact(mInsuranceFlowStep)}
                InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_NAME -> {checkInputFieldValueAndReact(mInsuranceFlowStep)}
                InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_PHONE -> {checkInputFieldValueAndReact(mInsuranceFlowStep)}
                InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_NUMBER -> {checkInputFieldValueAndReact(mInsuranceFlowStep)}
                InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_EXPIRATION_DATE -> {checkMandatoryDateFieldAndReact()}
                InsuranceSubmitFlowStepEnum.INSURANCE_ONBOARDING -> {}
            }
        }

        setupUI()
    }

    private fun setupUI() {
        when(mInsuranceFlowStep) {
            // Onboarding is the only step that starts with the CTA enabled; every other branch
            // disables it until its input passes validation.
            InsuranceSubmitFlowStepEnum.INSURANCE_ONBOARDING -> {
                mBinding.insuranceOnboardingContainer.visible()
                mBinding.insuranceInputContainer.gone()
                mBinding.insuranceExpirationDate.gone()
                mBinding.insurancePhotoUploadContainer.gone()
                updateCtaLabel(true)
                mEnableDisableContinueCTAFn?.invoke(true)
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_UPLOAD_PHOTO -> {
                mBinding.insuranceOnboardingContainer.gone()
                mBinding.insuranceInputContainer.gone()
                mBinding.insuranceExpirationDate.gone()
                mBinding.insurancePhotoUploadContainer.visible()
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)

                // Runs after the container is shown so the counter and list reflect any images
                // already in the shared list.
                configLicensePhotoUploadSection()
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_NAME -> {
                mBinding.insuranceOnboardingContainer.gone()
                mBinding.insuranceInputContainer.visible()
                mBinding.insurancePhotoUploadContainer.gone()
                mBinding.insuranceExpirationDate.gone()
                mBinding.insuranceInputField.hint = "Enter insured name"
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
                // The shared input field serves four steps; only its hint and the listener
                // installed here differ.
                configInputLabelSection(mInsuranceFlowStep)
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_NAME -> {
                mBinding.insuranceOnboardingContainer.gone()
                mBinding.insuranceInputContainer.visible()
                mBinding.insurancePhotoUploadContainer.gone()
                mBinding.insuranceExpirationDate.gone()
                mBinding.insuranceInputField.hint = "Enter insurance agent name"
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
                configInputLabelSection(mInsuranceFlowStep)
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_PHONE -> {
                mBinding.insuranceOnboardingContainer.gone()
                mBinding.insuranceInputContainer.visible()
                mBinding.insurancePhotoUploadContainer.gone()
                mBinding.insuranceExpirationDate.gone()
                mBinding.insuranceInputField.hint = "Enter insurance agent phone number"
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
                configInputLabelSection(mInsuranceFlowStep)
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_NUMBER -> {
                mBinding.insuranceOnboardingContainer.gone()
                mBinding.insuranceInputContainer.visible()
                mBinding.insurancePhotoUploadContainer.gone()
                mBinding.insuranceExpirationDate.gone()
                mBinding.insuranceInputField.hint = "Enter policy number"
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
                configInputLabelSection(mInsuranceFlowStep)
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_EXPIRATION_DATE -> {
                mBinding.insuranceOnboardingContainer.gone()
                mBinding.insuranceInputContainer.gone()
                mBinding.insurancePhotoUploadContainer.gone()
                mBinding.insuranceExpirationDate.visible()
                // This sets a hint on the input field, which this branch hides; the date comes
                // from the selector view.
                mBinding.insuranceInputField.hint = "Enter policy expiration date"
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
                configExpirationDateSection()
            }
        }
    }

    private fun configLicensePhotoUploadSection() {
        updateCtaLabel(false)
        checkSelectedPhotosStateAndReact()

        // Horizontal list; the adapter is built right after so it exists before the first
        // selection arrives.
        mBinding.insurancePhotoList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        createAdapterAndInjectToList()
        mBinding.licenseAddNewPhoto.setOnClickListener {
            createPictureActionSheetDialog()
        }
    }

    /**
     * Installs a fresh text watcher each time; setupUI calls this once per created view.
     */
    private fun configInputLabelSection(step: InsuranceSubmitFlowStepEnum) {
        updateCtaLabel(false)

        // Branches on the fragment's own step field; the step parameter is used only by the
        // non-phone watcher.
        when (mInsuranceFlowStep == InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_PHONE) {
            true -> {
                val filterArray = arrayOfNulls<InputFilter>(1)
                // 14 characters fit a formatted US number such as "(XXX) XXX-XXXX": 1 + 3 + 1 + 1
                // + 3 + 1 + 4.
                filterArray[0] = InputFilter.LengthFilter(14)

                mBinding.insuranceInputField.inputType = InputType.TYPE_CLASS_PHONE
                mBinding.insuranceInputField.editableText.filters = filterArray

                // The platform watcher reformats the digits as they are typed; the override then
                // hides the US code view and revalidates.
                mBinding.insuranceInputField.addTextChangedListener(object :
                    PhoneNumberFormattingTextWatcher() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        mBinding.verificationUsPhoneCode.gone()
                        checkInputFieldValueAndReact(InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_PHONE)
                    }
                })
            }
            false -> {
                mBinding.insuranceInputField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Runs on every keystroke, so the shared request always mirrors the field
                        // and the CTA follows its current text.
                        checkInputFieldValueAndReact(step)
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }
        }
    }

    private fun configExpirationDateSection() {
        updateCtaLabel(false)

        // The selector is the only input on this step; the CTA stays disabled until a date is
        // picked and written into it.
        mBinding.insuranceExpirationDateSelector.setOnClickListener {
            showDatePickerDialog()
        }
    }

    private fun createAdapterAndInjectToList() {
        // The adapter gets the view model's own list, not a copy, so later adds are seen without
        // rebuilding; its callback re-checks the state.
        mPhotosAdapter = VerificationPhotoAdapter(mSettingsSharedViewModel.mSelectedImagesList) {
            checkSelectedPhotosStateAndReact()
        }
        mBinding.insurancePhotoList.adapter = mPhotosAdapter
        checkSelectedPhotosStateAndReact()
    }

    private fun checkSelectedPhotosStateAndReact() {
        // An empty list hides the counter and thumbnails but keeps the add button, and the CTA
        // stays disabled.
        if(mSettingsSharedViewModel.mSelectedImagesList.isEmpty()) {
            mBinding.insurancePhotoUploadCounter.gone()
            mBinding.insurancePhotoList.gone()
            mBinding.licenseAddNewPhoto.visible()
            mBinding.insurancePhotoUploadContainer.visible()

            updateCtaLabel(false)
            mEnableDisableContinueCTAFn?.invoke(false)
        } else {
            mBinding.insurancePhotoUploadCounter.visible()
            mBinding.licenseAddNewPhoto.visible()
            mBinding.insurancePhotoUploadContainer.visible()
            mBinding.insurancePhotoList.visible()
            // Singular text for exactly one image, such as "1 item selected.", otherwise "3 items
            // selected." and so on.
            mBinding.insurancePhotoUploadCounter.text = if (mSettingsSharedViewModel.mSelectedImagesList.size == 1) {
                "${mSettingsSharedViewModel.mSelectedImagesList.size} item selected."
            } else {
                "${mSettingsSharedViewModel.mSelectedImagesList.size} items selected."
            }
            updateCtaLabel(true)
            mEnableDisableContinueCTAFn?.invoke(true)

            // At exactly 10 images the add button and counter are hidden, so no more can be added
            // from this screen.
            if(mSettingsSharedViewModel.mSelectedImagesList.size == 10) {
                mBinding.licenseAddNewPhoto.gone()
                mBinding.insurancePhotoUploadCounter.gone()
            }
        }
    }

    private fun showDatePickerDialog() {
        // The picker opens on the last picked date, or today on first use, since both come from
        // mCalendar.
        val year = mCalendar.get(Calendar.YEAR)
        val month = mCalendar.get(Calendar.MONTH)
        val day = mCalendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(requireActivity(),
            Util.getThemeForCalendar(), { _, year1, monthOfYear, dayOfMonth ->
                mCalendar.set(year1, monthOfYear, dayOfMonth)
                // The request gets an ISO-style date, while the screen shows the US month-first
                // form built on the next lines.
                mSettingsSharedViewModel.mInsuranceSubmitRequest.insurance.expiryDate = formatDate(mCalendar.time, "yyyy-MM-dd")
                val stringSelectedDate: String = formatDate(mCalendar.time, "MM/dd/yyyy")
                mBinding.insuranceExpirationDateSelector.text = stringSelectedDate
                // Validation reads the selector's text, so writing the text before this call is
                // what enables the CTA.
                checkMandatoryDateFieldAndReact()
            }, year, month, day)
        // 1000 × 60 × 60 × 24 = 86,400,000 ms, one day, which fits in Int; the earliest selectable
        // date is therefore 24 hours from now.
        val c = DateTime().millis + (1000 * (60 * (60 * 24)))
        datePickerDialog.datePicker.minDate = c
        datePickerDialog.show()
    }

    private fun formatDate(date: Date, pattern: String): String {
        // Locale.US keeps digits and separators the same whatever locale the device uses.
        val dateFormatter = SimpleDateFormat(pattern, Locale.US)
        return dateFormatter.format(date)
    }

    private fun createPictureActionSheetDialog() {
        // The three lambdas handle, in this order, the PDF option, the camera option and the
        // gallery option of the sheet.
        BottomSheetDialogHelper(requireActivity()).createPictureSelectionSheet({
            selectPdfDocument()
        }, {
            val permission = Manifest.permission.CAMERA

            if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Marks the request so the settings-result launcher knows to retry the camera once
                // the user returns.
                mRequestCode = 100
                mRequestPermissionsHelper.checkCameraNativePermission()
            } else {
                takeCameraPhoto()
            }

        }, {
            chooseImageFromGallery()
        })
    }

    private fun takeCameraPhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, so the
        // intent is never launched without a handler.
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            var photoURI: Uri? = null
            try {
                // An IOException leaves photoURI null, so nothing launches and the user sees no
                // message; the failure is only reported and printed.
                photoURI = createImageFile()
            } catch (ex: IOException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                ex.printStackTrace()
            }

            when (photoURI != null) {
                true -> {
                    mTakePictureLauncher.launch(photoURI)
                }
                else -> {}
            }
        } else
            Toast.makeText(
                requireActivity(),
                "Theres no application to take a photo from.", Toast.LENGTH_LONG
            ).show()
    }

    @Throws(IOException::class)
    private fun createImageFile(): Uri {
        val timeMillis = DateTime().millis

        // createTempFile adds random characters between the prefix and the suffix, so the name
        // looks like JPEG_<millis>_<random>.jpeg in the app-specific external Pictures folder.
        val image = File.createTempFile(
            "JPEG_$timeMillis" + "_",
            ".jpeg",
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        mCurrentPhotoPath = image.absolutePath
        // The camera app receives a content Uri rather than a path; getUriForFile needs this
        // authority and folder to match the FileProvider configuration.
        return FileProvider.getUriForFile(
            requireActivity(),
            "com.evlania.soothe_android_therapist.provider", image
        )
    }

    private fun convertUriIntoPairFileWithName(imageUri: Uri?): VerificationFileData {
        // Copies land under <app external files>/Soothe; the !! throws when external storage is
        // unavailable and getExternalFilesDir returns null.
        val root = File("${mContext.getExternalFilesDir(null)!!.absolutePath}/Soothe")
        val timeMillis = DateTime().millis
        if (!root.exists()) {
            root.mkdirs()
        }

        // The extension comes from the Uri's content type, giving names such as
        // insurance_file_<millis>.pdf.
        val fileName = "insurance_file_${timeMillis}.${imageUri?.getExtensionBasedOnType(requireActivity())}"
        val imageFile = File(root, fileName)
        // Deleting any earlier file of that name means the copy below starts from an empty target.
        if(imageFile.exists()) imageFile.delete()

        ViewUtils.showProgressDialog()
        try {
            // A failed copy is logged and reported, and the method still returns the
            // VerificationFileData pointing at imageFile.
            mSettingsSharedViewModel.saveVerificationContentToFile(imageUri, requireActivity(), imageFile)
        } catch (e: Exception) {
            println("convertUriIntoPairFileWithName - Exception: ${e.message}")
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        } finally {
            // Dismissed in finally so the dialog closes whether the copy succeeds or throws.
            ViewUtils.dismissProgressDialog()
        }

        val urlPath = imageUri?.getExtensionBasedOnType(requireActivity())
        // The last argument is the content-type extension computed again from the Uri, the same
        // value used in fileName.
        return VerificationFileData(imageFile, imageUri, fileName, urlPath)
    }

    private fun chooseImageFromGallery() {
        // ImageOnly limits the system picker to images; PDFs come only through selectPdfDocument.
        mChooseFromGalleryLauncher.launch(
            PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
        )
    }

    private fun selectPdfDocument() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // CATEGORY_OPENABLE limits results to documents that can be opened as streams, which
            // the later file copy needs.
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
        }
        mOpenDocumentLauncher.launch(intent)
    }

    /**
     * add appends, so the new item sits at lastIndex.
     */
    private fun handlePictureSelectionResult(imageUri: Uri?) {
        // Camera shots, gallery images and PDFs all pass through here, so a single list holds
        // every file type.
        if (imageUri != null) {
            mSettingsSharedViewModel.mSelectedImagesList.add(imageUri)
            if(mPhotosAdapter != null) {
                // Example: a list of two Uris grows to three, lastIndex is 2, and only that row is
                // inserted.
                mPhotosAdapter?.notifyItemInserted(mSettingsSharedViewModel.mSelectedImagesList.lastIndex)
            } else createAdapterAndInjectToList()

            checkSelectedPhotosStateAndReact()
        } else Toast.makeText(requireActivity(),"No image selected. Please try again later", Toast.LENGTH_SHORT).show()
    }

    private fun checkMandatoryDateFieldAndReact() {
        // Only non-emptiness is checked; the picker's minDate already keeps past dates out.
        when(mBinding.insuranceExpirationDateSelector.text.isNotEmpty()) {
            true -> {
                updateCtaLabel(true)
                mEnableDisableContinueCTAFn?.invoke(true)
            }
            else -> {
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
            }
        }
    }

    /**
     * Copies the field into the matching property of the shared insurance request, then enables
     * the CTA on any non-empty text, for the phone only with at least ten digits.
     */
    private fun checkInputFieldValueAndReact(step: InsuranceSubmitFlowStepEnum) {
        // Set only on the phone step, it keeps the CTA disabled for a partly typed number even
        // though the field is not empty.
        var isPhoneLengthInvalid = false
        when(step) {
            InsuranceSubmitFlowStepEnum.INSURANCE_NAME -> {
                mSettingsSharedViewModel.mInsuranceSubmitRequest.insurance.proName = mBinding.insuranceInputField.text.toString()
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_NAME -> {
                mSettingsSharedViewModel.mInsuranceSubmitRequest.insurance.insuranceAgentName = mBinding.insuranceInputField.text.toString()
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_PHONE -> {
                // Strips the watcher's formatting, so "(XXX) XXX-XXXX" becomes the 10 digits alone
                // before the length check.
                val stringReplaceToAvoidFormatting = mBinding.insuranceInputField.text.toString()
                    .replace("(", "")
                    .replace(")", "")
                    .replace("-", "")
                    .replace(" ", "")

                // Lengths 1 to 9 show the error. An empty field and 10 or more digits clear it.
                // Lengths 1 to 9 also keep the CTA below disabled.
                if(stringReplaceToAvoidFormatting.length in 1..9) {
                    isPhoneLengthInvalid = true
                    ViewUtils.displayErrorInputLabel(mBinding.insuranceInputLayout, requireActivity(), "Invalid phone number length. Please enter a valid phone number")
                } else {
                    ViewUtils.clearInputLabel(mBinding.insuranceInputLayout, requireActivity())
                }

                // Always prefixed with +1; an empty field stores just "+1", and 10 digits give
                // "+1" followed by those digits.
                mSettingsSharedViewModel.mInsuranceSubmitRequest.insurance.insuranceAgentPhoneNumber = "+1$stringReplaceToAvoidFormatting"
            }
            InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_NUMBER -> {
                mSettingsSharedViewModel.mInsuranceSubmitRequest.insurance.policyNumber = mBinding.insuranceInputField.text.toString()
            }
            else -> {}
        }

        // Tests the raw text, formatting included; on non-phone steps isPhoneLengthInvalid stays
        // false, so any character enables the CTA.
        when (mBinding.insuranceInputField.text?.isNotEmpty() == true && !isPhoneLengthInvalid) {
            true -> {
                updateCtaLabel(true)
                mEnableDisableContinueCTAFn?.invoke(true)
            }
            else -> {
                updateCtaLabel(false)
                mEnableDisableContinueCTAFn?.invoke(false)
            }
        }
    }

    private val mGetS3PresignedForEachImageObs = Observer<ServiceResponse<Any>> {
        // The dialog shown by the image trigger closes before any branch; a status matching
        // neither branch only closes it.
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Unchecked cast: each pair joins a local file with its S3 target, in the order
                // given to getVerificationsS3PresignedInfo.
                val presignedURLData = it.data as ArrayList<Pair<VerificationFileData, S3Object>>

                ViewUtils.showProgressDialog()
                // Same swap as for the presigned data, so mSubmitImagesToS3Obs sees only this
                // upload's result.
                if(mSettingsSharedViewModel.mGetInsuranceS3UploadData.hasActiveObservers() || mSettingsSharedViewModel.mGetInsuranceS3UploadData.value != null) {
                    mSettingsSharedViewModel.mGetInsuranceS3UploadData = MutableLiveData()
                }

                mSettingsSharedViewModel.submitVerificationImagesToS3(presignedURLData, mSettingsSharedViewModel.mGetInsuranceS3UploadData, "insurance", requireActivity())
                mSettingsSharedViewModel.mGetInsuranceS3UploadData.observe(viewLifecycleOwner, mSubmitImagesToS3Obs)
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Falls back to the generic message when the response carries no error text.
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_sorry), it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)).build().show()
            }
        }
    }

    private val mSubmitImagesToS3Obs = Observer<ArrayList<String>> {
        ViewUtils.dismissProgressDialog()

        // A null or empty list counts as a failed upload; any non-empty list enables the CTA and
        // asks the host to advance.
        if(it.isNullOrEmpty()) {
            CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_sorry), getString(R.string.something_went_wrong)).build().show()
        } else {
            updateCtaLabel(true)
            mEnableDisableContinueCTAFn?.invoke(true)
            mAutoUpdateSlideFn?.invoke()
        }
    }

    private val mSubmitInsuranceObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        // The shared license request is reset to an empty body on every response, whatever its
        // status.
        mSettingsSharedViewModel.mLicenseSubmitRequest = LicenseSubmitRequest(LicenseSubmitRequestBody())

        when(it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // postValue lets other observers of mVerificationsData get the submitted response.
                mSettingsSharedViewModel.mVerificationsData.postValue(it)
                AppTracking.AccountMenu.LiabilityInsurance.insuranceCompleteView("R.layout.fragment_insurance_flow_container", "none")

                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    SuccessOperationFragment.newInstance(
                        "Liability Insurance Submitted",
                        "You will be notified after internal review.",
                        getString(R.string.button_done), {
                            // Set result to update data
                            setFragmentResult("refresh_user_model", bundleOf())
                            // Two pops remove two back-stack entries; popBackStack is
                            // asynchronous, so both run after this callback returns.
                            requireActivity().supportFragmentManager.popBackStack()
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    ),
                    "success_liability_insurance_submit_flow_fragment",
                    false,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Same fallback as the presigned failure: the server message if present, otherwise
                // the generic one.
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_sorry), it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)).build().show()
            }
        }
    }
}
