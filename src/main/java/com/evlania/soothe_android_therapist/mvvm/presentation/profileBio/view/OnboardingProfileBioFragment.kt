/*
 * Intro screen for the profile bio feature. It first logs a start event with the click source and
 * whether the current user already has a bio, then offers three ways out. Try now stores the seen
 * flag and opens ProfileBioStepsContainerFragment full screen. Maybe later logs a manual choice,
 * stores the seen flag and goes back. Close only pops the back stack and does not store the flag.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentOnboardingProfileBioBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class OnboardingProfileBioFragment : BaseFragment() {

    private var binding: FragmentOnboardingProfileBioBinding? = null

    private var mClickSource = "account"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_profile_bio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingProfileBioBinding.bind(view)

        // Falls back to "account" when there are no arguments or no such key, the same as the
        // field's initial value.
        mClickSource = arguments?.getString("click_source") ?: "account"
        // Comparing with true turns both a missing user and a null isBioAvailable into false.
        AppTracking.ProfileBio.profileBioStart(
            "fragment_onboarding_profile_bio",
            mClickSource,
            User.getUser()?.isBioAvailable == true
        )

        binding?.onboardingProfileBioTrynow?.let {
            it.setOnClickListener{
                //mark the profile bio onboarding as seen
                SootheApplication.putValue("profile_bio_onboarding_view", true)
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    ProfileBioStepsContainerFragment(),
                    "profile_bio_container_fragment",
                    false,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
            }
        }

        binding?.onboardingProfileBioClosebtn?.let {
            it.setOnClickListener {
                (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
            }
        }

        binding?.onboardingProfileBioMaybelater?.let {
            it.setOnClickListener {
                AppTracking.ProfileBio.profileBioManual("R.layout.fragment_onboarding_profile_bio")

                //mark the profile bio onboarding as seen
                SootheApplication.putValue("profile_bio_onboarding_view", true)
                (requireActivity() as NavigationActivity).popBackStack()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view; a later view creation binds a
        // new instance.
        binding = null
    }

}
