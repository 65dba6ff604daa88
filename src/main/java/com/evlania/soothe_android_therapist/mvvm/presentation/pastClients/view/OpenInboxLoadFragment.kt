/*
 * Adapts NavigationActivity into a five-argument function that passes fragment, tag, fullScreen,
 * statusBarColor and navBarColor unchanged to loadFragmentWithFullScreenSettings.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import androidx.fragment.app.Fragment

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

internal class OpenInboxLoadFragment(private val receiver: NavigationActivity) : Function5<Fragment?, String?, Boolean, Int?, Int?, Unit> {
    override fun invoke(
        fragment: Fragment?,
        tag: String?,
        fullScreen: Boolean,
        statusBarColor: Int?,
        navBarColor: Int?
    ) {
        // arguments keep their order and nulls pass through unchecked.
        receiver.loadFragmentWithFullScreenSettings(fragment, tag, fullScreen, statusBarColor, navBarColor)
    }
}
