/*
 * A no-argument function object that opens the inbox on the given activity.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadInboxAction(private val activity: NavigationActivity) : () -> Unit {

    override fun invoke() {
        activity.loadInbox()
    }
}
