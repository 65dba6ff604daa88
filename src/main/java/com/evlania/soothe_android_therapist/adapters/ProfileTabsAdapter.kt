/*
 * Supplies the profile screen's tab pages from a list of tab keys, one page per key, in list
 * order. getItem and getPageTitle match the same keys with the same fallback, so a page and its
 * title always agree. "ABOUT" and "SPECIALTIES" get their own fragments. Any other key gets the
 * Bio fragment, which is the only one given the bio callback. The therapist info goes to every
 * fragment, and the shared view model goes to the Specialties and Bio fragments.
 */
package com.evlania.soothe_android_therapist.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileAboutFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileBioFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileSpecialtiesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel

/**
 * Pager adapter for the profile tabs.
 * Extends [FragmentStatePagerAdapter] and maps each tab key to its fragment and title
 */
class ProfileTabsAdapter(
    fm: FragmentManager,
    var mProfileViewPagerFmList: List<String>,
    var mTherapistInfo: TherapistInfo,
    var mBioStateCallback: BioStateCallback?,
    var viewModel: ProfileSharedViewModel
) : FragmentStatePagerAdapter(fm, 0) {

    /**
     * One page per key, so an empty key list gives no tabs.
     */
    override fun getCount(): Int {
        return mProfileViewPagerFmList.size
    }

    /**
     * A new fragment is built each time the pager asks for a position, from the key at that index.
     */
    override fun getItem(position: Int): Fragment {
        return when (mProfileViewPagerFmList[position]) {
            "ABOUT" -> ProfileAboutFragment.newInstance(mTherapistInfo)
            "SPECIALTIES" -> ProfileSpecialtiesFragment.newInstance(mTherapistInfo, viewModel)
            else -> ProfileBioFragment.newInstance(mTherapistInfo, mBioStateCallback, viewModel)
        }
    }

    /**
     * For keys ["ABOUT", "SPECIALTIES", "X"], the titles are About, Specialties and Bio.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (mProfileViewPagerFmList[position]) {
            "ABOUT" -> "About"
            "SPECIALTIES" -> "Specialties"
            else -> "Bio"
        }
    }
}
