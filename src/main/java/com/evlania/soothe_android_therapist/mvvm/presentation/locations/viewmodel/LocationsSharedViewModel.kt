/*
 * Fetches, creates, edits and deletes location bundles, and fetches, saves and loads shapes for
 * neighborhood bucket taggings, all through LocationBundleHelper. Each outcome is published on a
 * MutableLiveData as a CustomTripleTuple of status, payload and error. Each request method first
 * swaps in a fresh MutableLiveData if the current one has observers or a value. It then captures
 * that instance and launches a coroutine in viewModelScope that writes the success or failure
 * triple into it. The public LiveData getters read the backing field on every access, so a screen
 * must read the getter again after starting a request to observe the new instance.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.model.LocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheDataRepository
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.LocationBundleHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.Result
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import kotlinx.coroutines.launch

/**
 * All state lives in the five MutableLiveData fields, and every network call in the shown methods
 * goes through locationsBundleHelper.
 */
class LocationsSharedViewModel(
    private val sootheDataRepository: SootheDataRepository,
    private val locationsBundleHelper: LocationBundleHelper
) : ViewModel() {
    /**
     * Declared var because getLocationBundles may replace it; an observer still attached to a
     * replaced instance never gets later results.
     */
    var mLocationsData: MutableLiveData<CustomTripleTuple<Any>> =
        MutableLiveData()

    /**
     * Replaced and filled only by createLocationBundle.
     */
    var mCreateLocationsData: MutableLiveData<CustomTripleTuple<Any>> =
        MutableLiveData()

    /**
     * Replaced and filled only by editLocationsBundle.
     */
    var mEditLocationsData: MutableLiveData<CustomTripleTuple<Any>> =
        MutableLiveData()

    /**
     * Replaced and filled only by deleteLocationBundle.
     */
    var mDeleteLocationsData: MutableLiveData<CustomTripleTuple<Any>> =
        MutableLiveData()

    /**
     * One stream for getNeighborhoodBuckets, saveNeighborhoodBuckets and getNeighborhoodShape, so
     * the latest call decides which instance locationsResponse-style readers see.
     */
    var mNeighborhoodsData: MutableLiveData<CustomTripleTuple<Any>> =
        MutableLiveData()

    fun getLocationBundles() {
        // LiveData hands its last value to each new observer. For example, after a first call
        // leaves SUCCESS in the instance, a second call swaps in an empty one, so a screen
        // subscribing afterwards does not get the stale SUCCESS. An untouched empty instance is
        // kept and reused.
        if (mLocationsData.hasActiveObservers() || mLocationsData.value != null) {
            mLocationsData =
                MutableLiveData()
        }
        // The launch block keeps the instance current when the call starts. A result therefore
        // lands in that instance, even if a later call swapped it. viewModelScope runs on the
        // main thread, so assigning value directly is allowed.
        val locationsData = mLocationsData
        viewModelScope.launch {
            val result = locationsBundleHelper.getLocationBundles()
            // A true status becomes SUCCESS with the onSuccess payload and an empty CustomError. A
            // false status becomes FAILURE with a null payload and onError.
            when (result.status) {
                true -> {
                        locationsData.value = CustomTripleTuple(
                            GlobalConstants.LiveDataMapperStatus.SUCCESS,
                            result.onSuccess,
                            CustomError(null, null)
                        )
                }
                false -> {
                        locationsData.value = CustomTripleTuple(
                            GlobalConstants.LiveDataMapperStatus.FAILURE,
                            null,
                            result.onError
                        )
                }
            }
        }
    }

    /**
     * The getter reads the field at call time, so an observer added before a swap keeps the old
     * instance.
     */
    val locationsResponse: LiveData<CustomTripleTuple<Any>>
        get() = mLocationsData

    val createLocationResponse: LiveData<CustomTripleTuple<Any>>
        get() = mCreateLocationsData

    val editLocationResponse: LiveData<CustomTripleTuple<Any>>
        get() = mEditLocationsData

    val deleteLocationResponse: LiveData<CustomTripleTuple<Any>>
        get() = mDeleteLocationsData

    /**
     * Uses the same swap-capture-launch sequence as getLocationBundles, with the outcome written
     * through handleEditLocationBundleResponse.
     */
    fun createLocationBundle(locationBundleRequestBody: LocationBundleRequestBody) {
        if (mCreateLocationsData.hasActiveObservers() || mCreateLocationsData.value != null) {
            mCreateLocationsData =
                MutableLiveData()
        }

        val data = mCreateLocationsData
        viewModelScope.launch {
            val result = locationsBundleHelper.createLocationBundle(locationBundleRequestBody)
            // data is the instance captured before launch, so a later createLocationBundle call
            // that swaps the field cannot redirect this result.
            handleEditLocationBundleResponse(result, data)
        }
    }

    /**
     * bundleId and the request body are passed unchanged to the helper; the result goes to
     * mEditLocationsData.
     */
    fun editLocationsBundle(bundleId: Int, locationBundleRequestBody: LocationBundleRequestBody) {
        if (mEditLocationsData.hasActiveObservers() || mEditLocationsData.value != null) {
            mEditLocationsData =
                MutableLiveData()
        }

        val data = mEditLocationsData
        viewModelScope.launch {
            val result = locationsBundleHelper.editLocationBundle(bundleId, locationBundleRequestBody)
            handleEditLocationBundleResponse(result, data)
        }
    }

    fun deleteLocationBundle(bundleId: Int) {
        if (mDeleteLocationsData.hasActiveObservers() || mDeleteLocationsData.value != null) {
            mDeleteLocationsData =
                MutableLiveData()
        }

        val data = mDeleteLocationsData
        viewModelScope.launch {
            // Deletion passes a null request body to the helper's editLocationBundle, not a
            // separate delete call, and its result is handled exactly like an edit.
            val result = locationsBundleHelper.editLocationBundle(bundleId, null)
            handleEditLocationBundleResponse(result, data)
        }
    }

    /**
     * Shared by create, edit and delete, and maps the Result into a triple just as
     * getLocationBundles does inline. It runs inside the caller's viewModelScope coroutine, so
     * value is set directly rather than posted.
     */
    private fun handleEditLocationBundleResponse(
        result: Result<LocationBundlesList?, CustomError, Boolean>,
        observer: MutableLiveData<CustomTripleTuple<Any>>
    ) {
        when (result.status) {
            true -> {
                    observer.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        result.onSuccess,
                        CustomError(null, null)
                    )
            }
            false -> {
                    observer.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        result.onError
                    )
            }
        }
    }

    /**
     * getNeighborhoodBuckets, saveNeighborhoodBuckets and getNeighborhoodShape all publish on
     * mNeighborhoodsData. An observer cannot tell which call produced a value. Each result goes to
     * the instance that was current when its call started.
     */
    fun getNeighborhoodBuckets() {
        // Same swap rule as the other request methods; because all three neighborhood calls swap
        // mNeighborhoodsData, two calls in a row leave earlier observers on an instance only the
        // first call writes.
        if (mNeighborhoodsData.hasActiveObservers() || mNeighborhoodsData.value != null) {
            mNeighborhoodsData =
                MutableLiveData()
        }

        val neighborhoodsData = mNeighborhoodsData
        viewModelScope.launch {
            val result = locationsBundleHelper.getNeighborhoodBucketTaggings()
            when (result.status) {
                true -> {
                        neighborhoodsData.value = CustomTripleTuple(
                            GlobalConstants.LiveDataMapperStatus.SUCCESS,
                            result.onSuccess,
                            CustomError(null, null)
                        )
                }
                false -> {
                        neighborhoodsData.value = CustomTripleTuple(
                            GlobalConstants.LiveDataMapperStatus.FAILURE,
                            null,
                            result.onError
                        )
                }
            }
        }
    }

    /**
     * The cities list is handed to the helper as given; the result payload lands on the
     * neighborhood stream like a fetch result.
     */
    fun saveNeighborhoodBuckets(cities: ArrayList<NeighborhoodBucketTagging>) {
        if (mNeighborhoodsData.hasActiveObservers() || mNeighborhoodsData.value != null) {
            mNeighborhoodsData =
                MutableLiveData()
        }

        val neighborhoodsData = mNeighborhoodsData
        viewModelScope.launch {
            val result = locationsBundleHelper.saveNeighborhoodBucketTaggings(cities)
            when (result.status) {
                true -> {
                    neighborhoodsData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        result.onSuccess,
                        CustomError(null, null)
                    )
                }
                false -> {
                    neighborhoodsData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        result.onError
                    )
                }
            }
        }
    }

    /**
     * cityID goes straight to getNeighborhoodShapes; its result shares mNeighborhoodsData with
     * bucket fetches and saves.
     */
    fun getNeighborhoodShape(cityID: Int) {
        if (mNeighborhoodsData.hasActiveObservers() || mNeighborhoodsData.value != null) {
            mNeighborhoodsData =
                MutableLiveData()
        }

        val neighborhoodsData = mNeighborhoodsData
        viewModelScope.launch {
            val result = locationsBundleHelper.getNeighborhoodShapes(cityID)
            when (result.status) {
                true -> {
                    neighborhoodsData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        result.onSuccess,
                        CustomError(null, null)
                    )
                }
                false -> {
                    neighborhoodsData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        result.onError
                    )
                }
            }
        }
    }

    /**
     * Returns the instance current at read time, like the other response getters.
     */
    val neighborhoodsResponse: LiveData<CustomTripleTuple<Any>>
        get() = mNeighborhoodsData

    /**
     * Builds a new list and leaves mBaseCity unchanged. Each active item is replaced by a new
     * NeighborhoodBucketTagging with the same id and name and false as the third argument;
     * inactive items are added as the same object. For example, [A active, B inactive] gives [new
     * A, B].
     */
    fun resetBaseList(mBaseCity: ArrayList<NeighborhoodBucketTagging>): java.util.ArrayList<NeighborhoodBucketTagging> {
        val temp = ArrayList<NeighborhoodBucketTagging>()
        for (i in mBaseCity.indices) {
            val item = mBaseCity[i]
            if (item.active) {
                // name!! throws if an active item has a null name; inactive items are copied
                // without that check.
                val newItem =
                    NeighborhoodBucketTagging(
                        item.id,
                        item.name!!,
                        false
                    )
                temp.add(newItem)
            } else {
                temp.add(item)
            }
        }

        return temp
    }
}
