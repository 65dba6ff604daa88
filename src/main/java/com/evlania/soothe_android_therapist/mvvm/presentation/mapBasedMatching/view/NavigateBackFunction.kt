package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

// Reference to LocationBundleMapFragment.navigateBack bound to the given fragment
internal class NavigateBackFunction(private val fragment: LocationBundleMapFragment) : () -> Unit {
    /**
     * Each call runs navigateBack on the fragment given at construction.
     */
    override fun invoke() {
        fragment.navigateBack()
    }
}
