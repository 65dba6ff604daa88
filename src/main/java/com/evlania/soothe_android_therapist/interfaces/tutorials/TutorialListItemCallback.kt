/*
 * Declares callbacks to open a tutorial or mark one completed, by index and id.
 */
package com.evlania.soothe_android_therapist.interfaces.tutorials

interface TutorialListItemCallback {

    fun openTutorial(tutorialStatus: String, index: Int, tutorialID: String)
    fun updateCompletedTutorial(index: Int, tutorialID: String)
}
