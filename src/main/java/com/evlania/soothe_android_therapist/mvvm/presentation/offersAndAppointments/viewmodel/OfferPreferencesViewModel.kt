/*
 * Loads and updates the current user's offer preferences through SootheRepository on a background
 * IO scope and exposes each result as a ServiceResponse in LiveData. Fetch and update share one
 * LiveData field. Each call swaps in a fresh instance once the old one is observed or holds a
 * value, so callers must read prefsResponse again after starting a request. All coroutines are
 * children of one job whose children are cancelled when the view model is cleared.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class OfferPreferencesViewModel(
    private val sootheRepository: SootheRepository
) : RootViewModel() {
    private val TAG = this::class.simpleName ?: "OfferPreferencesViewModel.kt"

    // the job which parents the background coroutines
    private val viewModelJob: CompletableJob = Job()

    // the coroutine scope which will launch the background coroutines
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    // the live data which will return the offer preferences response
    private var offerPrefsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    val prefsResponse: LiveData<ServiceResponse<Any>>
        get() = offerPrefsData

    fun fetchOfferPreferences() {
        // Swaps in a new LiveData so that an earlier result is not delivered again. Observers of
        // the old instance never see this call's result.
        if (offerPrefsData.hasActiveObservers() || offerPrefsData.value != null) {
            offerPrefsData = MutableLiveData()
        }
        // Captured locally so the coroutine posts to the instance made for this call, even if a
        // later call replaces offerPrefsData first.
        val data = offerPrefsData
        // launch the coroutine scope in the background [I/O dispatcher]
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // postValue is required because the block runs on an IO thread; failures go to the
            // handler built for the same data and TAG.
            data.postValue(sootheRepository.fetchOfferPreferences(User.currentUserId))
        }
    }

    fun updateOfferPreference(id: Int, offerPref: OfferAvailabilityRequestBody) {
        if (offerPrefsData.hasActiveObservers() || offerPrefsData.value != null) {
            offerPrefsData = MutableLiveData()
        }
        val data = offerPrefsData
        // launch the coroutine scope in the background [I/O dispatcher]
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.updateOfferPreference(User.currentUserId, id, offerPref))
        }
    }

    /**
     * LifeCycle work
     */
    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight requests but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }
}
