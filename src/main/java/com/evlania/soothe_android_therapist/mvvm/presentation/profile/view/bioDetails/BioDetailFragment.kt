/*
 * Shows a therapist's bio in an editor whose title, buttons and editability depend on the bio's
 * review status, and sends the text back for review, as a draft or as a withdrawal. The therapist
 * info comes from the fragment arguments when the view is created, and setupBioStatus then builds
 * the screen for that status. Every button ends in submitBio, which hands the text and a lowercase
 * status word to the shared view model and waits on its response LiveData through one observer. On
 * success the host is told through BioStateCallback; on failure the fragment shows either an
 * automatic rejection reason inline or an error dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.bioDetails

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentBioDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.setReadOnly

import java.util.Locale

/**
 * The host must pass in, or later set, mBioStateCallback, or the close button and a successful
 * submit notify no one.
 */
class BioDetailFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment holds no views once they are gone; every access
     * uses ?. so late clicks or responses after that do nothing.
     */
    var binding: FragmentBioDetailsBinding? = null

    companion object {
        /**
         * The therapist info goes in the fragment's arguments, which survive its recreation. A
         * fragment the system restored takes the activity's view model, the one the bio tab hands
         * in, and is handed the callback again by its host.
         */
        fun newInstance(
            bioStateCallback: BioStateCallback?,
            viewModel: ProfileSharedViewModel,
            therapistInfo: TherapistInfo?
        ):
                BioDetailFragment {
            return BioDetailFragment().apply {
                this.viewModel = viewModel
                arguments = bundleOf("therapist_info" to therapistInfo)
                mBioStateCallback = bioStateCallback
            }
        }
    }
    private var therapistInfo: TherapistInfo? = null
    lateinit var viewModel: ProfileSharedViewModel

    var mBioStateCallback: BioStateCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bio_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBioDetailsBinding.bind(view)
        // Keeps the model handed in by newInstance; only a fragment built without it, such as one
        // restored by the system, falls back to the activity-scoped instance.
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[ProfileSharedViewModel::class.java]
        therapistInfo = arguments?.getParcelable("therapist_info")
        setupBioStatus()

        binding?.imageviewEditbioDialogClosebtn?.setOnClickListener {
            mBioStateCallback?.hideBioDetailsPartialFullScreen()
        }

    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Can run more than once, since the denied branch calls it again after changing the status, so
     * it first resets the rejection views to hidden.
     */
    private fun setupBioStatus() {

        therapistInfo?.bio?.let {
            binding?.edittextEditbioBioEditor?.setText(it)
        }

        binding?.textviewEditbioRejectionlist?.visibility = View.GONE

        binding?.textviewEditbioRejectioncomments?.visibility = View.GONE

        // Matches only the lowercase words "pending", "draft" and "denied"; any other value,
        // including null or an uppercase "PENDING", falls to the editable branch.
        when (therapistInfo?.status) {
            "PENDING".lowercase(Locale.US) -> {
                binding?.textviewEditbioDialogTitle?.text =
                    mContext.getString(R.string.pro_profile_pending_bio_title)
                binding?.buttonEditbioPrimarybtn?.text =
                    mContext.getString(R.string.pro_profile_cancel_submission_button)
                binding?.textviewEditbioSecondarybtn?.visibility = View.GONE

                binding?.edittextEditbioBioEditor?.setReadOnly(true)
                // setRawInputType changes only the keyboard's input type, so the keyboard offers a
                // Done key while the editor keeps the line wrapping set by its layout.
                binding?.edittextEditbioBioEditor?.imeOptions = EditorInfo.IME_ACTION_DONE
                binding?.edittextEditbioBioEditor?.setRawInputType(InputType.TYPE_CLASS_TEXT)
                binding?.textviewEditbioDialogDescription?.text =
                    mContext.getString(R.string.profile_bio_dialog_pending_description)

                // Sends the text already under review with the status "cancelled", which withdraws
                // the pending submission.
                binding?.buttonEditbioPrimarybtn?.setOnClickListener {

                    AppTracking.ProProfile.profileBioCancel("R.layout.fragment_bio_details")

                    submitBio(
                        binding?.edittextEditbioBioEditor?.text.toString(),
                        "cancelled"
                    )
                }
            }
            "DRAFT".lowercase(Locale.US) -> {
                binding?.textviewEditbioDialogTitle?.text =
                    mContext.getString(R.string.pro_profile_saved_draft_bio_title)

                binding?.textviewEditbioSecondarybtn?.text =
                    mContext.getString(R.string.pro_profile_save_draft_button)

                binding?.textviewEditbioDialogDescription?.text =
                    mContext.getString(R.string.profile_bio_dialog_description)
                // The primary button sends the draft for review as "pending", and the secondary
                // one saves it again as "draft".
                binding?.buttonEditbioPrimarybtn?.setOnClickListener {
                    submitBio(
                        binding?.edittextEditbioBioEditor?.text.toString(),
                        "pending"

                    )
                }

                binding?.textviewEditbioSecondarybtn?.setOnClickListener {

                    AppTracking.ProProfile.profileBioSaveForLater("R.layout.fragment_bio_details")

                    submitBio(
                        binding?.edittextEditbioBioEditor?.text.toString(),
                        "draft"
                    )
                }
            }
            "DENIED".lowercase(Locale.US) -> {
                binding?.textviewEditbioDialogTitle?.text =
                    mContext.getString(R.string.pro_profile_declined_bio_title)
                binding?.buttonEditbioPrimarybtn?.text =
                    mContext.getString(R.string.pro_profile_submit_new_bio_button)
                binding?.textviewEditbioRejectionlist?.visibility = View.VISIBLE

                binding?.textviewEditbioSecondarybtn?.visibility = View.GONE

                binding?.edittextEditbioBioEditor?.setReadOnly(true)

                binding?.textviewEditbioDialogDescription?.text =
                    mContext.getString(R.string.profile_bio_dialog_rejected_description)

                // Every reason but the last one ends with a line break
                therapistInfo?.rejectionList?.withIndex()!!.forEach { (index, element) ->
                    binding?.textviewEditbioRejectionlist?.text =
                        if (therapistInfo?.rejectionList?.size!! > 1 && index != therapistInfo?.rejectionList?.size?.minus(1)) {
                            "${binding?.textviewEditbioRejectionlist?.text}$element\n"
                        } else {
                            "${binding?.textviewEditbioRejectionlist?.text}$element"
                        }
                }

                binding?.textviewEditbioRejectionlist?.let {
                    it.visibility =
                        if (it.text != "null" && it.text != null) View.VISIBLE else View.GONE
                }

                // Shows the reviewer's comment only when it is neither null nor empty.
                if (therapistInfo?.rejectionComment.isNullOrEmpty().not()) {
                    binding?.textviewEditbioRejectioncomments?.visibility = View.VISIBLE
                    binding?.textviewEditbioRejectioncomments?.text =
                        therapistInfo?.rejectionComment

                }

                // Changing the status to "approved" and rebuilding leads setupBioStatus into its
                // else branch. That branch empties the editor, makes it editable and shows both
                // buttons again, while the rejection views are hidden by the reset at the top.
                binding?.buttonEditbioPrimarybtn?.setOnClickListener {
                    therapistInfo?.status = "APPROVED".lowercase(Locale.US)
                    setupBioStatus()
                }
            }
            else -> {
                binding?.textviewEditbioDialogTitle?.text =
                    mContext.getString(R.string.pro_profile_edit_bio_title)
                binding?.textviewEditbioSecondarybtn?.visibility = View.VISIBLE
                binding?.buttonEditbioPrimarybtn?.visibility = View.VISIBLE
                binding?.edittextEditbioBioEditor?.setReadOnly(false)
                // Clears the bio set above, so this branch always starts with an empty editor.
                binding?.edittextEditbioBioEditor?.setText("")
                binding?.edittextEditbioBioEditor?.imeOptions = EditorInfo.IME_ACTION_DONE
                binding?.edittextEditbioBioEditor?.setRawInputType(InputType.TYPE_CLASS_TEXT)
                binding?.textviewEditbioDialogDescription?.text =
                    mContext.getString(R.string.profile_bio_dialog_description)
                binding?.buttonEditbioPrimarybtn?.setOnClickListener {
                    submitBio(
                        binding?.edittextEditbioBioEditor?.text.toString(),
                        "pending"
                    )
                }

                binding?.textviewEditbioSecondarybtn?.setOnClickListener {

                    AppTracking.ProProfile.profileBioSaveForLater("R.layout.fragment_bio_details")

                    submitBio(
                        binding?.edittextEditbioBioEditor?.text.toString(),
                        "draft"
                    )
                }
            }
        }
    }

    /**
     * Every button ends here: the keyboard is closed first, then either the request is sent or the
     * user is told the bio is blank.
     */
    private fun submitBio(bio: String, bioStatus: String) {
        activity?.let {
            hideSoftKeyboard(it)
        }
        // Only an empty string is blocked; text made only of spaces is still sent.
        if (!bio.isNullOrEmpty()) {
            ViewUtils.showProgressDialog()
            viewModel.submitBioForReview(bio, bioStatus)
            // LiveData ignores a repeat registration of the same observer with the same owner, so
            // tapping again does not add a second callback. The observer is tied to the view
            // lifecycle and stops when the view is destroyed.
            viewModel.observeSubmitBioResponse().observe(viewLifecycleOwner, submitBioObserver)
        } else {
            activity?.let {
                it.runOnUiThread {
                    CustomAlertDialog.Builder(
                        mContext,
                        mContext.getString(R.string.title_error),
                        mContext.getString(R.string.profile_onboarding_bio_blank)
                    )
                        .button1Text(mContext.getString(R.string.button_close)).build()
                        .show()
                }
            }
        }
    }

    /**
     * Both outcomes dismiss the progress dialog that submitBio opened before they branch.
     */
    private var submitBioObserver = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                AppTracking.ProProfile.profileBioSubmit("R.layout.fragment_bio_details")

                CLog.out.println("Bio successfully updated")
                // The host decides what follows a successful submit, such as closing this screen.
                mBioStateCallback?.bioSubmitted()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println("Failed to upload bio: ${it.exceptionData?.errorMessage}")
                // A failure message that contains the marker is shown as an inline rejection
                // reason instead of a dialog. Only the text between the first marker and any
                // second marker is kept, and its first letter is capitalized. For example, "x
                // auto_reject_reason:too short" displays "Too short"; a leading space after the
                // marker is left as it is.
                if ((it.exceptionData?.errorMessage).toString().contains("auto_reject_reason:")) {
                    binding?.textviewEditbioRejectionlist?.text =
                        (it.exceptionData?.errorMessage).toString().split("auto_reject_reason:")[1]
                            .replaceFirstChar { char ->
                                if (char.isLowerCase()) char.titlecase(
                                    Locale.US
                                ) else char.toString()
                            }
                    binding?.textviewEditbioRejectionlist?.visibility = View.VISIBLE
                } else {
                    binding?.textviewEditbioRejectionlist?.visibility = View.GONE
                    // Any other failure closes the inline reason view and shows the server's
                    // message in a dialog with a single close button.
                    requireActivity().runOnUiThread {
                                CustomAlertDialog.Builder(
                                    requireActivity(),
                                    requireActivity().resources.getString(R.string.title_error),
                                    (it.exceptionData?.errorMessage).toString()
                                )
                                    .button1Text(getString(R.string.button_close)).build()
                                    .show()
                    }
                }
            }
        }
    }
}
