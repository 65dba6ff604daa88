/*
 * Shows an appointment's client, service title and time, takes a drawn signature, saves it as a
 * JPEG and uploads it to S3 through a form-style upload whose fields are fetched beforehand.
 * onViewCreated binds the views, gets the activity-scoped SignatureViewModel and wires the clear
 * and submit buttons; setupLogic then fills the header and requests the S3 form data, which
 * getRTMS3DataObs stores in mS3Data, mS3Key and mURL. Submitting writes the file and calls
 * uploadS3, whose success observer asks the view model to mark the upload complete, and
 * rmtS3StatusCompleteFinalObs reports the outcome. Submit depends on that earlier fetch having
 * succeeded, and every exit goes through navigateBack, which publishes the result on RxBus before
 * popping.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.signature.view

import android.graphics.Bitmap
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentSignatureBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.viewmodel.SignatureViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus as Status
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import java.io.File
import java.io.FileOutputStream

class SignatureFragment() : BaseFragment() {

    lateinit var binding: FragmentSignatureBinding

    /**
     * Read from the arguments on every access, so both values are null when the fragment has no
     * arguments.
     */
    private val mAppointment: AppointmentDetails? get() = arguments?.getParcelable("appointment_details")
    private val mFrom: String? get() = arguments?.getString("navigate_from")

    /**
     * Fragment recreation goes through the no-argument constructor, so these two values go in the
     * fragment's arguments, which the system hands back to the new instance.
     */
    constructor(appointmentDetails: AppointmentDetails?, navigateFrom: String) : this() {
        // The keys here must match the ones mAppointment and mFrom read back.
        arguments = bundleOf("appointment_details" to appointmentDetails, "navigate_from" to navigateFrom)
    }

    /*----------------------------- system variables ---------------------*/
    private var mRequestPermissionsHelper: RequestPermissionHelper? = null

    /*-----------------------------------lifecycle------------------------*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_signature, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSignatureBinding.bind(view)

        // Scoped to the activity rather than the fragment, so the same SignatureViewModel and its
        // LiveData outlive this fragment and are shared with anything else in the activity that
        // asks for it.
        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
            com.evlania.soothe_android_therapist.mvvm.presentation.signature.viewmodel.SignatureViewModel::class.java
        )

        binding.textviewSignatureClearsignature.setOnClickListener {
            binding.signpadSignatureSignaturepad.clear()
        }

        binding.textviewSignatureSubmitButton.setOnClickListener {
            // A blank pad only raises a form error; nothing is written or uploaded.
            if (binding.signpadSignatureSignaturepad.isEmpty) {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_formerror),
                    getString(R.string.message_cannotsubmitblanksignature)
                ).build().show()
                return@setOnClickListener
            } else {
                // The progress dialog opened here stays up until a branch that ends the submit
                // dismisses it: a failed file write, missing S3 data, a failed upload, or the
                // final status observer.
                ViewUtils.showProgressDialog()
                submitSignature()
            }
        }

        setupLogic()
    }

    fun setupLogic() {
        binding.backbtn.setOnClickListener {
            navigateBack(false)
        }

        binding.textviewSignatureClientname.text = mAppointment?.clientName
        // Only the first title is shown.
        binding.textviewSignatureLengthanddescription.text =
            mAppointment?.titles?.get(0)?.title
        // With this pattern the date reads as a four-digit year, two-digit month and two-digit day
        // joined by hyphens, and R.string.signature__at_ then combines it with the appointment
        // time.
        var dateFormat = "yyyy-MM-dd"
        var date = mAppointment?.date?.getDateTime()?.toDate()
        var dateString =
            DateFormat.format(dateFormat, date).toString()
        binding.textviewSignatureDate.text =
            getString(
                R.string.signature__at_,
                dateString,
                mAppointment?.date?.time
            )
        ViewUtils.showProgressDialog()
        // The S3 form-data request needs the appointment id, and the !! throws if the appointment
        // argument is missing.
        viewModel.getRMTS3Data(mAppointment?.id!!)
        // The same signatureResponse LiveData is observed again after a successful upload to carry
        // the completion result.
        viewModel.signatureResponse.observe(viewLifecycleOwner, getRTMS3DataObs)
    }

    /*----------------------------- observers ------------------------------*/
    private var rmtS3StatusCompleteFinalObs = Observer<ServiceResponse<Any>> { response ->
        val (status, _, _, error) = response
        // Dismissed on every status, since the dialog was opened before setRMTS3StatusComplete.
        ViewUtils.dismissProgressDialog()
        when (status) {
            // Only the OK button of this success dialog calls navigateBack with true.
            Status.SUCCESS -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_uploadsuccess),
                    getString(R.string.message_successfullyuploadedsignature)
                ).setSingle(
                    object : MessageCallback {
                        override fun onConfirm() {
                            navigateBack(true)
                        }
                    },
                    getString(R.string.button_ok)
                )
                    .build().show()
            }
            // The user stays on the screen and can submit again; a null error message is shown as
            // the text "null" because toString is called on a nullable value.
            Status.FAILURE -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_uploadfailed),
                    error?.errorMessage.toString()
                ).setSingle(
                    null,
                    getString(R.string.button_ok)
                )
                    .build().show()
            }
        }
    }

    /**
     * These three are filled only by getRTMS3DataObs on success, and submitSignature refuses to
     * upload while mURL or mS3Data is null.
     */
    private var mURL: String? = null
    private var mS3Key: String? = null
    private var mS3Data: S3Data? = null

    private var getRTMS3DataObs =
        Observer<ServiceResponse<Any>> { response ->
            val (status, data) = response
            ViewUtils.dismissProgressDialog()
            when (status) {
                Status.SUCCESS -> {
                    try {
                        // The response is expected to hold a "form-data" object with the upload
                        // fields and a top-level "url" the file is posted to.
                        val jsonObject = data as JsonObject

                        val formData = jsonObject["form-data"].asJsonObject

                        val s3Key = formData["key"]?.asString
                        val success_action_status = formData["success_action_status"]?.asString
                        val acl = formData["acl"]?.asString
                        val policy = formData["policy"]?.asString
                        val credential = formData["x-amz-credential"]?.asString
                        val algorithm = formData["x-amz-algorithm"]?.asString
                        val date = formData["x-amz-date"]?.asString
                        val signature = formData["x-amz-signature"]?.asString
                        // Any missing field makes a !! throw, which the catch below logs; mS3Data,
                        // mS3Key and mURL are then not assigned, so a later submit takes the error
                        // path.
                        mS3Data =
                            S3Data(
                                s3Key!!,
                                success_action_status!!,
                                acl!!,
                                policy!!,
                                credential!!,
                                algorithm!!,
                                date!!,
                                signature!!
                            )
                        mS3Key = formData["key"]?.asString
                        mURL = jsonObject["url"]?.asString
                    } catch (e: NullPointerException) {
                        SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    }
                }
                // A failed fetch leaves the S3 fields unset, so a submit later shows the error
                // dialog and navigates back.
                Status.FAILURE -> {
                }
            }
        }

    private var uploadS3DataObs =
        Observer<CustomTripleTuple<Any>> {
            when (it.status) {
                Status.SUCCESS -> {
                    // The progress dialog stays open here; rmtS3StatusCompleteFinalObs dismisses
                    // it once the completion call answers.
                    viewModel.setRMTS3StatusComplete(
                        mAppointment?.id!!,
                        mS3Key,
                        mURL
                    )
                    viewModel.signatureResponse.observe(
                        this,
                        rmtS3StatusCompleteFinalObs
                    )
                }
                // "Later" leaves with an unsuccessful result, while "Retry" runs submitSignature
                // again, rewriting the file and reusing the stored S3 form data.
                Status.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_uploadfailed),
                        it.error.errorMessage.toString()
                    ).setDouble(
                        object : MessageCallback {
                            override fun onConfirm() {
                                navigateBack(false)
                            }
                        },
                        getString(R.string.button_later),
                        object : MessageCallback {
                            override fun onConfirm() {
                                ViewUtils.showProgressDialog()
                                submitSignature()
                            }
                        },
                        getString(R.string.button_retry)
                    ).build().show()
                }
            }
        }

    internal fun submitSignature() {
        var signature: Bitmap = binding.signpadSignatureSignaturepad.signatureBitmap
        // The image goes into a "Soothe" folder inside the app's external files directory, created
        // if absent.
        var mediaStorageDir =
            File("${requireActivity().getExternalFilesDir(null)?.absolutePath}/Soothe")

        mediaStorageDir.mkdirs()
        val imageFileName =
            "soothe_appointment_signature_${mAppointment?.id}.jpeg"
        val data = File(mediaStorageDir, imageFileName)

        // The old file is removed first so an earlier signature is never left in place.
        if (data.exists()) {
            data.delete()
        }

        try {
            // use closes the stream even when compressing throws.
            FileOutputStream(data).use { out ->
                // JPEG at quality 90 (of 0..100). A failed write is logged and stops the submit
                // before the upload below.
                signature.compress(
                    Bitmap.CompressFormat.JPEG, 90,
                    out
                )
                out.flush()
            }
        } catch (e: Exception) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- ${e.message}")
            ViewUtils.dismissProgressDialog()
            CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_uploadfailed),
                getString(R.string.something_went_wrong)
            ).setSingle(
                null,
                getString(R.string.button_ok)
            )
                .build().show()
            return
        }

        // Without the fetched form data there is nothing to upload to, so the flow ends and OK
        // leaves the screen with an unsuccessful result.
        if (mURL == null || mS3Data == null) {
            ViewUtils.dismissProgressDialog()
            CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_sorry),
                getString(R.string.something_went_wrong)
            ).setSingle(
                object : MessageCallback {
                    override fun onConfirm() {
                        navigateBack(false)
                    }
                },
                getString(R.string.button_ok)
            )
                .build().show()
        } else {
            // The view model gets the URL, the form fields, the written file and its name, and
            // reports through uploadS3Response to uploadS3DataObs.
            viewModel.uploadS3(mURL!!, mS3Data!!, data, imageFileName)
            viewModel.uploadS3Response.observe(
                viewLifecycleOwner,
                uploadS3DataObs
            )
        }
    }

    /*---------------------------------- viewModel ----------------------------------*/

    private lateinit var viewModel: SignatureViewModel


    /**
     * The event tells listeners whether the signature was submitted before the fragment is popped;
     * only the upload-success dialog passes true.
     */
    internal fun navigateBack(isSuccessfullySubmitted: Boolean) {
        RxBus.publish(RxBusEventType.CheckApptCheckoutStatus(isSuccessfullySubmitted))
        (requireActivity() as NavigationActivity).popBackStack()
    }

}//Class ends here
