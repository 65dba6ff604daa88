package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.AcceptOfferUpdatedTime
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse

/**
 *
 * Accepts an offer and assigns the result to the acceptOfferData instance it was started with
 * @param backupRangeStart start of the time range to accept the offer with,
 * when null the offer is accepted without a time range
 * @param userId id of the user accepting the offer
 * @param offerId id of the offer being accepted
 * @param liveData the acceptOfferData instance the request was started with
 *
 */
suspend fun ProductsSharedViewModel.runAcceptOffer(backupRangeStart:String?, userId: Int, offerId: Int, liveData: MutableLiveData<ServiceResponse<Any>>){

    // A null start selects the endpoint without a time range; otherwise the start is wrapped in
    // AcceptOfferUpdatedTime. The repository call finishes before assignValue receives its result.
    if(backupRangeStart != null)
        assignValue( liveData, sootheRepository.acceptOfferWithTimeRange(userId,offerId, AcceptOfferUpdatedTime(backupRangeStart)), dispatcher)
    else
        assignValue( liveData, sootheRepository.acceptOfferNoTimeRange(userId,offerId), dispatcher)
}
