/*
 * Bound function object that passes a nullable Boolean, including null, to loadOffers on the
 * activity it wraps.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadOffersFunction(
    activity: NavigationActivity
) : Function1<Boolean?, Unit>, FunctionReferenceImpl(
    1,
    activity,
    NavigationActivity::class.java,
    "loadOffers",
    "loadOffers(Ljava/lang/Boolean;)V",
    0
) {

    /**
     * Casts receiver back to the activity; the argument is neither checked nor given a default.
     */
    override fun invoke(p1: Boolean?) {
        (this.receiver as NavigationActivity).loadOffers(p1)
    }
}
