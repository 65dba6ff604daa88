/*
 * Pairs a bundle name with a flag for whether it is chosen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

data class BundleDetails(
    var name: String,
    var isChosen: Boolean
)
