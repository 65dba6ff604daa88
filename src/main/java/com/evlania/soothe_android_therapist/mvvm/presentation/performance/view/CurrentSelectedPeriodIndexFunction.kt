/*
 * Wraps a fragment as a no-argument function returning Int, reading getCurrentSelectedPeriodIndex
 * from the bound fragment on each call rather than caching it.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CurrentSelectedPeriodIndexFunction(proActivityContainerFragment: ProActivityContainerFragment) :
    FunctionReferenceImpl(
        0,
        proActivityContainerFragment,
        ProActivityContainerFragment::class.java,
        "getCurrentSelectedPeriodIndex",
        "getCurrentSelectedPeriodIndex()I",
        0
    ), () -> Int {
    /**
     * The result is fetched fresh, so later index updates show up on the next call.
     */
    override fun invoke(): Int =
        (receiver as ProActivityContainerFragment).getCurrentSelectedPeriodIndex()
}
