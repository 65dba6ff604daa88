/*
 * Shows the first profile bio step, a vertical list of the specialties enabled in the parent
 * ProfileBioStepsContainerFragment, and reports their specialty kinds to analytics when the view
 * is created. The list adapter receives the parent view model's proProfileRequest and two
 * callbacks, the parent's enableDisableContinueBtn and this fragment's hideKeyboard. Apart from
 * the view binding, the fragment keeps no state of its own.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.profileBio.ProfileBioSpecialtyInfoAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioStep1SpecialtyInfoBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ProfileBioStepSpecialityInfoFragment : BaseFragment() {
    private var binding: FragmentProfileBioStep1SpecialtyInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_profile_bio_step_1_specialty_info,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBioStep1SpecialtyInfoBinding.bind(view)

        // The cast throws if any other fragment hosts this one, so it only works inside the steps
        // container.
        val parent = parentFragment as ProfileBioStepsContainerFragment

        // setup adapter for recycler
        val mProfileBioSpecialtyInfoAdapter = ProfileBioSpecialtyInfoAdapter(parent.mListOfSpecialtiesEnabled, parent.mProfileBioViewModel.proProfileRequest,
            parent::enableDisableContinueBtn, ::hideKeyboard)

        // analytics
        val specialityListName = "R.layout.fragment_profile_bio_step_1_specialty_info"
        var specialities = ArrayList<String>()
        // A null specialtyKind is sent as an empty string, so the analytics list has one entry per
        // enabled specialty.
        parent.mListOfSpecialtiesEnabled.forEach { specialities.add(it.specialtyKind ?: "") }
        AppTracking.ProfileBio.profileBioSpecialityInfo(specialityListName, specialities)

        // setup profile bio specialty info list recycler
        binding?.profileBioSpecialtyInfoList?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.profileBioSpecialtyInfoList?.adapter = mProfileBioSpecialtyInfoAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means no view reference is held after the view is destroyed.
        binding = null
    }

    /**
     * Passed to the adapter as a callback; requireActivity throws if the fragment is no longer
     * attached when it is called.
     */
    private fun hideKeyboard() {
        hideSoftKeyboard(requireActivity())
    }
}
