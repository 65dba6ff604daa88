package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonElement
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.MultiDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.SingleDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.UpdateICSettingsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.AcceptRescheduleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails

import kotlinx.coroutines.coroutineScope

// Repository holding the suspend calls that manage reschedule requests, continuous
// availability bundles and availability lookups through the API service.
class SootheRepository(private val appService: SootheApiService) {

    /**
     * Each call runs inside coroutineScope, so the function returns only after the service call
     * finishes, and any exception it throws reaches the caller rather than being caught here.
     */
    suspend fun acceptRescheduleAppointment(
        cartProductId: Int,
        acceptRescheduleRequestBody: AcceptRescheduleRequestBody
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope {
            appService.acceptRescheduleAppointment(cartProductId, acceptRescheduleRequestBody)
        }

    suspend fun rejectRescheduleAppointment(cartProductId: Int): ServiceResponse<AppointmentDetails> = coroutineScope {
        appService.rejectRescheduleAppointment(cartProductId)
    }

    suspend fun updateICSettings(
        userId: Int,
        continuousAvailabilityRequest: UpdateICSettingsRequest
    ): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        appService.updateICSettings(userId, continuousAvailabilityRequest)
    }

    suspend fun updateContinuousBundle(
        userId: Int,
        continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest,
        bundleId: Int
    ): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        // The service takes bundleId before the request body, the reverse of this method's
        // parameter order, so callers pass bundleId last here.
        appService.updateContinuousBundle(userId, bundleId, continuousAvailabilityRequest)
    }

    suspend fun createContinuousBundle(
        userId: Int, continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        appService.createContinuousBundle(userId, continuousAvailabilityRequest)
    }

    suspend fun postMultiDaysICAvailability(
        userId: Int, multiDayContinuousAvailabilityRequest: MultiDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle> =
        coroutineScope {
            appService.postMultiDaysICAvailability(userId, multiDayContinuousAvailabilityRequest)
        }

    /**
     * dateTime is forwarded exactly as the caller gives it, with no formatting or checking in this
     * layer.
     */
    suspend fun listContinuousBookings(userId: Int, dateTime: String): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        appService.listContinuousBookings(userId, dateTime)
    }

    suspend fun deleteICBlock(userId: Int, blockId: Int): ServiceResponse<ContinuousAvailabilityBundle> =
        coroutineScope { appService.deleteICBlock(userId, blockId) }

    /**
     * The body comes back as an unparsed JsonElement, so callers must read its structure
     * themselves.
     */
    suspend fun getAvailabilities(userId: Int): ServiceResponse<JsonElement> =
        coroutineScope { appService.getAvailabilities(userId) }
}
