/*
 * Builds a two-tab fragment pager over one Performance object. Both fragments are created once,
 * with the adapter, and receive the same arguments. getItem then hands them back by position. The
 * constructor asserts fragmentManager with !!, so it must not be null.
 */
package com.evlania.soothe_android_therapist.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.PerformanceFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.RebookAndReliabilityFragment

/// ============== VIEWPAGER INSTANTIATION HELPER CLASS ========================
class ViewPagerPerformanceAdapter(fragmentManager: FragmentManager?, rawData: Performance?) : FragmentPagerAdapter(fragmentManager!!)
{
    //  FRAGMENTS
    private val mRebookAndReliabilityFragment = RebookAndReliabilityFragment.newInstance()
    private val mPerformanceFragment = PerformanceFragment.newInstance()

    // Number of tabs
    private val PAGE_COUNT = 2

    /**
     * A single Bundle holding rawData under the "rawData" key becomes the arguments of both
     * fragments, so both read the same data.
     */
    init
    {
        val bundle = Bundle()
        // PASSES DATA THROUGH BUNDLES
        bundle.putParcelable("rawData", rawData)

        mRebookAndReliabilityFragment.arguments = bundle
        mPerformanceFragment.arguments = bundle
    }

    // This determines the fragment for each tab
    override fun getItem(position: Int): Fragment
    {
        // Position 0 is the rebook and reliability tab. Every other position, e.g. 1, returns the
        // performance fragment.
        return if (position == 0)
        {
            mRebookAndReliabilityFragment
        } else
        {
            mPerformanceFragment
        }
    }

    // This determines the number of tabs
    override fun getCount(): Int
    {
        return PAGE_COUNT
    }
}
