/*
 * Intro screen that offers to set up provider privacy now or later. "Setup now" removes the
 * full-screen fade fragment, and after 300 ms it marks the profile complete, updates the picture
 * and opens a ProviderPrivacyContainerFragment with picture edition off and no listener key.
 * "Later" only removes the fade fragment.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentProviderPrivacyIntroBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ProviderPrivacyIntroFragment : BaseFragment() {

    lateinit var binding:FragmentProviderPrivacyIntroBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_provider_privacy_intro, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentProviderPrivacyIntroBinding.bind(view)

        binding.actionProviderPrivacySetupNow.setOnClickListener { root ->

            val navigationActivity = requireActivity() as NavigationActivity
            navigationActivity.removeFullScreenFadeFragment()
            // Posted on the clicked view, so it runs 300 ms after the removal call.
            root.postDelayed({
                navigationActivity.submitProviderProfileComplete()
                navigationActivity.updateProfilePicture()
                navigationActivity.loadFragmentWithFullScreenSettings(
                        ProviderPrivacyContainerFragment(false),
                        "provider_container_fragment",
                        false, R.anim.enter_from_right, R.anim.exit_to_right)
            },300)
        }

        binding.actionProviderPrivacySetupLater.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
        }
    }

}
