/*
 * Declares callbacks to show a tutorial walkthrough, handing along a TutorialListItemCallback, and
 * to refresh a counter badge.
 */
package com.evlania.soothe_android_therapist.interfaces.tutorials

interface TutorialNavigationInterface {

    fun displayTutorialWalkthrough(tutorialStatus: String, tutorialID: String, callback: TutorialListItemCallback, originCard: Int)
    fun updateTutorialsCounterBadge()
}
