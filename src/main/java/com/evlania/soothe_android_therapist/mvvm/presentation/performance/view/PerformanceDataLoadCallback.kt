/*
 * Declares what an implementer must provide to receive performance metric results, with one method
 * per response type so that each result is delivered on its own; the interface imposes no order
 * among the calls.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarlyCancellationsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ReliabilityRateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.SpecialRequestResponse

interface PerformanceDataLoadCallback {
    /**
     * Each parameter type lacks a question mark, so every method takes a non-null response and
     * never receives a missing result.
     */
    fun loadBookings(newBookingResponse: NewBookingResponse)
    fun loadRating(ratingResponse: RatingResponse)
    fun loadEarnings(earningsResponse: EarningsResponse)
    fun loadReliabilityRate(reliabilityRateResponse: ReliabilityRateResponse)
    fun loadSpecialRequests(specialRequestResponse: SpecialRequestResponse)
    fun loadEarlyCancellations(earlyCancellationsResponse: EarlyCancellationsResponse)
}
