/*
 * Screen where a therapist files a parking reimbursement for one appointment: they attach a
 * receipt photo, enter amount, merchant and date, then submit. onCreate loads the appointment, and
 * that observer wires the click handlers and starts the S3 form-data request. On submit, the
 * receipt is written as a JPEG and uploaded to S3 with that form data. A per-appointment flag is
 * then stored, and the amount, merchant, date and S3 key/URL are sent. Every network step runs
 * through the view model's LiveData and a matching Observer field, which closes the progress
 * dialog and re-enables the submit button.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.databinding.ActivityParkingReimbursementBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.viewmodel.ParkingReimbursementViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.contracts.TakePictureWithUriReturnContract
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.joda.time.LocalDate

class ParkingReimbursementActivity : BaseActivity() {

    /**
     * Shown before each network call. Every observer dismisses it when its response arrives,
     * whether the call succeeded or failed.
     */
    lateinit var mProgressDialog: CustomProgressDialog

    /**
     * Starts at STATE_1 and only becomes STATE_3 when the "information is visible" text is tapped.
     * Photo results move the screen from page one to page two only while the state is still
     * STATE_1.
     */
    @REIMBURSEMENT_STATE
    private var mCurrentState = REIMBURSEMENT_STATE.STATE_1

    /**
     * Written by the three choice-sheet taps (camera, gallery, cancel) to record which photo
     * source was picked.
     */
    @PHOTO_CHOOSE_STATE
    private var mPhotoChoice = PHOTO_CHOOSE_STATE.STATE_NONE_CHOSEN

    var mCurrentPhotoPath: String? = null

    /**
     * Read from the launching intent's extras. It keys the appointment load, the S3 form-data
     * request, the local receipt file name and the stored upload flag.
     */
    private var mAppointmentID: Int = 0
    /**
     * Set to today in setupLogic. showCalendar and completeFinalStep dereference it with !!, so
     * they rely on setupLogic having run first.
     */
    private var mLocalDate: LocalDate? = null

    private var mAppointment: AppointmentDetails? = null
    private var viewModel: ParkingReimbursementViewModel? = null

    /**
     * mS3Data, s3URL and s3Key are filled only by getParkingS3DataObs on success. The upload and
     * the completion call dereference them with !!.
     */
    private var mS3Data: S3Data? = null
    private var s3URL: String? = null
    private var s3Key: String? = null

    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper

    /**
     * Decoded receipt bitmap from either the camera or the gallery. uploadToS3 compresses it to
     * disk before sending.
     */
    private var mReceiptImage: Bitmap? = null

    /**
     * Becomes true once a photo result has been shown. Submit refuses to proceed with an error
     * dialog while it is false.
     */
    private var mHasSetImage = false
    /**
     * Set to 100 only when the camera tap finds the permission missing. The settings-return
     * launcher then retries the camera only for that request.
     */
    private var mRequestCode = 0

    private var mBinding: ActivityParkingReimbursementBinding? = null

    /**
     * Used for the initial "$0.00" text, inside the watcher's regex, and stripped out before the
     * amount is parsed as a Float.
     */
    private val currencySymbol = "$"

    /**
     * Source-only annotation that tags plain Int fields. The companion constants are the allowed
     * values, so no enum object is created.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PHOTO_CHOOSE_STATE {
        companion object {
            const val STATE_TAKE_PHOTO = 0
            const val STATE_CHOOSE_PHOTO = 1
            const val STATE_NONE_CHOSEN = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class REIMBURSEMENT_STATE {
        companion object {
            const val STATE_1 = 0
            const val STATE_2 = 1
            const val STATE_3 = 2
        }
    }

    companion object {
        /**
         * Prefix joined with the appointment ID to form the SootheApplication boolean key. For
         * example, ID 42 gives "signature_parking_reimbursement_id_42", which records that the S3
         * upload already succeeded.
         */
        var PARKING_REIMBURSEMENT_ID = "signature_parking_reimbursement_id_"
    }


    /**
     * The view model is created before the extras check because loadAppointmentDetails uses it
     * immediately. Without extras the activity finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityParkingReimbursementBinding.inflate(this.layoutInflater)
        setContentView(mBinding?.root)
        mProgressDialog = CustomProgressDialog(this)
        viewModel = ViewModelProvider(this, ViewModelsFactory(this))[ParkingReimbursementViewModel::class.java]
        if (intent.extras != null) {
            // getInt falls back to the Bundle default when the key is absent, so the -1 branch
            // applies only if the extras themselves are null.
            mAppointmentID = intent?.extras?.getInt(Appointment.APPOINTMENT_ID) ?: -1
            loadAppointmentDetails()
        } else {
            finish()
        }
        // Given the two launchers declared as properties, so permission dialogs and returns from
        // the settings screen both come back to this activity's callbacks.
        mRequestPermissionsHelper =
            RequestPermissionHelper(this, "R.layout.activity_parking_reimbursement", parkingReimbursementPermissions, settingsActivityResultLauncher)

    }

    /**
     * Called from loadApptsObs after the appointment load returns, whether it succeeded or failed.
     * Until then none of these handlers exist.
     */
    private fun setupVariables() {
        // PHOTO HELPER RESULT
        mBinding?.textviewParkingreimbursementUsecamera?.setOnClickListener {
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
            mPhotoChoice = PHOTO_CHOOSE_STATE.STATE_TAKE_PHOTO

            // CHECK PERMISSIONS
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mRequestCode = 100
                mRequestPermissionsHelper.checkCameraNativePermission()
                return@setOnClickListener
            }

            takeCameraPhoto()
        }

        mBinding?.textviewParkingreimbursementChoose?.setOnClickListener {
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE

            mPhotoChoice = PHOTO_CHOOSE_STATE.STATE_CHOOSE_PHOTO
            chooseImageFromGallery()
        }

        mBinding?.textviewParkingreimbursementCancel?.setOnClickListener {
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE

            mPhotoChoice = PHOTO_CHOOSE_STATE.STATE_NONE_CHOSEN
        }

        mBinding?.buttonParkingreimbursementTakepicture?.setOnClickListener {
            showPictureSelectionOptions()
        }

        mBinding?.buttonParkingreimbursementTakepictureagain?.setOnClickListener {
            showPictureSelectionOptions()
        }

        // Manually jumps to page three (the final review page with the submit button). It also
        // fixes mCurrentState at STATE_3, so a later photo retake stays on this page.
        mBinding?.textviewParkingreimbursementTheinformationisvisible?.setOnClickListener {
            mCurrentState = REIMBURSEMENT_STATE.STATE_3

            mBinding?.scrollviewParkingreimbursementPageone?.visibility = View.GONE
            mBinding?.scrollviewParkingreimbursementPagetwo?.visibility = View.GONE
            mBinding?.scrollviewParkingreimbursementPagethree?.visibility = View.VISIBLE

            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE

            mBinding?.textviewParkingreimbursementSubmit?.visibility = View.VISIBLE
        }

        mBinding?.textviewParkingreimbursementSubmit?.setOnClickListener {
            // A missing receipt is rejected here, before any upload or field validation.
            if (!mHasSetImage) {
                CustomAlertDialog
                    .Builder(this,
                        getString(R.string.title_error),
                        getString(R.string.parking_reimbursement_didntsetimage)
                    ).build().show()
                return@setOnClickListener
            }

            // AM I ALREADY SIGNED?
            if (!SootheApplication.getBoolean(PARKING_REIMBURSEMENT_ID + mAppointmentID)) {
                setClickable(false)
                uploadToS3()
            } else {
                setClickable(false)
                completeFinalStep()
            }
        }

        mBinding?.textviewParkingreimbursementParkingdate?.setOnClickListener {
            showCalendar()
        }

        mBinding?.imageviewParkingreimbursementCalendarbutton?.setOnClickListener {
            showCalendar()
        }

        mBinding?.constraintlayoutParkingreimbursementCalendarview?.setOnClickListener {
            showCalendar()
        }

        // Tapping any background area, page layout or the final image closes the keyboard and the
        // photo-choice sheet.
        mBinding?.constraintlayoutParkingreimbursementPageonelayout?.setOnClickListener {
            hideKeyboard()
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
        }
        mBinding?.constraintlayoutParkingreimbursementPagetwolayout?.setOnClickListener {
            hideKeyboard()
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
        }
        mBinding?.constraintlayoutParkingreimbursementPagethreelayout?.setOnClickListener {
            hideKeyboard()
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
        }
        mBinding?.textviewParkingreimbursementFinalimage?.setOnClickListener {
            hideKeyboard()
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
        }
        mBinding?.imageviewParkingreimbursementReceiptfinal?.setOnClickListener {
            hideKeyboard()
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
        }
        mBinding?.consconstraintlayoutParkingreimbursementWholeview?.setOnClickListener {
            hideKeyboard()
            mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.GONE
        }
    }

    /**
     * Its single View parameter matches the signature required for handlers bound from XML onClick
     * attributes.
     */
    fun popBackStack(view: View) {
        onBackPressed()
    }

    private fun setupLogic() {
        // The dialog is dismissed by getParkingS3DataObs when the form data returns.
        mProgressDialog.show()
        viewModel?.getParkingS3Data(mAppointmentID)
        // If that observer's parse fails, mS3Data and s3URL stay null.
        viewModel?.getDataResponse()?.observe(this, getParkingS3DataObs)

        // SET INITIAL VALUE
        mBinding?.edittextParkingReimbursementAmountvalue?.setText("" + currencySymbol + "0.00")

        // ADD FORMATTER
        mBinding?.edittextParkingReimbursementAmountvalue?.addTextChangedListener(tw)

        // SET INITIAL DATE
        mLocalDate = LocalDate()
    }

    /*
    PHOTO CHOOSING
     */
    private fun showPictureSelectionOptions() {
        mBinding?.constraintlayoutParkingreimbursementCamerachoices?.visibility = View.VISIBLE
    }

    /*
    HELPERS
     */
    private fun setClickable(enable: Boolean) {
        // Both flags are toggled together so the submit text view neither looks active nor reacts
        // to taps while a request is running.
        mBinding?.textviewParkingreimbursementSubmit?.isEnabled = enable
        mBinding?.textviewParkingreimbursementSubmit?.isClickable = enable
    }

    /*
    CALENDAR SELECTION
     */
    private fun showCalendar() {
        // The picker's month is zero-based and Joda's is one-based. Choosing March delivers month
        // 2, which is stored as withMonthOfYear(3).
        val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

            // UPDATE THE DATE
            mLocalDate = mLocalDate?.withYear(year)
            mLocalDate = mLocalDate?.withMonthOfYear(month + 1)
            mLocalDate = mLocalDate?.withDayOfMonth(dayOfMonth)

            // UPDATE THE UI
            mBinding?.textviewParkingreimbursementParkingdatevalue?.setText(mLocalDate!!.toString("MMM dd, yyyy"))
        }

        // Opens on the currently stored date, converting Joda's month back to the picker's
        // zero-based month.
        val dialog = DatePickerDialog(this, dateListener, mLocalDate!!.year, mLocalDate!!.monthOfYear - 1, mLocalDate!!.dayOfMonth)
        dialog.show()
    }

    /*
    PHOTO HELPER
     */
    private fun takeCameraPhoto() {
        // Get instance of Intent Media Store Acton Image Capture
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photofile: Uri? = null
            try {
                // An IOException while creating the file is recorded and leaves photofile null, so
                // the camera is not launched.
                photofile = createImageFile()
            } catch (e: IOException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                e.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photofile != null) {
                takePictureLauncher.launch(photofile);
            }
        } else {
            Toast.makeText(this, "Theres no application to take a photo from.", Toast.LENGTH_LONG).show()
        }
    }

    private fun chooseImageFromGallery() {
        // Restricts the system photo picker to any image MIME type. The result arrives in
        // pickMediaLauncher.
        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")))
    }

    /**
     * Shared by the gallery path. It decodes the URI, shows the bitmap on pages two and three, and
     * marks the image as set.
     */
    private fun handlePictureSelectionResult(result: Uri) {
        try {
            mReceiptImage = ViewUtils.getBitmapFromUri(result, this)
            mBinding?.imageviewParkingreimbursementReceiplarge?.setImageBitmap(mReceiptImage)
            mBinding?.imageviewParkingreimbursementReceiptfinal?.setImageBitmap(mReceiptImage)
            mHasSetImage = true

            // Only a first photo taken from page one moves to page two, with the submit button
            // hidden there.
            if (mCurrentState == REIMBURSEMENT_STATE.STATE_1) {
                mBinding?.scrollviewParkingreimbursementPageone?.visibility = View.GONE
                mBinding?.scrollviewParkingreimbursementPagetwo?.visibility = View.VISIBLE
                mBinding?.scrollviewParkingreimbursementPagethree?.visibility = View.GONE
                mBinding?.textviewParkingreimbursementSubmit?.visibility = View.GONE
            }

        } catch (e: NullPointerException) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- " + e.message)
        } catch (e: IOException) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- " + e.message)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): Uri {
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp. createTempFile appends a unique suffix
        // and ".jpg" inside the app-specific Pictures directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(imageFileName,  /* prefix */".jpg",  /* suffix */storageDir /* directory */)

        // Save the file path
        mCurrentPhotoPath = image.absolutePath
        // The content URI comes from FileProvider. The authority string must match a provider
        // declared in the manifest for the camera app to write to it.
        return FileProvider.getUriForFile(this, "com.evlania.soothe_android_therapist.provider", image)
    }

    /*
    UPLOAD S3
     */
    private fun uploadToS3() {
        // STORE LOCALLY
        val directory = File(mContext!!.getExternalFilesDir(null)?.absolutePath + "/Soothe")
        // mkdirs is called before the file is built so the Soothe subfolder exists on first use.
        directory.mkdirs()
        val filename = "soothe_appointment_parking_reimbursement_" + mAppointmentID + ".jpeg"
        val file = File(directory, filename)
        // The previous copy is deleted so the compressed output starts from an empty file.
        if (file.exists()) {
            file.delete()
        }
        try {
            val out: OutputStream = FileOutputStream(file)
            // JPEG quality 90. A write failure is only logged, and the upload below still proceeds
            // with whatever the file holds.
            mReceiptImage!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- " + e.message)
        }
        mProgressDialog.show()
        // Sends the file with the S3 form fields to s3URL. uploadS3Obs then stores the
        // per-appointment flag and calls completeFinalStep.
        viewModel!!.uploadS3(s3URL!!, mS3Data!!, file, filename)
        viewModel!!.getUploadS3Response().observe(this, uploadS3Obs)
    }

    // //////////////// //
    // FINISH FINAL STEP
    //////////////// //
    private fun completeFinalStep() {
        // The checks run in order: the amount must be positive, then the merchant name, then the
        // date label. Only the first failing message is shown.
        var errorString = ""
        var good = true

        // The "$" is stripped before parsing. "$12.50" becomes 12.5, and anything unparseable
        // counts as 0, which triggers the amount error.
        val amount: Float = mBinding?.edittextParkingReimbursementAmountvalue?.text.toString().replace(currencySymbol, "").toFloatOrNull() ?: 0f
        if (amount > 0) {
            // trim with it <= ' ' strips spaces and control characters, so a name of only
            // whitespace is rejected.
            if (mBinding?.edittextParkingReimbursementMerchantnamevalue?.text.toString().trim { it <= ' ' }.isEmpty()) { // INVALID MERCHANT NAME
                errorString = getString(R.string.parking_reimbursement_whatismerchantname)
                good = false
            } else if (mBinding?.textviewParkingreimbursementParkingdatevalue?.text.toString().trim { it <= ' ' }.isEmpty()) { // INVALID MERCHANT DATE
                errorString = getString(R.string.parking_reimbursement_choose_parking_date)
                good = false
            }
        } else { // TOTAL IS 0 OR LESS
            errorString = getString(R.string.parking_reimbursement_didnt_add_amount)
            good = false
        }


        if (good) {
            // Dismissed and shown again because this can run straight after uploadS3Obs has
            // already dismissed the dialog.
            mProgressDialog.dismiss()
            mProgressDialog.show()
            // The date is sent as yyyy-MM-dd from mLocalDate, not from the displayed label. The
            // key and URL come from getParkingS3DataObs.
            viewModel!!.setParkingS3StatusComplete(
                mAppointmentID,
                amount.toDouble(),
                s3Key!!,
                s3URL!!,
                mBinding?.edittextParkingReimbursementMerchantnamevalue?.text.toString(),
                mLocalDate!!.toString("yyyy-MM-dd")
            )
            viewModel!!.getDataResponse().observe(this, setParkingS3StatusCompleteObs)
        } else { // ERROR STRING
            // The error path re-enables submit and clears the dialog so the user can fix the field
            // and tap again.
            runOnUiThread {
                CustomAlertDialog
                    .Builder(this,
                        getString(R.string.title_error),
                        errorString
                    ).textSize(16).build().show()
                setClickable(true)
                mProgressDialog.dismiss()
            }
        }
    }

    /**
     * A null server message falls back to the generic "something went wrong" string.
     */
    private fun operationFailedMessage(errorMessage: String?) {
        runOnUiThread {
            CustomAlertDialog
                .Builder(this,
                    getString(R.string.parking_reimbursement_upload_failed),
                    errorMessage ?: getString(R.string.something_went_wrong)
                )
                .button1Text(getString(R.string.button_ok))
                .build().show()
        }
    }

    private fun operationSuccessMessage() {
        runOnUiThread {
            CustomAlertDialog
                .Builder(this,
                    getString(R.string.request_submitted),
                    getString(R.string.parking_reimbursement_submitted_pending_review)
                )
                .setSingle(
                    object : MessageCallback {
                        // Confirming returns RESULT_OK to the caller and closes the screen. This
                        // is the only success exit here.
                        override fun onConfirm() {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }, getString(R.string.button_backtoappointment))
                .build().show()
        }
    }

    // ######################## //
    // LOAD APPOINTMENT DETAILS
    //######################## //
    private fun loadAppointmentDetails() {
        // loadApptsObs answers this call. It then builds the rest of the screen.
        viewModel?.loadAppointmentByID(mAppointmentID)
        viewModel?.getDataResponse()?.observe(this, loadApptsObs)
    }

    // //////// //
    // MONEY TEXT WATCHER
    // //////// //
    private val tw: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Reformats any text that is not already "$" plus a number with optional two decimals. All
        // digits are read as cents. For example, typing a 1 after "$0.05" gives "$0.051", which
        // becomes digits "0051", then "051", then "0.51", shown as "$0.51".
        override fun afterTextChanged(s: Editable) {
            if (s.toString() != "") {
                // YOUR PATTERN
                val formatterPattern = String.format("^\\%s(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?%s", currencySymbol, currencySymbol)
                val formatOneRegex = Regex(formatterPattern)

                // MATCHER
                val match = formatOneRegex.matches(s.toString())
                if (!match) {

                    // REMOVE ALL NON-DIGITS
                    val replacable = "[^\\d]"
                    val replaceRegex: Regex = replacable.toRegex()
                    // Keeps only digits, so commas, the symbol and the old decimal point all
                    // disappear before the cents are rebuilt.
                    val cleanString = "" + s.toString().replace(replaceRegex, "")

                    // BUILDER
                    val builder = StringBuilder(cleanString)

                    // REMOVE EXTRA ZERO
                    while (builder.length > 3 && builder[0] == '0') {
                        // Leading zeros are dropped only while more than three digits remain. This
                        // keeps a single "0" before the decimal point, as in "012" becoming "0.12"
                        // and "0012" becoming "012".
                        builder.deleteCharAt(0)
                    }

                    // ADD PADDING IF NEC
                    while (builder.length < 3) {
                        // Pads short input to three digits. "5" becomes "005", which gives "0.05".
                        builder.insert(0, '0')
                    }

                    // INSERT DECIMAL POINT
                    val formatted = builder.insert(builder.length - 2, '.')

                    // SET STRING
                    mBinding?.edittextParkingReimbursementAmountvalue?.removeTextChangedListener(this)
                    // The listener was removed just above so these writes do not re-enter
                    // afterTextChanged. The second call replaces the first with the "$"-prefixed
                    // value.
                    mBinding?.edittextParkingReimbursementAmountvalue?.setText("" + formatted)
                    mBinding?.edittextParkingReimbursementAmountvalue?.setTextKeepState("$" + formatted.toString())

                    // SELECTION
                    Selection.setSelection(mBinding?.edittextParkingReimbursementAmountvalue?.text, formatted.toString().length + 1)
                    // The cursor goes after the symbol plus the formatted digits, which is the end
                    // of the text, and then the watcher is re-attached.
                    mBinding?.edittextParkingReimbursementAmountvalue?.addTextChangedListener(this)
                }
            }
        }
    }

    /**
     * Both branches go on to build the screen. A failed appointment load still allows a
     * submission, and the analytics then use the -1, "" and false fallbacks.
     */
    private val loadApptsObs = Observer { (status, data, _, error): ServiceResponse<Any> ->
        mProgressDialog.dismiss()
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mAppointment = data as AppointmentDetails?
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println("Parking Reinbursement FAILURE")
                operationFailedMessage(error?.errorMessage)
                setClickable(true)
            }
        }
        // Order matters: setupLogic shows the progress dialog again and starts the S3 form-data
        // request.
        setupVariables()
        setupLogic()
    }

    /**
     * Expects a JSON object with "url" and a "form-data" object holding the S3 POST fields. A
     * missing field throws NullPointerException, which is recorded and leaves the S3 fields null.
     */
    private val getParkingS3DataObs = Observer { (status, data, _, error): ServiceResponse<Any> ->
        mProgressDialog.dismiss()
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                try {
                    val jobject = data as JsonObject
                    val formDataJObject = jobject["form-data"].asJsonObject
                    // S3 DATA
                    val key = formDataJObject["key"].asString
                    val successActionStatus = formDataJObject["success_action_status"].asString
                    val acl = formDataJObject["acl"].asString
                    val policy = formDataJObject["policy"].asString
                    val xAmazonCredential = formDataJObject["x-amz-credential"].asString
                    val xAmazonAlgorithm = formDataJObject["x-amz-algorithm"].asString
                    val xAmazonDate = formDataJObject["x-amz-date"].asString
                    val xAmazonSignature = formDataJObject["x-amz-signature"].asString
                    val parkingReimbursementPostData = S3Data(key, successActionStatus, acl, policy, xAmazonCredential, xAmazonAlgorithm, xAmazonDate, xAmazonSignature)
                    // SET GLOBAL S3 DATA
                    mS3Data = parkingReimbursementPostData
                    // The key is kept separately because completeFinalStep sends it to the server
                    // as the receipt's S3 key.
                    s3Key = formDataJObject["key"].asString
                    // S3 URL
                    s3URL = (data as JsonObject)["url"].asString
                } catch (e: NullPointerException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                }
            }
            // Without S3 form data nothing can be submitted, so confirming this error closes the
            // screen.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog
                    .Builder(this,
                        getString(R.string.title_error),
                        error?.errorMessage ?: getString(R.string.something_went_wrong)
                    )
                    .button1Text(getString(R.string.button_ok))
                    .callback1(object : MessageCallback {
                        override fun onConfirm() {
                            finish()
                        }})
                    .build().show()
            }
        }
    }

    /**
     * CustomTripleTuple is destructured into status and error. Here error is used without a null
     * check.
     */
    private val uploadS3Obs = Observer { (status, _, error): CustomTripleTuple<Any> ->
        mProgressDialog.dismiss()
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The flag is set only after a successful upload, so a later submit skips straight
                // to completion.
                SootheApplication.putValue(PARKING_REIMBURSEMENT_ID + mAppointmentID, true)

                // Upload success chains directly into validation and the completion request, with
                // no second tap.
                completeFinalStep()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                operationFailedMessage(error.errorMessage)
                runOnUiThread { setClickable(true) }
            }
        }
    }

    /**
     * On success, the submitted amount is re-parsed for the tracking event before the success
     * dialog is shown.
     */
    private val setParkingS3StatusCompleteObs = Observer { (status, _, _, error): ServiceResponse<Any> ->
        mProgressDialog.dismiss()
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Uses toFloat rather than toFloatOrNull. completeFinalStep already required this
                // text to parse as a positive number.
                val amount = mBinding?.edittextParkingReimbursementAmountvalue?.text.toString().replace(currencySymbol, "").toFloat()
                AppTracking.Appointments.appointmentPastParkingReinbursementComplete(
                    "R.layout.activity_parking_reimbursement",
                    mAppointment?.id ?: -1,
                    mAppointment?.titles?.size ?: -1,
                    mAppointment?.payout?.total ?: "",
                    mAppointment?.isSpecial() ?: false,
                    amount.toDouble(),
                    mAppointment?.event?.eventType
                )
                mProgressDialog.dismiss()
                operationSuccessMessage()
                setClickable(true)
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                operationFailedMessage(error?.errorMessage)
                setClickable(true)
            }
        }
    }

    // ////////////////////// //
    // REQUEST PERMISSIONS
    // ////////////////////// //
    private val parkingReimbursementPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        // SAVE LOCATION PERMISSION
        mRequestPermissionsHelper.trackLocationPermissionState(this)
        // The needed-permissions list is cleared on every result so the next camera tap starts
        // fresh.
        mRequestPermissionsHelper.clearNeededPermissionsArray()
        // Only a result that includes the camera entry acts. A denial goes back to the helper's
        // camera check, and a grant takes the photo.
        if (result[Manifest.permission.CAMERA] != null) {
            if (result[Manifest.permission.CAMERA] == false) {
                mRequestPermissionsHelper.checkCameraNativePermission()
                return@registerForActivityResult
            }
            takeCameraPhoto()
        }
    }

    private var settingsActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // After returning from the settings screen, the photo is taken only if the camera request
        // started this and the permission is now granted.
        if (mRequestCode == 100 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takeCameraPhoto()
        }
    }

    // FOR SELECTING PHOTO
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // A null URI means the picker closed without a selection, which shows a toast instead.
            handlePictureSelectionResult(uri)
        } else {
            Toast.makeText(this, "Invalid Picture. Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The contract returns success together with the capture URI from createImageFile. A cancelled
     * capture changes nothing.
     */
    private var takePictureLauncher =
        registerForActivityResult(TakePictureWithUriReturnContract()) { (success, imageUri) ->
            if (success) {
                mReceiptImage = ViewUtils.getBitmapFromUri(imageUri, this)
                mBinding?.imageviewParkingreimbursementReceiplarge?.setImageBitmap(mReceiptImage)
                mBinding?.imageviewParkingreimbursementReceiptfinal?.setImageBitmap(mReceiptImage)
                mHasSetImage = true

                // Same page switch as in handlePictureSelectionResult. Only a first photo taken on
                // page one moves to page two.
                if (mCurrentState == REIMBURSEMENT_STATE.STATE_1) {
                    mBinding?.scrollviewParkingreimbursementPageone?.gone()
                    mBinding?.scrollviewParkingreimbursementPagetwo?.visible()
                    mBinding?.scrollviewParkingreimbursementPagethree?.gone()
                    mBinding?.textviewParkingreimbursementSubmit?.gone()
                }
            }
        }

}
