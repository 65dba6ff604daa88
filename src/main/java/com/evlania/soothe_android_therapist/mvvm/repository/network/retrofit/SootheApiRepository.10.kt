package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.UnblockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientPreferences.PastClientPreferencesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarlyCancellationsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ReliabilityRateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.SpecialRequestResponse
import kotlinx.coroutines.coroutineScope

// Wraps the performance, past-client and booking calls of the Soothe API service in coroutine scopes.
class SootheApiRepository(private val appService: SootheApiService) {

    /**
     * The only call here not tied to the signed-in user, so the client is chosen by clientId
     * alone. Nothing here catches errors, so a failing service call is rethrown out of
     * coroutineScope to the caller.
     */
    suspend fun fetchClientPreferences(clientId: Int): ServiceResponse<PastClientPreferencesResponse> = coroutineScope {
        appService.fetchClientPreferences(clientId)
    }

    /**
     * The current user id is read on every call rather than stored, so a change of user applies
     * from the next request. The reply body is typed Any?, so no payload shape is assumed.
     */
    suspend fun blockPastClient(blockPastClientRequestBody: BlockPastClientRequestBody): ServiceResponse<Any?> = coroutineScope {
        appService.blockPastClient(User.getCurrentUserId(), blockPastClientRequestBody)
    }

    suspend fun unblockPastClient(unblockPastClientRequestBody: UnblockPastClientRequestBody): ServiceResponse<Any?> = coroutineScope {
        appService.unblockPastClient(User.getCurrentUserId(), unblockPastClientRequestBody)
    }

    /**
     * Dates and page number are passed on unchecked. Their format, and whether paging starts at 0
     * or 1, are left to the service.
     */
    suspend fun getBookingsInfo(startDate: String, endDate: String, pageNum: Int): ServiceResponse<NewBookingResponse> = coroutineScope {
        appService.getBookingsInfo(User.getCurrentUserId(), startDate, endDate, pageNum)
    }

    suspend fun getEarningsInfo(startDate: String, endDate: String, pageNum: Int): ServiceResponse<EarningsResponse> = coroutineScope {
        appService.getEarningsInfo(User.getCurrentUserId(), startDate, endDate, pageNum)
    }

    suspend fun getRatingInfo(startDate: String, endDate: String, pageNum: Int): ServiceResponse<RatingResponse> = coroutineScope {
        appService.getRatingInfo(User.getCurrentUserId(), startDate, endDate, pageNum)
    }

    suspend fun getReliabilityRateInfo(): ServiceResponse<ReliabilityRateResponse> = coroutineScope {
        appService.getReliabilityRateInfo(User.getCurrentUserId())
    }

    /**
     * This calls the service's getSpecialRequestRateInfo, so the two names differ.
     */
    suspend fun getSpecialRequestInfo(): ServiceResponse<SpecialRequestResponse> = coroutineScope {
        appService.getSpecialRequestRateInfo(User.getCurrentUserId())
    }

    suspend fun getEarlyCancellations(): ServiceResponse<EarlyCancellationsResponse> = coroutineScope {
        appService.getEarlyCancellations(User.getCurrentUserId())
    }

}
