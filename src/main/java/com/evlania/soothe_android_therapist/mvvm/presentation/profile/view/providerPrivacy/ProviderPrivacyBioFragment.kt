/*
 * Lets a provider write a bio and submit it for review, in two modes chosen by the
 * is_onboarding_flow argument. Outside onboarding, onViewCreated fetches the therapist profile
 * through the shared view model, and on the response setupBioState shows a close button and locks
 * the editor and both buttons while the bio is a draft or pending. The primary button sends the
 * text with status "pending". The submit observer, the secondary button and the error dialog all
 * leave the screen. In onboarding they hand control to NavigationActivity's profile screen;
 * otherwise they pop the back stack with a "pro_activity_bio_trigger" result whose refresh_data is
 * true only after a successful submit.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProviderPrivacyBioBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileBioFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.util.Locale

class ProviderPrivacyBioFragment : BaseFragment() {

    companion object{
        fun newInstance(viewModel: ProfileSharedViewModel, isOnboardingFlow: Boolean): ProviderPrivacyBioFragment {
            val fragment = ProviderPrivacyBioFragment()
            fragment.mProfileViewModel = viewModel
            fragment.arguments = bundleOf("is_onboarding_flow" to isOnboardingFlow)
            return fragment
        }
    }

    /**
     * Set through newInstance. A fragment the system restored has none and takes the activity's
     * view model; the flag is kept in the arguments, which the system hands back.
     */
    lateinit var mProfileViewModel: ProfileSharedViewModel
    /**
     * Read anew on each access; with no arguments or no such key it is false, so the fragment
     * behaves as the non-onboarding screen.
     */
    val mIsOnboardingFlow: Boolean get() = arguments?.getBoolean("is_onboarding_flow") ?: false

    lateinit var binding: FragmentProviderPrivacyBioBinding
    /**
     * Assigned only by a SUCCESS profile response; setupBioState reads it, so it may run only
     * after that, which the isInitialized check in therapistSharedData ensures.
     */
    lateinit var mTherapistProfile: TherapistProfile

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_provider_privacy_bio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProviderPrivacyBioBinding.bind(view)
        // The lateinit check catches the case where newInstance did not set the view model;
        // scoping the provider to the activity returns the instance that other users of this
        // activity's store share.
        if (!::mProfileViewModel.isInitialized) mProfileViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(ProfileSharedViewModel::class.java)
        if (!mIsOnboardingFlow) {
            ViewUtils.showProgressDialog()
            // The fetch starts before observing; LiveData also delivers a value it already holds
            // when observation begins, so a stored earlier response can reach therapistSharedData
            // as well.
            mProfileViewModel.fetchTherapistProfileInfo()
            mProfileViewModel.observeTherapistProfileResponse()
                .observe(viewLifecycleOwner, therapistSharedData)
        }
        setupVariables()
    }

    private fun setupVariables() {
        binding.buttonProviderbioPrimarybtn.setOnClickListener {
            submitBioForReview()
        }
        binding.textviewProviderbioSecondarybtn.setOnClickListener {
            // Leaves without saving: onboarding moves on to the profile, otherwise the screen
            // closes with refresh_data false.
            if (mIsOnboardingFlow) navigateToProfile() else popBackStack(false)
        }
    }

    private fun setupBioState() {
        if (!mIsOnboardingFlow) {
            binding.imageviewProviderbioClosebtn.apply {
                visibility = View.VISIBLE
                setOnClickListener { popBackStack(false) }
            }

            // Example: a status "pending" equals PENDING.name lowercased with Locale.ROOT and
            // gives "Bio pending review"; any other or null status gives "", which is never shown
            // because the lock branch below is then skipped.
            var bioCurrentState =
                when (mTherapistProfile.therapistInfo?.status) {
                    ProfileBioFragment.Companion.BioStatus.DRAFT.name.lowercase(Locale.ROOT) -> "Bio draft saved"
                    ProfileBioFragment.Companion.BioStatus.PENDING.name.lowercase(Locale.ROOT) -> "Bio pending review"
                    else -> ""
                }

            // A bio in draft or pending review can't be edited or resubmitted
            if (mTherapistProfile.therapistInfo?.status == ProfileBioFragment.Companion.BioStatus.DRAFT.name.lowercase(
                    Locale.ROOT
                ) ||
                mTherapistProfile.therapistInfo?.status == ProfileBioFragment.Companion.BioStatus.PENDING.name.lowercase(
                    Locale.ROOT
                )
            ) {
                binding.edittextProviderbioBioEditor.apply {
                    background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.all_rounded_corner_square_disable_padding
                    )
                    isEnabled = false
                    hint = bioCurrentState
                }

                // With both buttons disabled, the close button set up above is the only way out of
                // a locked screen.
                binding.buttonProviderbioPrimarybtn.apply {
                    isEnabled = false
                    backgroundTintList =
                        ContextCompat.getColorStateList(requireActivity(), mBackgroundStateDisable)
                    setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            mContentStateDisable
                        )
                    )
                }

                binding.textviewProviderbioSecondarybtn.apply {
                    isEnabled = false
                    setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            mContentStateDisable
                        )
                    )
                }
            }
        } else {
            binding.imageviewProviderbioClosebtn.visibility = View.GONE
        }
    }

    /**
     * The result is set before popping, so a listener on this key gets refresh_data: true only
     * after a successful submit, false for skip, close and error.
     */
    private fun popBackStack(refresh: Boolean) {
        setFragmentResult(
            "pro_activity_bio_trigger",
            bundleOf("refresh_data" to refresh)
        )
        // Uses the activity's fragment manager and pops its top back-stack entry.
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun displayErrorDialog(message: String) {
        CLog.out.println("Error when uploading bio")
        // The single button routes like the secondary button, so after an error the user leaves
        // the screen instead of retrying here.
        CustomAlertDialog.Builder(mContext,
            getString(R.string.title_sorry),
            message)
            .setSingle(object : MessageCallback {
                override fun onConfirm() {
                    if (mIsOnboardingFlow) navigateToProfile() else popBackStack(false)
                }}, getString(R.string.button_continue))
            .build()
            .show()
    }

    /**
     * Requires the host activity to be a NavigationActivity; any other host fails the cast.
     */
    private fun navigateToProfile() {
        (requireActivity() as NavigationActivity).removeFullScreenManager(
            false,
            0
        )
        (requireActivity() as NavigationActivity).loadTherapistProfile(false)
    }

    private fun submitBioForReview() {
        val bioMessage: String = binding.edittextProviderbioBioEditor.text.toString()
        // Only an empty string is refused; text of spaces alone counts as not empty and is sent.
        if (bioMessage.isNotEmpty()) {
            ViewUtils.showProgressDialog()
            mProfileViewModel.submitBioForReview(bioMessage, "pending")
            // This runs on each submit, but LiveData ignores re-adding the same observer with the
            // same owner, so submitBioObserver stays registered once per view.
            mProfileViewModel
                .observeSubmitBioResponse()
                .observe(viewLifecycleOwner, submitBioObserver)

        } else {
            CustomAlertDialog.Builder(mContext,
                resources.getString(R.string.title_error),
                resources.getString(R.string.profile_onboarding_bio_blank)
            )
                .button1Text(mContext.getString(R.string.button_dismiss))
                .build()
                .show()
        }
    }

    /**
     * Dismisses the progress dialog for every status, including those that fall to the empty else
     * branch.
     */
    private val therapistSharedData =
        Observer<ServiceResponse<Any>> { t ->
            ViewUtils.dismissProgressDialog()
            when (t.status) {

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // Relies on the SUCCESS payload being a TherapistProfile; any other type fails
                    // this cast.
                    mTherapistProfile = t.data as TherapistProfile
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    displayErrorDialog(getString(R.string.something_went_wrong))
                }

                else -> {}
            }
            // setupBioState runs after any response once a profile has been received, not only
            // after SUCCESS.
            if (::mTherapistProfile.isInitialized) setupBioState()
        }

    private val submitBioObserver =
        Observer<ServiceResponse<Any>> { t ->
            ViewUtils.dismissProgressDialog()
            when (t.status) {

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    CLog.out.println("Bio successfully submitted")
                    // The only path that pops with refresh_data true.
                    if (mIsOnboardingFlow) navigateToProfile() else popBackStack(true)
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    displayErrorDialog(getString(R.string.provider_bio_not_submitted))
                }

                else -> {}
            }
        }
}
