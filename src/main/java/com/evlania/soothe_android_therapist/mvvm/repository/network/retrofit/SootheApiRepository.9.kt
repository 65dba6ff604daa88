package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatMessageRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import kotlinx.coroutines.coroutineScope

// Each function forwards its arguments to the API service inside a coroutine scope
// and returns the service response.
class SootheApiRepository(
    private val appService: SootheApiService
) {
    /**
     * Return types here are inferred from the service calls, so changing a service signature
     * silently changes these too; failures from the service propagate out of coroutineScope to the
     * caller.
     */
    suspend fun askB2BTwilioInfo(
        userId : Int,
        sessionId: Int
    ) = coroutineScope {
        appService.askB2BTwilioInfo(userId, sessionId)
    }

    suspend fun getChatList(pageNum: Int) =
        coroutineScope {
            appService.getChatList(pageNum)
        }

    suspend fun getReportReasons() =
        coroutineScope {
            appService.getReportReasons()
        }

    suspend fun getChatMessagesById(
        chatId: Int, messagesId: Int?
    )=
        coroutineScope{
            // messagesId may be null and is forwarded unchanged to the service.
            appService.getChatMessagesById(chatId,messagesId)
        }


    suspend fun sendNewMessage(chatId: Int,message: ChatMessageRequestBody)=
        coroutineScope{
            appService.sendNewMessage(chatId,message)
        }


    suspend fun reportIssue(chatId: Int,reportReasonRequestBody: ReportIssueRequestBody)=
        coroutineScope{
            appService.reportIssue(chatId,reportReasonRequestBody)
        }

    suspend fun createOrFetchExistingChat(participantIdsArray: ParticipantIdsArray)=
        coroutineScope {
            appService.createOrFetchExistingChat(participantIdsArray)
        }

    suspend fun getPastClientList(
        userId: Int,
        sortType: String,
        page: Int,
        name: String
    ) = coroutineScope {
        appService.getPastClientList(userId, sortType, page, name)
    }

    suspend fun getBlockingReasons() = coroutineScope {
        appService.getBlockingReasons()
    }

    suspend fun fetchAppointmentHistory(
        pageNum: Int,
        clientId: Int
    ) = coroutineScope {
        // The user id is read from User.currentUserId when the call runs rather than passed in, so
        // the request uses whichever user is current at that moment.
        appService.fetchAppointmentHistory(User.currentUserId, pageNum, clientId)
    }
}
