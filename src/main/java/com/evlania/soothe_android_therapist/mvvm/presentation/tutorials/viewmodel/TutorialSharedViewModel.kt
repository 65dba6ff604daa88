/*
 * Works out which supported tutorials a user has not completed, and sends tutorial-completion
 * requests. checkTutorialsStatus compares a fixed list of three lowercase slugs against the slugs
 * in the user's completedTutorials and caches both lists. getIncompleteTutorialsList reuses that
 * cache unless it is null or empty. completeTutorial runs the repository call on an IO coroutine
 * and posts the result to the LiveData read through completeTutorialResponse. onCleared cancels
 * any requests still running.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.therapistInfo.TutorialSlug
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class TutorialSharedViewModel(private val sootheRepository: SootheRepository) : RootViewModel() {

    private val TAG = this::class.simpleName ?: "TutorialSharedViewModel.kt"

    private val viewModelJob = Job()

    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    private var mIncompletedTutorialList : MutableList<String>? = null

    private var mCompletedTutorialSlugList  : MutableList<String>? = null

    private var mCompleteTutorialObservable = MutableLiveData<ServiceResponse<Any>>()
    val completeTutorialResponse : MutableLiveData<ServiceResponse<Any>>
    get() = mCompleteTutorialObservable

    internal fun completeTutorial(tutorialID : String) {
        // A fresh LiveData replaces the old one when it has observers or holds a value, so
        // observers must re-read completeTutorialResponse after this call to see the new result.
        if (mCompleteTutorialObservable.hasActiveObservers() || mCompleteTutorialObservable.value != null) mCompleteTutorialObservable = MutableLiveData<ServiceResponse<Any>>()
        // Captured locally so this coroutine posts into the instance created for this call, even
        // if a later call swaps the field.
        val observable = mCompleteTutorialObservable
        // Failures go to the handler from getDefaultExceptionHandler, together with this
        // observable and TAG.
        coroutineIOScope.launch(getDefaultExceptionHandler(observable, TAG)) {
            observable.postValue(sootheRepository.completeTutorial(User.currentUserId, TutorialSlug(tutorialID)))
        }
    }

    internal fun checkTutorialsStatus(user : User?) {
        val completedTutorials = user?.completedTutorials

        val supportedTutorialList = createListOfSupportedTutorials()

        // Both lists are reset on every call, so an empty supported list leaves both of them
        // empty.
        mIncompletedTutorialList = ArrayList<String>()
        mCompletedTutorialSlugList = ArrayList()

        if (supportedTutorialList.isNotEmpty()) {
            // A null or empty completedTutorials means every supported slug counts as incomplete.
            if (completedTutorials.isNullOrEmpty()) {
                mIncompletedTutorialList?.addAll(supportedTutorialList)
            } else {
                mCompletedTutorialSlugList = completedTutorials.map { it.slug }.toMutableList()

                // The match is exact and case-sensitive; for example, completing
                // "tutorial_provider_account" leaves the availability and map-matching slugs.
                mIncompletedTutorialList = supportedTutorialList.filter { !(mCompletedTutorialSlugList?.contains(it) ?: false) }.toMutableList()
            }
        }
    }

    internal fun getIncompleteTutorialsList(user: User?) : List<String>?{
        // Also recomputes when the cached list is empty, so once every tutorial is done, each call
        // checks the passed user again.
        if (mIncompletedTutorialList.isNullOrEmpty()) checkTutorialsStatus(user)

        return mIncompletedTutorialList
    }

    internal fun createListOfSupportedTutorials(): List<String> {
        val arrayListOfTutorialNames = ArrayList<String>()
        // Locale.US keeps the lowercased slugs independent of the device locale.
        arrayListOfTutorialNames.add("TUTORIAL_PROVIDER_ACCOUNT".lowercase(Locale.US))
        arrayListOfTutorialNames.add("TUTORIAL_AVAILABILITY_AND_LOCATIONS".lowercase(Locale.US))
        arrayListOfTutorialNames.add("TUTORIAL_MAP_BASED_MATCHING".lowercase(Locale.US))

        return arrayListOfTutorialNames
    }

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops running requests but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }
}
