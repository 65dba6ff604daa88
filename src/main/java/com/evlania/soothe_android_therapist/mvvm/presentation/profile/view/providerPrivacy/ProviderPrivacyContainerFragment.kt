/*
 * Hosts the provider privacy screens in a child fragment back stack inside one container view. The
 * secondary constructor stores the picture-edition flag and the result listener key in the
 * arguments. onViewCreated adds the landing screen once, and later screens are pushed through
 * handleProfileFragmentTransactions. popBackStack steps back one child screen, or, when only the
 * landing is left, asks NavigationActivity to remove the full-screen container.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ProviderPrivacyContainerFragment() : BaseFragment() {

    // Kept in the arguments, which the system hands back when it re-creates the fragment.
    val resultListenerKey:String? get() = arguments?.getString("result_listener_key", "")
    /**
     * Missing arguments or a missing key give false.
     */
    val isProviderPictureEdition:Boolean get() = arguments?.getBoolean("is_picture_edition") ?: false

    /**
     * Fragments are re-created through the no-argument constructor, so this one only fills the
     * arguments that survive that.
     */
    constructor(isPictureEdition:Boolean, listenerKey:String = "") : this() {
        arguments = bundleOf("result_listener_key" to listenerKey, "is_picture_edition" to isPictureEdition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_provider_privacy_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The landing screen is the first child, so the back stack count becomes 1. A recreated
        // container, or a new view of a kept one, has its child back stack with the landing already.
        if (childFragmentManager.backStackEntryCount == 0)
            handleProfileFragmentTransactions(ProviderPrivacyLandingFragment(isProviderPictureEdition,resultListenerKey),"provider_landing_fragment")
    }

    fun handleProfileFragmentTransactions(fragment: BaseFragment, tag:String) {
        // Each screen is added on top of the previous one instead of replacing it, every entry
        // uses the same back stack name, and the custom animations also play on pop.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                .add(R.id.framelayout_provider_container, fragment, tag)
                .addToBackStack("provider_privacy_stack")
                .commit()
    }

    fun popBackStack() {
        // Before leaving, a listener registered on the activity's fragment manager under this key
        // receives refresh_data false; with an empty key nothing is sent.
        if (!resultListenerKey.isNullOrEmpty()) {
            val bundle = bundleOf("refresh_data" to false)
            requireActivity().supportFragmentManager.setFragmentResult(resultListenerKey ?: "", bundle)
        }

        // For example, the landing plus one pushed screen gives a count of 2, and one pop returns
        // to the landing; with only the landing the count is 1 and the whole container is removed.
        if (childFragmentManager.backStackEntryCount > 1)
            childFragmentManager.popBackStack()
        else (requireActivity() as NavigationActivity).removeFullScreenManager()
    }
}
