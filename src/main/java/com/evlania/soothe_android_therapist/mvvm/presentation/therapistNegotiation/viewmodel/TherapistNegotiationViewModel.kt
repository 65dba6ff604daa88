/*
 * Exposes appointment negotiation actions to the UI through one shared LiveData: cancelling,
 * listing cancellations and reasons, accepting terms, and saving a negotiation. Each action may
 * first swap in a fresh LiveData, then launches a coroutine in viewModelScope that awaits the
 * matching TherapistNegotiationAPIHelper call and passes its Result to handleNegotiationResponse.
 * Callers start an action, then call getNegotiationResponse to observe the current instance.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheDataRepository
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.Result
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.TherapistNegotiationAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import kotlinx.coroutines.launch

class TherapistNegotiationViewModel(private val sootheDatabaseRepository: SootheDataRepository,
                                    private val therapistNegotiationAPIHelper: TherapistNegotiationAPIHelper) : ViewModel() {

    /**
     * This is a var so each request can replace it. The tuple holds a LiveDataMapperStatus, an
     * untyped payload and a CustomError.
     */
    private var therapistNegotiationData = MutableLiveData<CustomTripleTuple<Any>>()

    /**
     * Returns whichever instance is current at call time. An observer attached before a later
     * action stays on the replaced instance and never sees that action's result.
     */
    fun getNegotiationResponse(): LiveData<CustomTripleTuple<Any>> {
        return therapistNegotiationData
    }

    //APPOINTMENT STATUS API CALLS

    //Cancel Appointment
    fun cancelAppointment(cancellationReasonID: Int, cancellationId: Int, appointmentId: Int) {
        // A fresh instance keeps an earlier result from being redelivered. For example, after a
        // failed cancel, an observer of the new instance sees nothing until this request
        // completes.
        if (therapistNegotiationData.hasActiveObservers() || therapistNegotiationData.value != null) therapistNegotiationData = MutableLiveData()

        viewModelScope.launch {
            handleNegotiationResponse(therapistNegotiationAPIHelper.cancelAppointment(cancellationReasonID, cancellationId, appointmentId))
        }
    }

    //Available Cancellations
    fun getAvailableCancellations() {
        if (therapistNegotiationData.hasActiveObservers() || therapistNegotiationData.value != null) therapistNegotiationData = MutableLiveData()

        viewModelScope.launch {
            handleNegotiationResponse(therapistNegotiationAPIHelper.getAvailableCancellations())
        }
    }

    //Therapist Cancellation Reasons
    fun getTherapistCancellationReasons() {
        if (therapistNegotiationData.hasActiveObservers() || therapistNegotiationData.value != null) therapistNegotiationData = MutableLiveData()

        viewModelScope.launch {
            handleNegotiationResponse(therapistNegotiationAPIHelper.getTherapistCancellationReasons())
        }
    }

    //Accept Terms
    fun acceptTerms(appointmentOfferId: Int) {
        if (therapistNegotiationData.hasActiveObservers() || therapistNegotiationData.value != null) therapistNegotiationData = MutableLiveData()

        viewModelScope.launch {
            handleNegotiationResponse(therapistNegotiationAPIHelper.acceptTerms(appointmentOfferId))
        }
    }

    /**
     * The nullable availabilities, offer, reason ID, flag and comment are forwarded unchanged to
     * the API helper.
     */
    fun saveTherapistNegotiation(availabilities: ArrayList<Availability>?,
                                 offer: Offer, reasonID: Int, showAvailabilities: Boolean, comment: String) {
        if (therapistNegotiationData.hasActiveObservers() || therapistNegotiationData.value != null) therapistNegotiationData = MutableLiveData()

        viewModelScope.launch {
            handleNegotiationResponse(therapistNegotiationAPIHelper.saveTherapistNegotiation(availabilities,
                                                        offer, reasonID, showAvailabilities, comment))
        }
    }

    /**
     * This runs inside a viewModelScope coroutine, which uses the main dispatcher, so the value is
     * assigned directly rather than posted.
     */
    private fun <T> handleNegotiationResponse(result: Result<T, CustomError, Boolean>) {
        with(result) {
            // On success, the error slot gets CustomError(null, null) rather than null. On
            // failure, the payload slot is null and onError is carried instead.
            if (status) therapistNegotiationData.value = CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.SUCCESS, onSuccess, CustomError(null, null))
            else if (status != true) therapistNegotiationData.value = CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.FAILURE, null, onError)
        }
    }
}
