/*
 * Shows a map hint inside a full-screen fade overlay and reports when it is dismissed. The
 * get-started button closes the overlay, then posts a "map_hint" result on the activity's fragment
 * manager so that a listener there can continue.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentMapFunctionalityHintBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class MapHintFragment : BaseFragment() {
    lateinit var binding: FragmentMapFunctionalityHintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map_functionality_hint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapFunctionalityHintBinding.bind(view)

        binding.mapHintGetStarted.setOnClickListener {
            // An unchecked box writes nothing, so any value stored earlier stays as it was.
            if (binding.mapHintCheckbox.isChecked) {
                SootheApplication.putValue("map_based_matching_dialog_checked", true)
            }
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            // The result bundle is empty, so its key alone signals that the hint was dismissed.
            requireActivity().supportFragmentManager.setFragmentResult(
                "map_hint",
                bundleOf()
            )
        }
    }
}
