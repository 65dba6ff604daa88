/*
 * Callbacks a host activity exposes for removing full-screen overlays and loading a default view
 * chosen by an integer.
 */
package com.evlania.soothe_android_therapist.interfaces

interface ActivityHelperInterface {
    fun removeFullScreenManager()
    fun loadDefault(i:Int)
    fun removeFullScreenFadeFragment()
}
