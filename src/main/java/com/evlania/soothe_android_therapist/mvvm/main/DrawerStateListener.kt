/*
 * Reports a nav menu view to analytics each time the navigation drawer finishes opening; sliding,
 * closing and state changes do nothing.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.evlania.soothe_android_therapist.analytics.AppTracking

class DrawerStateListener: DrawerLayout.DrawerListener {

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // No-op
        }

        override fun onDrawerOpened(drawerView: View) {
            // The layout name is passed as a literal string, not a resource id.
            AppTracking.NavMenu.navMenuView("R.layout.activity_navigation")
        }

        override fun onDrawerClosed(drawerView: View) {
            // No-op
        }

        override fun onDrawerStateChanged(newState: Int) {
            // No-op
        }
}
