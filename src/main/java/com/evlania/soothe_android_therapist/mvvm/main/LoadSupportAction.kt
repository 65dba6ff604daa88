/*
 * A no-argument function object that opens support on the given activity.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadSupportAction(private val activity: NavigationActivity) : () -> Unit {

    override fun invoke() {
        activity.loadSupport()
    }
}
