package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.AcceptOfferUpdatedTime

/**
 *
 * Accepts an offer and assigns the result to acceptOfferData
 * @param backupRangeStart start of the time range to accept the offer with,
 * when null the offer is accepted without a time range
 * @param userId id of the user accepting the offer
 * @param offerId id of the offer being accepted
 *
 */
suspend fun ProductsSharedViewModel.runAcceptOffer(backupRangeStart:String?, userId: Int, offerId: Int){

    // A null start selects the endpoint without a time range; otherwise the start is wrapped in
    // AcceptOfferUpdatedTime. The repository call finishes before assignValue receives its result.
    if(backupRangeStart != null)
        assignValue( acceptOfferData, sootheRepository.acceptOfferWithTimeRange(userId,offerId, AcceptOfferUpdatedTime(backupRangeStart)), dispatcher)
    else
        assignValue( acceptOfferData, sootheRepository.acceptOfferNoTimeRange(userId,offerId), dispatcher)
}
