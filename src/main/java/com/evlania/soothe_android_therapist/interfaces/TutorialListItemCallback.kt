/*
 * Two callbacks that identify an item by both list index and tutorial ID.
 */
package com.evlania.soothe_android_therapist.interfaces

interface TutorialListItemCallback {
    fun updateCompletedTutorial(index: Int, tutorialID: String)
    fun openTutorial(tutorialStatus:String, index:Int, tutorialID:String)
}
