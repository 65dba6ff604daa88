/*
 * Runs the therapist's offer negotiation and appointment change requests: cancelling, accepting
 * terms, rejecting or counter-offering, and starting, accepting or rejecting reschedules. Each
 * public request method builds a request body, launches a coroutine on the IO scope that calls
 * SootheRepository, and posts the ServiceResponse into a MutableLiveData holder for that
 * operation. A holder that already has an observer or a value is replaced with a fresh one before
 * each request, so the screen should fetch the holder through its getter after starting the
 * request. All coroutines share one parent job, and their running children are cancelled when the
 * ViewModel is cleared.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.AcceptTermsTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.AppointmentOfferAvailabilitiesAttribute
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.AppointmentOfferNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductObject
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductOfferAccept
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductOfferReject
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.AcceptRescheduleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleRangeRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleSingleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleDateTimeArray
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleDateTimeArrayItem
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleSingleTime
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.DateTimeUtils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * All network work goes through the injected repository, and the user id is read from
 * User.currentUserId each time a request is built.
 */
class TherapistNegotiationViewModel(private val sootheRepository: SootheRepository) :
    RootViewModel() {
    /**
     * Falls back to the literal file name when the runtime class has no simple name, for example
     * for an anonymous subclass; it is only passed to the exception handler with each launch.
     */
    private val TAG = this::class.simpleName ?: "TherapistNegotiationViewModel.kt"

    /**
     * Each holder is a var, not a val, because its request method may swap in a new instance; code
     * that cached an older instance keeps receiving nothing from later requests.
     */
    private var therapistNegotiationData = MutableLiveData<ServiceResponse<Any>>()
    /**
     * Holds replies to plain rejections, kept apart from therapistNegotiationData, which holds
     * counter-offers that carry availabilities, so each reply type has its own observers.
     */
    private var therapistNegotiationDataRejection =
        MutableLiveData<ServiceResponse<Any>>()
    private var acceptTermsNegotiation = MutableLiveData<ServiceResponse<Any>>()
    private var therapistNegotiationCancelAppt =
        MutableLiveData<ServiceResponse<Any>>()
    private var availableCancellationResponse =
        MutableLiveData<ServiceResponse<Any>>()
    private var negotiationCancelReasonsData = MutableLiveData<ServiceResponse<Any>>()

    private var rescheduleReasonsList = MutableLiveData<ServiceResponse<Any>>()
    private var rescheduleApptData = MutableLiveData<ServiceResponse<Any>>()
    private var acceptRescheduleApptData = MutableLiveData<ServiceResponse<Any>>()
    private var rejectRescheduleApptData = MutableLiveData<ServiceResponse<Any>>()

    /**
     * These getters hand out the holder as it is at call time; calling one before the matching
     * request method can return an instance that the request then replaces.
     */
    fun getAvailableCancellationsResponse(): MutableLiveData<ServiceResponse<Any>> {
        return availableCancellationResponse
    }

    fun getNegotiationCancelReasons(): MutableLiveData<ServiceResponse<Any>> {
        return negotiationCancelReasonsData
    }

    fun getNegotiationResponse(): MutableLiveData<ServiceResponse<Any>> {
        return therapistNegotiationData
    }

    fun getNegotiationResponseRejection(): MutableLiveData<ServiceResponse<Any>> {
        return therapistNegotiationDataRejection
    }

    fun getAcceptTermsNegotiationResponse(): MutableLiveData<ServiceResponse<Any>> {
        return acceptTermsNegotiation
    }

    fun getNegotiationCancelResponse(): MutableLiveData<ServiceResponse<Any>> {
        return therapistNegotiationCancelAppt
    }

    fun getRescheduleReasonsListResponse(): MutableLiveData<ServiceResponse<Any>> {
        return rescheduleReasonsList
    }

    fun getRescheduleApptDataResponse(): MutableLiveData<ServiceResponse<Any>> {
        return rescheduleApptData
    }

    fun getAcceptRescheduleApptResponse(): MutableLiveData<ServiceResponse<Any>> {
        return acceptRescheduleApptData
    }

    fun getRejectRescheduleApptResponse(): MutableLiveData<ServiceResponse<Any>> {
        return rejectRescheduleApptData
    }

    /**
     * The appointment id goes in the path, and the two ids go in the body: cancellationId is sent
     * as cancellation_index, and cancellationReasonID is sent as the therapist reason id.
     */
    fun cancelAppointment(
        cancellationReasonID: Int,
        cancellationId: Int,
        appointmentId: Int
    ) {
        // update to cancel the appointment
        val cancellationReason =
            CartProduct(cancellation_index = cancellationId, therapist_cancellation_reason_id = cancellationReasonID)

        val cancellationReasonObject =
            CartProductObject(cart_product = cancellationReason)
        // A holder is reused only when nobody observes it and it has never received a value;
        // otherwise a new observer would at once receive the last, stale response, and old
        // observers would react to the new one.
        if (therapistNegotiationCancelAppt.hasActiveObservers()
            || therapistNegotiationCancelAppt.value != null
        ) {
            therapistNegotiationCancelAppt =
                MutableLiveData()
        }

        // The handler and the result are both bound to the holder as it is now. If another call
        // swaps the holder in between, this result still lands in this instance.
        val data = therapistNegotiationCancelAppt
        coroutineIOScope.launch(
            this@TherapistNegotiationViewModel.getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            // Runs on Dispatchers.IO, so the result is handed over with postValue, which is safe
            // off the main thread, rather than with setValue.
            val response =
                sootheRepository.callAvailableCancellations(
                    User.currentUserId,
                    appointmentId,
                    cancellationReasonObject
                )
            data.postValue(response)
        }
    }

    /**
     * Loads the cancellation data for the current user only; it takes no appointment id, unlike
     * cancelAppointment.
     */
    fun getAvailableCancellations() {
        if (availableCancellationResponse.hasActiveObservers()
            || availableCancellationResponse.value != null
        ) {
            availableCancellationResponse = MutableLiveData()
        }

        val data = availableCancellationResponse
        coroutineIOScope.launch(
            this@TherapistNegotiationViewModel.getDefaultExceptionHandler(
                data, TAG
            )
        ) {
            val response = sootheRepository.getCancellation(User.currentUserId)
            data.postValue(response)
        }
    }

    /**
     * Loads the therapist cancellation reason list, which takes no user or appointment parameters.
     */
    fun getTherapistCancellationReasons() {
        if (negotiationCancelReasonsData.hasActiveObservers()
            || negotiationCancelReasonsData.value != null
        ) {
            negotiationCancelReasonsData = MutableLiveData()
        }

        val data = negotiationCancelReasonsData
        coroutineIOScope.launch(
            this@TherapistNegotiationViewModel.getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            val response = sootheRepository.getCancellationReasons()
            data.postValue(response)
        }
    }

    /**
     * Always sends accept = true; there is no reject flag here, because rejections go through
     * saveTherapistNegotiation.
     */
    fun acceptTerms(cartProductOfferId: Int) {
        val acceptTermsTherapistNegotiation =
            AcceptTermsTherapistNegotiation(cart_product_offer = CartProductOfferAccept(accept = true))

        if (acceptTermsNegotiation.hasActiveObservers()
            || acceptTermsNegotiation.value != null
        ) {
            acceptTermsNegotiation = MutableLiveData()
        }

        val data = acceptTermsNegotiation
        coroutineIOScope.launch(
            this@TherapistNegotiationViewModel.getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            val response = sootheRepository.acceptTermsTherapistNegotiation(
                User.currentUserId,
                cartProductOfferId,
                acceptTermsTherapistNegotiation
            )
            data.postValue(response)
        }
    }

    //Reject Offer Details
    fun saveTherapistNegotiation(
        availabilities: ArrayList<Availability>?,
        offer: Offer,
        reasonID: Int,
        showAvailabilities: Boolean,
        comment: String,
        offerType: String
    ) {
        // availabilities must not be null, or the !! throws on the caller's thread before any
        // request starts. A non-empty list sends a counter-offer, and an empty list sends a plain
        // rejection with a tracking event. For example, three entries lead to the negotiation
        // branch even if none is enabled.
        if (availabilities!!.size > 0) {

            if (therapistNegotiationData.hasActiveObservers()
                || therapistNegotiationData.value != null
            ) {
                therapistNegotiationData = MutableLiveData()
            }

            val appointmentOfferAvailabilitiesAttributes: ArrayList<AppointmentOfferAvailabilitiesAttribute> =
                ArrayList<AppointmentOfferAvailabilitiesAttribute>()
            // With showAvailabilities false, the negotiation is still sent, but its availability
            // list is empty. With it true, only non-null, enabled entries are kept: three entries
            // with two enabled give two attributes.
            if (showAvailabilities) {
                for (availability in availabilities) {
                    if (availability != null && availability.enabled) {
                        // The END section formatting is passed as the first constructor argument
                        // and START as the second, so keep that order in step with
                        // AppointmentOfferAvailabilitiesAttribute's parameter order.
                        appointmentOfferAvailabilitiesAttributes.add(
                            AppointmentOfferAvailabilitiesAttribute(
                                availability.getTimesFormattedForTherapistNegotationAPI(Availability.TIME_SECTION.END),
                                availability.getTimesFormattedForTherapistNegotationAPI(
                                    Availability.TIME_SECTION.START
                                )
                            )
                        )
                    }
                }
            }

            // Save negotiation
            val therapistNegotiation = TherapistNegotiation(
                appointment_offer_negotiation = AppointmentOfferNegotiation(
                    appointment_offer_availabilities_attributes = appointmentOfferAvailabilitiesAttributes, comment = comment
                ), cart_product_offer = CartProductOfferReject(
                    reject_reason_id = reasonID
                )
            )
            val data = therapistNegotiationData
            coroutineIOScope.launch(
                this@TherapistNegotiationViewModel.getDefaultExceptionHandler(
                    data,
                    TAG
                )
            ) {
                // offer.id is read inside the coroutine, so a null id throws there, with the
                // exception handler in the context, and not in this method.
                val idOffer = offer.id?.let { it }
                val response =
                    sootheRepository.saveTherapistNegotiation(
                        User.currentUserId,
                        idOffer!!, therapistNegotiation
                    ) as ServiceResponse<Any>

                data.postValue(response)
            }

        } else {
            if (therapistNegotiationDataRejection.hasActiveObservers() || therapistNegotiationDataRejection.value != null) {
                therapistNegotiationDataRejection =
                    MutableLiveData<ServiceResponse<Any>>()
            }

            // The tracking call runs on the caller's thread before the request. offerCartProduct,
            // distance and distanceUnits must be non-null, or it throws and no rejection is sent.
            // A missing cart product id, or a missing titles list, is reported as -1.
            AppTracking.Offers.offerReject(
                "R.layout.fragment_therapist_negotiation_normal",
                offer.id,
                offer.offerCartProduct?.let { it.id } ?: -1,
                offer.offerCartProduct!!.titles?.let { it.size } ?: -1,
                offer.payout,
                offer.isPartnerOffer,
                DateTimeUtils.isTodayDate(offer.offerCartProduct?.dateTime?.getDateTime()),
                offer.isRebookForYou,
                offer.distance!!,
                offer.distanceUnits!!,
                offerType,
                offer.event?.eventType
            )
            // The rejection body carries only the reason id; the comment and availabilities are
            // not sent on this path.
            val therapistNegotiation =
                RejectTherapistNegotiation(CartProductOfferReject(reasonID))
            val data = therapistNegotiationDataRejection
            coroutineIOScope.launch(
                this@TherapistNegotiationViewModel.getDefaultExceptionHandler(
                    data,
                    TAG
                )
            ) {
                val idOffer = offer.id?.let { it }
                val response =
                    sootheRepository.rejectTherapistNegotiation(
                        User.currentUserId,
                        idOffer!!,
                        therapistNegotiation
                    ) as ServiceResponse<Any>

                data.postValue(response)
            }

        }
    }

    /**
     * Fetches the list of reasons the therapist can pick from when asking to reschedule.
     */
    fun getRescheduleReasonsList() {
        if (rescheduleReasonsList.hasActiveObservers() || rescheduleReasonsList.value != null) {
            rescheduleReasonsList = MutableLiveData()
        }

        val data = rescheduleReasonsList
        coroutineIOScope.launch(
            getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            data.postValue(sootheRepository.getReschedulingReasons())
        }
    }


    /**
     * dateTimes is untyped so that one entry point can serve both flows. Its elements must be
     * RescheduleDateTimeArrayItem when isRangeOfTimesFlow is true, and String when it is false.
     */
    fun rescheduleAppointment(
        cartProductId: Int,
        dateTimes: ArrayList<*>,
        message: String,
        rescheduleReasonId: Int?,
        isRangeOfTimesFlow: Boolean
    ) {
        if (rescheduleApptData.hasActiveObservers() || rescheduleApptData.value != null) {
            rescheduleApptData = MutableLiveData()
        }

        val data = rescheduleApptData
        coroutineIOScope.launch(
            getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            // The flow is chosen inside the coroutine, so both branches post to the same holder,
            // and both send false and null in the third and fifth body positions.
            if (isRangeOfTimesFlow) {
                val body = InitRescheduleRangeRequestBody(
                    RescheduleDateTimeArray(dateTimes as ArrayList<RescheduleDateTimeArrayItem>),
                    message,
                    false,
                    rescheduleReasonId,
                    null
                )
                data.postValue(
                    sootheRepository.rescheduleAppointmentRangeOfTimes(
                        cartProductId,
                        body
                    )
                )
            } else {
                val body = InitRescheduleSingleRequestBody(
                    RescheduleSingleTime(dateTimes as ArrayList<String>),
                    message,
                    false,
                    rescheduleReasonId,
                    null
                )
                data.postValue(
                    sootheRepository.initRescheduleSingleBody(
                        cartProductId,
                        body
                    )
                )
            }
        }

    }

    /**
     * The body is built by the caller and passed on unchanged; this method only manages the holder
     * and the launch.
     */
    fun acceptRescheduleAppt(
        cartProductId: Int,
        acceptRescheduleRequestBody: AcceptRescheduleRequestBody
    ) {
        if (acceptRescheduleApptData.hasActiveObservers() || acceptRescheduleApptData.value != null) {
            acceptRescheduleApptData = MutableLiveData()
        }

        val data = acceptRescheduleApptData
        coroutineIOScope.launch(
            getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            data.postValue(
                sootheRepository.acceptRescheduleAppointment(
                    cartProductId,
                    acceptRescheduleRequestBody
                )
            )
        }
    }

    /**
     * Needs only the cart product id, with no body or reason.
     */
    fun rejectRescheduleAppt(cartProductId: Int) {
        if (rejectRescheduleApptData.hasActiveObservers() || rejectRescheduleApptData.value != null) {
            rejectRescheduleApptData = MutableLiveData()
        }

        val data = rejectRescheduleApptData
        coroutineIOScope.launch(
            getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            data.postValue(sootheRepository.rejectRescheduleAppointment(cartProductId))
        }
    }

    /**
     * Declared after the methods that use it, but property initializers run in declaration order
     * during construction, so both exist before any request method can be called.
     */
    private val viewModelJob: CompletableJob = Job()
    /**
     * Every request launches here rather than in viewModelScope, so this job is the only thing
     * that ties those coroutines to the ViewModel's life.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)
    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops running requests but leaves viewModelJob itself active, so pending
        // postValue calls from cancelled coroutines never reach the holders.
        viewModelJob.cancelChildren()
    }
}
