/*
 * Wraps a fragment as a no-argument function value that calls addProfilePhoto on the bound
 * fragment each time it is invoked.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddProfilePhotoFunction(proActivityContainerFragment: ProActivityContainerFragment) :
    FunctionReferenceImpl(
        0,
        proActivityContainerFragment,
        ProActivityContainerFragment::class.java,
        "addProfilePhoto",
        "addProfilePhoto()V",
        0
    ), () -> Unit {
    /**
     * The stored receiver is the constructor's fragment, so this cast cannot fail.
     */
    override fun invoke() {
        (receiver as ProActivityContainerFragment).addProfilePhoto()
    }
}
