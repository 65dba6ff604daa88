/*
 * Shows a bottom-modal form that asks for a location bundle name and returns it through a fragment
 * result. The layout is inflated in onCreateView and bound in onViewCreated, where the action
 * button and a clear icon get their click handlers. The fragment must be a child of
 * BottomModalContainerFragment, because it casts its parent to tell it to show no title and an
 * enabled close button.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalCreateBundleBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment

class BottomModalCreateBundleFragment : BaseFragment() {
    lateinit var binding: FragmentBottomModalCreateBundleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_modal_create_bundle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBottomModalCreateBundleBinding.bind(view)

        binding.buttonCreateBundleAction.setOnClickListener {
            // Only an empty field is rejected, so text made only of spaces passes and is sent as
            // the name.
            if (binding.edittextCreateBundleInputbox.text.isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    "Please input a location bundle name",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The result goes to the activity's fragment manager, so the listener for this key
                // must be registered on that same manager.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "location_bundle_name_creation",
                    bundleOf(
                        "location_bundle_name" to binding.edittextCreateBundleInputbox.text.toString()
                    )
                )
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            }
            // This runs after both branches, so the keyboard also closes when the empty-name toast
            // is shown.
            hideSoftKeyboard(requireActivity())
        }

        binding.imageviewCreateBundleInputicon.setOnClickListener {
            binding.edittextCreateBundleInputbox.setText("")
        }

        (this.parentFragment as BottomModalContainerFragment).updateModalContent(
            title = null,
            enableCloseBtn = true
        )
    }
}
