package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.AcceptOfferUpdatedTime
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.AcceptTermsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ExtendAppointmentRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.DetailedInfoSupplyResponse
import kotlinx.coroutines.coroutineScope

/**
 * Thin pass-through to SootheApiService. Every method forwards its arguments unchanged and returns
 * the service's ServiceResponse as is, with no caching or retries here.
 */
class SootheRepository(
    private val appService: SootheApiService
) {

    /**
     * Each call runs inside coroutineScope, so it returns only after the service call completes.
     * An exception thrown by that call is rethrown to the caller, not wrapped.
     */
    suspend fun loadPreferredOffers(
        userId: Int,
        pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        // pageNum is passed by name, so it binds to the service's pageNum parameter wherever that
        // sits.
        return@coroutineScope appService.loadPreferredOffers(userId, pageNum = pageNum)
    }

    suspend fun loadOtherOffers(
        userId: Int,
        pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        return@coroutineScope appService.loadOtherOffers(userId, pageNum = pageNum)
    }

    suspend fun loadOfferById(
        userId: Int,
        offerId: Int,
    ): ServiceResponse<OfferDetailCart> = coroutineScope {
        return@coroutineScope appService.loadOfferById(userId, offerId)
    }

    // Fetch user's supplies
    suspend fun fetchSupplies(
        userId: Int,
        cartProductId: Int
    ): ServiceResponse<DetailedInfoSupplyResponse> = coroutineScope {
        return@coroutineScope appService.fetchSupplies(userId, cartProductId)
    }

    suspend fun acceptTerms(
        userId: Int,
        offerId: Int,
        request: AcceptTermsRequest
    ): ServiceResponse<OfferDetailCart> = coroutineScope {
        return@coroutineScope appService.acceptTerms(userId, offerId, request)
    }

    suspend fun acceptOfferNoTimeRange(
        userId: Int,
        offerId: Int
    )
            : ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.acceptOfferNoTimeRange(userId, offerId)
    }

    /**
     * Same accept as acceptOfferNoTimeRange plus a backup time range. The caller picks the
     * variant; this class never chooses.
     */
    suspend fun acceptOfferWithTimeRange(
        userId: Int,
        offerId: Int,
        backupRangeTime: AcceptOfferUpdatedTime
    )
            : ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.acceptOfferWithTimeRange(userId, offerId, backupRangeTime)
    }

    /**
     * Appointment calls are keyed by apptId only; no userId is sent from here.
     */
    suspend fun extendAppointment(
        apptId: Int,
        extendAppointmentRequest: ExtendAppointmentRequest
    ): ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.extendAppointment(apptId, extendAppointmentRequest)
    }

    suspend fun checkinAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.checkinAppt(apptId)
    }

    suspend fun checkoutAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.checkoutAppt(apptId)
    }
}
