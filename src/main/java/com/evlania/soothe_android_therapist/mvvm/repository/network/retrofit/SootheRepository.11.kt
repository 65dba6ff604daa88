package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory.AppointmentHistoryResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReasonsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.UnblockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.ClientListResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientPreferences.PastClientPreferencesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import kotlinx.coroutines.coroutineScope

/**
 * Thin layer over SootheApiService: each call runs inside coroutineScope, so an exception from the
 * service is rethrown to the suspending caller. Some calls take the user id as a parameter, others
 * read it from User.
 */
class SootheRepository constructor(private val appService: SootheApiService) {

    /*Chat API Calls */
    suspend fun reportIssue(
        chatId: Int,
        reportReasonRequestBody: ReportIssueRequestBody
    ): ServiceResponse<ReportIssueResponse> =
        coroutineScope { appService.reportIssue(chatId, reportReasonRequestBody) }

    suspend fun createOrFetchExistingChat(participantIdsArray: ParticipantIdsArray): ServiceResponse<ChatListItemResponse> =
        coroutineScope { appService.createOrFetchExistingChat(participantIdsArray) }

    /*Past Client API Calls */
    suspend fun getPastClientList(
        userId: Int,
        sortType: String,
        page: Int,
        name: String
    ): ServiceResponse<ClientListResponse> =
        coroutineScope { appService.getPastClientList(userId, sortType, page, name) }

    suspend fun getBlockingReasons(): ServiceResponse<BlockingReasonsResponse> =
        coroutineScope { appService.getBlockingReasons() }

    suspend fun fetchAppointmentHistory(
        pageNum: Int,
        clientId: Int
    ): ServiceResponse<AppointmentHistoryResponse> =
        coroutineScope {
            // The user id is read from User.currentUserId on every call, not once at construction,
            // so a change of signed-in user applies to the next request.
            appService.fetchAppointmentHistory(
                User.currentUserId.toInt(),
                pageNum,
                clientId
            )
        }

    suspend fun fetchClientPreferences(clientId: Int): ServiceResponse<PastClientPreferencesResponse> =
        coroutineScope {
            appService.fetchClientPreferences(clientId)
        }

    /*Blocking API Calls */
    suspend fun blockPastClient(blockPastClientRequestBody: BlockPastClientRequestBody): ServiceResponse<Any> =
        coroutineScope {
            // Acts for the current user; the request body says which client is blocked.
            appService.blockPastClient(User.currentUserId.toInt(), blockPastClientRequestBody)
        }

    suspend fun unblockPastClient(unblockPastClientRequestBody: UnblockPastClientRequestBody): ServiceResponse<Any> =
        coroutineScope {
            // Uses the same current-user lookup as blockPastClient, so both calls act for the same
            // therapist.
            appService.unblockPastClient(User.currentUserId.toInt(), unblockPastClientRequestBody)
        }

    /*Booking calls */
    suspend fun getBookingsInfo(
        startDate: String,
        endDate: String,
        pageNum: Int
    ): ServiceResponse<NewBookingResponse> = coroutineScope {
        // The dates are passed through as strings exactly as given; their format is left to the
        // caller.
        appService.getBookingsInfo(
            User.currentUserId.toInt(), startDate, endDate, pageNum
        )
    }

}
