/*
 * Shows one bio text on a pager page. The text travels in the fragment arguments: the secondary
 * constructor sets it and description reads it back, so a page that the system re-creates with the
 * empty constructor still shows its text. onViewCreated binds the inflated view and writes the
 * text, and onDestroyView drops the binding.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentGeneratedBioContainerBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

/**
 * One page of the generated bios pager: shows one generated bio.
 */
class GeneratedBioContainerFragment() : BaseFragment() {
    /**
     * Set only between onViewCreated and onDestroyView; outside that span it is null, so the ?.
     * calls skip the write.
     */
    private var binding: FragmentGeneratedBioContainerBinding? = null
    // Kept in the arguments, which the system hands back when it re-creates the page.
    private val description: String get() = arguments?.getString("description") ?: ""

    constructor(description: String) : this() {
        arguments = bundleOf("description" to description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_generated_bio_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGeneratedBioContainerBinding.bind(view)
        // A fragment built without arguments shows an empty text, because description falls back
        // to an empty string.
        binding?.generatedBioText?.text = description
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
