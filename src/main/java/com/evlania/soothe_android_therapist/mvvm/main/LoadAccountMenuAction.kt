/*
 * A no-argument function object that opens the account menu on the given activity.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadAccountMenuAction(private val activity: NavigationActivity) : () -> Unit {

    override fun invoke() {
        activity.loadAccountMenu()
    }
}
