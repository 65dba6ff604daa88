/*
 * Bound two-argument function object that passes both Boolean flags, in order, to
 * loadTherapistProfile on the activity it was built with.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadTherapistProfileFunction(
    activity: NavigationActivity
) : Function2<Boolean, Boolean, Unit>, FunctionReferenceImpl(
    2,
    activity,
    NavigationActivity::class.java,
    "loadTherapistProfile",
    "loadTherapistProfile(ZZ)V",
    0
) {

    /**
     * p1 and p2 are passed by position, so swapping them here would swap the activity's flags.
     */
    override fun invoke(
        p1: Boolean,
        p2: Boolean
    ) {
        (this.receiver as NavigationActivity).loadTherapistProfile(
            p1,
            p2
        )
    }
}
