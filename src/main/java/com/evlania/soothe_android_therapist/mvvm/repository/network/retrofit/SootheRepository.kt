/*
 * Gives view models one suspend entry point per backend operation. Each method hands its arguments
 * to the injected SootheApiService, sometimes reordered, renamed or narrowed, and returns that
 * call's ServiceResponse without inspecting or changing it. Every call runs inside coroutineScope,
 * which keeps the caller's dispatcher and context, suspends until the block and any child
 * coroutines finish, and rethrows whatever the service call throws. No method keeps state between
 * calls, caches a result or retries. The methods that take no user id read User.currentUserId at
 * the moment they run.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import okhttp3.RequestBody
import com.evlania.soothe_android_therapist.model.GenericResultResponse
import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.app_update.AppUpdateResponse
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.model.therapistInfo.TutorialSlug
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.MultiDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.SingleDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.UpdateICSettingsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatMessageRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserInputModel
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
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
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.AcceptOfferUpdatedTime
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferPreferences
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.AcceptTermsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.BlockUnblockRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ExtendAppointmentRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.ReviewRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.TherapistDepartedRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.OffersResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.PastAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.response.UpcomingAppointmentsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.DetailedInfoSupplyResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model.ParkingExpenseRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory.AppointmentHistoryResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReasonsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.UnblockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.ClientListResponse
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
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.GeneratedAIBioResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileInterestResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileToneResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceModalitiesRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.Services
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServicesV2
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.PreferredTransportationSelection
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.TherapistInfoUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings.MailingRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement.ProAgreementRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.EvidentPendingURLResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.InsuranceSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtiesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtyEnableRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.SSNVerificationData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationTypesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.model.SignatureRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model.PrivacyPolicyRequest
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse

class SootheRepository @Inject constructor(private val appService: SootheApiService, private var sootheLocalDatabase: SootheLocalDatabase) {

    // Forwards requests to the API service inside a coroutine scope.

    suspend fun checkUpdates(): ServiceResponse<AppUpdateResponse> {
        // coroutineScope returns the value of its block, so the service's ServiceResponse comes
        // straight back. If the call throws, the scope is cancelled and the exception reaches the
        // caller unchanged.
        return coroutineScope {
            // The labelled return exits only the lambda, not checkUpdates itself. It behaves the
            // same as leaving the call as the block's last expression, which is the form the later
            // methods use.
            return@coroutineScope appService.checkForUpdates()
        }
    }

    /**
     * No null check happens here: a null user model is handed to the service as it is.
     */
    suspend fun authenticate(user: UserInputModel?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.authenticate(user)
        }
    }

    /**
     * Both tokens are nullable and are forwarded in the same order, session token first. Swapping
     * the two String arguments would still compile, so keep the order aligned with the service
     * signature.
     */
    suspend fun logout(sessionToken: String?, nativePushToken: String?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.logout(sessionToken, nativePushToken)
        }
    }

    /**
     * A null model passes through unchecked, exactly as in authenticate.
     */
    suspend fun forgotPassword(forgotPasswordModel: ForgotPasswordModel?): ServiceResponse<ForgotPasswordResponse> {
        return coroutineScope {
            return@coroutineScope appService.forgotPassword(forgotPasswordModel)
        }
    }


    /**
     * The app version and push token go to the service together with the id, so a user fetch can
     * also carry these two values. Either may be null.
     */
    suspend fun retrieveUser(userId: Int, appVersion: String?, pushToken: String?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.retrieveUser(userId, appVersion, pushToken)
        }
    }

    /**
     * The service method is named fetchTherapistInfo, not fetchTherapistProfileInfo, so search for
     * that name when tracing this call.
     */
    suspend fun fetchTherapistProfileInfo(userId: Int): ServiceResponse<TherapistProfile> {
        return coroutineScope {
            return@coroutineScope appService.fetchTherapistInfo(userId)
        }
    }

    /**
     * Takes no user id. Which avatars come back depends entirely on the service call.
     */
    suspend fun fetchAvatarInfo(): ServiceResponse<PrivacyAvatarsCollection> {
        return coroutineScope {
            return@coroutineScope appService.fetchAvatarInfo()
        }
    }

    /**
     * The slug is nullable and is forwarded without a check.
     */
    suspend fun completeTutorial(userId: Int, slug: TutorialSlug?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.completeTutorial(userId, slug)
        }
    }

    /**
     * The named argument binds to the service parameter called id. Renaming that parameter in the
     * service breaks this line at compile time rather than silently reordering arguments.
     */
    suspend fun onboarded(userId: Int): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.onboarded(id = userId)
        }
    }

    /**
     * The body is a raw JsonObject rather than a typed model, so callers read its fields by key. A
     * key the backend omits only shows up at read time.
     */
    suspend fun s3UploadFirstStep(userId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            return@coroutineScope appService.s3UploadFirstStep(userId)
        }
    }





    /**
     * The expression-body form behaves the same as the block-body methods above: the service
     * result is the scope's value.
     */
    suspend fun s3UploadFinalStep(user: ProfileAvatarPOSTRequest): ServiceResponse<JsonObject> = coroutineScope{

        appService.s3UploadFinalStep(user)
    }

    /**
     * The id comes first and the bio request second, the same order the service takes.
     */
    suspend fun submitBioForReview(userId :Int , bio: ProfileBioRequest): ServiceResponse<ProfileBio> = coroutineScope{
        appService.submitBioForReview(userId,bio)
    }

    /**
     * Returns the Setting model for the given id with no transformation.
     */
    suspend fun fetchTherapistSettings(userId: Int): ServiceResponse<Setting> = coroutineScope{
        appService.fetchTherapistSettings(userId)
    }

    /**
     * The id and the request are passed positionally in the order received.
     */
    suspend fun updatePrivacyPolicy(userId:Int,privacyPolicyRequest: PrivacyPolicyRequest): ServiceResponse<User> = coroutineScope{
        appService.updatePrivacyPolicy(userId,privacyPolicyRequest)
    }

    /**
     * The caller builds the OkHttp RequestBody. The repository neither reads nor rewrites it, so
     * content type and encoding are fixed before this call.
     */
    suspend fun updateTherapistForm(userId: Int, form: RequestBody): ServiceResponse<User> = coroutineScope {
        appService.updateTherapistForm(userId, form)
    }

    /**
     * The file name may be null. The response body is typed Any, so callers can rely only on the
     * ServiceResponse outcome, not on a body shape.
     */
    suspend fun saveIdentityDocument(userId: Int, fileName: String?, document: RequestBody): ServiceResponse<Any> = coroutineScope {
        appService.saveIdentityDocument(userId, fileName, document)
    }

    /**
     * Shares its response type with fetchPublicProfile. Only the service method chosen decides
     * which view of the profile comes back.
     */
    suspend fun fetchPrivateProfile(userId: Int): ServiceResponse<NewProviderProfileResponse> = coroutineScope{
        appService.fetchPrivateProfile(userId)
    }

    /**
     * Same model type as the private profile. Code that receives a NewProviderProfileResponse
     * cannot tell from the type which of the two calls produced it.
     */
    suspend fun fetchPublicProfile(userId: Int): ServiceResponse<NewProviderProfileResponse> = coroutineScope{
        appService.fetchPublicProfile(userId)
    }

    /**
     * The page number is forwarded as given. Whether the first page is zero or one is settled
     * between the caller and the service, not here.
     */
    suspend fun fetchProviderReviews(userId: Int, page: Int): ServiceResponse<NewReviewsResponse> = coroutineScope {
        appService.fetchProviderReviews(userId,page)
    }

    /**
     * Carries no user id: the request object alone identifies what is changed.
     */
    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): ServiceResponse<User> = coroutineScope{
        appService.changePassword(changePasswordRequest)
    }

    /**
     * Returns a TherapistInfoUpdateResponse rather than a refreshed User, so callers that need the
     * updated user must fetch it separately.
     */
    suspend fun saveTransportationPreferences(userId: Int,preferredTransportationSelection: PreferredTransportationSelection): ServiceResponse<TherapistInfoUpdateResponse> = coroutineScope{
        appService.saveTransportationPreferences(userId,preferredTransportationSelection)
    }





    // Suspend functions that save mailing and vacation mode settings, cancel vacation mode,
    // fetch verification and specialty data, check Stripe status, and get pending URL and
    // S3 license parameters through the API service.

     suspend fun saveMailingAddressSettings(
        userId: Int,
        mailingRequest: MailingRequest): ServiceResponse<TherapistInfoUpdateResponse>? {
        // The declared return type is nullable, so every caller has to handle null. The named
        // arguments map onto the service's id and mailingRequest parameters.
        return coroutineScope {
            appService.saveMailingAddressSettings(
                id = userId,
                mailingRequest = mailingRequest
            )
        }
    }

    suspend fun saveVacationModeSettings(
        userId: Int,
        vacationModeRequest: VacationModeRequest
    ): ServiceResponse<VacationModeResponse>? {
        // Nullable return type, as with the mailing settings. The named arguments keep the id and
        // the request bound to the right service parameters.
        return coroutineScope {
            appService.saveVacationModeSettings(
                id = userId,
                vacationModeRequest = vacationModeRequest
            )
        }
    }

    suspend fun cancelVacationMode(
        userId: Int
    ): ServiceResponse<VacationModeResponse>? {
        // Only the id is sent. There is no request body for cancelling.
        return coroutineScope {
            appService.cancelVacationMode(
                id = userId
            )
        }
    }


    /**
     * The service method is getVerificationPendingURL. Both ids are Ints, so the named arguments
     * keep the therapist id and the pending id from being swapped; a positional swap would compile
     * and send the wrong ids.
     */
    suspend fun getVerificationPendingId(userId: Int, pendingId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getVerificationPendingURL(therapistId = userId, pendingId = pendingId)
        }
    }

    suspend fun checkUserStripeStatus(userId: Int): ServiceResponse<StripeInfo> {
        // Returns the StripeInfo model for the id unchanged.
        return coroutineScope {
            appService.checkUserStripeStatus(userId)
        }
    }

    suspend fun getVerificationsList(userId: Int): ServiceResponse<VerificationTypesResponse> {
        // The same VerificationTypesResponse type is returned by postLicense and postInsurance, so
        // one parser serves the list and both submissions.
        return coroutineScope {
            appService.getVerificationsList(userId)
        }
    }

    suspend fun fetchProSpecialties(userId: Int): ServiceResponse<ProSpecialtiesResponse> {
        // Named argument id, matching the service parameter.
        return coroutineScope {
            appService.fetchProSpecialties(id = userId)
        }
    }

    suspend fun postUpdatedSpecialties(userId: Int, postSpecialtiesRequestBody: ProSpecialtyEnableRequestBody): ServiceResponse<ProSpecialtiesResponse> {
        // The service parameter is named postUpdatedSpecialties, not after the body type. The
        // named argument ties the request body to it.
        return coroutineScope {
            appService.postUpdatedSpecialties(id = userId, postUpdatedSpecialties = postSpecialtiesRequestBody)
        }
    }

    suspend fun getEvidentPendingUrl(url: String): ServiceResponse<EvidentPendingURLResponse> {
        // The URL string is forwarded as given. No validation or encoding happens in the
        // repository.
        return coroutineScope {
            appService.getEvidentPendingUrl(url = url)
        }
    }

    suspend fun getS3LicenseParams(userId: Int, fileType: String): ServiceResponse<JsonObject> {
        return coroutineScope {
            // The file type string passes straight through. The returned JsonObject carries the
            // upload parameters, read by key.
            appService.getS3LicenseParams(userId, fileType)
        }
    }

    // Suspending calls that fetch and submit insurance, license, identity and
    // service modality data through the API service.
    
    
    suspend fun getS3InsuranceParams(userId:Int,fileType:String): ServiceResponse<JsonObject> = coroutineScope {
        // Same shape as getS3LicenseParams, but routed to the insurance endpoint.
        appService.getS3InsuranceParams(userId,fileType)
    }

    /**
     * The SSN verification data goes to the service without any local masking or checks.
     */
    suspend fun verifyIdentityNumber(
        userId: Int, ssnVerificationData: SSNVerificationData
    ): ServiceResponse<JsonObject> = coroutineScope { appService.verifyIdentityNumber(userId, ssnVerificationData) }

    /**
     * The service method is deleteVerification. The user id precedes the verification id, and both
     * are Ints, so the order matters.
     */
    suspend fun deleteVerificationById(userId: Int,verificationId: Int): ServiceResponse<GenericResultResponse> = coroutineScope {
        appService.deleteVerification(userId,verificationId)
    }

    /**
     * The response is the refreshed verification list, not just a result flag.
     */
    suspend fun postLicense(userId: Int,licenseSubmitRequestBody: LicenseSubmitRequest): ServiceResponse<VerificationTypesResponse> = coroutineScope {
        appService.postLicense(userId,licenseSubmitRequestBody)
    }

    /**
     * Mirrors postLicense, with an insurance request body.
     */
    suspend fun postInsurance(userId: Int,insuranceSubmitRequest: InsuranceSubmitRequest): ServiceResponse<VerificationTypesResponse> = coroutineScope {
        appService.postInsurance(userId,insuranceSubmitRequest)
    }

    suspend fun saveTherapistModalitiesPreferencesV1(
        userId: Int,
        serviceModalitiesRequest: ServiceModalitiesRequest,
        serviceModalityId:Int
    ): ServiceResponse<ServiceCategory> = coroutineScope {
        // The argument order changes here: this method takes the request before the modality id,
        // but the service takes the modality id second. For example, calling with (7, req, 3)
        // becomes service(7, 3, req).
        appService.saveTherapistModalitiesPreferences(userId,serviceModalityId,serviceModalitiesRequest)
    }

    /**
     * Maps to getTherapistServiceCategories. The V1 suffix exists only on the repository side.
     */
    suspend fun getServiceCategoriesV1(userId: Int): ServiceResponse<Services> = coroutineScope {
        appService.getTherapistServiceCategories(userId)
    }
    
     suspend fun saveModalitiesPreferencesV2(
        userId: Int,
        serviceModalitiesRequest: ServiceModalitiesRequest,
        serviceModalityId:Int
     ): ServiceResponse<ServicesV2> = coroutineScope{
         // Applies the same reordering as V1, so (7, req, 3) is sent as (7, 3, req). The result is
         // the whole ServicesV2 structure rather than one category.
         appService.saveModalitiesPreferencesV2(userId,serviceModalityId,serviceModalitiesRequest)
     }

    /**
     * Returns the same ServicesV2 type as the V2 save, so a save result can replace a previous
     * fetch directly.
     */
    suspend fun getServiceCategoriesV2(userId:Int): ServiceResponse<ServicesV2> = coroutineScope{
        appService.getServiceCategoriesV2(userId)
    }

    // Suspend network calls for therapist negotiations, cancellations and rescheduling.


    /** Accept the terms of a therapist negotiation */
    suspend fun acceptTermsTherapistNegotiation(
        userId: Int, cartProductOfferId: Int, negotiation: AcceptTermsTherapistNegotiation
    ): ServiceResponse<AppointmentOffer> {
        // The offer id goes in second position, between the user id and the negotiation body, as
        // the service expects.
        return coroutineScope {
            appService.acceptTermsTherapistNegotiation(
                userId, cartProductOfferId, negotiation
            )
        }
    }

    /** Therapist end negotiation */
    //reject negotiation and cancel appointment option
    suspend fun callAvailableCancellations(
        userId: Int, cartProductId: Int, cartProductObject: CartProductObject
    ): ServiceResponse<CancelAppointmentResponse> {
        // The cart product id and its object are sent together. The response type is
        // CancelAppointmentResponse, even though the comment above speaks of ending a negotiation.
        return coroutineScope { appService.callAvailableCancellations(userId, cartProductId, cartProductObject) }
    }

    /**
     * Takes only the user id and returns a Therapist model, not a list of cancellations.
     */
    suspend fun getCancellation(userId: Int): ServiceResponse<Therapist> {
        return coroutineScope { appService.getCancellation(userId) }
    }

    /**
     * Takes no arguments: the reasons list does not depend on the user.
     */
    suspend fun getCancellationReasons(): ServiceResponse<CancellationReasonsList> {
        return coroutineScope { appService.getCancellationReasons() }
    }

    /** Therapist negotiation propose changes */
    suspend fun saveTherapistNegotiation(
        userId: Int, cartProductId: Int, therapistNegotiation: TherapistNegotiation
    ): ServiceResponse<TherapistNegotiationResponse> {
        // The arguments keep the order user id, cart product id, negotiation body, the same as in
        // the service call.
        return coroutineScope {
            appService.saveTherapistNegotiation(
                userId,
                cartProductId,
                therapistNegotiation
            )
        }
    }

    /** Therapist reject negotiation */
    suspend fun rejectTherapistNegotiation(
        userId: Int, cartProductId: Int, negotiation: RejectTherapistNegotiation
    ): ServiceResponse<RejectTherapistNegotiationResponse> {
        // Same argument order as saveTherapistNegotiation, but with a reject body and its own
        // response type.
        return coroutineScope {
            appService.rejectTherapistNegotiation(
                userId, cartProductId, negotiation
            )
        }
    }


    /** Rescheduling */

    suspend fun getReschedulingReasons(): ServiceResponse<RescheduleReasonsList> {
        // Like the cancellation reasons, this fetch takes no user id.
        return coroutineScope { appService.getReschedulingReasons() }
    }

    /**
     * The response type is Any, so callers can check only the ServiceResponse outcome, not a
     * typed body.
     */
    suspend fun rescheduleAppointmentRangeOfTimes(
        cartProductId: Int, rescheduleRangeRequestBody: InitRescheduleRangeRequestBody
    ): ServiceResponse<Any> {
        // Only the cart product id identifies the appointment. No user id is sent.
        return coroutineScope {
            appService.rescheduleAppointmentRangeOfTimes(
                cartProductId,
                rescheduleRangeRequestBody
            )
        }
    }

    suspend fun initRescheduleSingleBody(
        cartProductId: Int, rescheduleSingleRequestBody: InitRescheduleSingleRequestBody
    ): ServiceResponse<Any> {
        return coroutineScope {
            // The service method is rescheduleAppointmentSingleTime. As with the range variant,
            // only the outcome is typed, not the body.
            appService.rescheduleAppointmentSingleTime(
                cartProductId,
                rescheduleSingleRequestBody
            )
        }
    }



    // Repository holding the suspend calls that manage reschedule requests, continuous
    // availability bundles and availability lookups through the API service.

    suspend fun acceptRescheduleAppointment(
        cartProductId: Int,
        acceptRescheduleRequestBody: AcceptRescheduleRequestBody
    ): ServiceResponse<AppointmentDetails> =
        coroutineScope {
            // Accepting returns the updated AppointmentDetails, so callers can refresh the
            // appointment without a second fetch.
            appService.acceptRescheduleAppointment(cartProductId, acceptRescheduleRequestBody)
        }

    /**
     * Rejecting needs no body: the cart product id alone is sent.
     */
    suspend fun rejectRescheduleAppointment(cartProductId: Int): ServiceResponse<AppointmentDetails> = coroutineScope {
        appService.rejectRescheduleAppointment(cartProductId)
    }

    suspend fun updateICSettings(
        userId: Int,
        continuousAvailabilityRequest: UpdateICSettingsRequest
    ): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        // Updates the settings rather than a single block, but the response is the same bundle
        // type as the other continuous-availability calls.
        appService.updateICSettings(userId, continuousAvailabilityRequest)
    }

    suspend fun updateContinuousBundle(
        userId: Int,
        continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest,
        bundleId: Int
    ): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        // The argument order changes: this method takes bundleId last, but the service receives it
        // second. For example, (5, req, 12) is sent as (5, 12, req).
        appService.updateContinuousBundle(userId, bundleId, continuousAvailabilityRequest)
    }

    suspend fun createContinuousBundle(
        userId: Int, continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        // Takes the same single-day request type as the update call. With no bundle id, this call
        // creates a new bundle.
        appService.createContinuousBundle(userId, continuousAvailabilityRequest)
    }

    suspend fun postMultiDaysICAvailability(
        userId: Int, multiDayContinuousAvailabilityRequest: MultiDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle> =
        coroutineScope {
            // Multi-day requests use a separate service call but return the same bundle type as
            // the single-day calls.
            appService.postMultiDaysICAvailability(userId, multiDayContinuousAvailabilityRequest)
        }

    /**
     * The dateTime string is forwarded unparsed, so its format must already match what the service
     * expects.
     */
    suspend fun listContinuousBookings(userId: Int, dateTime: String): ServiceResponse<ContinuousAvailabilityBundle> = coroutineScope {
        appService.listContinuousBookings(userId, dateTime)
    }

    /**
     * Deleting a block returns the remaining bundle, so the view can redraw from the response.
     */
    suspend fun deleteICBlock(userId: Int, blockId: Int): ServiceResponse<ContinuousAvailabilityBundle> =
        coroutineScope { appService.deleteICBlock(userId, blockId) }

    /**
     * The body is a JsonElement, which may be an object, an array or null JSON. Callers must check
     * its kind before reading.
     */
    suspend fun getAvailabilities(userId: Int): ServiceResponse<JsonElement> =
        coroutineScope { appService.getAvailabilities(userId) }


    /**
     * Posting returns the same untyped JsonElement shape as the fetch.
     */
    suspend fun postAvailabilities(userId: Int,availabilityRequest: AvailabilityRequest): ServiceResponse<JsonElement> = coroutineScope {
        appService.postAvailabilities(userId, availabilityRequest)
    }

    /**
     * Fetches the messages for the given user id.
     */
    suspend fun getMessages(userId : Int): ServiceResponse<MessageResponse> = coroutineScope {
        appService.getMessages(userId)
    }

    /**
     * The body is a Boolean, not an updated message. The message id sits between the user id and
     * the request.
     */
    suspend fun closeMessage(userId: Int, messageId : Int, messageRequest: MessageRequest) : ServiceResponse<Boolean> = coroutineScope {
        appService.closeMessage(userId, messageId, messageRequest)
    }

    suspend fun getLocationBundles(userId: Int, fetchLocationBundleRequest: FetchLocationBundleRequest): ServiceResponse<LocationBundlesList> = coroutineScope {
        // Only bundleType is read from the request object, so nothing else in
        // FetchLocationBundleRequest reaches the service.
        appService.getLocationBundles(userId, fetchLocationBundleRequest.bundleType)
    }

    /**
     * Returns the full bundle list rather than only the created bundle.
     */
    suspend fun createLocationBundle(userId: Int, createLocationBundleRequest: CreateLocationBundleRequest): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.createLocationBundle(userId, createLocationBundleRequest)
    }
    /**
     * Same request type as creation, with the bundle id placed between the user id and the body.
     */
    suspend fun updateLocationBundle(userId: Int, bundleId : Int, createLocationBundleRequest: CreateLocationBundleRequest): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.updateLocationBundle(userId,bundleId, createLocationBundleRequest)
    }

    /**
     * Deleting also yields the full list, so the result can replace the list held by the caller.
     */
    suspend fun deleteLocationBundle(userId: Int, bundleId: Int): ServiceResponse<LocationBundlesList> = coroutineScope {
        appService.deleteLocationBundle(userId,bundleId)
    }

    /**
     * Fetches the offer preferences for the user.
     */
    suspend fun fetchOfferPreferences(userId : Int): ServiceResponse<OfferPreferences> = coroutineScope {
        appService.fetchOfferPreferences(userId)
    }

    /**
     * The id names the preference being changed. It is passed between the user id and the body,
     * and the full preferences come back.
     */
    suspend fun updateOfferPreference(userId: Int,id: Int , offerPref : OfferAvailabilityRequestBody): ServiceResponse<OfferPreferences> = coroutineScope {
        appService.updateOfferPreference(userId,id, offerPref)
    }

    // Suspend network calls for RMTS3 status and data, parking S3 status and data, location requests,
    // appointment loading and offer loading, each run inside a coroutine scope.

    suspend fun setRMTS3StatusComplete(
        cartProductId: Int,
        signatureRequest: SignatureRequest
    ): ServiceResponse<JsonObject> {
        // Identified by cart product id only. The signature request is forwarded and a raw
        // JsonObject returned.
        return coroutineScope {
            appService.setRMTS3StatusComplete(cartProductId, signatureRequest)
        }
    }

    /**
     * The result is read by key, like the other S3 JsonObject responses.
     */
    suspend fun getRMTS3Data(cartProductId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getRMTS3Data(cartProductId)
        }
    }
    /**
     * Parking follows the same pattern as the signature: a request body is posted against the cart
     * product id.
     */
    suspend fun setParkingS3StatusComplete(
        cartProductId: Int,
        parkingExpenseRequest: ParkingExpenseRequest
    ): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.setParkingS3StatusComplete(cartProductId, parkingExpenseRequest)
        }
    }


    /**
     * The service method is getParkingS3Data. The repository name is longer.
     */
    suspend fun getParkingReimbursementS3Data(cartProductId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getParkingS3Data(cartProductId)
        }
    }

    /**
     * The body type is Unit, so success or failure lives entirely in the ServiceResponse.
     */
    suspend fun requestLocation(
        userId: Int,
        requestLocationRequest: RequestLocationRequest
    ): ServiceResponse<Unit> {
        return coroutineScope {
            appService.requestLocation(userId, requestLocationRequest)
        }
    }

    /**
     * The out projection lets the service return a ServiceResponse of a subtype of
     * AppointmentDetails. Callers can read the value as AppointmentDetails but cannot put one into
     * the response.
     */
    suspend fun loadAppointmentById(
        userId: Int,
        cartProductId: Int
    ): ServiceResponse<out AppointmentDetails> {
        return coroutineScope {
            appService.loadAppointmentById(userId, cartProductId)
        }
    }

    suspend fun loadUpcomingAppts(
        userId: Int,
        pageNum: Int
    ): ServiceResponse<UpcomingAppointmentsResponse> {
        // pageNum is forwarded unchanged. Paging state belongs to the caller.
        return coroutineScope {
            appService.loadUpcomingAppts(userId, pageNum)
        }
    }

    suspend fun loadPastAppts(
        userId: Int,
        pageNum: Int
    ): ServiceResponse<PastAppointmentsResponse> {
        // The same paging contract as the upcoming list, but with its own response type.
        return coroutineScope {
            appService.loadPastAppts(userId, pageNum)
        }
    }

    /**
     * Special requests come back as OffersResponse, the same type as the other offer lists.
     */
    suspend fun loadSpecialRequests(userId: Int, pageNum: Int): ServiceResponse<OffersResponse> {
        return coroutineScope {
            appService.loadSpecialRequests(userId, pageNum)
        }
    }

    /**
     * Shares OffersResponse with the other offer loaders, so one adapter can show any of them.
     */
    suspend fun loadB2BOffers(userId: Int, pageNum: Int): ServiceResponse<OffersResponse> {
        return coroutineScope {
            appService.loadB2BOffers(userId, pageNum)
        }
    }


    suspend fun loadPreferredOffers(
        userId: Int,
        pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        // The service parameter is named pageNumber. The named argument maps this method's pageNum
        // onto it.
        return@coroutineScope appService.loadPreferredOffers(userId, pageNumber = pageNum)
    }

    suspend fun loadOtherOffers(
        userId: Int,
        pageNum: Int
    ) : ServiceResponse<OffersResponse> = coroutineScope {
        // Uses the same named pageNumber mapping as loadPreferredOffers.
        return@coroutineScope appService.loadOtherOffers(userId, pageNumber = pageNum)
    }

    /**
     * The trailing comma after offerId is legal Kotlin and does not add a parameter.
     */
    suspend fun loadOfferById(
        userId: Int,
        offerId: Int,
    ): ServiceResponse<OfferDetailCart> = coroutineScope {
        return@coroutineScope appService.loadOfferById(userId, offerId)
    }

    // Fetch user's supplies
    suspend fun fetchSupplies(
        userId: Int,
        cartProductId: Int
    ): ServiceResponse<DetailedInfoSupplyResponse> = coroutineScope {
        // The cart product id selects the appointment whose supplies are fetched for this user.
        return@coroutineScope appService.fetchSupplies(userId, cartProductId)
    }

    /**
     * The offer id and the request body are forwarded in service order after the user id.
     */
    suspend fun acceptTerms(
        userId: Int,
        offerId: Int,
        request: AcceptTermsRequest
    ): ServiceResponse<OfferDetailCart> = coroutineScope {
        return@coroutineScope appService.acceptTerms(userId, offerId, request)
    }

    /**
     * Accepts without a time range: only the two ids are sent.
     */
    suspend fun acceptOfferNoTimeRange(
        userId: Int,
        offerId: Int
    )
            : ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.acceptOfferNoTimeRange(userId, offerId)
    }

    /**
     * The backup time range is sent as a third argument. Otherwise this matches
     * acceptOfferNoTimeRange.
     */
    suspend fun acceptOfferWithTimeRange(
        userId: Int,
        offerId: Int,
        backupRangeTime: AcceptOfferUpdatedTime
    )
            : ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.acceptOfferWithTimeRange(userId, offerId, backupRangeTime)
    }

    /**
     * apptId is passed where other appointment calls use a cart product id. No user id is
     * included.
     */
    suspend fun extendAppointment(
        apptId: Int,
        extendAppointmentRequest: ExtendAppointmentRequest
    ): ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.extendAppointment(apptId, extendAppointmentRequest)
    }

    /**
     * Check-in sends only the appointment id and returns the updated details.
     */
    suspend fun checkinAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.checkinAppt(apptId)
    }

    /**
     * Check-out is the counterpart of checkinAppt, with the same shape and return type.
     */
    suspend fun checkoutAppt(
        apptId: Int
    ): ServiceResponse<AppointmentDetails> = coroutineScope {
        return@coroutineScope appService.checkoutAppt(apptId)
    }

    // Forwards appointment, therapist-status, B2B wellness and chat calls to the API service,
    // each wrapped in a coroutine scope.
    suspend fun reviewAppointment(cartProductId: Int, reviewRequest: ReviewRequest) = coroutineScope {
        // No return type is declared, so it is inferred from the service method. Changing that
        // service signature silently changes this method's public type.
        return@coroutineScope appService.reviewAppointment(cartProductId, reviewRequest)
    }

    /**
     * The return type is also inferred here. The block or unblock choice is carried entirely in
     * the request body.
     */
    suspend fun chooseBlockUnblock(
        cartProductId:Int,
        blockUnblockRequest: BlockUnblockRequest
    ) = coroutineScope {
        return@coroutineScope  appService.chooseBlockUnblock(cartProductId,blockUnblockRequest)
    }

    /**
     * This two-Int overload calls therapistOnMyWayFromPush with named arguments. The names stop
     * the user id and the cart product id from being swapped.
     */
    suspend fun therapistOnMyWay(userId:Int,cartProductId:Int)= coroutineScope{
        return@coroutineScope appService.therapistOnMyWayFromPush(therapistId = userId,cartProductId=cartProductId)
    }

    /**
     * The overload taking a TherapistDepartedRequest goes to a different service method, and
     * Kotlin picks between the two by the second argument's type.
     */
    suspend fun therapistOnMyWay(
        cartProductId:Int,
        departed: TherapistDepartedRequest
    ) = coroutineScope{
        return@coroutineScope appService.therapistOnMyWay(
            cartProductId,
            departed
        )
    }

    /**
     * The session id is passed after the user id, and the return type is inferred from the
     * service.
     */
    suspend fun askB2BTwilioInfo(userId: Int,sessionId:Int) = coroutineScope {
        return@coroutineScope appService.askB2BTwilioInfo(userId,sessionId)
    }

    /**
     * Both ids are Ints, sent in the order user id, cart product id.
     */
    suspend fun b2bEmployeeWellnessNewChangesViewed(userId: Int,cartProductId: Int )= coroutineScope {
        return@coroutineScope appService.b2bEmployeeWellnessNewChangesViewed(userId,cartProductId)
    }

    /**
     * Chat calls take no user id; only the page number is sent.
     */
    suspend fun getChatList(pageNum: Int) = coroutineScope {
        return@coroutineScope appService.getChatList(pageNum)
    }

    /**
     * The return type is inferred from the service. The imported ChatReportReasonResponse is the
     * type visible in this file for it.
     */
    suspend fun getReportReasons() = coroutineScope {
        return@coroutineScope appService.getReportReasons()
    }

    /**
     * messagesId may be null and is forwarded as is. The service decides what a null id selects.
     */
    suspend fun getChatMessagesById(chatId: Int, messagesId: Int?) = coroutineScope {
        return@coroutineScope appService.getChatMessagesById(chatId, messagesId)
    }

    /**
     * The message body goes to the chat given by chatId.
     */
    suspend fun sendNewMessage(chatId: Int, message: ChatMessageRequestBody) = coroutineScope {
        return@coroutineScope appService.sendNewMessage(chatId, message)
    }



    /*Chat API Calls */
    suspend fun reportIssue(
        chatId: Int,
        reportReasonRequestBody: ReportIssueRequestBody
    ): ServiceResponse<ReportIssueResponse> =
        coroutineScope { appService.reportIssue(chatId, reportReasonRequestBody) }

    /**
     * A single call either creates a chat or returns an existing one for the given participants.
     * Callers get a ChatListItemResponse either way.
     */
    suspend fun createOrFetchExistingChat(participantIdsArray: ParticipantIdsArray): ServiceResponse<ChatListItemResponse> =
        coroutineScope { appService.createOrFetchExistingChat(participantIdsArray) }

    /*Past Client API Calls */
    suspend fun getPastClientList(
        userId: Int,
        sortType: String,
        page: Int,
        name: String
    ): ServiceResponse<ClientListResponse> =
        coroutineScope { appService.getPastClientList(userId, sortType, page, name) }

    /**
     * The blocking reasons list takes no arguments.
     */
    suspend fun getBlockingReasons(): ServiceResponse<BlockingReasonsResponse> =
        coroutineScope { appService.getBlockingReasons() }

    suspend fun fetchAppointmentHistory(
        pageNum: Int,
        clientId: Int
    ): ServiceResponse<AppointmentHistoryResponse> =
        coroutineScope {
            // User.currentUserId is read when the call runs and sent first, ahead of the page and
            // client id, so it must already hold the signed-in user.
            appService.fetchAppointmentHistory(
                User.currentUserId,
                pageNum,
                clientId
            )
        }

    /**
     * Sends only the client id. Unlike the history call, no current user id is added.
     */
    suspend fun fetchClientPreferences(clientId: Int): ServiceResponse<PastClientPreferencesResponse> =
        coroutineScope {
            appService.fetchClientPreferences(clientId)
        }

    /*Blocking API Calls */
    suspend fun blockPastClient(blockPastClientRequestBody: BlockPastClientRequestBody): ServiceResponse<Any> =
        coroutineScope {
            // Adds User.currentUserId as the therapist id. The body type is Any, so only the
            // outcome is checked.
            appService.blockPastClient(User.currentUserId, blockPastClientRequestBody)
        }

    suspend fun unblockPastClient(unblockPastClientRequestBody: UnblockPastClientRequestBody): ServiceResponse<Any> =
        coroutineScope {
            // Takes the same current-user id as blockPastClient, with an unblock body.
            appService.unblockPastClient(User.currentUserId, unblockPastClientRequestBody)
        }

    /*Booking calls */
    suspend fun getBookingsInfo(
        startDate: String?,
        endDate: String?,
        pageNum: Int
    ): ServiceResponse<NewBookingResponse> = coroutineScope {
        // The dates may be null and are forwarded unchanged. User.currentUserId is read at call
        // time and goes first.
        appService.getBookingsInfo(
            User.currentUserId, startDate, endDate, pageNum
        )
    }


    // Wraps the calls to the API service for performance figures, profile bio data and
    // pro agreements, each run inside a coroutine scope.

    suspend fun getEarningsInfo(
        startDate: String?, endDate: String?, pageNum: Int
    ): ServiceResponse<EarningsResponse> {
        // Uses the same date and page contract as getBookingsInfo, with the current user id added
        // here.
        return coroutineScope {
            appService.getEarningsInfo(User.currentUserId, startDate, endDate, pageNum)
        }
    }

    suspend fun getRatingInfo(
        startDate: String?, endDate: String?, pageNum: Int
    ): ServiceResponse<RatingResponse> {
        // Matches the earnings call in argument order, with a rating-specific response.
        return coroutineScope {
            appService.getRatingInfo(User.currentUserId, startDate, endDate, pageNum)
        }
    }

    suspend fun getReliabilityRateInfo(): ServiceResponse<ReliabilityRateResponse> {
        return coroutineScope {
            // Takes no date range or page, only the current user id.
            appService.getReliabilityRateInfo(
                User.currentUserId
            )
        }
    }

    suspend fun getSpecialRequestInfo(): ServiceResponse<SpecialRequestResponse> {
        return coroutineScope {
            // The service method is getSpecialRequestRateInfo. It is also scoped to
            // User.currentUserId.
            appService.getSpecialRequestRateInfo(User.currentUserId)
        }
    }

    suspend fun getEarlyCancellations(): ServiceResponse<EarlyCancellationsResponse>{
        return coroutineScope {
            // Sends the current user id only.
            appService.getEarlyCancellations(User.currentUserId)
        }
    }

    suspend fun getInterests(): ServiceResponse<ProfileInterestResponse> {
        return coroutineScope {
            // The service method is getProfileInterests, called with the current user id.
            appService.getProfileInterests(User.currentUserId)
        }
    }

    suspend fun getProfileTones(): ServiceResponse<ProfileToneResponse> {
        return coroutineScope {
            // Tones are fetched without any user id, unlike the interests.
            appService.getProfileTones()
        }
    }

    suspend fun getProfileBioGenerated(request: ProProfileRequest): ServiceResponse<GeneratedAIBioResponse> {
        return coroutineScope {
            // The request is sent for the current user, and the generated bio comes back as
            // GeneratedAIBioResponse.
            appService.getProfileBioGenerated(User.currentUserId, request)
        }
    }
    suspend fun fetchProAgreements(): ServiceResponse<ProAgreementRequest> {
        return coroutineScope {
            // The response body is typed ProAgreementRequest, the same model type callers would
            // send back, and is fetched for the current user.
            appService.fetchProAgreements(User.currentUserId)
        }
    }

}
