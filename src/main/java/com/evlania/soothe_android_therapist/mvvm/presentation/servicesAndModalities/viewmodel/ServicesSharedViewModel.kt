/*
 * Loads and saves a therapist's service categories and modality preferences through the repository
 * on IO threads, and publishes each result in a LiveData. Each request method first swaps in a
 * fresh LiveData if the current one is observed or already holds a value. It then launches a
 * coroutine bound to that exact instance. Callers should issue the request and only then fetch the
 * LiveData through its getter, or they will observe an instance that never receives the result.
 * The V1 fetch and the V1 save share one LiveData.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceModalitiesRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceModalitiesRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ServicesSharedViewModel(private val sootheRepository: SootheRepository): RootViewModel() {

    private val TAG: String = this::class.simpleName?: "ServicesSharedViewModel.kt"
    /**
     * Both getServiceCategoriesV1 and saveModalitiesPreferencesV1 post here, so the value alone
     * does not show which request produced it.
     */
    private var mServicesDataV1 : MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()
    private var mServicesDataV2 : MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()
    private var mSaveModalitiesV2 : MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()
    /**
     * Parent of every launched request, so onCleared can cancel them all at once.
     */
    private val viewModelJob: CompletableJob = Job()
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * Returns whatever instance is current, and the next request call may replace it.
     */
    fun getServicesResponseV1() : MutableLiveData<ServiceResponse<Any>>{
        return mServicesDataV1
    }

    fun getServicesResponseV2() : MutableLiveData<ServiceResponse<Any>>{
        return mServicesDataV2
    }

    fun getSaveModalitiesV2Response() : MutableLiveData<ServiceResponse<Any>>{
        return mSaveModalitiesV2
    }

    fun getServiceCategoriesV1(){
        // A fresh instance keeps a new observer from receiving the previous response at once.
        // Observers still attached to the old instance get no further values.
        if(mServicesDataV1.hasActiveObservers() || mServicesDataV1.value != null)
            mServicesDataV1 = MutableLiveData<ServiceResponse<Any>>()
        // Capturing the instance locally makes the coroutine post to this one, even if a later
        // call reassigns the field first.
        val servicesData = mServicesDataV1
        coroutineIOScope.launch(getDefaultExceptionHandler(servicesData, TAG)) {
            // The coroutine runs on an IO thread, so it uses postValue, which hands the value to
            // the main thread.
            servicesData.postValue(sootheRepository.getServiceCategoriesV1(User.currentUserId))
        }
    }

    fun saveModalitiesPreferencesV1(serviceId: Int, modalitiesList: ArrayList<Int>, suppliesOnly: Boolean = false){
        if(mServicesDataV1.hasActiveObservers() || mServicesDataV1.value != null)
            mServicesDataV1 = MutableLiveData<ServiceResponse<Any>>()

        // V1 sends a null version, while the V2 request below sends "v2".
        val modalities = ServiceModalitiesRequest(
            version = null,
            serviceModalities = ServiceModalitiesRequestBody(
                modalitiesIDList = modalitiesList,
                suppliesOnly = suppliesOnly
            )
        )
        val servicesData = mServicesDataV1
        coroutineIOScope.launch(getDefaultExceptionHandler(servicesData, TAG)) {
            servicesData.postValue(
                sootheRepository.saveTherapistModalitiesPreferencesV1(
                    userId = User.currentUserId, serviceModalitiesRequest = modalities, serviceModalityId = serviceId
                ))
        }
    }

    fun getServiceCategoriesV2(){
        if(mServicesDataV2.hasActiveObservers() || mServicesDataV2.value != null)
            mServicesDataV2 = MutableLiveData<ServiceResponse<Any>>()
        val servicesData = mServicesDataV2
        coroutineIOScope.launch(getDefaultExceptionHandler(servicesData, TAG)) {
            servicesData.postValue(sootheRepository.getServiceCategoriesV2(User.currentUserId))
        }
    }

    fun saveModalitiesPreferencesV2(serviceId: Int, modalitiesList: ArrayList<Int>, suppliesOnly: Boolean = false){
        // V2 saves use their own LiveData, apart from the V2 category fetch.
        if(mSaveModalitiesV2.hasActiveObservers() || mSaveModalitiesV2.value != null)
            mSaveModalitiesV2 = MutableLiveData<ServiceResponse<Any>>()

        val modalities = ServiceModalitiesRequest(
            version = "v2",
            serviceModalities = ServiceModalitiesRequestBody(
                modalitiesIDList = modalitiesList,
                suppliesOnly = suppliesOnly
            )
        )
        val saveModalitiesData = mSaveModalitiesV2
        coroutineIOScope.launch(getDefaultExceptionHandler(saveModalitiesData, TAG)) {
            saveModalitiesData.postValue(
                sootheRepository.saveModalitiesPreferencesV2(
                    userId = User.currentUserId, serviceModalitiesRequest = modalities, serviceModalityId = serviceId
                ))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight requests but leaves the job itself active; their results are never
        // posted.
        viewModelJob.cancelChildren()
    }

}
