/*
 * Shared ViewModel that backs the offers and appointments screens and sends their requests to
 * SootheRepository. Each action method follows the same steps. It swaps in a fresh MutableLiveData
 * if the current one is observed or already holds a value, captures that instance in a local,
 * launches a coroutine that calls the repository, and delivers the ServiceResponse to the captured
 * instance. Offer calls run in viewModelScope on the injected dispatcher and deliver through
 * assignValue. Appointment and user calls run in a private IO scope with the handler from
 * getDefaultExceptionHandler and always use postValue. Callers must call the action first and only
 * then read its getter. The rest is pure logic for offer states, appointment parsing and offer
 * grouping, plus the decline flow, which chains acceptTerms, an observer and a reject call before
 * it navigates.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductOfferReject
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionNegotiationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.AcceptTermsBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.AcceptTermsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.BlockUnblockRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.BlockUnblockRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ExtendAppointmentRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ExtensionOptions
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.TherapistDepartedRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferAcceptedFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.operationResults.OperationResultFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/*This ViewModel class is shared between the offers and appointments sections
*
* @param dispatcher dispatcher used for the offers calls
* @param sootheRepository instance of remote repository
* @param mAppointmentAPIHelper instance of helper in order to interact with server API*/
class ProductsSharedViewModel(
        internal val dispatcher: CoroutineDispatcher,
        internal var sootheRepository: SootheRepository,
        internal var mAppointmentAPIHelper: AppointmentAPIHelper) : RootViewModel() {
    //Logging var
    private val TAG = this::class.simpleName ?: "ProductsSharedViewModel.kt"

    /*Scope for coroutineJob managment*/
    private val viewModelsJob = Job()
    /**
     * Built on Dispatchers.IO plus viewModelsJob, so onCleared can stop every appointment and user
     * call by cancelling the job's children. Offer calls use viewModelScope instead, which the
     * framework cancels on its own.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO+viewModelsJob)

    /*Offers states observable by Activities or Fragments*/
    //OFFERS AND PARTNER VIEW MODEL VARIABLES
    val generalOffersState = MutableLiveData<GenericOffersState>()
    val directRequestsState = MutableLiveData<GenericOffersState>()
    val partnerOffersState = MutableLiveData<GenericOffersState>()
    val partnerOfferQualifiedState = MutableLiveData<PartnerOfferState>()

    /*Offers and appointments recyclers controller variables*/
    private var specialRequestData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * Declared var because every loader may replace the instance. Code that holds an old reference
     * stops receiving results after the next call.
     */
    private var b2bOffersData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * The first element is the preferred-offers response and the second is the other-offers
     * response. Both are null when loadGeneralOffers falls through to its last fallback.
     */
    private var generalOffersData: MutableLiveData<Pair<ServiceResponse<OffersResponse>?, ServiceResponse<OffersResponse>?>> = MutableLiveData()
    private var upcomingApptData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var pastApptData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var usersData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    /**
     * The counters are written only by the update*Counter methods, which use value and therefore
     * need the main thread.
     */
    private var generalOffersCounter = MutableLiveData<Int>()
    private var directRequestsCounter = MutableLiveData<Int>()
    private var b2bOffersCounter = MutableLiveData<Int>()
    /**
     * Set by discriminateAndReturnSpecialOffersByType with the offers of the type that was not
     * returned. Each can be null when the input list was null.
     */
    private var updatedPartnerOffers = MutableLiveData<List<Offer>?>()
    private var updatedSpecialRequestOffers = MutableLiveData<List<Offer>?>()

    /*Appointments changes LiveData*/
    private var therapistOnMyWayData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var checkinUpcomingData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var checkoutUpcomingData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var extendApptData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var appointmentByIdData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * Internal rather than private, so code in the same module can reach it directly. review still
     * replaces it in the same way as the private fields.
     */
    internal var reviewPastData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var b2bNewChangesViewedData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var blockUnblockData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var checkoutPastData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var offerByIdData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var suppliesData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var acceptTermsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * Internal like reviewPastData, and acceptOffer replaces it under the same rule as the other
     * fields.
     */
    internal var acceptOfferData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    //LiveData observers
    fun getOffersResponse() = generalOffersData
    /**
     * Each getter returns whichever instance the latest loader installed. An observer must attach
     * after calling the loader, or it may sit on a discarded instance that never receives the
     * result.
     */
    fun getSingleOfferResponse() = specialRequestData
    fun getB2BOffersResponse() = b2bOffersData
    fun getUpcomingApptResponse() = upcomingApptData
    fun getPastApptResponse() = pastApptData
    fun getUsersDataResponse() = usersData
    /**
     * The counters are exposed as read-only LiveData. The other getters return the MutableLiveData
     * itself.
     */
    fun getGeneralOfferUpdates(): LiveData<Int> = generalOffersCounter
    fun getDirectRequestUpdates(): LiveData<Int> = directRequestsCounter
    fun getB2BOfferUpdates(): LiveData<Int> = b2bOffersCounter
    fun updateListOfPartnerOffers() = updatedPartnerOffers
    fun updateListOfSpecialRequests() = updatedSpecialRequestOffers

    /*Appointments changes LiveData*/
    fun getTherapistOnMyWayDataResponse() = therapistOnMyWayData
    fun getCheckinUpcomingDataResponse() = checkinUpcomingData
    fun getCheckoutUpcomingDataResponse() = checkoutUpcomingData
    fun getExtendApptDataResponse() = extendApptData
    fun getAppointmentByIdDataResponse() = appointmentByIdData
    fun getReviewPastDataResponse() = reviewPastData
    fun getB2BNewChangesViewedResponse() = b2bNewChangesViewedData
    fun getBlockUnblockDataResponse() = blockUnblockData
    fun getCheckoutPastDataResponse() = checkoutPastData
    fun getOfferByIdDataResponse() = offerByIdData
    fun getSuppliesResponse() = suppliesData
    fun getAcceptTermsDataResponse() = acceptTermsData
    fun getAcceptOfferDataResponse() = acceptOfferData

    /*-------------------------------------------------------OFFERS SECTION AND PARTNERS OFFERS SECTION-------------------------------------------------------------------*/

    //-------------------------------------------------------FOR NEW DESIGNS------------------------------------------------------------------
    fun updateDirectRequestsCounter(counter: Int) {
        // Setting value asserts the main thread, so this and the other two counter updates cannot
        // be called from a background coroutine.
        directRequestsCounter.value = counter
    }

    fun updateGeneralOffersCounter(counter: Int) {
        generalOffersCounter.value = counter
    }

    fun updateB2BTotalOfferCounter(counter: Int) {
        b2bOffersCounter.value = counter
    }

    fun loadSpecialRequests(
            pageNumber: Int,
            userId: Int
    ) {
        // Reuse rule: an unobserved, empty instance is kept. Otherwise a new one replaces it, so a
        // new observer does not immediately get the previous page's result. The old observer also
        // stays on the old instance and never sees this call's result.
        if (specialRequestData.hasActiveObservers() || specialRequestData.value != null) {
            specialRequestData = MutableLiveData()
        }

        // Captured in a local so that, if another call swaps the field before the request
        // finishes, this coroutine still delivers to the instance that was current when it
        // started.
        val liveData = specialRequestData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // The repository takes userId first and pageNumber second, the reverse of this
            // method's parameters.
            assignValue(data = liveData, mappedData = sootheRepository.loadSpecialRequests(userId, pageNumber), dispatcher = dispatcher)
        }
    }

    fun loadB2BOffers(
            pageNumber: Int,
            userId: Int
    ) {
        // Same reset-capture-launch pattern as loadSpecialRequests, applied to the partner offers
        // list.
        if (b2bOffersData.hasActiveObservers() || b2bOffersData.value != null) {
            b2bOffersData = MutableLiveData()
        }

        val liveData = b2bOffersData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // The repository is again called with userId before pageNumber.
            assignValue(data = liveData, mappedData = sootheRepository.loadB2BOffers(userId, pageNumber), dispatcher = dispatcher)
        }
    }

    fun loadGeneralOffers(
            pageNumber: Int,
            userId: Int
    ) {
        // The reset works as in the other loaders. Here the value is a Pair, so a single delivery
        // carries both offer feeds.
        if (generalOffersData.hasActiveObservers() || generalOffersData.value != null) {
            generalOffersData = MutableLiveData()
        }

        val liveData = generalOffersData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // supervisorScope keeps one failing async from cancelling its sibling or the launched
            // coroutine. The failure surfaces only when it is awaited below.
            supervisorScope {
            //Pick-A-Pro olds
            val deferredPreferredOffers = async {
                // The first deferred fills the first slot of the Pair that is delivered.
                loadPreferredOfferResponse(userId, pageNumber)
            }
            //Special Request
            val deferredOtherOffers = async {
                // The second deferred fills the second slot of the Pair. Both requests start at
                // once and run at the same time.
                loadOtherOfferResponse(userId, pageNumber)
            }
            //Offers deferred calls
            val groupOfDeferredCalls = listOf(deferredPreferredOffers, deferredOtherOffers)

            try {
                //Making requests and running calls concurrently
                groupOfDeferredCalls.awaitAll()
                // awaitAll returned normally, so both deferreds are complete and getCompleted
                // hands back their results without suspending.
                assignValue(
                        data = liveData,
                        mappedData = Pair(deferredPreferredOffers.getCompleted(), deferredOtherOffers.getCompleted()),
                        dispatcher = dispatcher
                )
            } catch (e: Exception) {
                //Exception handler first lvl
                CLog.out.println("Exception lvl 1 in offers: ${ProductsSharedViewModel::class.simpleName} - ${e.message}")
                // Reached when awaitAll throws, which happens as soon as either deferred fails.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)

                //Second lvl exception handler for avoiding errors on awaiting completesh
                try {
                    // Awaiting or calling getCompleted on a failed deferred rethrows its
                    // exception. If the first request succeeds and the second throws, the second
                    // line throws here, and the code goes to the final handler.
                    val responsePickAPro = if (!deferredPreferredOffers.isCompleted) deferredPreferredOffers.await() else deferredPreferredOffers.getCompleted()
                    val responseSpecialRequest = if (!deferredOtherOffers.isCompleted) deferredOtherOffers.await() else deferredOtherOffers.getCompleted()

                    assignValue(
                            data = liveData,
                            mappedData = Pair(responsePickAPro, responseSpecialRequest),
                            dispatcher = dispatcher
                    )

                } catch (e: Exception) {
                    //Final fallback exception handler
                    CLog.out.println("Exception lvl 2 in offers: ${ProductsSharedViewModel::class.simpleName} - ${e.message}")
                    // The last fallback still delivers Pair(null, null), so observers always get a
                    // value and can show an empty or failed state.
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)

                    //empty response
                    assignValue(
                            data = liveData,
                            mappedData = Pair(null, null),
                            dispatcher = dispatcher
                    )
                }
            }
            }
        }
    }

    fun loadOfferByID(
            offerId: Int,
            userId: Int
    ) {
        if (offerByIdData.hasActiveObservers() || offerByIdData.value != null) {
            offerByIdData = MutableLiveData()
        }

        val liveData = offerByIdData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // Delivered through assignValue like the other offer calls. The repository gets userId
            // before offerId.
            assignValue(data = liveData, mappedData = sootheRepository.loadOfferById(userId, offerId), dispatcher = dispatcher)
        }
    }

    fun fetchSuppliesRequired(userId: Int, offerId: Int) {
        if (suppliesData.hasActiveObservers() || suppliesData.value != null) {
            suppliesData = MutableLiveData()
        }

        val liveData = suppliesData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // Supplies for one offer are fetched in the same way. The result goes to suppliesData,
            // which any earlier observer of a replaced instance will not see.
            assignValue(data = liveData, mappedData = sootheRepository.fetchSupplies(userId, offerId), dispatcher = dispatcher)
        }
    }

    fun acceptTerms(userId: Int, offerId: Int) {
        if (acceptTermsData.hasActiveObservers() || acceptTermsData.value != null) {
            acceptTermsData = MutableLiveData()
        }

        val liveData = acceptTermsData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // The body always carries accept = true. This method has no way to send a refusal of
            // the terms.
            val acceptTermsRequest = AcceptTermsRequest(AcceptTermsBody(accept = true))
            assignValue(
                    data = liveData,
                    mappedData = sootheRepository.acceptTerms(
                            userId = userId,
                            offerId = offerId,
                            request = acceptTermsRequest
                    ),
                    dispatcher = dispatcher
            )
        }
    }

    fun acceptOffer(userId: Int, offerId: Int, backupRangeStart: String?) {
        if (acceptOfferData.hasActiveObservers() || acceptOfferData.value != null) {
            acceptOfferData = MutableLiveData()
        }

        val liveData = acceptOfferData
        viewModelScope.launch(
                context = dispatcher
        ) {
            // backupRangeStart may be null and is passed through unchanged. How the request is
            // built and delivered is left to runAcceptOffer.
            runAcceptOffer(backupRangeStart, userId, offerId, liveData)
        }
    }
    /*-------------------------------------------------------CLOSE OFFERS SECTION AND PARTNERS OFFERS SECTION-------------------------------------------------------------------*/

    /*-------------------------------------------------------APPOINTMENTS SECTION-------------------------------------------------------------------*/
    //-------------------------------------------------------FOR NEW DESIGNS------------------------------------------------------------------
    fun loadPastAppointments(pageNumber: Int) {
        // Reset rule as in the offer loaders: an instance that is observed or filled is replaced,
        // and an unobserved empty one is reused.
        if (pastApptData.hasActiveObservers() || pastApptData.value != null) {
            pastApptData = MutableLiveData()
        }
        val liveData = pastApptData
        // Unlike the offer loaders, this runs in coroutineIOScope. The exception handler is built
        // from the captured LiveData and TAG, so it refers to the same instance this call fills.
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // postValue is needed because the coroutine runs on an IO thread. The user id comes
            // from User.currentUserId, not from a parameter.
            liveData.postValue(sootheRepository.loadPastAppts(User.currentUserId, pageNumber))
        }
    }

    fun loadUpcomingAppointments() {
        if (upcomingApptData.hasActiveObservers() || upcomingApptData.value != null) {
            upcomingApptData = MutableLiveData()
        }
        val liveData = upcomingApptData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // Always requests page 1. There is no paging parameter for upcoming appointments.
            liveData.postValue(sootheRepository.loadUpcomingAppts(User.currentUserId, 1))
        }
    }

    fun therapistOnMyWay(appointmentID: Int) {
        if (therapistOnMyWayData.hasActiveObservers() || therapistOnMyWayData.value != null) {
            therapistOnMyWayData = MutableLiveData()
        }
        val liveData = therapistOnMyWayData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // Always sends departed = true for the given cart product id.
            liveData.postValue(sootheRepository.therapistOnMyWay(
                    cartProductId = appointmentID,
                    departed = TherapistDepartedRequest(departed = true)
            ))
        }
    }

    fun checkIn(appointmentID: Int) {
        if (checkinUpcomingData.hasActiveObservers() || checkinUpcomingData.value != null) {
            checkinUpcomingData = MutableLiveData()
        }
        val liveData = checkinUpcomingData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            liveData.postValue(sootheRepository.checkinAppt(
                    apptId = appointmentID
            ))
        }
    }

    /**
     * Same repository call as checkoutPastAppt, but the result goes to a separate LiveData. This
     * keeps observers of the upcoming and past screens apart.
     */
    fun checkOutUpcomingAppt(appointmentID: Int) {
        if (checkoutUpcomingData.hasActiveObservers() || checkoutUpcomingData.value != null) {
            checkoutUpcomingData = MutableLiveData()
        }
        val liveData = checkoutUpcomingData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            liveData.postValue(sootheRepository.checkoutAppt(
                    apptId = appointmentID
            ))
        }
    }

    /**
     * Uses checkoutPastData so a past-appointment checkout does not fire the upcoming observers.
     */
    fun checkoutPastAppt(appointmentID: Int) {
        if (checkoutPastData.hasActiveObservers() || checkoutPastData.value != null) {
            checkoutPastData = MutableLiveData()
        }
        val liveData = checkoutPastData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            liveData.postValue(sootheRepository.checkoutAppt(
                    apptId = appointmentID
            ))
        }
    }

    fun extendAppointment(appointmentId: Int, extensionOptionID: Int) {
        if (extendApptData.hasActiveObservers() || extendApptData.value != null) {
            extendApptData = MutableLiveData()
        }
        val liveData = extendApptData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // The single option id is wrapped as ExtendAppointmentRequest(ExtensionOptions(id))
            // before it is sent.
            liveData.postValue(sootheRepository.extendAppointment(
                    apptId = appointmentId,
                    extendAppointmentRequest = ExtendAppointmentRequest(
                            extensionOptions = ExtensionOptions(extensionOptionId = extensionOptionID)
                    )
            ))
        }
    }

    fun loadAppointmentByID(appointmentID: Int) {
        if (appointmentByIdData.hasActiveObservers() || appointmentByIdData.value != null) {
            appointmentByIdData = MutableLiveData()
        }
        val liveData = appointmentByIdData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // The appointment id is sent as cartProductId for the current user.
            liveData.postValue(sootheRepository.loadAppointmentById(
                    userId = User.currentUserId,
                    cartProductId = appointmentID
            ))
        }
    }

    fun review(cartProductId: Int, comments: String, rating: Int) {
        if (reviewPastData.hasActiveObservers() || reviewPastData.value != null) {
            reviewPastData = MutableLiveData()
        }
        val liveData = reviewPastData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // The argument order is rating, comments, then id, unlike this method's own parameter
            // order. runReview fills the captured LiveData.
            runReview(rating, comments, cartProductId, liveData)
        }
    }

    fun chooseBlockUnblock(cartProductId: Int, previousReview: String?, star: Int, review: String, therapistRequestedBlock: Boolean) {
        if (blockUnblockData.hasActiveObservers() || blockUnblockData.value != null) {
            blockUnblockData = MutableLiveData()
        }
        // Built on the caller's thread before launch. star and previousReview go into the review
        // part, while therapistRequestedBlock and the review text form the blocking part, with
        // review sent as its description.
        val requestBody = BlockUnblockRequest(
                reviewRequestBody = ReviewRequestBody(starValue = star, reviewBody = previousReview),
                blockingRequestBody = BlockUnblockRequestBody(requestBlock = therapistRequestedBlock, description = review)
        )

        val liveData = blockUnblockData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            liveData.postValue(sootheRepository.chooseBlockUnblock(
                    cartProductId = cartProductId,
                    blockUnblockRequest = requestBody
            ))
        }
    }

    /*-------------------------------------------------------COMMONS-------------------------------------------------------------------*/
    /*Main User reload*/
    fun retrieveUser() {
        if (usersData.hasActiveObservers() || usersData.value != null) {
            usersData = MutableLiveData()
        }
        val liveData = usersData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // A fixed version string is passed to the retrieveUser call.
            val version = "6.1.3"
            // The push token is read from the application's stored values under GCM_TOKEN_KEY and
            // sent along with the user fetch.
            val gcmToken = SootheApplication.getString("GCM_TOKEN_KEY")
            //Call to Retrieve User
            val data = sootheRepository.retrieveUser(User.currentUserId, version, gcmToken)

            // Copies the locally stored session token onto the fetched user before saving, so the
            // saved user keeps it. If no user is stored, the field is set to null.
            data.data?.sessionToken = User.getUser()?.sessionToken
            // Saved even when data.data is null. The save happens before the post, so observers
            // read the updated User.
            User.saveCurrentUser(data.data)
            // Only users flagged as therapists get their id, rating and avatar URL written to the
            // stored values.
            if (data.data?.therapist == true) {
                SootheApplication.putValue("UserAuthKey", data.data?.id.toString())
                SootheApplication.putValue("SootheTherapistRating", data.data?.rating)
                SootheApplication.putValue("SootheTherapistAvatarUrl", data.data?.avatarUrl)
            }
            liveData.postValue(data)
        }
    }

    fun b2bViewNewChanges(cartProductId: Int) {
        if (b2bNewChangesViewedData.hasActiveObservers() || b2bNewChangesViewedData.value != null) {
            b2bNewChangesViewedData = MutableLiveData()
        }
        val liveData = b2bNewChangesViewedData
        coroutineIOScope.launch(
                context = getDefaultExceptionHandler(productData = liveData, originClass = TAG)
        ) {
            // Marks the new B2B changes on one cart product as viewed for the current user. The
            // reset and capture work as in the other calls.
            liveData.postValue(sootheRepository.b2bEmployeeWellnessNewChangesViewed(
                    userId = User.currentUserId,
                    cartProductId = cartProductId
            ))
        }
    }

    /*Phone Bridge method*/
    fun createPhoneBridge(isPartner: Boolean, appointmentId: Int, partnerId: Int, callback: PhoneBridgeCallbackInterface<JsonObject, String>) {
        // Unlike the other calls, this launch has no exception handler, and
        // withContext(Dispatchers.IO) does not change threads because the scope is already on IO.
        // Results reach the caller only through the callback.
        coroutineIOScope.launch {
            withContext(Dispatchers.IO) {
                runCreatePhoneBridge(isPartner, appointmentId, partnerId, callback)
            }
        }
    }

    fun sendEventOfferAccept(offer: OfferDetailCart?, offerType: String) {
        val offers = AppTracking.Offers
        // The -1 defaults keep tracking going when the offer or its parts are missing. They are
        // sent as real values in the event.
        val offerId = offer?.mOffer?.id ?: -1
        val appointmentId = offer?.mOffer?.offerCartProduct?.id ?: -1
        // The number of people is taken as the count of titles on the offer's cart product.
        val serviceNbPeople = offer?.mOffer?.offerCartProduct?.titles?.size
                ?: -1
        val totalPayout = offer?.mOffer?.payout
        val isRebook = (offer?.mOffer?.isRebookForYou ?: false) == true
        // These two return early, so a null offer, mOffer, distance or distanceUnits sends no
        // tracking. The -1 and false defaults above do not
        // cover them.
        val distance = offer?.mOffer?.distance ?: return
        val distanceUnits = offer?.mOffer?.distanceUnits ?: return
        // The offer type is lowercased, so "B2B_OFFERS" is tracked as "b2b_offers".
        val offerType_: String = offerType.lowercase()
        val isPartner = offer?.mOffer?.isPartnerOffer ?: false
        val isAppointmentToday = DateTimeUtils.isTodayDate(offer?.mOffer?.offerCartProduct?.dateTime?.getDateTime())
        val timeUntilAppointment =  DateTimeUtils.timeTilAppointment(offer?.mOffer?.offerCartProduct?.dateTime)
        val eventType: String? = offer?.mOffer?.event?.eventType
        // The first argument is the literal text "R.layout.activity_offer", not a resource id.
        offers.offerAccept(
                "R.layout.activity_offer",
                offerId,
                appointmentId,
                serviceNbPeople,
                totalPayout,
                timeUntilAppointment,
                isRebook,
                distance,
                isAppointmentToday,
                distanceUnits,
                offerType_,
                isPartner,
                eventType
        )
    }


    /**
     * Parses the deadline as MM/dd/yy and returns true only when it falls strictly before midnight
     * today in the default time zone. A deadline of today gives false, and one of yesterday gives
     * true. A null deadline gives false. An unparseable one is recorded to Crashlytics and also
     * gives false.
     */
    internal fun proAgreementDeadlinePassed(deadlineDate: String?): Boolean {
        /*User date to compare today's date and user deadline date*/
        val formatter = DateTimeFormat.forPattern("MM/dd/yy")

        return if (deadlineDate != null) {
            try {
                val userDeadlineDate = formatter.parseDateTime(deadlineDate)
                // withMillisOfDay(0) resets the time to the start of the day, so the comparison
                // works on calendar days.
                val dateBeforeToday = DateTime(System.currentTimeMillis()).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfDay(0)
                userDeadlineDate.isBefore(dateBeforeToday)

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                false
            }
        } else {
            false
        }
    }

    @Synchronized
    internal fun handleOffersListState(
            offersListEmpty: Boolean,
            offersListCallFailed: Boolean,
            user: User?,
            liveData: MutableLiveData<GenericOffersState>
    ) {
        val proAgreement = user?.proAgreement
        liveData.value = when {
            offersListCallFailed -> GenericOffersState.FAILURE_OFFERS_STATE

            offersListEmpty -> {
                /*EMPTY STATE DURING AGREEMENT SIGN*/
                when {
                    proAgreement?.needsAgreementToSign == true && proAgreementDeadlinePassed(proAgreement.deadline) -> GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_PASSED_OFFERS_STATE

                    user?.requiresVerification == true -> GenericOffersState.VERIFICATIONS_WARNING_OFFERS_STATE

                    proAgreement?.needsAgreementToSign  == true && !proAgreementDeadlinePassed(proAgreement.deadline) -> GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_EMPTY_STATE

                    else -> {
                        GenericOffersState.EMPTY_OFFERS_STATE
                    }
                }
            }

            else -> {
                /*OFFERS AVAILABLE STATE DURING AGREEMENT SIGN*/
                if (proAgreement?.needsAgreementToSign == true) {
                    if (proAgreementDeadlinePassed(proAgreement.deadline)) {
                        GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_PASSED_OFFERS_STATE
                    } else {
                        GenericOffersState.PRO_AGREEMENT_WARNING_DEADLINE_VALID_OFFERS_STATE
                    }
                    /*AVAILABLE OFFERS STATE*/
                } else {
                    GenericOffersState.AVAILABLE_OFFERS_STATE
                }
            }
        }
    }

    internal fun handleB2BUserQualifiedState(user: User?, liveData: MutableLiveData<PartnerOfferState>){
        // A null user or a null isB2BQualified counts as not qualified.
        if(user?.isB2BQualified == true){
            liveData.value = PartnerOfferState.PRO_B2B_QUALIFIED
        }else{
            liveData.value = PartnerOfferState.PRO_B2B_NOT_QUALIFIED
        }
    }

    /*Therapist states to handle view for Offers View*/
    enum class GenericOffersState {
        /**
         * States handleOffersListState can produce. The VALID states differ by list content: the
         * EMPTY_STATE one is for an empty list and the OFFERS_STATE one for a list with offers.
         */
        EMPTY_OFFERS_STATE,
        PRO_AGREEMENT_WARNING_DEADLINE_PASSED_OFFERS_STATE,
        PRO_AGREEMENT_WARNING_DEADLINE_VALID_EMPTY_STATE,
        PRO_AGREEMENT_WARNING_DEADLINE_VALID_OFFERS_STATE,
        VERIFICATIONS_WARNING_OFFERS_STATE,
        AVAILABLE_OFFERS_STATE,
        FAILURE_OFFERS_STATE
    }

    enum class PartnerOfferState {
        /**
         * Set only by handleB2BUserQualifiedState.
         */
        PRO_B2B_QUALIFIED,
        PRO_B2B_NOT_QUALIFIED
    }

    /**
     * Only Dispatchers.IO itself, compared by equality, leads to postValue. Any other dispatcher
     * uses setValue, which asserts the main thread, so the injected dispatcher must be IO or run
     * on the main thread.
     */
    internal fun <T> assignValue(data: MutableLiveData<T>, mappedData: T, dispatcher: CoroutineDispatcher) {
        if (dispatcher == Dispatchers.IO) {
            data.postValue(mappedData)
        } else {
            data.value = mappedData
        }
    }


    
    /*---------------------------------------------------------------NEW DESIGNS---------------------------------------------------------------*/
    /*Deserialize appointments based on its type*/
    private fun deserializeAppointments(apptType: String): JsonDeserializer<DefaultAppointment> {
        // Each call creates a new AppointmentDeserializer for the given type string, so every list
        // is parsed with its own type.
        return AppointmentDeserializer(apptType)
    }

    /**
     * A new Gson is built on each call with the type-specific deserializer for DefaultAppointment.
     * The list type is read through a TypeToken.
     */
    @Synchronized
    fun parseListOfAppointments(responseJson: JsonArray?, apptType: String): List<Any> {
        /*Deserialization*/
        val typeAppointment = deserializeAppointments(apptType)
        val gsonBuilderApptList = GsonBuilder().apply{
            registerTypeAdapter(
                    DefaultAppointment::class.java,
                    typeAppointment
            )
            // This pattern applies to java.util.Date fields that Gson reads itself. Fields handled
            // by the registered deserializer depend on that deserializer.
            setDateFormat("EEE, MMM d, yyyy")
        }.create()

        val typeOfAccountHistoryList = object : TypeToken<List<DefaultAppointment>>() {}.type

        // A null array returns an empty list rather than null, so callers can iterate the result
        // without a null check.
        return if (responseJson != null) {
            try {
                gsonBuilderApptList.fromJson(
                        responseJson,
                        typeOfAccountHistoryList
                )
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught and turns into an empty list. Other
                // exceptions thrown during parsing reach the caller.
                val exception = "Exception caught -- " + e.message
                println(exception)
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                mutableListOf<Any>()
            }
        } else {
            //No appointments
            mutableListOf()
        }
    }

    /*Manage RecyclerView by appointments*/
    fun createProductList(apptList: List<*>, apptType: HomeFragment.ProductType, genericAppointmentList: ArrayList<GenericProduct>) {
        // Always appends exactly one AppointmentProduct for the given type, even when the input is
        // empty. Elements that are not DefaultAppointment are dropped, so a list of three items
        // with two appointments yields a product holding two.
        if (apptList.isNotEmpty()) {
            val safeApptList = apptList.filterIsInstance<DefaultAppointment>()
            genericAppointmentList.add(GenericProduct.AppointmentProduct(apptType, ArrayList(safeApptList)))
        } else {
            genericAppointmentList.add(GenericProduct.AppointmentProduct(apptType, arrayListOf()))
        }
    }

    //-----------------------------------OFFER NEW DESIGNS-----------------------------------------------------------
    fun discriminateAndReturnSpecialOffersByType(offers: List<Offer>?, type: HomeFragment.ProductType): ArrayList<Offer> {
        // Returns one group and posts the other. Example: A is a partner offer, B is a rebook, and
        // C is both. B2B_OFFERS returns [A, C] and posts [B, C] as special requests. Any other
        // type returns [B], because C is removed as a partner offer, and posts [A, C] as partner
        // offers. A null input returns an empty list and posts null. The post uses value, so this
        // must run on the main thread.
        val safeOffers = arrayListOf<Offer>()

        //Partner Offers
        if (type == HomeFragment.ProductType.B2B_OFFERS) {
            /*Extract Partner Offers*/
            val extractPartnerOffers = offers?.filter { offer -> offer.isPartnerOffer }
            extractPartnerOffers?.let { safeOffers.addAll(it) }

            val extractSpecialRequestOffers = offers?.filter { offer -> offer.isRebookForYou }
            updatedSpecialRequestOffers.value = extractSpecialRequestOffers
        }/*Special Requests Offers*/ else {
            val extractSpecialRequestOffers = offers?.filter { offer -> offer.isRebookForYou }
            extractSpecialRequestOffers?.let { safeOffers.addAll(it) }

            //Remove partner offers if it's special request offers
            safeOffers.removeIf { offer -> offer.isPartnerOffer }

            val extractPartnerOffers = offers?.filter { offer -> offer.isPartnerOffer }
            updatedPartnerOffers.value = extractPartnerOffers
        }

        return safeOffers
    }
    
    /**
     * Collects the distinct non-empty market names in the order they first appear. Markets X, "",
     * X, Y give [X, Y]. Offers without a cart product, address or market are skipped.
     */
    fun getSimplifiedOffersMarketList(offers: List<Offer>?): ArrayList<String> {
        val safeSimplifiedList = arrayListOf<String>()

        offers?.let {
            it.forEach { offer ->
                offer.offerCartProduct?.address?.market?.let { marketExclusive ->
                    if (marketExclusive.isNotEmpty()) {

                        if (!safeSimplifiedList.contains(marketExclusive)) {
                            safeSimplifiedList.add(marketExclusive)
                        }

                    }
                }
            }
        }

        return safeSimplifiedList
    }


    /*----------------------------------------REJECT NEGOTIATION NEW DESIGN--------------------------------------------------------------------------------------------------------------*/
    fun handleDirectDeclineOffer(offerType: String, activity: NavigationActivity, viewLifecycleOwner: LifecycleOwner, offer: Offer?, rejectReasons: ArrayList<RejectReasons>?) {

        /*Decidir si es una B2B offer o Peoducto general*/
        val mOfferType = if (offer?.isPartnerOffer == true) {
            "B2B_OFFERS"
        } else if (offer?.matchType == "location_polygon" || offer?.matchType == "radius") {
            "PICK_A_PRO_OFFERS"
        } else {
            "SPECIAL_REQUESTS"
        }

        // A partner offer is classed as B2B. A matchType of location_polygon or radius is classed
        // as pick-a-pro, and anything else, including a null offer, counts as a special request.
        // Both non-B2B classes open ProductModifyOperationFragment in MODIFY_OFFERS mode, with the
        // class string passed under OFFER_ENUM_TYPE.
        if (mOfferType == "PICK_A_PRO_OFFERS" || mOfferType == "SPECIAL_REQUESTS") {
            val productModifyFragment = ProductModifyOperationFragment()
            val bundle = Bundle().apply {
                putParcelable("APPOINTMENT_MODEL", offer)
                putBoolean("special_request", true)
                putParcelableArrayList("rejection_reasons", rejectReasons)
                putString("operation_type", "MODIFY_OFFERS")
                putString(Appointment.OFFER_ENUM_TYPE, mOfferType)
            }
            productModifyFragment.arguments = bundle
            activity.loadFragmentWithFullScreenSettings(productModifyFragment, "product_modify_operation_fragment", true, R.anim.enter_from_bottom, R.anim.exit_to_bottom)

        } else if (mOfferType == "B2B_OFFERS") {

            // An offer that needs terms accepted shows them first, and only the accept button
            // starts rejectB2BOffer. A null offer skips the dialog and goes straight to the reject
            // flow.
            if (offer != null && offer.needsToAcceptTerms) {
                // A missing title falls back to "Terms" and missing terms text to an empty
                // message.
                val termsTitle = offer.titleTerms ?: "Terms"
                val termsMessage = offer.terms ?: ""
                CustomAlertDialog.Builder(
                        activity,
                        termsTitle,
                        termsMessage
                ).button2Text(activity.getString(R.string.button_cancel)).setLinkify(
                        callback1 = object : MessageCallback {
                            override fun onConfirm() {
                                rejectB2BOffer(offer = offer, activity = activity, viewLifecycleOwner = viewLifecycleOwner)
                            }
                        },
                        button1Text = activity.getString(R.string.button_iaccept)
                ).build().show()
            } else {
                //Display loading
                ViewUtils.showProgressDialog()
                //Current Offer is not required to accept terms
                rejectB2BOffer(offer = offer, activity = activity, viewLifecycleOwner = viewLifecycleOwner)
            }

        } else {

            val fragment = SessionNegotiationFragment()
            val bundle = Bundle().apply {
                putParcelable("APPOINTMENT_MODEL", offer)
                putBoolean("special_request", false)
                putParcelableArrayList("rejection_reasons", rejectReasons)
                putString(Appointment.OFFER_ENUM_TYPE, mOfferType)
            }
            fragment.arguments = bundle
            activity.loadFragmentWithFullScreenSettings(fragment, "therapist_negotiation_fragment", true, R.anim.enter_from_bottom, R.anim.exit_to_bottom)
        }

    }

    private fun rejectB2BOffer(offer: Offer?, activity: NavigationActivity, viewLifecycleOwner: LifecycleOwner) {
        ViewUtils.showProgressDialog()
        // The terms are accepted first, then the offer is declined with reason 0, as the details
        // screen declines partner offers. A null offer sends -1 as the offer id.
        acceptTerms(User.currentUserId, offer?.id ?: -1)
        // Must come after acceptTerms, because that call may swap acceptTermsData and this getter
        // returns the new instance. Each decline adds a new observer tied to viewLifecycleOwner.
        // Earlier observers stay on replaced instances and do not fire again.
        getAcceptTermsDataResponse().observe(viewLifecycleOwner, Observer { dataResponse ->
            ViewUtils.dismissProgressDialog()
            // The progress dialog is dismissed before the status is checked. A null status or any
            // status other than FAILURE or SUCCESS does nothing further.
            when (dataResponse?.status) {
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    val errorCode = dataResponse?.exceptionData?.errorCode ?: ""
                    val errorMessage = dataResponse?.exceptionData?.errorMessage
                            ?: activity.getString(R.string.errormessage_something_went_wrong)
                    checkTerminatedOfferStatus(errorCode, errorMessage,activity)
                }
                // The reject call runs only after the terms succeed. It runs on IO and returns to
                // Main for navigation, inside viewModelScope, so clearing the ViewModel cancels
                // it.
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> viewModelScope.launch(Dispatchers.Main) {
                    val rejection = withContext(Dispatchers.IO) {
                        sootheRepository.rejectTherapistNegotiation(User.currentUserId, offer?.id ?: -1, RejectTherapistNegotiation(CartProductOfferReject(0)))
                    }
                    // Any status other than SUCCESS goes through the same error routing as a
                    // failed terms call and stops before the result screen.
                    if (rejection.status != GlobalConstants.LiveDataMapperStatus.SUCCESS) {
                        checkTerminatedOfferStatus(rejection.exceptionData?.errorCode ?: "", rejection.exceptionData?.errorMessage
                                ?: activity.getString(R.string.errormessage_something_went_wrong), activity)
                        return@launch
                    }
                    val operationA11y = activity.getString(R.string.appointment_rejected_label)
                    val operationType = GlobalConstants.OperationResultTypes.REJECT_OPERATION_TYPE
                    // On close, the result screen removes the full-screen stack and publishes
                    // events to refresh the home page and the offers list.
                    val fragment = OperationResultFragment(
                            operationLabel = operationA11y,
                            operationType = operationType,
                            fn = {
                                activity.removeFullScreenManager()
                                RxBus.publish(RxBusEventType.UpdateHomePage())
                                RxBus.publish(RxBusEventType.UpdateOffersList())
                            }
                    )
                    activity.loadFragmentWithFullScreenSettings(fragment, "operation_result_fragment", false, R.anim.enter_from_right, R.anim.exit_to_right)
                }
                else -> {}
            }
        })
    }

    private fun checkTerminatedOfferStatus(errorCode: String, errorMessage: String, activity: NavigationActivity) {
        // An appointment_not_available code, in any letter case, sends the therapist to the
        // offer-accepted screen instead of showing an error banner.
        if (errorCode.equals("appointment_not_available", ignoreCase = true)) {
            navigateToOfferAcceptedSection(activity)
        } else {
            CustomBannerCreator.displayBannerResponse(
                    activity = activity,
                    message = errorMessage,
                    bannerType = CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
            )

            // For a suspended pro, a stored flag is set after the banner so that the user is
            // reloaded.
            if (errorCode.equals("PRO_SUSPENDED", ignoreCase = true)) {
                SootheApplication.putValue("user_needs_reload", true)
            }
        }
    }

    private fun navigateToOfferAcceptedSection(activity: NavigationActivity) {
        val offerAcceptedFragment = OfferAcceptedFragment()
        // Loaded without the flag that the decline screens pass as true, using right-side
        // animations.
        activity.loadFragmentWithFullScreenSettings(offerAcceptedFragment, "offer_accepted_fragment", false, R.anim.enter_from_right, R.anim.exit_to_right)
    }

    /*Cancel the job when to avoid memory leaks*/
    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops the coroutines in coroutineIOScope but leaves viewModelsJob itself
        // active. viewModelScope work is cancelled separately by the framework.
        viewModelsJob.cancelChildren()
    }
}
