package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.FetchLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model.ParkingExpenseRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.model.SignatureRequest
import kotlinx.coroutines.coroutineScope

/**
 * Thin pass-through to SootheApiService: each method returns exactly what the service call
 * returns, with no mapping, caching or error handling. Any exception thrown by the service reaches
 * the caller unchanged.
 */
class SootheApiRepository(private val appService: SootheApiService) {

    ////GET Location bundles
    suspend fun getLocationBundles(
        userId: Int,
        fetchLocationBundleRequest: FetchLocationBundleRequest
    ) =
        coroutineScope {
            // Only bundleType is taken from the request. Other fields of
            // FetchLocationBundleRequest are not sent by this call.
            return@coroutineScope appService.getLocationBundles(
                userId,
                fetchLocationBundleRequest.bundleType
            )
        }

    ////Add location bundles
    suspend fun createLocationBundle(
        userId: Int,
        createLocationBundleRequest: CreateLocationBundleRequest
    ) =
        coroutineScope {
            return@coroutineScope appService.createLocationBundle(
                userId,
                createLocationBundleRequest
            )
        }

    ////Update location bundles
    suspend fun updateLocationBundle(
        userId: Int,
        bundleId: Int,
        createLocationBundleRequest: CreateLocationBundleRequest
    ) =
        coroutineScope {
            // Update reuses the create body type. bundleId picks which of this user's bundles is
            // changed.
            return@coroutineScope appService.updateLocationBundle(
                userId,
                bundleId,
                createLocationBundleRequest
            )
        }

    ////Delete location bundles
    suspend fun deleteLocationBundle(
        userId: Int,
        bundleId: Int
    ) =
        coroutineScope {
            // coroutineScope suspends until the call finishes and rethrows its failure. Cancelling
            // the caller cancels the call.
            return@coroutineScope appService.deleteLocationBundle(
                userId,
                bundleId
            )
        }

    ////Fetch offer preferences
    suspend fun fetchOfferPreferences(
        userId: Int
    ) =
        coroutineScope {
            return@coroutineScope appService.fetchOfferPreferences(
                userId
            )
        }

    ////update offer preference
    suspend fun updateOfferPreference(
        userId: Int,
        id: Int,
        offerPref: OfferAvailabilityRequestBody
    ) =
        coroutineScope {
            return@coroutineScope appService.updateOfferPreference(
                userId,
                id,
                offerPref
            )
        }

    ////Set Status
    suspend fun setRMTS3StatusComplete(
        cartProductId: Int,
        signatureRequest: SignatureRequest
    ) =
        coroutineScope {
            return@coroutineScope appService.setRMTS3StatusComplete(cartProductId, signatureRequest)
        }

    ////Get RMTS3 data
    suspend fun getRMTS3Data(
        cartProductId: Int
    ) =
        coroutineScope {
            return@coroutineScope appService.getRMTS3Data(cartProductId)
        }

    ////Set Parking status complete
    suspend fun setParkingS3StatusComplete(
        cartProductId: Int,
        parkingExpenseRequest: ParkingExpenseRequest
    ) =
        coroutineScope {
            // Keyed by cartProductId like the RMTS3 calls above, not by userId.
            return@coroutineScope appService.setParkingS3StatusComplete(cartProductId, parkingExpenseRequest)
        }

}
