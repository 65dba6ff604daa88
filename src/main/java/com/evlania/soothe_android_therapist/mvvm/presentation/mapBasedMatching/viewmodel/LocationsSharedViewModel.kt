/*
 * Sends location-bundle fetch, create, update and delete requests to the repository on an IO
 * coroutine scope and posts each result into one of four LiveData holders, one per operation.
 * Before launching, each request method swaps in a fresh MutableLiveData for its operation if the
 * current one is observed or already holds a value. It then captures that instance, so the
 * exception handler and the posted result go to the same holder. The getters read the backing var
 * at access time, so an observer attached before a swapping call stays on the old holder. All
 * requests share one job, whose children are cancelled in onCleared.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.FetchLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class LocationsSharedViewModel(
        private val sootheRepository: SootheRepository
) : RootViewModel() {

    /**
     * simpleName can be null for anonymous classes, hence the literal fallback; the tag is only
     * passed to getDefaultExceptionHandler.
     */
    private val TAG: String = this::class.simpleName ?: "LocationsSharedViewModel.kt"
    /**
     * These holders are public vars that the request methods replace. A reference taken before a
     * call keeps pointing at the replaced instance, not the new one.
     */
    var mLocationsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    var mCreateLocationsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    var mEditLocationsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    var mDeleteLocationsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    /**
     * Every request below is launched as a child of this job, which is what onCleared cancels.
     */
    private val viewModelJob: CompletableJob = Job()
    /**
     * Requests run on the IO dispatcher, so results are delivered with postValue rather than
     * setValue, which must be called on the main thread.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    val locationsResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mLocationsData

    val createLocationResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mCreateLocationsData

    val editLocationResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mEditLocationsData

    val deleteLocationResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mDeleteLocationsData

    /**
     * The bundle type is sent as its enum name lowercased with Locale.US, e.g. a constant AB_C
     * becomes "ab_c". Using Locale.US keeps device locales with special case rules from changing
     * the letters.
     */
    fun getLocationBundles(bundleType: GlobalConstants.BundleType) {
        // Replace the LiveData if it is already observed or holds a value
        if (mLocationsData.hasActiveObservers() || mLocationsData.value != null) {
            mLocationsData = MutableLiveData()
        }

        // The handler and the result both go to the LiveData as it stands at launch, so a later
        // call's swap doesn't redirect this request's result.
        val data = mLocationsData
        // Passing data, not mLocationsData, keeps failures of this request on its own holder even
        // if another call swaps the field meanwhile.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                    sootheRepository.getLocationBundles(
                            User.currentUserId,
                            FetchLocationBundleRequest(bundleType.name.lowercase(Locale.US))
                    )
            )
        }
    }

    fun createLocationBundle(
            locationBundleRequestBody: CreateLocationBundleRequestBody,
            bundleType: GlobalConstants.BundleType
    ) {
        if (mCreateLocationsData.hasActiveObservers() || mCreateLocationsData.value != null) {
            mCreateLocationsData = MutableLiveData()
        }

        // The caller's body is rebuilt field by field, with only the type field replaced by the
        // lowercased bundleType.
        val body =
                CreateLocationBundleRequestBody(
                        locationBundleRequestBody.name,
                        locationBundleRequestBody.icon,
                        locationBundleRequestBody.neighborhoodBucketIds,
                        bundleType.name.lowercase(Locale.US),
                        locationBundleRequestBody.polygonCoordinates
                )

        val request = CreateLocationBundleRequest(body)
        val data = mCreateLocationsData
        // The request object is built before launch, so the coroutine only performs the network
        // call and posts the result.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                    sootheRepository.createLocationBundle(User.currentUserId, request)
            )
        }
    }

    fun editLocationsBundle(
            bundleId: Int,
            locationBundleRequestBody: CreateLocationBundleRequestBody?,
            bundleType: GlobalConstants.BundleType
    ) {
        if (mEditLocationsData.hasActiveObservers() || mEditLocationsData.value != null) {
            mEditLocationsData = MutableLiveData()
        }

        val data = mEditLocationsData
        // Unlike create, the body here is rebuilt inside the coroutine, on the IO thread.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // When the body is null, the delete result is posted to the edit holder, so observers
            // of deleteLocationResponse see nothing from this path.
            if (locationBundleRequestBody != null) {
                val body =
                        CreateLocationBundleRequestBody(
                                locationBundleRequestBody.name,
                                locationBundleRequestBody.icon,
                                locationBundleRequestBody.neighborhoodBucketIds,
                                bundleType.name.lowercase(Locale.US),
                                locationBundleRequestBody.polygonCoordinates
                        )

                val request = CreateLocationBundleRequest(body)
                // updateLocationBundle takes the bundle id alongside the same request wrapper that
                // create uses.
                data.postValue(
                        sootheRepository.updateLocationBundle(User.currentUserId, bundleId, request)
                )
            } else {
                // Without a body the bundle is deleted instead of updated
                data.postValue(
                        sootheRepository.deleteLocationBundle(User.currentUserId, bundleId)
                )
            }
        }
    }

    fun deleteLocationBundle(bundleId: Int, bundleType: GlobalConstants.BundleType) {
        if (mDeleteLocationsData.hasActiveObservers() || mDeleteLocationsData.value != null) {
            mDeleteLocationsData = MutableLiveData()
        }

        val data = mDeleteLocationsData
        // bundleType is not used here; the delete is addressed only by user and bundle id.
        coroutineIOScope.launch (getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.deleteLocationBundle(User.currentUserId, bundleId))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops requests still in flight but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }
}
