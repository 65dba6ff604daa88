/*
 * Shows a therapist's profile bio as a preview with a review-status banner and routes edits to a
 * separate edit screen. When the view is created, it fetches the therapist profile through an
 * activity-scoped shared view model. The first result fills the bio fields, logs a view event and
 * wires the buttons. The edit screen reports back through a "bio_submitted" fragment result, and a
 * successful edit triggers a refetch that a second observer turns into a redraw. Fragment
 * arguments set the onboarding and organic-navigation flags, which decide the back button's
 * visibility and target and what happens after a submission.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProviderPrivacyBioBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale

class ProfileBioPreviewFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the view model outlives this fragment's view. It is lazy so
     * that requireActivity is only called once the fragment is attached.
     */
    private val mProfileViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelsFactory(requireActivity())
        )[ProfileSharedViewModel::class.java]
    }

    /**
     * Assigned only by the two observers on a SUCCESS result. setupVariables and setupBioState
     * read it, so calling them earlier would throw.
     */
    private lateinit var mTherapistProfile: TherapistProfile
    /**
     * Cleared in onDestroyView, so every view access goes through safe calls and does nothing once
     * the view is gone.
     */
    private var binding: FragmentProviderPrivacyBioBinding? = null

    private var mBioStatus: String? = null
    /**
     * Holds the custom bio, or the default bio when the custom one is null or empty, as chosen in
     * setupVariables.
     */
    private var mBio: String? = null
    private var mIsOnboardingFlow: Boolean = false
    private var mIsOrganicNavigation: Boolean = false
    /**
     * Defaults to "account" when the arguments carry no click source; it is only sent with the
     * analytics view event.
     */
    private var mClickSource: String = "account"

    /**
     * Handles the first fetch. The progress dialog is dismissed for every status, but only FAILURE
     * and SUCCESS do anything more.
     */
    private val mInitialTherapistFetchObs = Observer<ServiceResponse<Any>> { it ->
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                // Uses the server's error message when present, otherwise the generic one.
                // Confirming leaves the screen, since there is no bio to show.
                CustomAlertDialog.Builder(mContext,
                    getString(R.string.title_sorry),
                    it.exceptionData?.errorMessage
                        ?: getString(R.string.something_went_wrong)
                ).setSingle(
                    object : MessageCallback {
                        override fun onConfirm() {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    }, getString(R.string.button_continue)
                ).build().show()
            }

            LiveDataMapperStatus.SUCCESS -> {
                // Unchecked cast: the line throws if data is null or not a TherapistProfile.
                mTherapistProfile = (it.data as TherapistProfile)
                // "N/A" stands in for a missing status only in the analytics event.
                val bioStatus = mTherapistProfile.therapistInfo?.status ?: "N/A"
                AppTracking.ProfileBio.profileBioView(
                    "R.layout.fragment_provider_privacy_bio",
                    bioStatus,
                    mClickSource,
                    User.getUser()?.isBioAvailable == true
                )
                setupVariables()
            }
        }
    }

    /**
     * Handles refetches after a successful edit. Unlike the first fetch, a failure here shows a
     * plain dialog and keeps the user on the screen with the old bio.
     */
    private val mTherapistSharedData = Observer<ServiceResponse<Any>> { it ->
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(requireActivity(),
                    getString(R.string.title_sorry),
                    it.exceptionData?.errorMessage
                        ?: getString(R.string.something_went_wrong)
                ).build().show()
            }

            LiveDataMapperStatus.SUCCESS -> {
                mTherapistProfile = (it.data as TherapistProfile)
                setupVariables()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_provider_privacy_bio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProviderPrivacyBioBinding.bind(view)
        // Pan mode shifts the window when the keyboard opens instead of resizing the layout.
        requireActivity().window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        // Missing arguments or keys leave both flags false.
        mIsOnboardingFlow = arguments?.getBoolean("is_onboarding_flow") ?: false
        mIsOrganicNavigation = arguments?.getBoolean("organic_manual_flow") ?: false
        mClickSource = arguments?.getString("click_source") ?: "account"
        // The progress dialog shown here is dismissed by mInitialTherapistFetchObs whatever the
        // outcome.
        ViewUtils.showProgressDialog()
        mProfileViewModel.fetchTherapistProfileInfo()
        mProfileViewModel
            .observeTherapistProfileResponse()
            .observe(viewLifecycleOwner, mInitialTherapistFetchObs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupVariables() {
        mBioStatus = mTherapistProfile.therapistInfo?.status
        // For example, a bio of "" becomes null through takeIf, so defaultBio is shown and passed
        // on to the edit screen.
        mBio = mTherapistProfile.therapistInfo?.bio.takeIf {
            !it.isNullOrEmpty()
        } ?: mTherapistProfile.therapistInfo?.defaultBio

        // Setting a listener replaces the previous one, so repeated setupVariables calls after
        // refetches do not stack click handlers.
        binding?.buttonProviderbioPrimarybtn?.setOnClickListener {
            val args = Bundle().apply {
                putString("bio", mBio)
            }
            ProfileBioEditBioFragment().also { fragment ->
                fragment.arguments = args
                (requireActivity() as NavigationActivity)
                    .supportFragmentManager
                    .setFragmentResultListener(
                        "bio_submitted",
                        requireActivity()
                    ) { _, result ->
                        val isSuccess = result.getBoolean("success")
                        // In onboarding the outcome is ignored: success or not, navigateBack runs
                        // with refreshData true.
                        if (mIsOnboardingFlow) {
                            navigateBack(true)
                            return@setFragmentResultListener
                        }
                        if (isSuccess) {
                            ViewUtils.showProgressDialog()
                            // Only a successful edit refetches; a failed or cancelled one leaves
                            // the preview unchanged.
                            this.mProfileViewModel.fetchTherapistProfileInfo()
                            this.mProfileViewModel
                                .observeTherapistProfileResponse()
                                .observe(viewLifecycleOwner, mTherapistSharedData)
                        }
                    }
            }.also { f ->
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    f, "javaClass",
                    false, R.anim.enter_from_right, R.anim.exit_to_right
                )
            }
        }

        // Opens the onboarding bio screen without arguments and without listening for any result
        // from it.
        binding?.profileTryAi?.setOnClickListener {
            OnboardingProfileBioFragment().also {
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    it, "onboarding_profile_bio_fragment",
                    false, R.anim.enter_from_right, R.anim.exit_to_right
                )
            }
        }
        // Runs last so the banner and preview text use the mBio and mBioStatus values just
        // computed.
        setupBioState()
    }

    private fun setupBioState() {
        // Hidden during onboarding, where leaving goes through navigateBack instead.
        binding?.imageviewProviderbioBackbtn?.visibility =
            if (!mIsOnboardingFlow) View.VISIBLE else View.GONE

        binding?.imageviewProviderbioBackbtn?.setOnClickListener {
            // The flag 0 pops everything above the "account_menu_fragment" entry but keeps that
            // entry itself.
            if (mIsOrganicNavigation) {
                (requireActivity() as NavigationActivity)
                    .supportFragmentManager
                    .popBackStack("account_menu_fragment", 0)
                return@setOnClickListener
            }
            (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
        }
        binding?.buttonProviderbioPrimarybtn?.visible()
        binding?.buttonProviderbioPrimarybtn?.text = getString(R.string.button_edit)
        binding?.providerBioPreview?.visible()
        binding?.providerBioPreview?.text = mBio
        // Matching is exact and case-sensitive against lowercase values, so, for example,
        // "Pending" falls through to the else branch.
        when (mBioStatus) {
            "PENDING".lowercase(Locale.US) -> {
                binding?.profileBioPublishedState?.gone()
                binding?.profileBioPublishedIcon?.gone()
                binding?.providerBioStatusAlert?.visible()
                binding?.profileBioAlertTitle?.text =
                    getString(R.string.profile_bio_under_review_status)
                binding?.providerBioStatusAlert?.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.cornFlowerSubtle
                    )
                binding?.profileBioAlertTitle?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.darkBlue
                    )
                )
                binding?.profileBioAlertContent?.setText(R.string.profile_bio_alert_pending)
            }
            "DENIED".lowercase(Locale.US), "auto rejected " -> {
                // Reached for "denied" and for the literal "auto rejected " including its trailing
                // space.
                binding?.profileBioPublishedState?.gone()
                binding?.profileBioPublishedIcon?.gone()
                binding?.providerBioStatusAlert?.visible()
                binding?.profileBioAlertTitle?.text =
                    getString(R.string.profile_bio_rejected_status)
                binding?.profileBioAlertContent?.setText(R.string.profile_bio_alert_rejected)
                binding?.providerBioStatusAlert?.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.red50
                    )
                binding?.profileBioAlertTitle?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.red300
                    )
                )
            }
            "APPROVED".lowercase(Locale.US) -> {
                // Approved bios drop the alert and show the published label and icon.
                binding?.providerBioStatusAlert?.gone()
                binding?.profileBioPublishedState?.visible()
                binding?.profileBioPublishedIcon?.visible()
            }
            else -> {
                // A null status, such as when therapistInfo is missing, ends up here and shows the
                // same published look as an approved bio.
                binding?.providerBioStatusAlert?.gone()
                binding?.profileBioPublishedState?.visible()
                binding?.profileBioPublishedIcon?.visible()
            }
        }
    }

    /**
     * popBackStack only schedules the pop, so the "pro_activity_bio_trigger" result is set before
     * this fragment is actually removed. Any listener for that key receives the refresh flag.
     */
    private fun popBackStack(refreshData: Boolean) {
        requireActivity().supportFragmentManager.popBackStack()
        requireActivity().supportFragmentManager.setFragmentResult(
            "pro_activity_bio_trigger",
            bundleOf("refresh_data" to refreshData)
        )
    }

    /**
     * The organic flag is checked first. In that flow, returning from an edit only scrolls the
     * preview back to the top and stays on this screen.
     */
    private fun navigateBack(refreshData: Boolean) {
        if (mIsOrganicNavigation) {
            binding?.providerBioScrollingContent?.smoothScrollTo(0, 0)
            return
        }
        // During onboarding the user goes on to the profile screen rather than back.
        if (mIsOnboardingFlow) {
            navigateToProfile()
            return
        }
        popBackStack(refreshData)
    }

    /**
     * The full-screen manager is removed before the profile loads, so the profile is not shown
     * under full-screen settings.
     */
    private fun navigateToProfile() {
        (requireActivity() as NavigationActivity).removeFullScreenManager()
        (requireActivity() as NavigationActivity).loadTherapistProfile(
            false
        )
    }
}
