/*
 * Bound function object that passes its Boolean argument to loadMySettings on the activity it was
 * created with.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadMySettingsFunction(activity: NavigationActivity
) : Function1<Boolean, Unit>, FunctionReferenceImpl(
    1,
    activity,
    NavigationActivity::class.java,
    "loadMySettings",
    "loadMySettings(Z)V",
    0)
{
    /**
     * Non-null Boolean here, matching the primitive boolean in the descriptor.
     */
    override operator fun invoke(p1: Boolean) {
        (this.receiver as NavigationActivity).loadMySettings(p1)
    }
}
