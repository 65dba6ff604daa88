/*
 * Declares five navigation callbacks; only displayTutorialWalkthrough takes arguments.
 */
package com.evlania.soothe_android_therapist.interfaces

interface TutorialNavigationInterface {
    /**
     * The callback may be null, so implementers must handle a missing TutorialListItemCallback.
     */
    fun displayTutorialWalkthrough(
        tutorialStatus: String,
        tutorialID: String,
        callback: TutorialListItemCallback?,
        originCard: Int
    )
    fun displayTutorialLandingPage()
    fun displayCompletionPage()

    fun updateTutorialsCounterBadge()
    fun loadDefault()
}
