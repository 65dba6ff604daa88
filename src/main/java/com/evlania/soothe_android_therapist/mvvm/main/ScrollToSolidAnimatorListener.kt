/*
 * When the scroll-to-solid animation ends, logs it, sets the empty app bar to full opacity and
 * paints it with the activity's background color. Both steps are skipped when the binding is null,
 * and each is skipped when the app bar view is absent.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import com.evlania.soothe_android_therapist.utility.CLog

class ScrollToSolidAnimatorListener (private val activity: NavigationActivity) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            CLog.out.println("Scroll-to-solid animation completed")
            activity.let {
                it.binding?.let { navBinding ->
                    navBinding.navigationEmptyAppbar?.alpha = 1f
                }

                it.binding?.let { navBinding ->
                    navBinding.navigationEmptyAppbar?.setBackgroundColor(
                        ContextCompat.getColor(it, it.mSootheBackgroundColor)
                    )
                }
            }
        }
}
