/*
 * Runs the app's update check on an IO coroutine and publishes the repository's response through
 * LiveData. checkForUpdates first swaps in a fresh baseData if the old one has observers or a
 * value. It then launches the request in a scope bound to viewModelJob, and onCleared cancels any
 * request still running.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Used to hold basic tasks required throughout the app
 */
class BaseViewModel(
    private val sootheApiRepository: SootheRepository
) : RootViewModel() {

    private val TAG = this::class.simpleName ?: "BaseViewModel.kt"
    /**
     * checkAndClearData can replace this object, so observers must read baseDataResponse after
     * calling checkForUpdates to get the instance that will receive the result.
     */
    var baseData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private val viewModelJob = Job()
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    val baseDataResponse: LiveData<ServiceResponse<Any>>
        get() = baseData

    // Replace the live data so stale values are not delivered again
    private fun checkAndClearData() {
        if (baseData.hasActiveObservers() || baseData.value != null) {
            baseData = MutableLiveData()
        }
    }

    fun checkForUpdates() {
        checkAndClearData()
        // The handler gets the instance that was just swapped in. postValue is used because the
        // block runs on an IO thread.
        coroutineIOScope.launch(getDefaultExceptionHandler(baseData, TAG)) {
            val response = sootheApiRepository.checkUpdates()
            baseData.postValue(response)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops requests still in progress but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }
}
