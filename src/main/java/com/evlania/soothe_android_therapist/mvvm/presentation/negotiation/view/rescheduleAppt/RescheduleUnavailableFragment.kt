/*
 * Shows a screen with three exits: Back pops the back stack, while the help-center and support
 * buttons open the FAQ and contact-us screens through the host NavigationActivity, sliding in from
 * the right. The layout is inflated in onCreateView and bound only in onViewCreated.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentRescheduleUnavailableBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.ContactUsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.FAQFragment

class RescheduleUnavailableFragment: BaseFragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRescheduleUnavailableBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_reschedule_unavailable, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binds to the view already inflated in onCreateView rather than inflating a second one.
    binding = FragmentRescheduleUnavailableBinding.bind(view)

    binding.rescheduleUnavailableBackBtn.setOnClickListener {
        // Uses the activity's fragment manager, so this pops the top transaction of the activity's
        // back stack; the pop runs asynchronously, not before this listener returns.
        requireActivity().supportFragmentManager.popBackStack()
    }

    binding.rescheduleUnavailableHelpCenterBtn.setOnClickListener {
        val fragment = FAQFragment()
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(fragment, "faq_fragment", false,
            R.anim.enter_from_right, R.anim.exit_to_right)
    }

    binding.rescheduleUnavailableSupportBtn.setOnClickListener {
        val fragment = ContactUsFragment()
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(fragment, "faq_fragment", false,
            R.anim.enter_from_right, R.anim.exit_to_right)
    }
  }
}
