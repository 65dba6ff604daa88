/*
 * Shows a therapist's specialties and enhancement specialties as two vertical lists in a profile
 * tab. newInstance puts the TherapistInfo into the arguments and stores the shared view model in
 * the companion. onViewCreated reads the info back, builds both adapters in setupVariables and
 * then attaches them in setupLogic, so those two calls must keep that order. The binding lives
 * from onViewCreated until onDestroyView.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.ProfileSectionRecyclerViewAdapter
import com.evlania.soothe_android_therapist.adapters.SpecialtiesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentProfileSpecialtiesTabBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileSpecialtiesSectionHeader
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.SpecialtyModality
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel

class ProfileSpecialtiesFragment:BaseFragment() {

    /**
     * Built in setupVariables and lateinit, so reading it before a TherapistInfo argument has been
     * found throws.
     */
    lateinit var specialtiesAdapter: ProfileSectionRecyclerViewAdapter
    lateinit var enhancementSpecialtiesAdapter: SpecialtiesAdapter

    var binding:FragmentProfileSpecialtiesTabBinding? = null

    companion object {

        /**
         * Held in the companion, so every instance of this fragment shares it and the last
         * newInstance call sets it.
         */
        lateinit var viewModel: ProfileSharedViewModel

        fun newInstance(therapistInfo: TherapistInfo, viewModel: ProfileSharedViewModel) =
                ProfileSpecialtiesFragment().apply {
                        val bundle = Bundle()
                        // This key must match the one read back in onViewCreated.
                        bundle.putParcelable("therapist_info", therapistInfo)
                        arguments = bundle
                        Companion.viewModel = viewModel
                }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_profile_specialties_tab,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view that onCreateView already inflated instead of inflating it again.
        binding = FragmentProfileSpecialtiesTabBinding.bind(view)

        // With no arguments, or no parcelable under the key, neither adapter is built and both
        // lists stay empty.
        arguments?.let {args->

            args.getParcelable<TherapistInfo>("therapist_info")?.let {therapistInfo->

                setupVariables(therapistInfo)
                setupLogic(therapistInfo)
            }
        }

        // A tap on the root view hides the soft keyboard, but only while an activity is attached.
        view.setOnClickListener {
            activity?.let{
                hideSoftKeyboard(it)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed; the binding?. calls
        // elsewhere then do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The tracking event fires only when the tab becomes visible, not when it is hidden.
        if (isVisibleToUser) {

            AppTracking.ProProfile.profileSpecialtiesView("R.layout.fragment_profile_specialties_tab")
        }
    }

    private fun setupVariables(mTherapistInfo:TherapistInfo) {

            specialtiesAdapter = setupHeaderCustomAdapter(mTherapistInfo)
            // The enhancement list is passed through as it is, unlike the other adapter, which
            // regroups the specialties into sections.
            enhancementSpecialtiesAdapter = SpecialtiesAdapter(mContext,mTherapistInfo.enhancedSpecialties)
    }

    private fun setupLogic(mTherapistInfo:TherapistInfo) {
            // Each container is hidden when its list is null or empty. For example, 0 specialties
            // gives GONE while 2 enhanced specialties stay VISIBLE.
            binding?.constraintlayoutSpecialtiesSpecialtiescontainer?.visibility = if (mTherapistInfo.specialties.isNullOrEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
            binding?.constraintlayoutSpecialtiesEnhancementspecialtiescontainer?.visibility = if (mTherapistInfo.enhancedSpecialties.isNullOrEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
            // Each RecyclerView gets its own LinearLayoutManager because one layout manager can
            // serve only one RecyclerView.
            binding?.recyclerviewSpecialtiesSpecialties?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding?.recyclerviewSpecialtiesEnhancementspecialties?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding?.recyclerviewSpecialtiesSpecialties?.adapter = specialtiesAdapter
            binding?.recyclerviewSpecialtiesEnhancementspecialties?.adapter = enhancementSpecialtiesAdapter
    }

    /**
     * Turns each specialty into one section, with its category as the header and its modalities as
     * rows. A null specialties list gives an adapter with no sections.
     */
    private fun setupHeaderCustomAdapter(therapistInfo: TherapistInfo):ProfileSectionRecyclerViewAdapter {
        val sections = arrayListOf<ProfileSpecialtiesSectionHeader>()

        therapistInfo.specialties?.forEach { specialty ->

            val items = arrayListOf<SpecialtyModality>()

            // Null modalities leave the section with no rows, but the header is still added.
            specialty.modalities?.let {
                items.addAll(it)
            }

            // A null category shows "Empty category" instead. For example, two specialties, one
            // with three modalities and one with null modalities, give two sections of three and
            // zero items.
            sections.add(ProfileSpecialtiesSectionHeader(items,specialty.categroy ?: "Empty category"))
        }

        return ProfileSectionRecyclerViewAdapter(mContext,sections)
    }

    override fun onPause() {
        super.onPause()
        // Reset the scroll position to the top when leaving the tab
        binding?.scrollviewProfileSpecialties?.fullScroll(NestedScrollView.FOCUS_UP)
    }
}
