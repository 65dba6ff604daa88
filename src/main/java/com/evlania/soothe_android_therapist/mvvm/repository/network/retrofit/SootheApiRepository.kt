/*
 * Forwards the therapist app's network requests to an injected SootheApiService, with one
 * suspending method per endpoint. The endpoints cover login and account data, profile and
 * settings, availability, offers and appointments, rescheduling, chat, past clients and
 * performance figures. Every method runs a single service call inside coroutineScope and returns
 * that call's result unchanged, and the class holds no state besides the service reference. The
 * only work done here is shaping arguments: some methods reorder parameters, one sends a single
 * field of its request object, and several read User.currentUserId instead of taking a user id. No
 * method here depends on another's result, so callers may use them in any order.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.app_update.AppUpdateResponse
import com.evlania.soothe_android_therapist.model.therapistInfo.TutorialSlug
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.SingleDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.UpdateICSettingsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatMessageRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserInputModel
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.FetchLocationBundleRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.pushNotificationsRequest.RequestLocationRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.AcceptTermsTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancelAppointmentResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancellationReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CartProductObject
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.RejectTherapistNegotiationResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.Therapist
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiation
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistNegotiationResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.AcceptRescheduleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleRangeRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.InitRescheduleSingleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentOffer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.AcceptTermsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.BlockUnblockRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ExtendAppointmentRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.TherapistDepartedRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.PastAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.UpcomingAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model.ParkingExpenseRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.UnblockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientPreferences.PastClientPreferencesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarlyCancellationsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ReliabilityRateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.SpecialRequestResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.PrivacyAvatarsCollection
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileAvatarPOSTRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBio
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBioRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProviderProfileResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewReviewsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceModalitiesRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.Services
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.PreferredTransportationSelection
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.TherapistInfoUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings.MailingRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.model.SignatureRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model.PrivacyPolicyRequest
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

/**
 * Built through javax.inject constructor injection, so the dependency graph supplies the
 * SootheApiService used. The field is private and never reassigned, so using a different backend,
 * for example in tests, means injecting a different service rather than changing this object.
 */
class SootheApiRepository @Inject constructor(private val appService: SootheApiService) {

    // Wraps the SootheApiService calls for app updates, login, logout, password
    // recovery, user and therapist profile lookups, tutorials and avatar uploads,
    // each run inside a coroutine scope.

    suspend fun checkUpdates(): ServiceResponse<AppUpdateResponse> = coroutineScope {
        // coroutineScope returns the block's last value and rethrows any exception from the
        // service call to the caller. It also inherits the caller's coroutine context, so it
        // neither catches failures nor moves the request to another dispatcher; the same holds for
        // every method below.
        appService.checkForUpdates()
    }

    /**
     * The login model goes to the service as is and nothing here checks for empty fields, so any
     * validation must happen before this call.
     */
    suspend fun authenticate(user: UserInputModel): ServiceResponse<User> = coroutineScope {
        appService.authenticate(user)
    }

    /**
     * Both tokens are passed unchanged, and this method does not clear any locally held session
     * data after the call.
     */
    suspend fun logout(sessionToken: String, nativePushToken: String): ServiceResponse<User> = coroutineScope {
        appService.logout(sessionToken, nativePushToken)
    }

    suspend fun forgotPassword(forgotPasswordModel: ForgotPasswordModel) : ServiceResponse<ForgotPasswordResponse> = coroutineScope {
        appService.forgotPassword(forgotPasswordModel)
    }

    /**
     * The app version and push token go out with every user lookup, so a caller refreshing the
     * user supplies current values for all three arguments, not just the id.
     */
    suspend fun retrieveUser(userId: Int, appVersion: String, pushToken: String): ServiceResponse<User> = coroutineScope {
        appService.retrieveUser(userId, appVersion, pushToken)
    }

    suspend fun fetchTherapistProfileInfo(userId: Int): ServiceResponse<TherapistProfile> = coroutineScope {
        // The service method used is fetchTherapistInfo, not a method matching this repository
        // name, which matters when tracing the request definition.
        appService.fetchTherapistInfo(userId)
    }

