/*
 * Collects a therapist's bank account and identity details and sends them through the shared
 * settings view model. The Setting passed in the arguments lists required field keys; setupViews
 * shows the matching input sections and sets one flag per section, and uploadData reads those
 * flags to decide which values go into the JSON payload. A successful save can chain into a second
 * step: if the verification document section is shown and an image was picked, the image is
 * written to a JPEG file and uploaded, and a second observer reports that result. newInstance must
 * be used to create the fragment, because it stores the view model that both steps rely on.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.payout

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.CustomSpinnerAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentPayoutInformationBinding
import com.evlania.soothe_android_therapist.interfaces.ExpandableLayoutToggleInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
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
import java.util.Locale

class PayoutInfoFragment : BaseFragment() {
    var binding: FragmentPayoutInformationBinding? = null
    /**
     * The calendar is read once, when the fragment is constructed. The birth fields therefore
     * start at today's date, with the month zero-based as in Calendar.MONTH. The picker opens on
     * this date, and uploadData sends these values even if the user never picks a date.
     */
    var c = Calendar.getInstance()
    var mBirthYear = c[Calendar.YEAR]
    var mBirthMonth = c[Calendar.MONTH]
    var mBirthDay = c[Calendar.DAY_OF_MONTH]
    /**
     * Positions follow the order of the label array built in setupViews: index 0 is the individual
     * label and index 1 is the corporation label.
     */
    private var SPINNER_POSITION_INDIVIDUAL = 0
    /**
     * Each key is compared by exact string equality with the entries of
     * mSetting.payoutInformation. An entry that matches none of these keys is ignored.
     */
    private val FIELD_CITY = "legal_entity.address.city"
    private val FIELD_LINE1 = "legal_entity.address.line1"
    private val FIELD_ZIP = "legal_entity.address.postal_code"
    private val FIELD_STATE = "legal_entity.address.state"
    private val FIELD_DAY = "legal_entity.dob.day"
    private val FIELD_MONTH = "legal_entity.dob.month"
    private val FIELD_YEAR = "legal_entity.dob.year"
    private val FIELD_TYPE = "legal_entity.type"
    private val FIELD_ID = "legal_entity.personal_id_number"
    private val FIELD_SSN = "legal_entity.ssn_last_4"
    private val FIELD_VERIFICATION_DOC = "legal_entity.verification.document"
    private val FIELD_BUSINESS_NAME = "legal_entity.business_name"
    private val FIELD_BUSINESS_ID = "legal_entity.business_tax_id"
    private val SPINNER_POSITION_CORPORATION = 1
    private val PICK_IMAGE_REQUEST = 1
    private var mSetting: Setting? = null
    /**
     * setupViews switches each flag on when it makes the matching section visible. uploadData adds
     * a section's values only while its flag is true. mFieldBusinessSend is also switched on and
     * off by the entity-type spinner.
     */
    private var mFieldCitySend = false
    private var mFieldAddressSend = false
    private var mFieldZipSend = false
    private var mFieldStateSend = false
    private var mFieldBirthdaySend = false
    private var mFieldEntitySend = false
    private var mFieldSSNSend = false
    private var mFieldBusinessSend = false
    private var mFieldVerificationDocSend = false
    /**
     * Becomes true only after a picked image decodes successfully. Together with
     * mFieldVerificationDocSend, it decides whether a successful settings save goes on to upload
     * the document.
     */
    private var mHasChangedImage = false
    private var mPayoutInfoImage: Bitmap? = null
    /**
     * The first onItemSelected call is let through without toggling the expandable layout; every
     * later selection toggles it.
     */
    private var hasInitializedToggle = false
    /**
     * Filled from the "settingFragment" argument through a safe cast, so it stays null when that
     * entry is missing or is not this interface.
     */
    private var mExpandableLayoutToggleInterface: ExpandableLayoutToggleInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payout_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared again in onDestroyView, which is why every view access in this class goes
        // through binding?.
        binding = FragmentPayoutInformationBinding.bind(view)

        // Both arguments are read before setupViews, which needs mSetting to choose sections. With
        // no arguments, no section is made visible and no flag is set.
        arguments?.let {
            mSetting = it.getParcelable("setting")

            mExpandableLayoutToggleInterface = it.getParcelable<Parcelable>("settingFragment") as? ExpandableLayoutToggleInterface
        }

        setupVariables()
        setupViews()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        binding?.textviewPayoutinfoUploadverificationdocument?.setOnClickListener {
            openImageGallery()
        }

        binding?.textviewPayoutinfoSubmitpayoutinfo?.setOnClickListener {
            uploadData()
        }

        binding?.textviewPayoutinfoDateofbirth?.setOnClickListener {
            getCalendarDate()
        }
    }

    private fun setupViews() {
        // When mSetting or its payoutInformation is null, the loop is skipped. Submit then sends
        // only the bank account and the interval. Example: ["legal_entity.dob.day",
        // "legal_entity.dob.year"] shows the date section and sets mFieldBirthdaySend; the second
        // match just repeats the same assignments.
        mSetting?.payoutInformation?.let { for (field in it){
            when (field) {
                FIELD_CITY -> {
                    binding?.contraintlayoutPayoutinfoCity?.visibility = View.VISIBLE
                    mFieldCitySend = true
                }
                FIELD_LINE1 -> {
                    binding?.contraintlayoutPayoutinfoAddress?.visibility = View.VISIBLE
                    mFieldAddressSend = true
                }
                FIELD_ZIP -> {
                    binding?.contraintlayoutPayoutinfoPostalcode?.visibility = View.VISIBLE
                    mFieldZipSend = true
                }
                FIELD_STATE -> {
                    binding?.contraintlayoutPayoutinfoPostalcodestate?.visibility = View.VISIBLE
                    mFieldStateSend = true
                }
                // Any one of the three date keys shows the single date section, and uploadData
                // then sends month, day and year together.
                FIELD_DAY,FIELD_MONTH,FIELD_YEAR -> {
                    binding?.contraintlayoutPayoutinfoDateofbirth?.visibility = View.VISIBLE
                    mFieldBirthdaySend = true
                }
                FIELD_TYPE -> {
                    binding?.contraintlayoutPayoutinfoEntitytype?.visibility = View.VISIBLE
                    mFieldEntitySend = true
                }
                // Either ID key shows the same input, and its text is sent as personal_id_number.
                FIELD_ID, FIELD_SSN -> {
                    binding?.contraintlayoutPayoutinfoSocialsecurity?.visibility = View.VISIBLE
                    mFieldSSNSend = true
                }
                FIELD_BUSINESS_NAME, FIELD_BUSINESS_ID -> {
                    binding?.contraintlayoutPayoutinfoBusiness?.visibility = View.VISIBLE
                    mFieldBusinessSend = true
                }
                FIELD_VERIFICATION_DOC -> {
                    binding?.contraintlayoutPayoutinfoVerificationdocument?.visibility = View.VISIBLE
                    mFieldVerificationDocSend = true
                }
            }

            // The order of the labels here defines the spinner positions that the listener below
            // compares against.
            arrayOf(getString(R.string.payoutinformation_individual),getString(R.string.payoutinformation_corporation)).let{

                val customSpinnerAdapter =
                    CustomSpinnerAdapter(
                        requireActivity(),
                        R.layout.view_entry_spinner_adapter,
                        it
                    )
                binding?.spinnerPayoutinfoEntitytype?.adapter = customSpinnerAdapter
            }

            binding?.spinnerPayoutinfoEntitytype?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    // Individual hides the business section and stops business values from being
                    // sent; corporation does the reverse.
                    if (position == SPINNER_POSITION_INDIVIDUAL) {
                        binding?.contraintlayoutPayoutinfoBusiness?.visibility = View.GONE
                        mFieldBusinessSend = false
                        if (hasInitializedToggle) mExpandableLayoutToggleInterface!!.toggleExpandableLayout() // no toggle on the first selection
                        hasInitializedToggle = true
                    } else if (position == SPINNER_POSITION_CORPORATION) {
                        binding?.contraintlayoutPayoutinfoBusiness?.visibility = View.VISIBLE
                        mFieldBusinessSend = true
                        if (hasInitializedToggle) mExpandableLayoutToggleInterface!!.toggleExpandableLayout() // no toggle on the first selection
                        hasInitializedToggle = true
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }}

        // The country is lowercased before comparing. Any other value, including a null country,
        // changes the state field's hint to the state/province text.
        if (mSetting?.country?.lowercase(Locale.US) != "us") {
            binding?.edittextPayoutinfoState?.hint = getString(R.string.payoutinformation_stateprovince)
        }
    }

    private fun getCalendarDate() {
        // The dialog opens on the stored date, and the listener overwrites all three stored parts.
        val dialog = DatePickerDialog(requireActivity(), Util.getThemeForCalendar(), DatePickerDialog.OnDateSetListener {
            datePicker: DatePicker?, year: Int, month: Int, day: Int -> mBirthYear = year
            mBirthMonth = month
            mBirthDay = day
            // The label shows the month one-based. Picking 5 March 1990 stores month 2 and
            // displays "1990-3-5".
            binding?.textviewPayoutinfoDateofbirthvalue?.text = "$mBirthYear-${mBirthMonth + 1}-$mBirthDay"
        }, mBirthYear, mBirthMonth, mBirthDay)

        dialog.show()
    }

    private fun uploadData() {
        // The resulting shape is {"migrate": true, "therapist": {"validation": {...},
        // "bank_account": {...}}}.
        val payload = JsonObject()

        // Set up bank account object
        val bankAccount = JsonObject()

        // Both the account number and the routing number must be non-blank after trimming.
        // Otherwise only an error dialog is shown and nothing is sent.
        if(binding?.edittextPayoutinfoAccountnumber?.text.toString().trim().isNotEmpty() &&
            binding?.edittextPayoutinfoRoutingnumber?.text.toString().trim().isNotEmpty()){

            bankAccount.addProperty("account_number",binding?.edittextPayoutinfoAccountnumber?.text.toString().trim())
            if (binding?.edittextPayoutinfoRoutingnumber?.text.toString() != "") {
                bankAccount.addProperty("routing_number",binding?.edittextPayoutinfoRoutingnumber?.text.toString().trim())
            }

            // Added at the top level of the payload, beside "therapist", not inside it.
            payload.addProperty("migrate", true)

            // Set up validation object
            val validation = JsonObject()
            // Always added, so the validation object carries at least this entry even when no
            // section flag is set.
            validation.addProperty("interval", "manual")

            if (mFieldAddressSend) validation.addProperty("address",binding?.edittextPayoutinfoAddress?.text.toString().trim())
            if (mFieldCitySend) validation.addProperty("city",binding?.edittextPayoutinfoCity?.text.toString().trim())
            if (mFieldZipSend) validation.addProperty("zip",binding?.edittextPayoutinfoPostalcode?.text.toString().trim())
            if (mFieldStateSend) validation.addProperty("state",binding?.edittextPayoutinfoState?.text.toString().trim())
            // The picker's month is zero-based; the month is sent one-based.
            if (mFieldBirthdaySend) {
                validation.addProperty("month",mBirthMonth + 1)
                validation.addProperty("day",mBirthDay)
                validation.addProperty("year",mBirthYear)
            }
            if (mFieldSSNSend) validation.addProperty("personal_id_number",binding?.edittextPayoutinfoSocialsecurity?.text.toString().trim())
            // Sends the spinner's displayed label text, which comes from the string resources, not
            // its position.
            if (mFieldEntitySend) validation.addProperty("legal_entity_type",binding?.spinnerPayoutinfoEntitytype?.selectedItem.toString().trim())
            if (mFieldBusinessSend) {
                validation.addProperty("business_name",binding?.edittextPayoutinfoBusinessname?.text.toString().trim())
                validation.addProperty("business_tax_id",binding?.edittextPayoutinfoBusinesstaxid?.text.toString().trim())
            }

            // Add these objects to the main JsonObject
            val therapist = JsonObject()
            therapist.add("validation",validation)
            therapist.add("bank_account",bankAccount)
            payload.add("therapist",therapist)

            // The observer dismisses this progress dialog once a response arrives.
            ViewUtils.showProgressDialog()
            mSettingsSharedViewModel.saveTherapistPayoutSettings(payload)
            // Attached after the save call and scoped to the view lifecycle, so it stops receiving
            // updates once the view is destroyed.
            mSettingsSharedViewModel.getTherapistSettingsResponse().observe(viewLifecycleOwner, mTherapistPayoutSettingsObserver)

        } else CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_error),
            getString(R.string.message_payoutaccountnumberblankerror)
        )
            .setSingle(null, getString(R.string.button_ok))
            .build()
            .show()
    }

    /**
     * The chosen image comes back in onActivityResult under PICK_IMAGE_REQUEST.
     */
    private fun openImageGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.title_selectpicture)
            ), PICK_IMAGE_REQUEST
        )
    }

    /**
     * Reached only from the settings observer after a successful save, when the document section
     * is shown and an image was picked, so mPayoutInfoImage has been set by then.
     */
    private fun submitPayoutInfoImage() {
        ViewUtils.showProgressDialog()

        val externalDirPath = requireActivity().getExternalFilesDir(null)?.absolutePath
        // The file goes into a "Soothe" folder inside the app's external files directory. Its
        // fixed name means each upload replaces the previous file.
        val myDir = File("$externalDirPath/Soothe")
        myDir.mkdirs()
        val fileName = "soothe_payout_info_document.jpg"
        var file = File(myDir, fileName)
        if (file.exists()) file.delete()
        try {
            // Compresses at JPEG quality 40 of 100. If writing fails, the catch block dismisses
            // the progress dialog, shows the error and returns before any upload starts.
            FileOutputStream(file).use { out ->
                mPayoutInfoImage!!.compress(Bitmap.CompressFormat.JPEG, 40, out)
                out.flush()
                out.close()
            }
        } catch (e: Exception) {
            CLog.out.println("Exception caught -- " + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
            ViewUtils.dismissProgressDialog()
            CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error), e.message ?: getString(R.string.something_went_wrong))
                .button1Text(getString(R.string.button_ok))
                .build()
                .show()
            return
        }
        // The upload result is read through the same getTherapistSettingsResponse LiveData as the
        // settings save, but handled by the document observer.
        mSettingsSharedViewModel.saveTherapistPayoutInfoVerificationDocument(file, fileName)
        mSettingsSharedViewModel.getTherapistSettingsResponse().observe(viewLifecycleOwner, mTherapistPayoutDocumentObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed pick that carries a URI is processed. A cancelled pick keeps the
        // previous image and flag.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val filePath = data.data
            try {
                // If decoding fails, the IOException is logged and reported, and mHasChangedImage
                // keeps its earlier value.
                mPayoutInfoImage = MediaStore.Images.Media.getBitmap(activity!!.contentResolver, filePath)
                binding?.imageviewPayoutinfoVerificationdocument?.setImageBitmap(mPayoutInfoImage)
                mHasChangedImage = true
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
        }
    }

    /**
     * The view model is held in the companion, so it is shared by all instances. newInstance must
     * run before a fragment submits anything; otherwise reading the lateinit property throws. Each
     * call replaces the stored view model.
     */
    companion object {
        //an instance of the shared view model
        private lateinit var mSettingsSharedViewModel: SettingsSharedViewModel

        @JvmStatic
        fun newInstance(viewModel: SettingsSharedViewModel): PayoutInfoFragment {
            mSettingsSharedViewModel = viewModel
            return PayoutInfoFragment()
        }
    }

    /**
     * Dismisses the progress dialog for any status. On success it either starts the document
     * upload, which shows its own progress dialog, or shows the success message. On failure it
     * shows the server's error message, or a generic one when that message is null. Any other
     * status is ignored.
     */
    private val mTherapistPayoutSettingsObserver: Observer<ServiceResponse<Any>> = Observer { therapistPayoutSettingsData ->
        ViewUtils.dismissProgressDialog()
        when (therapistPayoutSettingsData.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                if (mFieldVerificationDocSend && mHasChangedImage) submitPayoutInfoImage() else CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_success),
                    getString(R.string.message_successfullyupdatedpayoutsettings)
                )
                    .button1Text(getString(R.string.button_ok))
                    .build()
                    .show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_error),
                therapistPayoutSettingsData.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
            )
                .button1Text(getString(R.string.button_ok))
                .build()
                .show()
            else -> return@Observer
        }
    }

    /**
     * Final step of the chain. It shows the same success message as a save without a document, and
     * on failure falls back to the generic message when the server sends none.
     */
    private val mTherapistPayoutDocumentObserver: Observer<ServiceResponse<Any>> = Observer { therapistPayoutDocumentData ->
        ViewUtils.dismissProgressDialog()
        when (therapistPayoutDocumentData.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_success),
                    getString(R.string.message_successfullyupdatedpayoutsettings)
                )
                    .button1Text(getString(R.string.button_ok))
                    .build()
                    .show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_error),
                therapistPayoutDocumentData.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
            )
                .button1Text(getString(R.string.button_ok))
                .build()
                .show()
            else -> return@Observer
        }
    }
}
