/*
 * Page-change listener that stores the newly selected page index in a field shared through the
 * container fragment's class.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import androidx.viewpager2.widget.ViewPager2

class TipsForSuccessPageCallbackTwo : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Writes the same field as the first callback, so the last selection wins.
        ProActivityContainerFragment.tipsForSuccessPosition = position
    }
}
