/*
 * Wraps a fragment as a no-argument function value whose invocation runs
 * checkNotificationsPermission on that bound fragment instance.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CheckNotificationsPermissionFunction(proActivityContainerFragment: ProActivityContainerFragment) :
    FunctionReferenceImpl(
        0,
        proActivityContainerFragment,
        ProActivityContainerFragment::class.java,
        "checkNotificationsPermission",
        "checkNotificationsPermission()V",
        0
    ), () -> Unit {
    /**
     * The receiver is always the fragment handed to the constructor, so this cast holds on every
     * call.
     */
    override fun invoke() {
        (receiver as ProActivityContainerFragment).checkNotificationsPermission()
    }
}
