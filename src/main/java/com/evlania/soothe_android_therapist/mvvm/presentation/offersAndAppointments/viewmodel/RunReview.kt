package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse

/**
 *
 * Sends a review of an appointment and posts the result to the reviewPastData instance it was
 * started with
 * @param rating rating of the review
 * @param comments comments of the review
 * @param cartProductId id of appointment that is being reviewed
 * @param liveData the reviewPastData instance the request was started with
 *
 */
suspend fun ProductsSharedViewModel.runReview(rating:Int, comments:String, cartProductId: Int, liveData: MutableLiveData<ServiceResponse<Any>>){
    val reviewRequest = ReviewRequest(ReviewRequestBody(rating,comments))
    // postValue can be called off the main thread. If several values are posted before the main
    // thread runs, only the last is delivered.
    liveData.postValue(sootheRepository.reviewAppointment(cartProductId, reviewRequest))
}
