/*
 * Bound zero-argument function object that calls loadServicesAndModalities on the activity
 * supplied at construction.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0, the name and the descriptor given to the superclass identify the bound method, so
 * invoke must call that same method.
 */
internal class LoadServicesAndModalitiesFunction(
    activity: NavigationActivity
) : Function0<Unit>, FunctionReferenceImpl(
    0,
    activity,
    NavigationActivity::class.java,
    "loadServicesAndModalities",
    "loadServicesAndModalities()V",
    0
) {

    override fun invoke() {
        (this.receiver as NavigationActivity).loadServicesAndModalities()
    }
}
