/*
 * Lets the user edit a bio, which arrives as the "bio" argument, and submits it for review through
 * the ProfileSharedViewModel that the activity owns. onViewCreated binds the view and reads the
 * argument, then setupUI wires the buttons and fills the editor. The primary button runs
 * submitBioForReview, which checks the text, shows a progress dialog, calls the view model and
 * observes its response LiveData with mSubmitBioObserver. On success it shows a banner, pops the
 * back stack and sets the "bio_submitted" fragment result; on failure it shows a dialog whose
 * confirm button also pops the back stack.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioEditBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class ProfileBioEditBioFragment : BaseFragment() {

    // Binding
    private var binding: FragmentProfileBioEditBinding? = null

    // View model
    private val mProfileViewModel: ProfileSharedViewModel by lazy {
        // The provider is keyed on the activity, so every fragment of this activity that asks for
        // ProfileSharedViewModel gets the same instance. Because the value is lazy,
        // requireActivity() only runs on first use, and that first use has to happen while the
        // fragment is attached.
        val vmFactory = ViewModelsFactory(this.requireActivity())
        ViewModelProvider(this.requireActivity(), vmFactory).get(ProfileSharedViewModel::class.java)
    }

    // Bundle items
    private var mBio: String? = null

    /**
     * The soft input mode is set on the activity's window, so it stays in effect after this
     * fragment is gone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resize the window when the keyboard is shown
        (requireActivity() as NavigationActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // This only inflates the layout; the binding is attached later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_profile_bio_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentProfileBioEditBinding.bind(view)

        // Retrieve Bundle Data
        this.mBio = this.arguments?.getString("bio")

        // Setup UI
        this.setupUI()
    }

    // ==================================================
    // UI
    // ==================================================

    private fun setupUI() {

        // Each view is reached with ?. so any view the binding reports as null gets no listener.
        this.binding?.apply {

            // Opens the AI bio flow through the activity's full-screen loader, using the same
            // slide-from-right animations as the other screens.
            bioEditTryAi?.setOnClickListener {
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    fragment = OnboardingProfileBioFragment(),
                    fragmentTag = "onboarding_profile_bio_fragment",
                    removeInfoMetaViewButton = false,
                    enterAnimId = R.anim.enter_from_right,
                    exitAnimId = R.anim.exit_to_right
                )
            }

            // The secondary button leaves without submitting, so the typed text is lost.
            bioEditSecondarybtn?.setOnClickListener {
                BaseFragment.hideSoftKeyboard(this@ProfileBioEditBioFragment.requireActivity())
                (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
            }

            // Hides the keyboard before popping, the same as the secondary button.
            bioEditBackbtn?.setOnClickListener {
                BaseFragment.hideSoftKeyboard(this@ProfileBioEditBioFragment.requireActivity())

                // Go back to the previous fragment
                (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
            }

            bioEditPrimarybtn?.setOnClickListener {
                this@ProfileBioEditBioFragment.submitBioForReview()
            }

            // Finally, set the bio to the bio we've retrieved from the bundle
            this.edittextProviderbioBioEditor?.setText(this@ProfileBioEditBioFragment.mBio)

        }

    }

    // ==================================================
    // Helpers
    // ==================================================

    private fun displayErrorDialog(message: String) {
        // Logs the failure, then shows the given message in a single-button dialog.
        CLog.out.println("Error when uploading bio")

        // Error dialog
        CustomAlertDialog.Builder(
            context = this@ProfileBioEditBioFragment.mContext,
            title = this@ProfileBioEditBioFragment.getString(R.string.title_sorry),
            description = message
        ).setSingle(object: MessageCallback {
            override fun onConfirm() {
                // Confirming the error also leaves this screen, so after a failed upload the user
                // goes back to the previous fragment.
                this@ProfileBioEditBioFragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }, this@ProfileBioEditBioFragment.getString(R.string.button_continue))
            .build()
            .show()

    }

    /**
     * Nothing is sent when the text is empty; otherwise the request is sent and its response is
     * observed.
     */
    private fun submitBioForReview() {
        BaseFragment.hideSoftKeyboard(this@ProfileBioEditBioFragment.requireActivity())

        // The text is not trimmed, so a bio of only whitespace, such as "  " (length 2), passes
        // the isNotEmpty check and is submitted.
        val bioContent = this.binding?.edittextProviderbioBioEditor?.text.toString()

        if (bioContent.isNotEmpty()){
            // The observer is attached after the submit call. A LiveData hands its current value
            // to a newly active observer, so a response that was set first is still delivered. The
            // observer is tied to viewLifecycleOwner and is removed when the view is destroyed.
            ViewUtils.showProgressDialog()

            // Submit the bio for review
            mProfileViewModel.submitBioForReview(bioContent, "pending")

            // Listen for response
            this@ProfileBioEditBioFragment.mProfileViewModel.observeSubmitBioResponse().observe(this.viewLifecycleOwner, this.mSubmitBioObserver)
        } else {
            // For empty text there is no progress dialog and no request, only a dismissable error
            // dialog.
            CustomAlertDialog.Builder(
                context = this.mContext,
                title = this.resources.getString(R.string.title_error),
                description = this.resources.getString(R.string.profile_onboarding_bio_blank))
                .button1Text(this.mContext.getString(R.string.button_dismiss))
                .build()
                .show()
        }
    }

    // ==================================================
    // Observers
    // ==================================================

    private var mSubmitBioObserver = Observer<ServiceResponse<Any>> {
        // Stop the progress dialog
        ViewUtils.dismissProgressDialog()

        // Any status other than SUCCESS or FAILURE only dismisses the progress dialog.
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The banner is built first and then its snackbar is shown. The result is set on
                // the activity's fragment manager under "bio_submitted", so a listener registered
                // there for that key receives success = true.
                CLog.out.println("Bio successfully submitted")
                // Show success banner
                (this@ProfileBioEditBioFragment.requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner("Bio successfully submitted", "Done", CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH, null)
                (this@ProfileBioEditBioFragment.requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
                // Navigate back to the previous fragment
                (this@ProfileBioEditBioFragment.requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
                // Report the submission to listeners of the fragment result
                (this@ProfileBioEditBioFragment.requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult(
                    "bio_submitted",
                    bundleOf("success" to true)
                )
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // The server's errorMessage is shown when present; otherwise the fallback is the
                // provider_bio_not_submitted string.
                this@ProfileBioEditBioFragment.displayErrorDialog(message = it.exceptionData?.errorMessage ?: this@ProfileBioEditBioFragment.getString(R.string.provider_bio_not_submitted))
            }
        }

    }
}
