/*
 * Wraps NavigationActivity's loadPerformance as a no-argument function value, so it can be passed
 * around as a () -> Unit callback.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadPerformanceReference(activity: NavigationActivity?) :
    FunctionReferenceImpl(
        0,
        activity,
        NavigationActivity::class.java,
        "loadPerformance",
        "loadPerformance()V",
        0
    ), () -> Unit {
    /**
     * Calls loadPerformance on the activity that was passed in at construction.
     */
    override fun invoke() {
        (receiver as NavigationActivity).loadPerformance()
    }
}
