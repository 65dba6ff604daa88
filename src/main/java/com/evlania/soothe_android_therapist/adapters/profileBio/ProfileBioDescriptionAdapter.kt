/*
 * Supplies a ViewPager2 with one page per generated bio string: the page count follows the list
 * size, and each page is a GeneratedBioContainerFragment built from the string at its position.
 */
package com.evlania.soothe_android_therapist.adapters.profileBio

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.GeneratedBioContainerFragment

class ProfileBioDescriptionAdapter(
    private val fragmentContext: BaseFragment,
    private var generatedBiosList: ArrayList<String>
) : FragmentStateAdapter(fragmentContext) {

    /**
     * Every fragment returned by createFragment is appended here, so a position the pager
     * recreates adds another entry.
     */
    private var mPersistedFragmentsCreated = ArrayList<GeneratedBioContainerFragment>()

    override fun getItemCount(): Int = generatedBiosList.size

    override fun createFragment(position: Int): Fragment {
        val description = generatedBiosList[position]
        val fragment = GeneratedBioContainerFragment(description)
        mPersistedFragmentsCreated.add(fragment)
        return fragment
    }
}
