/*
 * When the solid-to-transparent animation ends, logs it and hides the empty app bar by setting its
 * alpha to zero. It then gives the bar the activity background color with the alpha channel
 * cleared. Each step is skipped when the binding or the app bar is null.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import com.evlania.soothe_android_therapist.utility.CLog

class SolidToTransparentAnimatorListener(private val activity: NavigationActivity) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            CLog.out.println("Solid-to-transparent animation completed")
            activity.binding?.let {
                it.navigationEmptyAppbar?.setAlpha(0.0f)
            }

            // Resolves the resource to an ARGB int. For example, 0xFF112233 masked with 0x00FFFFFF
            // gives 0x00112233, which is fully transparent.
            val bg = ContextCompat.getColor(activity, activity.mSootheBackgroundColor)
            // Same RGB with the alpha channel cleared
            val newColor: Int = bg and 0x00FFFFFF

            activity.binding?.let {
                it.navigationEmptyAppbar?.setBackgroundColor(newColor)
            }
        }
}
