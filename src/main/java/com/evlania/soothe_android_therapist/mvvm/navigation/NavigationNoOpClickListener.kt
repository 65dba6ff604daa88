/*
 * Shared click listener object that ignores every click, for views that need a listener but should
 * take no action.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.view.View

/**
 * No-op click listener for [NavigationActivity].
 */
internal object NavigationNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
