package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.AcceptTermsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.BlockUnblockRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ExtendAppointmentRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.TherapistDepartedRequest
import kotlinx.coroutines.coroutineScope

// Each call forwards to the app service inside a coroutine scope.
class SootheApiRepository(
    private val appService: SootheApiService
) {

    /**
     * coroutineScope passes any exception from the service call to the caller, and cancelling the
     * caller cancels the call.
     */
    suspend fun acceptOffer(
        userId: Int,
        offerId: Int
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.acceptOffer(userId, offerId) }

    /**
     * Unlike the other calls, this returns the offer's cart details rather than an appointment.
     */
    suspend fun acceptTerms(
        userId: Int, offerId: Int, request: AcceptTermsRequest
    ): ServiceResponse<OfferDetailCart> =
        coroutineScope { appService.acceptTerms(userId, offerId, request) }

    suspend fun extendAppointment(
        apptId: Int, extendAppointmentRequest: ExtendAppointmentRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.extendAppointment(apptId, extendAppointmentRequest) }

    suspend fun checkinAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.checkinAppt(apptId) }

    suspend fun checkoutAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.checkoutAppt(apptId) }

    /**
     * Review and block/unblock are keyed by cart product id, not appointment id.
     */
    suspend fun reviewAppointment(
        cartProductId: Int, reviewRequest: ReviewRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.reviewAppointment(cartProductId, reviewRequest) }

    suspend fun chooseBlockUnblock(
        cartProductId: Int, blockUnblockRequest: BlockUnblockRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.chooseBlockUnblock(cartProductId, blockUnblockRequest) }

    /**
     * Shares its name with the overload below but takes a user id and routes to the push variant
     * of the service call, returning a String instead of appointment details. The argument types
     * alone decide which overload runs.
     */
    suspend fun therapistOnMyWay(
        userId: Int,
        cartProductId: Int
    ): ServiceResponse<String> =
        coroutineScope { appService.therapistOnMyWayFromPush(userId, cartProductId) }

    /**
     * Sends the departure request for the cart product and returns the updated appointment
     * details.
     */
    suspend fun therapistOnMyWay(
        cartProductId: Int,
        departed: TherapistDepartedRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.therapistOnMyWay(cartProductId, departed) }

}