    suspend fun fetchAvatarInfo(): ServiceResponse<PrivacyAvatarsCollection> = coroutineScope {
        // Takes no user id, so nothing from this layer selects which avatar collection comes back.
        appService.fetchAvatarInfo()
    }

    /**
     * The slug is sent unchanged, and the reply is typed as User, the same type that authenticate
     * and retrieveUser return.
     */
    suspend fun completeTutorial(userId: Int, slug: TutorialSlug) : ServiceResponse<User> = coroutineScope {
        appService.completeTutorial(userId, slug)
    }

    /**
     * The two upload steps are separate calls that share no state in this class. The raw
     * JsonObject from this first step goes back to the caller, and carrying any of its data into
     * the final step's ProfileAvatarPOSTRequest is the caller's job.
     */
    suspend fun s3UploadFirstStep(userId: Int) : ServiceResponse<JsonObject> = coroutineScope {
        appService.s3UploadFirstStep(userId)
    }

    /**
     * The final-step reply is also an untyped Gson JsonObject, so callers read its fields by key
     * rather than through a model class.
     */
    suspend fun s3UploadFinalStep(user: ProfileAvatarPOSTRequest) : ServiceResponse<JsonObject> = coroutineScope {
        appService.s3UploadFinalStep(user)
    }


    // Suspending calls that forward profile, settings, privacy, password,
    // transportation and mailing requests to the API service, each wrapped in a coroutine scope.

    suspend fun submitBioForReview(userId:Int, bio: ProfileBioRequest): ServiceResponse<ProfileBio>{
        // The block body with an explicit return behaves the same as the expression bodies above;
        // the bio is sent under the given userId.
        return coroutineScope {
            appService.submitBioForReview(userId,bio)
        }
    }

    suspend fun fetchTherapistSettings(userId:Int): ServiceResponse<Setting>{
        return coroutineScope {
            appService.fetchTherapistSettings(userId)
        }
    }

    /**
     * The reply to a privacy policy update is typed as User, so its result reaches callers through
     * the user model rather than through a separate type.
     */
    suspend fun updatePrivacyPolicy(userId:Int, privacyPolicyRequest: PrivacyPolicyRequest): ServiceResponse<User>{
        return coroutineScope {
            appService.updatePrivacyPolicy(userId,privacyPolicyRequest)
        }
    }

    //region Profile

    suspend fun fetchPrivateProfile( userId: Int):ServiceResponse<NewProviderProfileResponse>{
        // The private and public profile fetches both return NewProviderProfileResponse and differ
        // only in which service endpoint they call, so one parsing path serves both.
        return coroutineScope {
            appService.fetchPrivateProfile(userId)
        }
    }

    suspend fun fetchPublicProfile( userId: Int):ServiceResponse<NewProviderProfileResponse>{
        return coroutineScope {
            appService.fetchPublicProfile(userId)
        }
    }
    /**
     * The page number is forwarded without a bounds check; which value counts as the first page is
     * up to the service.
     */
    suspend fun fetchProviderReviews(
        userId: Int,
        page:Int
    ) : ServiceResponse<NewReviewsResponse>{
        return coroutineScope {
            appService.fetchProviderReviews(userId,page)        }
    }

    //endregion

