package com.evlania.soothe_android_therapist.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evlania.soothe_android_therapist.interfaces.B2B_Date_Interface
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.DateInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.DateTabFragment

import org.joda.time.DateTime

class DateTabAdapter(
    fm: FragmentManager,
    private val mDateInfos: List<DateInfo>,
    private val callback: B2B_Date_Interface
) : FragmentPagerAdapter(fm) {

    companion object {
        // The number of preview to show besides the main slide
        private const val DEFAULT_SIDE_PREVIEW_COUNT = 2
    }

    private var mSidePreviewCount = DEFAULT_SIDE_PREVIEW_COUNT
    /**
     * This is fixed to the list size at construction. Later changes to the list do not alter the
     * page width.
     */
    private val elementsPerPage: Int = mDateInfos.size

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. After
     * that it reuses the fragment it already holds.
     */
    override fun getItem(position: Int): Fragment {
        // When the first time a particular fragment is accessed, it is instantiated and stored in this method below
        return DateTabFragment.newInstance(mDateInfos[position], position, b2BDateInterface = callback)
    }

    //Get the date for the currently selected tab
    fun getCurrentTabDate(position: Int) :DateTime{
        // This throws if the DateInfo at this position has no date.
        return mDateInfos[position].date!!
    }

    //Indicates if the slot is dummy - that is to be rendered as an empty slide
    private fun isDummy(position: Int): Boolean {
        return position < mSidePreviewCount || position > mDateInfos.size - 1 + mSidePreviewCount
    }

    override fun getCount(): Int {
        return mDateInfos.size

    }

    override fun getPageWidth(position: Int): Float {
        // Each page takes 1/n of the pager width, so all dates show at once. For example, 7 dates
        // give each page 1/7 ≈ 0.143 of the width.
        return 1f / elementsPerPage
    }
}
