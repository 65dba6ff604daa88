/*
 * Collects a client's signature for one appointment, saves it as a JPEG, uploads it to S3, and
 * then marks the appointment's signature status as complete through SignatureViewModel. onCreate
 * reads the appointment from the intent. setupLogic then either fetches fresh S3 form data or,
 * when a per-appointment preference flag records an earlier successful upload, reloads the stored
 * key and URL. Submitting either runs submitSignature, then uploadS3DataObs, then the completion
 * call, or, when flagged, repeats only the completion call. The fetch and both completion
 * observers all listen to the same signatureResponse LiveData, so stale values must be filtered.
 * Storage permission is requested on every resume.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.signature.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentSignatureBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.viewmodel.SignatureViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AskForPermissions
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import java.io.File
import java.io.FileOutputStream

class SignatureActivity : BaseActivity() {

    companion object {
        fun newInstance() = SignatureActivity()
        /**
         * Extras key for the caller's label; uploadS3DataObs matches its value against
         * "reviewActivity" and "detailsActivity" to pick the failure dialog.
         */
        @JvmField
        var FROM = "destination"
        /**
         * Preference key prefix. For appointment id 42 the flag key is
         * "signature_appointment_id_42", and appending S3_KEY or S3_URL gives
         * "signature_appointment_id_42s3_key" and "signature_appointment_id_42s3_url".
         */
        var SIGNATURE_ID = "signature_appointment_id_"
        var S3_URL = "s3_url"
        var S3_KEY = "s3_key"

        private val TAG = SignatureActivity::class.java.name
    }
    /**
     * Upload endpoint, taken from the "url" field of the fetched response or reloaded from
     * preferences. submitSignature uploads only when this and mS3Data are both set.
     */
    var mURL: String? = null
    var mS3Key: String? = null
    var mFrom: String? = null
    var mAppointment: AppointmentDetails? = null
    /**
     * Kept so the granted-manually callback can dismiss the go-to-settings alert that it belongs
     * to.
     */
    var alertPermissionDeniedIntent: CustomAlertDialog? = null
    /**
     * Filled only by getRTMS3DataObs, so it stays null on the path where setupLogic reloads stored
     * values.
     */
    private var mS3Data: S3Data? = null

    lateinit var binding: FragmentSignatureBinding
    private lateinit var viewModel: SignatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSignatureBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this, ViewModelsFactory(this)).get(SignatureViewModel::class.java)
        setContentView(binding.root)
        mContext = this
        val extras = intent.extras
        extras?.let {
            // With no extras, or without the appointment extra, the activity finishes, since every
            // later step keys on the appointment id.
            if (it.containsKey(Appointment.APPOINTMENT)) {
                mAppointment = it.getParcelable(Appointment.APPOINTMENT)
                mFrom = it.getString(FROM)
                setupLogic()
            } else
                finish()
        } ?: finish()
        binding.textviewSignatureClearsignature.setOnClickListener {
            binding.signpadSignatureSignaturepad.clear()
        }
        binding.textviewSignatureSubmitButton.setOnClickListener {
            if (binding.signpadSignatureSignaturepad.isEmpty) {
                CustomAlertDialog.Builder(this, getString(R.string.title_formerror), getString(R.string.message_cannotsubmitblanksignature)).build().show()
            } else if (SootheApplication.getBoolean(SIGNATURE_ID + mAppointment?.id)) {
                showProgressDialog()
                viewModel.setRMTS3StatusComplete(mAppointment?.id!!, mS3Key, mURL)
                viewModel.signatureResponse.observe(this, rmtS3StatusCompleteObs)
            } else {
                submitSignature()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the settings screen re-checks the storage
        // permission.
        loadPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val i = 0
        // Only the first permission and its result are examined; an empty result array leaves the
        // stored preference untouched.
        if (permissions.isEmpty() || grantResults.isEmpty()) return
        val permission = permissions[i]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val showRationale = shouldShowRequestPermissionRationale(permission)
            // Storage denied with no rationale to show is treated as "don't ask again" and
            // persisted; any other outcome resets the flag to false.
            if (!showRationale && grantResults[i] != PackageManager.PERMISSION_GRANTED && permission == Manifest.permission.WRITE_EXTERNAL_STORAGE)
                SootheApplication.putValue(SootheApplication.DONT_ASK_FOR_STORAGE_PERMISSION_AGAIN, true)
            else
                SootheApplication.putValue(SootheApplication.DONT_ASK_FOR_STORAGE_PERMISSION_AGAIN, false)
        }
    }
    /**
     * Below API 23 nothing is requested. Otherwise three callbacks are handed to
     * AskForPermissions.getPermissions for it to invoke.
     */
    private fun loadPermissions(perms: Array<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val llAskForGooglePermission = object : AskForPermissions.AskForGooglePermissionCallback {
                override fun openAskForPermissionDialog(permissions: Array<out String>?) {
                    // Request code 101 is not checked in onRequestPermissionsResult, which treats
                    // every result the same way.
                    ActivityCompat.requestPermissions(this@SignatureActivity, permissions!!, 101)
                }
            }

            val llIfPermissionGivenManuallyCallback = object : AskForPermissions.IfPermissionHasBeenGivenManually {
                override fun closeGotoSettingsDialog() {
                    if (alertPermissionDeniedIntent != null && alertPermissionDeniedIntent?.isShowing == true)
                        alertPermissionDeniedIntent?.dismiss()
                }

            }
            val llPermissionDeniedWithNeverAskAgainCallback = object : AskForPermissions.PermissionDeniedWithNeverAskAgain {
                override fun openGoToSettingPageAlert() {
                    alertPermissionDeniedIntent = CustomAlertDialog(this@SignatureActivity, object : MessageCallback {
                        override fun onConfirm() {
                            // Opens this app's details page in system settings so the user can
                            // grant the permission there.
                            val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
                            startActivityForResult(i, 1)
                        }
                    })
                    alertPermissionDeniedIntent?.displaySingleAlert(getString(R.string.denied_permission_title), getString(R.string.denied_permission_description), getString(R.string.button_goto_settings))
                }
            }

            AskForPermissions.getPermissions(this, perms, llAskForGooglePermission, llIfPermissionGivenManuallyCallback, llPermissionDeniedWithNeverAskAgainCallback)
        }

    }
    fun setupLogic() {
        binding.textviewSignatureClientname.text = mAppointment?.clientName
        // Only the first entry of titles is shown.
        binding.textviewSignatureLengthanddescription.text = mAppointment?.titles?.get(0)?.title
        // Formats the appointment date as year-month-day, then combines it with the separate time
        // string through the signature__at_ resource.
        val dateString = DateFormat.format("yyyy-MM-dd", mAppointment?.date?.getDateTime()?.toDate()).toString()
        binding.textviewSignatureDate.text = getString(R.string.signature__at_, dateString, mAppointment?.date?.time)

        // With no success flag for this appointment, fresh S3 form data is requested. The !! makes
        // a missing id throw before any request is sent.
        if (!SootheApplication.getBoolean(SIGNATURE_ID + mAppointment?.id)) {
            showProgressDialog()
            viewModel.getRMTS3Data(mAppointment?.id!!)
            viewModel.signatureResponse.observe(this, getRTMS3DataObs)
        } else {
            // After an earlier successful upload the key and URL are reloaded instead. mS3Data
            // stays null, so submitSignature would not upload again.
            mS3Key = SootheApplication.getString(SIGNATURE_ID + mAppointment?.id + S3_KEY)
            mURL = SootheApplication.getString(SIGNATURE_ID + mAppointment?.id + S3_URL)
        }
    }

    /**
     * Parses the presigned POST fields. The "form-data" object supplies each S3Data field and the
     * object key, while the top-level "url" is the upload target.
     */
    private val getRTMS3DataObs = Observer<CustomTripleTuple<*>> {customTripleTuple ->
        dismissProgressDialog()
        when(customTripleTuple.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                try {
                    val response = customTripleTuple.response.let { it } as JsonObject
                    val data = response.get("form-data").asJsonObject
                    mS3Data = S3Data(
                            data.get("key").asString,
                            data.get("success_action_status").asString,
                            data.get("acl").asString,
                            data.get("policy").asString,
                            data.get("x-amz-credential").asString,
                            data.get("x-amz-algorithm").asString,
                            data.get("x-amz-date").asString,
                            data.get("x-amz-signature").asString
                    )

                    mS3Key = data.get("key").asString
                    mURL = response.get("url").asString
                } catch (ne: NullPointerException) {
                    FirebaseCrashlytics.getInstance().recordException(ne)
                }
            }
            else -> {}
        }
    }
    // result of the signature upload to S3
    private val uploadS3DataObs = Observer<CustomTripleTuple<*>> {customTripleTuple ->
        dismissProgressDialog()
        when (customTripleTuple.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Persisting the flag, URL and key lets a later visit skip the upload and go
                // straight to the completion call in onCreate's flagged branch.
                SootheApplication.putValue(SIGNATURE_ID + mAppointment?.id, true)
                SootheApplication.putValue(SIGNATURE_ID + mAppointment?.id + S3_URL, mURL)
                SootheApplication.putValue(SIGNATURE_ID + mAppointment?.id + S3_KEY, mS3Key)
                showProgressDialog()
                // LiveData hands its current value to each new observer, so the previous response
                // is captured here and skipped by identity. Only a value set after this call
                // reaches rmtS3StatusCompleteFinalObs.
                val staleResponse = viewModel.signatureResponse.value
                viewModel.setRMTS3StatusComplete(mAppointment?.id!!, mS3Key, mURL)
                viewModel.signatureResponse.observe(this, Observer<CustomTripleTuple<*>> { if (it !== staleResponse) rmtS3StatusCompleteFinalObs.onChanged(it) })
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Any other caller label shows no dialog on failure.
                when (mFrom) {
                    "reviewActivity" -> {
                        CustomAlertDialog.Builder(this, getString(R.string.title_uploadfailed), "${customTripleTuple.error.errorMessage}")
                                .setDouble(object : MessageCallback {
                                    override fun onConfirm() {
                                        // Retry repeats the whole write-and-upload sequence with
                                        // the same form data.
                                        submitSignature()
                                    }
                                }, getString(R.string.button_retry), object : MessageCallback {
                            override fun onConfirm() {
                                finish()
                            }
                        }, getString(R.string.button_later)).build().show()
                    }
                    "detailsActivity" -> { CustomAlertDialog.Builder(this, getString(R.string.title_uploadfailed), "${customTripleTuple.error.errorMessage}")
                        .setSingle(object : MessageCallback {
                            override fun onConfirm() {
                                finish()
                            }
                        }, getString(R.string.button_ok)).build().show()
                    }
                }
            }
            else -> {}
        }
    }
    fun submitSignature() {
        var bm: Bitmap = binding.signpadSignatureSignaturepad.signatureBitmap
        // App-specific external storage, so writing here does not itself depend on the storage
        // permission requested in onResume.
        val sdCard = getExternalFilesDir(null)?.absolutePath
        val dir = File("$sdCard" + "/" + "Soothe")
        dir.mkdirs()
        // Appointment id 42 gives soothe_appointment_signature_42.jpeg, replacing any earlier file
        // of that name.
        val fileName = "soothe_appointment_signature_" + "${mAppointment?.id}" + ".jpeg"
        val file = File(dir, fileName)
        if (file.exists())
            file.delete()
        try {
            val out = FileOutputStream(file)
            try {
                // JPEG at quality 90. The stream is closed in finally even when compression or
                // flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } finally {
                out.close()
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            CLog.out.println("Exception caught -- ${e.message}")
        }
        // The progress dialog is shown and the upload started only when both the URL and the form
        // data are present; otherwise nothing is sent.
        mURL?.let { mS3Data?.let { it1 -> showProgressDialog(); viewModel.uploadS3(it, it1, file, fileName) } }
        // The result observer is attached even when no upload was started.
        viewModel.uploadS3Response.observe(this, uploadS3DataObs)
    }
    /**
     * Handles the completion call repeated from onCreate's flagged branch. On success it only
     * finishes, leaving the preference flag in place.
     */
    private var rmtS3StatusCompleteObs = Observer<CustomTripleTuple<*>> {customTripleTuple ->
        dismissProgressDialog()
        when(customTripleTuple.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CustomAlertDialog.Builder(this, getString(R.string.title_uploadsuccess), getString(R.string.message_successfullyuploadedsignature)).setSingle(object : MessageCallback {
                    override fun onConfirm() {
                        finish()
                    }
                }, getString(R.string.button_ok)).build().show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(this, getString(R.string.title_uploadfailed), "${customTripleTuple.error.errorMessage}")
                        .setSingle(null, getString(R.string.button_retry)).build().show()
            }
            else -> {}
        }
    }
    /**
     * Handles the completion call that follows a fresh upload. On success it also clears the flag
     * and returns to navigation.
     */
    private var rmtS3StatusCompleteFinalObs = Observer<CustomTripleTuple<*>> {customTripleTuple ->
        dismissProgressDialog()
        when(customTripleTuple.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CustomAlertDialog.Builder(this, getString(R.string.title_uploadsuccess), getString(R.string.message_successfullyuploadedsignature)).setSingle(object : MessageCallback {
                    override fun onConfirm() {
                        // Only the flag is cleared, so the stored URL and key entries remain, and
                        // the next visit fetches fresh form data.
                        SootheApplication.clearValue(SIGNATURE_ID + mAppointment?.id)
                        finish()
                        val intent = Intent(applicationContext, NavigationActivity::class.java)
                        // CLEAR_TOP removes any activities above an existing NavigationActivity in
                        // the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("fragment", true)
                        startActivity(intent)
                    }
                }, getString(R.string.button_ok)).build().show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(this, getString(R.string.title_uploadfailed), "${customTripleTuple.error.errorMessage}")
                        .setSingle(null, getString(R.string.button_retry)).build().show()
            }
            else -> {}
        }
    }
}
