/*
 * Wraps a fragment as a one-argument function that forwards an Int to
 * updateCurrentSelectedPeriodIndex on the bound fragment, with arity 1 matching that parameter.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateCurrentSelectedPeriodIndexFunction(proActivityContainerFragment: ProActivityContainerFragment) :
    FunctionReferenceImpl(
        1,
        proActivityContainerFragment,
        ProActivityContainerFragment::class.java,
        "updateCurrentSelectedPeriodIndex",
        "updateCurrentSelectedPeriodIndex(I)V",
        0
    ), (Int) -> Unit {
    /**
     * The p1 value is passed through unchanged, for example 2 becomes
     * updateCurrentSelectedPeriodIndex(2).
     */
    override fun invoke(p1: Int) {
        (receiver as ProActivityContainerFragment).updateCurrentSelectedPeriodIndex(p1)
    }
}
