/*
 * Wraps a fragment as a no-argument function value that runs openStripeSetup on the bound fragment
 * each time it is invoked.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenStripeSetupFunction(proActivityContainerFragment: ProActivityContainerFragment) :
    FunctionReferenceImpl(
        0,
        proActivityContainerFragment,
        ProActivityContainerFragment::class.java,
        "openStripeSetup",
        "openStripeSetup()V",
        0
    ), () -> Unit {
    /**
     * The receiver is the fragment passed in, so the cast always succeeds.
     */
    override fun invoke() {
        (receiver as ProActivityContainerFragment).openStripeSetup()
    }
}