    //region Change Password


    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest):ServiceResponse<User>{
        // No user id is passed here, unlike the settings calls that follow, so the
        // ChangePasswordRequest body is all this layer sends.
        return coroutineScope {
            appService.changePassword(changePasswordRequest)
        }
    }

    //endregion

    //region Settings Screen Updates
    suspend fun saveTransportationPreferences(
        userId: Int,
        preferredTransportationSelection: PreferredTransportationSelection
    ): ServiceResponse<TherapistInfoUpdateResponse> {
        // Transportation and mailing updates both return TherapistInfoUpdateResponse, so a caller
        // can handle their replies with the same code.
        return coroutineScope {
            appService.saveTransportationPreferences(userId,preferredTransportationSelection)
        }
    }

    suspend fun saveMailingAddressSettings(
        userId: Int,
        mailingRequest: MailingRequest
    ): ServiceResponse<TherapistInfoUpdateResponse> {
        return coroutineScope {
            appService.saveMailingAddressSettings(userId,mailingRequest)
        }
    }

    //endregion


    /**
     * Repository methods that forward calls to the API service inside a coroutine scope.
     */

    suspend fun saveVacationModeSettings(
        userId: Int, vacationModeRequest: VacationModeRequest
    ): ServiceResponse<VacationModeResponse> {
        // Saving and cancelling vacation mode share VacationModeResponse as the reply type.
        // Cancelling sends only the userId, with no request body.
        return coroutineScope {
            appService.saveVacationModeSettings(userId, vacationModeRequest)
        }
    }

    suspend fun cancelVacationMode(
        userId: Int
    ): ServiceResponse<VacationModeResponse> {
        return coroutineScope {
            appService.cancelVacationMode(userId)
        }
    }

    /**
     * The repository calls the result a pending id while the service method is
     * getVerificationPendingURL. The reply is an untyped JsonObject, so the caller reads the field
     * it needs by key.
     */
    suspend fun getVerificationPendingId(
        userId: Int, pendingId: Int
    ): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getVerificationPendingURL(userId, pendingId)
        }
    }

    suspend fun checkUserStripeStatus(
        userId: Int
    ): ServiceResponse<StripeInfo> {
        // Stripe status is looked up by userId alone and returned as the StripeInfo model.
        return coroutineScope {
            appService.checkUserStripeStatus(userId)
        }
    }

    suspend fun saveTherapistModalitiesPreferences(
        userId: Int, serviceModalitiesRequest: ServiceModalitiesRequest, serviceModalityId: Int
    ): ServiceResponse<ServiceCategory> {
        // Callers pass (userId, request, serviceModalityId), but the service takes (userId,
        // serviceModalityId, request). Because userId and serviceModalityId are both Int, swapping
        // those two would still compile and send the wrong ids.
        return coroutineScope {
            appService.saveTherapistModalitiesPreferences(
                userId, serviceModalityId, serviceModalitiesRequest
            )
        }
    }

    suspend fun getServiceCategories(
        userId: Int
    ): ServiceResponse<Services> {
        // Forwards to getTherapistServiceCategories; the Services result is keyed only by userId.
        return coroutineScope {
            appService.getTherapistServiceCategories(userId)
        }
    }

    suspend fun acceptTermsTherapistNegotiation(
        userId: Int,
        cartProductOfferId: Int,
        negotiation: AcceptTermsTherapistNegotiation
    ): ServiceResponse<AppointmentOffer> {
        // The offer id is named cartProductOfferId and goes in the middle position, and the reply
        // is an AppointmentOffer rather than AppointmentDetails.
        return coroutineScope {
            appService.acceptTermsTherapistNegotiation(
                userId, cartProductOfferId, negotiation
            )
        }
    }

    suspend fun callAvailableCancellations(
        userId: Int, cartProductId: Int, cartProductObject: CartProductObject
    ): ServiceResponse<CancelAppointmentResponse> {
        // The cart product id and its CartProductObject body are forwarded in the same order they
        // arrive.
        return coroutineScope {
            appService.callAvailableCancellations(userId, cartProductId, cartProductObject)
        }
    }

    suspend fun getCancellation(
        userId: Int
    ): ServiceResponse<Therapist> {
        // Takes only a userId and returns a Therapist model, unlike the other cancellation calls,
        // which are keyed by cart product.
        return coroutineScope {
            appService.getCancellation(userId)
        }
    }


    suspend fun getCancellationReasons(
    ): ServiceResponse<CancellationReasonsList> {
        // Takes no arguments, so this layer sends nothing user-specific when asking for
        // cancellation reasons.
        return coroutineScope {
            appService.getCancellationReasons()
        }
    }

    suspend fun saveTherapistNegotiation(
        userId: Int,
        cartProductId: Int, therapistNegotiation: TherapistNegotiation
    ): ServiceResponse<TherapistNegotiationResponse> {
        // Saving and rejecting a negotiation are both keyed by userId then cartProductId, matching
        // the service's parameter order.
        return coroutineScope {
            appService.saveTherapistNegotiation(userId, cartProductId, therapistNegotiation)
        }
    }

    suspend fun rejectTherapistNegotiation(
        userId: Int,
        cartProductId: Int,
        negotiation: RejectTherapistNegotiation
    ): ServiceResponse<RejectTherapistNegotiationResponse> {
        return coroutineScope {
            appService.rejectTherapistNegotiation(userId, cartProductId, negotiation)
        }
    }

    suspend fun getReschedulingReasons(): ServiceResponse<RescheduleReasonsList> {
        // Takes no arguments, like the cancellation reasons fetch above.
        return coroutineScope {
            appService.getReschedulingReasons()
        }
    }

    suspend fun rescheduleAppointmentRangeOfTimes(
        cartProductId: Int,
        rescheduleRangeRequestBody: InitRescheduleRangeRequestBody
    ): ServiceResponse<*> {
        // The return type is a star projection, so callers get the response without a known body
        // type. The single-time variant below shares this type, and neither request sends a
        // userId.
        return coroutineScope {
            appService.rescheduleAppointmentRangeOfTimes(cartProductId, rescheduleRangeRequestBody)
        }
    }

    suspend fun initRescheduleSingleBody(
        cartProductId: Int,
        rescheduleSingleRequestBody: InitRescheduleSingleRequestBody
    ): ServiceResponse<*> {
        // Despite the name, this calls rescheduleAppointmentSingleTime. It is the single-time
        // counterpart of the range request above and is keyed only by cartProductId.
        return coroutineScope {
            appService.rescheduleAppointmentSingleTime(cartProductId, rescheduleSingleRequestBody)
        }
    }

    suspend fun acceptRescheduleAppointment(
        cartProductId: Int,
        acceptRescheduleRequestBody: AcceptRescheduleRequestBody
    ): ServiceResponse<AppointmentDetails> {
        // Accepting and rejecting a reschedule both return AppointmentDetails. The reject call
        // sends no body, only the cart product id.
        return coroutineScope {
            appService.acceptRescheduleAppointment(cartProductId, acceptRescheduleRequestBody)
        }
    }

    suspend fun rejectRescheduleAppointment(cartProductId: Int): ServiceResponse<AppointmentDetails> {
        return coroutineScope {
            appService.rejectRescheduleAppointment(cartProductId)
        }
    }


    // Availability, continuous booking and messaging calls, each forwarded to the API service
    // inside its own coroutine scope.

    suspend fun updateICSettings(
        userId: Int,
        continuousAvailabilityRequest: UpdateICSettingsRequest
    ) = coroutineScope { appService.updateICSettings(userId, continuousAvailabilityRequest) }

    /**
     * These expression bodies declare no return type, so they take their type from the service
     * method; changing a service signature changes these signatures and their callers too. Callers
     * pass (userId, request, bundleId), but the service receives (userId, bundleId, request).
     */
    suspend fun updateContinuousBundle(userId: Int, continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest, bundleId: Int) =
        coroutineScope { appService.updateContinuousBundle(userId, bundleId, continuousAvailabilityRequest) }

    /**
     * Creating a bundle takes no bundle id, unlike the update above.
     */
    suspend fun createContinuousBundle(userId: Int, continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest) =
        coroutineScope { appService.createContinuousBundle(userId, continuousAvailabilityRequest) }

    /**
     * The dateTime string is forwarded unformatted; its expected format is not checked here.
     */
    suspend fun listContinuousBookings(userId: Int, dateTime: String) =
        coroutineScope { appService.listContinuousBookings(userId, dateTime) }

    /**
     * Deletes a block by userId and blockId; the two Int parameters keep the same order as the
     * service.
     */
    suspend fun deleteICBlock(userId: Int, blockId: Int) =
        coroutineScope { appService.deleteICBlock(userId, blockId) }

    /**
     * getAvailabilities and postAvailabilities read and write availability for the same userId
     * key.
     */
    suspend fun getAvailabilities(
        userId: Int
    ) = coroutineScope { appService.getAvailabilities(userId) }

    suspend fun postAvailabilities(
        userId: Int,
        availabilityRequest: AvailabilityRequest
    ) = coroutineScope { appService.postAvailabilities(userId, availabilityRequest) }

    suspend fun getMessages(userId: Int) = coroutineScope { appService.getMessages(userId) }

    /**
     * The messageId and the MessageRequest body are forwarded along with the userId in the
     * caller's order.
     */
    suspend fun closeMessage(userId: Int, messageId: Int, messageRequest: MessageRequest) =
        coroutineScope { appService.closeMessage(userId, messageId, messageRequest) }



    ////GET Location bundles
    suspend fun getLocationBundles(
        userId: Int,
        fetchLocationBundleRequest: FetchLocationBundleRequest
    ) =
        coroutineScope {
            // Only bundleType is read from the FetchLocationBundleRequest, so its other fields
            // never reach the service; a new filter added to that class also needs a change here.
            // The labelled return@coroutineScope yields the same value the last expression would.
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
            // Unlike the fetch above, creation sends the whole request object.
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
            // The update reuses CreateLocationBundleRequest as its body and places bundleId
            // between userId and the body, as the service expects.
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
            // Deletion sends no body, only the two ids.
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
            // Offer preferences are fetched by userId alone; the return type is inferred from the
            // service.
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
            // The id parameter selects which offer preference gets updated and is forwarded
            // between userId and the body.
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
            // Keyed by cartProductId with no userId, so the SignatureRequest body is all that goes
            // with the id.
            return@coroutineScope appService.setRMTS3StatusComplete(cartProductId, signatureRequest)
        }

    ////Get RMTS3 data
    suspend fun getRMTS3Data(
        cartProductId: Int
    ) =
        coroutineScope {
            // Reads by cartProductId only; its inferred return type follows the service's
            // getRMTS3Data.
            return@coroutineScope appService.getRMTS3Data(cartProductId)
        }

    ////Set Parking status complete
    suspend fun setParkingS3StatusComplete(
        cartProductId: Int,
        parkingExpenseRequest: ParkingExpenseRequest
    ) =
        coroutineScope {
            // The parking counterpart of setRMTS3StatusComplete, again keyed only by
            // cartProductId.
            return@coroutineScope appService.setParkingS3StatusComplete(cartProductId, parkingExpenseRequest)
        }



    suspend fun getParkingReimbursementS3Data(cartProductId: Int) : ServiceResponse<JsonObject> = coroutineScope {
        // The named argument binds to the service's cartProductId parameter by name, so renaming
        // that parameter breaks compilation here rather than silently shifting values.
        appService.getParkingS3Data(cartProductId = cartProductId )
    }

    suspend fun requestLocation(
        userId: Int, requestLocationRequest: RequestLocationRequest
    ) : ServiceResponse<Unit> = coroutineScope {
        // ServiceResponse<Unit> means no response body is expected for a location request.
        appService.requestLocation( userId, requestLocationRequest )
    }

    suspend fun loadAppointmentById(
        userId: Int, cartProductId : Int
    ) : ServiceResponse<AppointmentDetails>  = coroutineScope {
        // Both ids are Int and go in (userId, cartProductId) order, so swapping them would compile
        // but fetch the wrong appointment.
        appService.loadAppointmentById( userId , cartProductId )
    }

    suspend fun loadUpcomingAppts(
        userId: Int,pageNum: Int
    ) : ServiceResponse<UpcomingAppointmentsResponse> = coroutineScope {
        // pageNum is forwarded unchanged for upcoming appointments; the past-appointment and
        // special-request lists below use the same paging pattern.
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
        // pageNum is bound by name to pageNumber, so renaming that service parameter causes a
        // compile error here instead of shifting values.
        appService.loadPreferredOffers( userId,pageNumber = pageNum )
    }


    // The service's second and fourth parameters keep their defaults
    suspend fun loadOtherOffers(
        userId: Int,pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        // Uses the same named pageNumber binding as the preferred offers call, so the two stay in
        // step.
        appService.loadOtherOffers( userId,pageNumber = pageNum )
    }


    suspend fun loadOfferById(
        userId: Int, offerId : Int
    ) : ServiceResponse<OfferDetailCart>  = coroutineScope {
        // The reply is typed as OfferDetailCart, the same type acceptTerms returns, so both can
        // feed one offer detail view model.
        appService.loadOfferById( userId , offerId )
    }



    // Each call forwards to the app service inside a coroutine scope.

    suspend fun acceptOffer(
        userId: Int,
        offerId: Int
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.acceptOfferNoTimeRange(userId, offerId) }

    /**
     * acceptOffer above calls acceptOfferNoTimeRange with ids only, while this call adds an
     * AcceptTermsRequest body and returns OfferDetailCart instead of AppointmentDetails.
     */
    suspend fun acceptTerms(
        userId: Int, offerId: Int, request: AcceptTermsRequest
    ): ServiceResponse<OfferDetailCart> =
        coroutineScope { appService.acceptTerms(userId, offerId, request) }

    /**
     * This method and the ones below key appointments by apptId or cartProductId with no userId,
     * and each returns the updated AppointmentDetails.
     */
    suspend fun extendAppointment(
        apptId: Int, extendAppointmentRequest: ExtendAppointmentRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.extendAppointment(apptId, extendAppointmentRequest) }

    /**
     * Check-in and check-out send no body, only the appointment id.
     */
    suspend fun checkinAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.checkinAppt(apptId) }

    suspend fun checkoutAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.checkoutAppt(apptId) }

    suspend fun reviewAppointment(
        cartProductId: Int, reviewRequest: ReviewRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.reviewAppointment(cartProductId, reviewRequest) }

    /**
     * A single request body carries the block or unblock choice, so both actions use this one
     * method.
     */
    suspend fun chooseBlockUnblock(
        cartProductId: Int, blockUnblockRequest: BlockUnblockRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.chooseBlockUnblock(cartProductId, blockUnblockRequest) }

    /**
     * This overload and the next share a name but take (Int, Int) versus (Int,
     * TherapistDepartedRequest), so the second argument decides which one runs. This one calls
     * therapistOnMyWayFromPush with a userId and returns ServiceResponse<String>.
     */
    suspend fun therapistOnMyWay(
        userId: Int,
        cartProductId: Int
    ): ServiceResponse<String> =
        coroutineScope { appService.therapistOnMyWayFromPush(userId, cartProductId) }

    /**
     * This overload sends a TherapistDepartedRequest body keyed by cartProductId and returns
     * AppointmentDetails instead of a String.
     */
    suspend fun therapistOnMyWay(
        cartProductId: Int,
        departed: TherapistDepartedRequest
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope { appService.therapistOnMyWay(cartProductId, departed) }


    // Each function forwards its arguments to the API service inside a coroutine scope
    // and returns the service response.
    suspend fun askB2BTwilioInfo(
        userId : Int,
        sessionId: Int
    ) = coroutineScope {
        // The userId and sessionId are both Int and forwarded in that order; the reply type is
        // inferred from the service.
        appService.askB2BTwilioInfo(userId, sessionId)
    }

    suspend fun getChatList(pageNum: Int) =
        coroutineScope {
            // The chat list is paged by pageNum alone, with no userId sent from this layer.
            appService.getChatList(pageNum)
        }

    suspend fun getReportReasons() =
        coroutineScope {
            appService.getReportReasons()
        }

    suspend fun getChatMessagesById(
        chatId: Int, messagesId: Int?
    )=
        coroutineScope{
            // messagesId is nullable and forwarded as is, so a null value reaches the service
            // unchanged.
            appService.getChatMessagesById(chatId,messagesId)
        }


    suspend fun sendNewMessage(chatId: Int,message: ChatMessageRequestBody)=
        coroutineScope{
            appService.sendNewMessage(chatId,message)
        }


    suspend fun reportIssue(chatId: Int,reportReasonRequestBody: ReportIssueRequestBody)=
        coroutineScope{
            // Sending a message and reporting an issue are both keyed by chatId with a request
            // body.
            appService.reportIssue(chatId,reportReasonRequestBody)
        }

    /**
     * The ParticipantIdsArray is the only argument, and this layer does not tell apart a created
     * chat from an existing one.
     */
    suspend fun createOrFetchExistingChat(participantIdsArray: ParticipantIdsArray)=
        coroutineScope {
            appService.createOrFetchExistingChat(participantIdsArray)
        }

    suspend fun getPastClientList(
        userId: Int,
        sortType: String,
        page: Int,
        name: String
    ) = coroutineScope {
        // sortType and name are forwarded unchanged, so an empty name is sent as an empty string.
        appService.getPastClientList(userId, sortType, page, name)
    }

    suspend fun getBlockingReasons() = coroutineScope {
        appService.getBlockingReasons()
    }

    suspend fun fetchAppointmentHistory(
        pageNum: Int,
        clientId: Int
    ) = coroutineScope {
        // Reads User.currentUserId each time it is called rather than taking a user id, so that
        // value must be set before this runs. Callers pass (pageNum, clientId), and the service
        // receives (userId, pageNum, clientId).
        appService.fetchAppointmentHistory(User.currentUserId, pageNum, clientId)
    }

    // Wraps the performance, past-client and booking calls of the Soothe API service in coroutine scopes.

    suspend fun fetchClientPreferences(clientId: Int): ServiceResponse<PastClientPreferencesResponse> = coroutineScope {
        // Client preferences are looked up by clientId only, without the current user id.
        appService.fetchClientPreferences(clientId)
    }

    suspend fun blockPastClient(blockPastClientRequestBody: BlockPastClientRequestBody): ServiceResponse<Any> = coroutineScope {
        // Blocking and unblocking send User.currentUserId with the body and return
        // ServiceResponse<Any>, so no typed body comes back.
        appService.blockPastClient(User.currentUserId, blockPastClientRequestBody)
    }

    suspend fun unblockPastClient(unblockPastClientRequestBody: UnblockPastClientRequestBody): ServiceResponse<Any> = coroutineScope {
        appService.unblockPastClient(User.currentUserId, unblockPastClientRequestBody)
    }

    suspend fun getBookingsInfo(startDate: String, endDate: String, pageNum: Int): ServiceResponse<NewBookingResponse> = coroutineScope {
        // The date strings and pageNum are forwarded without a range check. The earnings and
        // rating calls below follow the same (userId, startDate, endDate, pageNum) pattern.
        appService.getBookingsInfo(User.currentUserId, startDate, endDate, pageNum)
    }

    suspend fun getEarningsInfo(startDate: String, endDate: String, pageNum: Int): ServiceResponse<EarningsResponse> = coroutineScope {
        appService.getEarningsInfo(User.currentUserId, startDate, endDate, pageNum)
    }

    suspend fun getRatingInfo(startDate: String, endDate: String, pageNum: Int): ServiceResponse<RatingResponse> = coroutineScope {
        appService.getRatingInfo(User.currentUserId, startDate, endDate, pageNum)
    }

    suspend fun getReliabilityRateInfo(): ServiceResponse<ReliabilityRateResponse> = coroutineScope {
        // The reliability, special-request and early-cancellation calls take no date range and
        // send only User.currentUserId.
        appService.getReliabilityRateInfo(User.currentUserId)
    }

    suspend fun getSpecialRequestInfo(): ServiceResponse<SpecialRequestResponse> = coroutineScope {
        // Forwards to getSpecialRequestRateInfo, whose name differs from this method's.
        appService.getSpecialRequestRateInfo(User.currentUserId)
    }

    suspend fun getEarlyCancellations(): ServiceResponse<EarlyCancellationsResponse> = coroutineScope {
        appService.getEarlyCancellations(User.currentUserId)
    }

}
