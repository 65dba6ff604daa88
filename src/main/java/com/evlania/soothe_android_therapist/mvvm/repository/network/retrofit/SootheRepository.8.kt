package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.pushNotificationsRequest.RequestLocationRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.PastAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.UpcomingAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model.ParkingExpenseRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.model.SignatureRequest
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

// Suspend network calls for RMTS3 status and data, parking S3 status and data, location requests,
// appointment loading and offer loading, each run inside a coroutine scope.
class SootheRepository @Inject constructor(private val appService: SootheApiService) {

    /**
     * Nothing here retries, caches or maps errors, so a failed response reaches the caller exactly
     * as the service gave it.
     */
    suspend fun setRMTS3StatusComplete(
        cartProductId: Int,
        signatureRequest: SignatureRequest
    ): ServiceResponse<JsonObject> {
        // coroutineScope returns the value of its block, so the service result comes back
        // unchanged. An exception thrown by the call is rethrown to the caller, and cancelling the
        // caller cancels the call. Every method below follows this same pattern.
        return coroutineScope {
            appService.setRMTS3StatusComplete(cartProductId, signatureRequest)
        }
    }

    suspend fun getRMTS3Data(cartProductId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getRMTS3Data(cartProductId)
        }
    }
    suspend fun setParkingS3StatusComplete(
        cartProductId: Int,
        parkingExpenseRequest: ParkingExpenseRequest
    ): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.setParkingS3StatusComplete(cartProductId, parkingExpenseRequest)
        }
    }


    /**
     * Delegates to getParkingS3Data despite the longer name here.
     */
    suspend fun getParkingReimbursementS3Data(cartProductId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getParkingS3Data(cartProductId)
        }
    }

    suspend fun requestLocation(
        userId: Int,
        requestLocationRequest: RequestLocationRequest
    ): ServiceResponse<Unit> {
        return coroutineScope {
            appService.requestLocation(userId, requestLocationRequest)
        }
    }

    suspend fun loadAppointmentById(
        userId: Int,
        cartProductId: Int
    ): ServiceResponse<out AppointmentDetails> {
        // The out projection lets the response hold any subtype of AppointmentDetails. Callers can
        // read it as AppointmentDetails but cannot store a value into it.
        return coroutineScope {
            appService.loadAppointmentById(userId, cartProductId)
        }
    }

    /**
     * userId and pageNum go to the service without any checks.
     */
    suspend fun loadUpcomingAppts(
        userId: Int,
        pageNum: Int
    ): ServiceResponse<UpcomingAppointmentsResponse> {
        return coroutineScope {
            appService.loadUpcomingAppts(userId, pageNum)
        }
    }

    suspend fun loadPastAppts(
        userId: Int,
        pageNum: Int
    ): ServiceResponse<PastAppointmentsResponse> {
        return coroutineScope {
            appService.loadPastAppts(userId, pageNum)
        }
    }

    suspend fun loadSpecialRequests(userId: Int, pageNum: Int): ServiceResponse<OffersResponse> {
        return coroutineScope {
            appService.loadSpecialRequests(userId, pageNum)
        }
    }

    suspend fun loadB2BOffers(userId: Int, pageNum: Int): ServiceResponse<OffersResponse> {
        return coroutineScope {
            appService.loadB2BOffers(userId, pageNum)
        }
    }
}
