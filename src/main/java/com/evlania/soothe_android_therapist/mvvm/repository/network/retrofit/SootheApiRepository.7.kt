package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.pushNotificationsRequest.RequestLocationRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.PastAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.UpcomingAppointmentsResponse
import kotlinx.coroutines.coroutineScope

/**
 * Each method forwards to appService and returns its ServiceResponse unchanged; no argument is
 * checked or altered here.
 */
class SootheApiRepository(
    private val appService: SootheApiService
) {

    /**
     * coroutineScope returns the service call's result, and an exception thrown by that call
     * reaches the caller rather than being caught here.
     */
    suspend fun getParkingReimbursementS3Data(cartProductId: Int) : ServiceResponse<JsonObject> = coroutineScope {
        appService.getParkingS3Data(cartProductId = cartProductId )
    }

    suspend fun requestLocation(
        userId: Int, requestLocationRequest: RequestLocationRequest
    ) : ServiceResponse<Unit> = coroutineScope {
        appService.requestLocation( userId, requestLocationRequest )
    }

    suspend fun loadAppointmentById(
        userId: Int, cartProductId : Int
    ) : ServiceResponse<AppointmentDetails>  = coroutineScope {
        appService.loadAppointmentById( userId , cartProductId )
    }

    /**
     * pageNum goes to the service as given, so any starting page or range rule is the service's
     * own.
     */
    suspend fun loadUpcomingAppts(
        userId: Int,pageNum: Int
    ) : ServiceResponse<UpcomingAppointmentsResponse> = coroutineScope {
        appService.loadUpcomingAppts( userId,pageNum )
    }


    suspend fun loadPastAppts(
        userId: Int,pageNum: Int
    ) : ServiceResponse<PastAppointmentsResponse> = coroutineScope {
        appService.loadPastAppts( userId,pageNum )
    }


    suspend fun loadSpecialRequests(
        userId: Int,pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        appService.loadSpecialRequests( userId,pageNum )
    }


    // The service's second and fourth parameters keep their defaults
    suspend fun loadPreferredOffers(
        userId: Int,pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        // pageNum is passed by name so it binds to the service's pageNum parameter; passed by
        // position it would fill the second parameter.
        appService.loadPreferredOffers( userId,pageNum = pageNum )
    }


    // The service's second and fourth parameters keep their defaults
    suspend fun loadOtherOffers(
        userId: Int,pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        // Named for the same reason as in loadPreferredOffers.
        appService.loadOtherOffers( userId,pageNum = pageNum )
    }


    suspend fun loadOfferById(
        userId: Int, offerId : Int
    ) : ServiceResponse<OfferDetailCart>  = coroutineScope {
        appService.loadOfferById( userId , offerId )
    }


}
