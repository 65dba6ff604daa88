/*
 * Wraps a fragment as a no-argument function value that, when invoked, runs addBio on that same
 * fragment instance.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddBioFunction(proActivityContainerFragment: ProActivityContainerFragment) :
    FunctionReferenceImpl(
        0,
        proActivityContainerFragment,
        ProActivityContainerFragment::class.java,
        "addBio",
        "addBio()V",
        0
    ), () -> Unit {
    /**
     * The receiver is the fragment given to the constructor, so the cast always succeeds.
     */
    override fun invoke() {
        (receiver as ProActivityContainerFragment).addBio()
    }
}
