package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.CreateContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.UpdateICSettingsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageRequest
import kotlinx.coroutines.coroutineScope

// Availability, continuous booking and messaging calls, each forwarded to the API service
// inside its own coroutine scope.
class SootheApiRepository(
    private val appService: SootheApiService
) {

    /**
     * coroutineScope rethrows any exception from the service call to the caller, and cancelling
     * the caller cancels the call. Each method's return type follows its service method.
     */
    suspend fun updateICSettings(
        userId: Int,
        continuousAvailabilityRequest: UpdateICSettingsRequest
    ) = coroutineScope { appService.updateICSettings(userId, continuousAvailabilityRequest) }

    /**
     * Callers pass bundleId last, but the service takes it before the request. Keep this
     * reordering if either signature changes.
     */
    suspend fun updateContinuousBundle(userId: Int, continuousAvailabilityRequest: CreateContinuousAvailabilityRequest, bundleId: Int) =
        coroutineScope { appService.updateContinuousBundle(userId, bundleId, continuousAvailabilityRequest) }

    suspend fun createContinuousBundle(userId: Int, continuousAvailabilityRequest: CreateContinuousAvailabilityRequest) =
        coroutineScope { appService.createContinuousBundle(userId, continuousAvailabilityRequest) }

    /**
     * dateTime is forwarded unchanged, with no parsing or format check here.
     */
    suspend fun listContinuousBookings(userId: Int, dateTime: String) =
        coroutineScope { appService.listContinuousBookings(userId, dateTime) }

    suspend fun deleteICBlock(userId: Int, blockId: Int) =
        coroutineScope { appService.deleteICBlock(userId, blockId) }

    suspend fun getAvailabilities(
        userId: Int
    ) = coroutineScope { appService.getAvailabilities(userId) }

    suspend fun postAvailabilities(
        userId: Int,
        availabilityRequest: AvailabilityRequest
    ) = coroutineScope { appService.postAvailabilities(userId, availabilityRequest) }

    suspend fun getMessages(userId: Int) = coroutineScope { appService.getMessages(userId) }

    suspend fun closeMessage(userId: Int, messageId: Int, messageRequest: MessageRequest) =
        coroutineScope { appService.closeMessage(userId, messageId, messageRequest) }

}
