/*
 * Works out which supported tutorials the current user has not finished.
 * createListOfSupportedTutorials stores a fixed set of lowercased tutorial IDs under an app
 * storage key. checkTutorialsStatus reads that set back, compares it with the slugs of the user's
 * completed tutorials, and leaves the results in the shared fields of this singleton.
 * allTutorialsCompleted recomputes before it answers.
 */
package com.evlania.soothe_android_therapist.utility

import android.annotation.SuppressLint
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object TutorialsUtils {

    var mUncompletedTutorials: MutableList<String>? = null
    var allTutorialsCompleted = false
    var mTutorialIDList: MutableList<String>? = null
    var mHideActionRequired = false
    var mCompletionPageDisplayed = false


    fun checkTutorialsStatus() {
        val user = User.getUser()
        val completedTutorials = user?.completedTutorials
        val supportedTutorialSet = SootheApplication.getStringSet("supported_tutorial_list")
        mUncompletedTutorials = mutableListOf()
        mTutorialIDList = mutableListOf()
        //loop through supported list, find any that have not been completed in user object
        supportedTutorialSet?.let {set ->
            if (set.isNotEmpty() && !User.getUser()?.completedTutorials.isNullOrEmpty()) {
                mTutorialIDList = completedTutorials?.map { it.slug }?.toMutableList()!!
                // For example, supported {a, b, c} with completed slugs [a] leaves [b, c]
                // uncompleted.
                mUncompletedTutorials = set.filter { mTutorialIDList?.contains(it) != true }.toMutableList()
            } else {
                mUncompletedTutorials?.addAll(set)
            }
        }
        // A missing supported set leaves the list empty, so this then reports true.
        allTutorialsCompleted = mUncompletedTutorials?.isEmpty() == true
    }

    /**
     * A utility method that returns a boolean that indicates if all tutorials have been completed
     */
    fun allTutorialsCompleted(): Boolean {
        checkTutorialsStatus()
        return allTutorialsCompleted
    }

    fun createListOfSupportedTutorials() {
        val supportedList = mutableListOf<String>()
        // Lowercasing with Locale.US turns TUTORIAL_PROVIDER_ACCOUNT into
        // tutorial_provider_account, which is the form checked against completed slugs.
        supportedList.add(GlobalConstants.TutorialID.TUTORIAL_PROVIDER_ACCOUNT.name.toLowerCase(Locale.US))
        supportedList.add(GlobalConstants.TutorialID.TUTORIAL_AVAILABILITY_AND_LOCATIONS.name.toLowerCase(Locale.US))
        supportedList.add(GlobalConstants.TutorialID.TUTORIAL_MAP_BASED_MATCHING.name.toLowerCase(Locale.US))
        SootheApplication.putSetValue("supported_tutorial_list", supportedList.toHashSet())
    }

}
