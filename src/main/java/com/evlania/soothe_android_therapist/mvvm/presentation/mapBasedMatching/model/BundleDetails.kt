/*
 * Pairs a bundle name with a mutable flag that marks whether it is chosen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

data class BundleDetails(
    var name: String ,
    var isChosen: Boolean
)
