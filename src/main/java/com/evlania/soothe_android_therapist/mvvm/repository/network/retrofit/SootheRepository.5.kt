package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.AcceptTermsTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancelAppointmentResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancellationReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductObject
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiationResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.Therapist
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiationResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleRangeRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleSingleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentOffer
import kotlinx.coroutines.coroutineScope

// Suspend network calls for therapist negotiations, cancellations and rescheduling.
class SootheRepository(private val appService: SootheApiService) {


    /** Accept the terms of a therapist negotiation */
    suspend fun acceptTermsTherapistNegotiation(
        userId: Int, cartProductOfferId: Int, negotiation: AcceptTermsTherapistNegotiation
    ): ServiceResponse<AppointmentOffer> {
        // coroutineScope wraps a single suspend call and returns its result. An exception from the
        // call is rethrown to the caller, and cancelling the caller cancels the request.
        return coroutineScope {
            appService.acceptTermsTherapistNegotiation(
                userId, cartProductOfferId, negotiation
            )
        }
    }

    /** Therapist end negotiation */
    //reject negotiation and cancel appointment option
    suspend fun callAvailableCancellations(
        userId: Int, cartProductId: Int, cartProductObject: CartProductObject
    ): ServiceResponse<CancelAppointmentResponse> {
        // Same wrapping as above. A thrown error is passed on as an exception, not turned into a
        // ServiceResponse here.
        return coroutineScope { appService.callAvailableCancellations(userId, cartProductId, cartProductObject) }
    }

    /**
     * Takes only userId and no cart product, unlike the cancellation call above.
     */
    suspend fun getCancellation(userId: Int): ServiceResponse<Therapist> {
        return coroutineScope { appService.getCancellation(userId) }
    }

    suspend fun getCancellationReasons(): ServiceResponse<CancellationReasonsList> {
        return coroutineScope { appService.getCancellationReasons() }
    }

    /** Therapist negotiation propose changes */
    suspend fun saveTherapistNegotiation(
        userId: Int, cartProductId: Int, therapistNegotiation: TherapistNegotiation
    ): ServiceResponse<TherapistNegotiationResponse> {
        // Sends proposed changes only. Accepting or rejecting a negotiation uses the separate
        // calls above and below.
        return coroutineScope {
            appService.saveTherapistNegotiation(
                userId,
                cartProductId,
                therapistNegotiation
            )
        }
    }

    /** Therapist reject negotiation */
    suspend fun rejectTherapistNegotiation(
        userId: Int, cartProductId: Int, negotiation: RejectTherapistNegotiation
    ): ServiceResponse<RejectTherapistNegotiationResponse> {
        return coroutineScope {
            appService.rejectTherapistNegotiation(
                userId, cartProductId, negotiation
            )
        }
    }


    /** Rescheduling */

    suspend fun getReschedulingReasons(): ServiceResponse<RescheduleReasonsList> {
        return coroutineScope { appService.getReschedulingReasons() }
    }

    /**
     * The response type is Any?, so callers can check only the ServiceResponse outcome, not a
     * typed body.
     */
    suspend fun rescheduleAppointmentRangeOfTimes(
        cartProductId: Int, rescheduleRangeRequestBody: InitRescheduleRangeRequestBody
    ): ServiceResponse<Any?> {
        return coroutineScope {
            appService.rescheduleAppointmentRangeOfTimes(
                cartProductId,
                rescheduleRangeRequestBody
            )
        }
    }

    /**
     * Sends one proposed time through the single-time reschedule endpoint. The range method above
     * sends a set of times instead.
     */
    suspend fun initRescheduleSingleBody(
        cartProductId: Int, rescheduleSingleRequestBody: InitRescheduleSingleRequestBody
    ): ServiceResponse<Any?> {
        return coroutineScope {
            appService.rescheduleAppointmentSingleTime(
                cartProductId,
                rescheduleSingleRequestBody
            )
        }
    }


}
