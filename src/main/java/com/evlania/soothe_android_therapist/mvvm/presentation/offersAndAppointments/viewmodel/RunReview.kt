package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequestBody

/**
 *
 * Sends a review of an appointment and posts the result to reviewPastData
 * @param rating rating of the review
 * @param comments comments of the review
 * @param cartProductId id of appointment that is being reviewed
 *
 */
suspend fun ProductsSharedViewModel.runReview(rating:Int, comments:String, cartProductId: Int){
    val reviewRequest = ReviewRequest(ReviewRequestBody(rating,comments))
    // postValue can be called off the main thread. If several values are posted before the main
    // thread runs, only the last is delivered.
    reviewPastData.postValue(sootheRepository.reviewAppointment(cartProductId, reviewRequest))
}
