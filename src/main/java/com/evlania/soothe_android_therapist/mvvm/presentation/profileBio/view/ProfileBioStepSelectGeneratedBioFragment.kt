/*
 * Shows the step where the user picks one of several generated bios: a ViewPager2 with one page
 * per bio, a tab strip labelled Option 1, Option 2 and so on, and a wrapping list of active tone
 * names below. The bios and tones come from the parent ProfileBioStepsContainerFragment's view
 * model. Selecting a tab writes that bio into the submission request and publishes
 * UpdateCtaContent on RxBus with the one-based option number. A RegenerateBio event from RxBus
 * swaps in a new pager adapter built from the regenerated bios.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.profileBio.ProfileBioDescriptionAdapter
import com.evlania.soothe_android_therapist.adapters.profileBio.ProfileBioSelectedTonesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioStep4DescriptionBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.TemporalTone
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProfileBioStepSelectGeneratedBioFragment : BaseFragment() {
    /**
     * Set in onViewCreated and nulled in onDestroyView, so every use outside that window goes
     * through a safe call.
     */
    private var binding: FragmentProfileBioStep4DescriptionBinding? = null
    private var mGeneratedBioAdapter: ProfileBioDescriptionAdapter? = null
    private var mParentFragment: ProfileBioStepsContainerFragment? = null
    /**
     * Replaced in setupVariables by the view model's list and indexed by tab position when a tab
     * is selected.
     */
    private var generatedBiosList: ArrayList<String> = ArrayList()
    private val mDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_profile_bio_step_4_description,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBioStep4DescriptionBinding.bind(view)

        // analytics
        AppTracking.ProfileBio.profileBioDrafts("R.layout.fragment_profile_bio_step_4_description")

        // setupVariables must run first, because setupLogic reads generatedBiosList and
        // mParentFragment, which it fills.
        setupVariables()
        setupLogic()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear() disposes the RxBus subscription so regenerate events stop reaching this view,
        // and leaves the container usable if the view is created again.
        mDisposables.clear()
    }

    private fun setupVariables() {
        // The cast throws unless this fragment is hosted by ProfileBioStepsContainerFragment.
        val parent = parentFragment as ProfileBioStepsContainerFragment
        generatedBiosList = parent.mProfileBioViewModel.generatedBiosList
        mParentFragment = parent

        mDisposables.add(RxBus.listen(RxBusEventType.RegenerateBio::class.java).subscribe {
            // analytics
            AppTracking.ProfileBio.profileBioRegenerate("R.layout.fragment_profile_bio_step_4_description")

            // Each event builds a fresh adapter from it.regeneratedBios and keeps every new page
            // alive by matching the offscreen limit to their count.
            mGeneratedBioAdapter = ProfileBioDescriptionAdapter(this, it.regeneratedBios)
            binding?.generatedBiosViewpager?.adapter = mGeneratedBioAdapter
            binding?.generatedBiosViewpager?.offscreenPageLimit = it.regeneratedBios.size
        })
    }

    private fun setupLogic() {
        // setup generated bios viewpager
        mGeneratedBioAdapter = ProfileBioDescriptionAdapter(this, generatedBiosList)
        binding?.generatedBiosViewpager?.adapter = mGeneratedBioAdapter
        // Keeps every option page alive; ViewPager2 rejects a limit of 0, so an empty bio list
        // throws here.
        binding?.generatedBiosViewpager?.offscreenPageLimit = generatedBiosList.size

        // create tablayout options
        for (bio in generatedBiosList) {
            val generatedBioTab = binding?.generatedBiosTablayout?.newTab()
            generatedBioTab?.setCustomView(R.layout.view_generated_bio_option_tab)
            generatedBioTab?.let { binding?.generatedBiosTablayout?.addTab(it) }
        }

        // The mediator labels each tab by its one-based position, so position 0 reads Option 1,
        // and keeps tab and page selection in sync.
        TabLayoutMediator(
            binding!!.generatedBiosTablayout,
            binding!!.generatedBiosViewpager
        ) { tab, position ->
            tab.text = "Option ${position + 1}"
        }.attach()

        // listen for tablayout tab currently in view
        binding?.generatedBiosTablayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Example: selecting the third tab (position 2) stores generatedBiosList[2] as the bio
            // and publishes optionSelected = 3; a null tab falls back to position 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // save the bio of the selected tab
                mParentFragment?.mProfileBioViewModel?.profileBioSubmissionRequest?.bio = generatedBiosList[tab?.position ?: 0]

                // update ui of bottom fixed cta area with selected option number of chosen generated bio
                RxBus.publish(RxBusEventType.UpdateCtaContent(optionSelected = (tab?.position ?: 0) + 1))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // select option 1 by default and save the first bio
        RxBus.publish(RxBusEventType.UpdateCtaContent(optionSelected = 1))
        // Done by hand because the listener is added after the first tab is already selected, so
        // it is not called for the default option; this line also needs at least one bio.
        mParentFragment?.mProfileBioViewModel?.profileBioSubmissionRequest?.bio = generatedBiosList[0]


        // collect saved tones whose id is in the pro profile's tone list
        val selectedTones: ArrayList<TemporalTone> = ArrayList()
        val parentFragment = parentFragment as ProfileBioStepsContainerFragment
        // Each saved tone is compared with every id in the profile's tone list, and matches are
        // kept in saved-tone order.
        for (tone in parentFragment.mProfileBioViewModel.tonesListSaved) {
            // A duplicated id adds the same tone twice.
            parentFragment.mProfileBioViewModel.proProfileRequest.proProfileBody?.profileTonesList?.forEach {
                if (tone.toneId == it) {
                    selectedTones.add(tone)
                }
            }
        }

        // create list of select tone names
        var selectedToneNamesList = mParentFragment?.mProfileBioViewModel?.tonesListSaved?.filter {
            // A null toneName becomes an empty string, and the whole list is null if
            // mParentFragment is null.
            it.toneActive == true
        }?.map {
            it.toneName ?: ""
        }

        // instantiate adapter for flexbox providing selected tones
        var profileBioSelectedTonesAdapter =
            ProfileBioSelectedTonesAdapter(selectedToneNamesList?.let { ArrayList(it) })

        // set flexbox manager for selected tones recycler
        val flexboxLayoutManager = FlexboxLayoutManager(mParentFragment?.mContext)
        // Tone names flow in rows from the start edge.
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding?.profileBioSelectedTones?.layoutManager = flexboxLayoutManager
        binding?.profileBioSelectedTones?.adapter = profileBioSelectedTonesAdapter
    }

}
