package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.GenericResultResponse
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatMessageRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.BlockUnblockRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.TherapistDepartedRequest
import kotlinx.coroutines.coroutineScope
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse

// Forwards appointment, therapist-status, B2B wellness and chat calls to the API service,
// each wrapped in a coroutine scope.
class SootheRepository constructor(
    private val appService: SootheApiService
) {
    /**
     * coroutineScope returns only after the service call finishes. Any exception it throws reaches
     * the caller unchanged, and cancelling the caller cancels the call. The other methods here
     * behave the same way.
     */
    suspend fun reviewAppointment(cartProductId: Int, reviewRequest: ReviewRequest) = coroutineScope {
        return@coroutineScope appService.reviewAppointment(cartProductId, reviewRequest)
    }

    suspend fun chooseBlockUnblock(
        cartProductId:Int,
        blockUnblockRequest: BlockUnblockRequest
    ) = coroutineScope {
        return@coroutineScope  appService.chooseBlockUnblock(cartProductId,blockUnblockRequest)
    }

    /**
     * Push-triggered variant that identifies the therapist by userId and sends no departure body.
     * The overload below sends a TherapistDepartedRequest to a different service method instead.
     */
    suspend fun therapistOnMyWay(userId:Int,cartProductId:Int)= coroutineScope{
        return@coroutineScope appService.therapistOnMyWayFromPush(userId = userId,cartProductId=cartProductId)
    }

    suspend fun therapistOnMyWay(
        cartProductId:Int,
        departed: TherapistDepartedRequest
    ) = coroutineScope{
        return@coroutineScope appService.therapistOnMyWay(
            cartProductId,
            departed
        )
    }

    /**
     * Both ids go to the service in this order: userId first, then sessionId.
     */
    suspend fun askB2BTwilioInfo(userId: Int,sessionId:Int) = coroutineScope {
        return@coroutineScope appService.askB2BTwilioInfo(userId,sessionId)
    }

    suspend fun b2bEmployeeWellnessNewChangesViewed(userId: Int,cartProductId: Int )= coroutineScope {
        return@coroutineScope appService.b2bEmployeeWellnessNewChangesViewed(userId,cartProductId)
    }

    suspend fun getChatList(pageNum: Int) = coroutineScope {
        return@coroutineScope appService.getChatList(pageNum)
    }

    suspend fun getReportReasons() = coroutineScope {
        return@coroutineScope appService.getReportReasons()
    }

    /**
     * messagesId may be null and is passed to the service unchanged.
     */
    suspend fun getChatMessagesById(chatId: Int, messagesId: Int?) = coroutineScope {
        return@coroutineScope appService.getChatMessagesById(chatId, messagesId)
    }

    suspend fun sendNewMessage(chatId: Int, message: ChatMessageRequestBody) = coroutineScope {
        return@coroutineScope appService.sendNewMessage(chatId, message)
    }

}
