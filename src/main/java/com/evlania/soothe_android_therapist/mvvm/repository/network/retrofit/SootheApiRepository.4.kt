package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancellationReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiationResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiationResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.AcceptRescheduleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleRangeRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleSingleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

/**
 * Thin pass-through over SootheApiService: each method forwards its arguments unchanged, with no
 * validation or mapping, and returns the service's ServiceResponse as is.
 */
class SootheApiRepository @Inject constructor
(private val appService: SootheApiService){

    suspend fun getCancellationReasons(
    ): ServiceResponse<CancellationReasonsList> {
        // coroutineScope returns only after the call finishes. An exception from the service is
        // rethrown to the caller, and cancelling the caller cancels the call. The same holds for
        // every method below.
        return coroutineScope {
            appService.getCancellationReasons()
        }
    }

    // userId and cartProductId are both Int and passed by position, so swapping them still
    // compiles.
    suspend fun saveTherapistNegotiation(
        userId: Int,
        cartProductId: Int, therapistNegotiation: TherapistNegotiation
    ): ServiceResponse<TherapistNegotiationResponse> {
        return coroutineScope {
            appService.saveTherapistNegotiation(userId, cartProductId, therapistNegotiation)
        }
    }

    suspend fun rejectTherapistNegotiation(
        userId: Int,
        cartProductId: Int,
        negotiation: RejectTherapistNegotiation
    ): ServiceResponse<RejectTherapistNegotiationResponse> {
        return coroutineScope {
            appService.rejectTherapistNegotiation(userId, cartProductId, negotiation)
        }
    }

    suspend fun getReschedulingReasons(): ServiceResponse<RescheduleReasonsList> {
        return coroutineScope {
            appService.getReschedulingReasons()
        }
    }

    // The star-projected ServiceResponse gives callers no typed payload, only the response
    // wrapper.
    suspend fun rescheduleAppointmentRangeOfTimes(
        cartProductId: Int,
        rescheduleRangeRequestBody: InitRescheduleRangeRequestBody
    ): ServiceResponse<*> {
        return coroutineScope {
            appService.rescheduleAppointmentRangeOfTimes(cartProductId, rescheduleRangeRequestBody)
        }
    }

    // Forwards to rescheduleAppointmentSingleTime, despite the different name.
    suspend fun initRescheduleSingleBody(
        cartProductId: Int,
        rescheduleSingleRequestBody: InitRescheduleSingleRequestBody
    ): ServiceResponse<*> {
        return coroutineScope {
            appService.rescheduleAppointmentSingleTime(cartProductId, rescheduleSingleRequestBody)
        }
    }

    suspend fun acceptRescheduleAppointment(
        cartProductId: Int,
        acceptRescheduleRequestBody: AcceptRescheduleRequestBody
    ): ServiceResponse<AppointmentDetails> {
        return coroutineScope {
            appService.acceptRescheduleAppointment(cartProductId, acceptRescheduleRequestBody)
        }
    }

    suspend fun rejectRescheduleAppointment(cartProductId: Int): ServiceResponse<AppointmentDetails> {
        return coroutineScope {
            appService.rejectRescheduleAppointment(cartProductId)
        }
    }

}
