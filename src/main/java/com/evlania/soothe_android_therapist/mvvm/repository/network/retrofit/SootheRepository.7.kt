package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonElement
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.FetchLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferPreferences
import kotlinx.coroutines.coroutineScope

/**
 * Thin pass-through over SootheApiService. Each method forwards its arguments unchanged and adds
 * no caching, retry or error mapping, so any failure comes straight from the service call.
 */
class SootheRepository(
    private val appService: SootheApiService,
) {

    /**
     * Every method runs its call inside coroutineScope, which returns the block's result and
     * rethrows its exception to the caller. No child coroutines are launched, so the scope adds
     * only a boundary.
     */
    suspend fun postAvailabilities(userId: Int,availabilityRequest: AvailabilityRequest): ServiceResponse<JsonElement> = coroutineScope {
        appService.postAvailabilities(userId, availabilityRequest)
    }

    suspend fun getMessages(userId : Int): ServiceResponse<MessageResponse> = coroutineScope {
        appService.getMessages(userId)
    }

    suspend fun closeMessage(userId: Int, messageId : Int, messageRequest: MessageRequest) : ServiceResponse<Boolean> = coroutineScope {
        appService.closeMessage(userId, messageId, messageRequest)
    }

    /**
     * Only bundleType is read from the request; any other fields it holds are never sent.
     */
    suspend fun getLocationBundles(userId: Int, fetchLocationBundleRequest: FetchLocationBundleRequest): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.getLocationBundles(userId, fetchLocationBundleRequest.bundleType)
    }

    suspend fun createLocationBundle(userId: Int, createLocationBundleRequest: CreateLocationBundleRequest): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.createLocationBundle(userId, createLocationBundleRequest)
    }
    suspend fun updateLocationBundle(userId: Int, bundleId : Int, createLocationBundleRequest: CreateLocationBundleRequest): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.updateLocationBundle(userId,bundleId, createLocationBundleRequest)
    }

    suspend fun deleteLocationBundle(userId: Int, bundleId: Int): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.deleteLocationBundle(userId,bundleId)
    }

    suspend fun fetchOfferPreferences(userId : Int): ServiceResponse<OfferPreferences> = coroutineScope {
        appService.fetchOfferPreferences(userId)
    }

    /**
     * Both ids are Ints, so the compiler cannot catch a swap: userId goes first, then the
     * preference id.
     */
    suspend fun updateOfferPreference(userId: Int,id: Int , offerPref : OfferAvailabilityRequestBody): ServiceResponse<OfferPreferences> = coroutineScope {
        appService.updateOfferPreference(userId,id, offerPref)
    }
}
