package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.AcceptTermsTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancelAppointmentResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductObject
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.Therapist
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentOffer
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.ServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.ServiceModalitiesRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.Services
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeResponse
import kotlinx.coroutines.coroutineScope

/**
 * Repository methods that forward calls to the API service inside a coroutine scope.
 */
class SootheApiRepository
(
    private val appService: SootheApiService,

    ) {

    suspend fun saveVacationModeSettings(
        userId: Int, vacationModeRequest: VacationModeRequest
    ): ServiceResponse<VacationModeResponse> {
        // coroutineScope returns the block's value only after the block and any coroutines started
        // in it finish. A failure from the service call is rethrown to the caller, not caught
        // here. Every method below follows this pattern.
        return coroutineScope {
            appService.saveVacationModeSettings(userId, vacationModeRequest)
        }
    }

    suspend fun cancelVacationMode(
        userId: Int
    ): ServiceResponse<VacationModeResponse> {
        return coroutineScope {
            appService.cancelVacationMode(userId)
        }
    }

    suspend fun getVerificationPendingId(
        userId: Int, pendingId: Int
    ): ServiceResponse<JsonObject> {
        return coroutineScope {
            // The response is an untyped JsonObject, so callers read its fields by name with no
            // compile-time check on their presence or type.
            appService.getVerificationPendingURL(userId, pendingId)
        }
    }

    suspend fun checkUserStripeStatus(
        userId: Int
    ): ServiceResponse<StripeInfo> {
        return coroutineScope {
            appService.checkUserStripeStatus(userId)
        }
    }

    suspend fun saveTherapistModalitiesPreferences(
        userId: Int, serviceModalitiesRequest: ServiceModalitiesRequest, serviceModalityId: Int
    ): ServiceResponse<ServiceCategory> {
        return coroutineScope {
            // The service takes the modality id before the request body, the reverse of this
            // method's parameter order. Keep the positional arguments matched when either
            // signature changes.
            appService.saveTherapistModalitiesPreferences(
                userId, serviceModalityId, serviceModalitiesRequest
            )
        }
    }

    suspend fun getServiceCategories(
        userId: Int
    ): ServiceResponse<Services> {
        return coroutineScope {
            appService.getTherapistServiceCategories(userId)
        }
    }

    suspend fun acceptTermsTherapistNegotiation(
        userId: Int,
        cartProductOfferId: Int,
        negotiation: AcceptTermsTherapistNegotiation
    ): ServiceResponse<AppointmentOffer> {
        return coroutineScope {
            appService.acceptTermsTherapistNegotiation(
                userId, cartProductOfferId, negotiation
            )
        }
    }

    suspend fun callAvailableCancellations(
        userId: Int, cartProductId: Int, cartProductObject: CartProductObject
    ): ServiceResponse<CancelAppointmentResponse> {
        return coroutineScope {
            appService.callAvailableCancellations(userId, cartProductId, cartProductObject)
        }
    }

    suspend fun getCancellation(
        userId: Int
    ): ServiceResponse<Therapist> {
        return coroutineScope {
            appService.getCancellation(userId)
        }
    }
}
