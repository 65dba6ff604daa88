/*
 * As a Runnable it can be posted to the UI thread. It reads the parent scroll view's height only
 * when run executes, so any later layout changes do not change that target.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.animation.ObjectAnimator
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistNegotationNormalBinding

// Animates the main scrollView down to its own height
internal class ScrollParentRunnable(val binding: FragmentTherapistNegotationNormalBinding) : Runnable {
    override fun run() {
        // ObjectAnimator drives scrollY through setScrollY, and ScrollView clamps that to its
        // scroll range, so short content stops at its bottom edge.
        ObjectAnimator.ofInt(binding.scrollviewTherapistnegotiationParent, "scrollY",
                binding.scrollviewTherapistnegotiationParent.height).setDuration(500).start()
    }
}
