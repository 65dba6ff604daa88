package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentGeneratedBioContainerBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

/**
 * One page of the generated bios pager: shows one generated bio.
 */
class GeneratedBioContainerFragment(private val description: String = "") : BaseFragment() {
    private var binding: FragmentGeneratedBioContainerBinding? = null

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
        binding?.generatedBioText?.text = description
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
