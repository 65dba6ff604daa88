/*
 * Sends an analytics view event each time the navigation drawer finishes opening; the other drawer
 * callbacks do nothing.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.evlania.soothe_android_therapist.analytics.AppTracking

/**
 * Drawer listener for [NavigationActivity] that tracks when the navigation menu is opened.
 */
internal class NavigationDrawerStateListener : DrawerLayout.DrawerListener {

    override fun onDrawerOpened(drawerView: View) {
        // The screen name is passed as a literal string, not as a resource id.
        AppTracking.NavMenu.navMenuView(
            "R.layout.activity_navigation"
        )
    }

    /**
     * Required by DrawerListener and left empty.
     */
    override fun onDrawerClosed(drawerView: View) {}
    override fun onDrawerStateChanged(newState: Int) {}
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
}
