/*
 * Callbacks a bio flow uses to refresh the profile picture, show or hide a partial full-screen
 * fragment tied to a parent fragment tag, and report submission or quitting.
 */
package com.evlania.soothe_android_therapist.interfaces

import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

interface BioStateCallback {
    fun updateProfilePicture()

    fun displayBioDetailsPartialFullScreen(
        fragment: BaseFragment,
        parentFragmentTagName: String
    )

    fun hideBioDetailsPartialFullScreen()

    fun bioSubmitted()

    fun quitBioAndLoadDefault()

}
