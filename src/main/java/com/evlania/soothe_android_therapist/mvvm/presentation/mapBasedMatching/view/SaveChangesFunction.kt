package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

// Reference to LocationBundleMapFragment.saveChanges bound to the given fragment
internal class SaveChangesFunction(private val fragment: LocationBundleMapFragment) : () -> Unit {
    /**
     * Each call runs saveChanges on the fragment given at construction.
     */
    override fun invoke() {
        fragment.saveChanges()
    }
}
