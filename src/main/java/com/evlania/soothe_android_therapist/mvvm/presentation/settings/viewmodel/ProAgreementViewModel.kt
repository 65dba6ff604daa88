package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ProAgreementViewModel(
    private val sootheRepository: SootheRepository
) : RootViewModel() {

    private val TAG = this::class.simpleName ?: "SettingsSharedViewModel.kt"
    private val viewModelJob = Job()
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)
    private var mProAgreementsData =  MutableLiveData<ServiceResponse<Any>>()
    /**
     * Each call returns the current instance, which fetchAgreements may replace. Read it again
     * after fetching.
     */
    val proAgreementsResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mProAgreementsData

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancelChildren()
    }

    fun fetchAgreements() {
        // Once the data is observed or holds a value, a fresh instance is used. A new observer
        // then never gets an earlier response, and the old instance receives no posts from later fetches.
        if (mProAgreementsData.hasActiveObservers() || mProAgreementsData.value != null) {
            mProAgreementsData =  MutableLiveData<ServiceResponse<Any>>()
        }
        val data = mProAgreementsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // postValue because this runs on an IO thread.
            data.postValue(sootheRepository.fetchProAgreements())
        }
    }
}
