/*
 * Single no-argument callback for navigating within a fragment stack.
 */
package com.evlania.soothe_android_therapist.interfaces

interface FragmentStackNavigationInterface {
    fun navigateTo()
}
