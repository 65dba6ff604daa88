/*
 * Declares the HTTP contract that the therapist app uses for its backend: Retrofit reads the
 * annotations and builds an implementation in which each suspend method sends one request and
 * suspends until the response is converted. The verb annotation gives the method and a relative
 * URL. @Path values fill the braces in that URL, @Query values are appended in declaration order,
 * and @Body objects are serialized by whatever converter the Retrofit instance was built with.
 * Every result comes back wrapped in ServiceResponse, typed with the model the caller expects.
 * Several flows span two calls: an s3_params endpoint has a confirm or submit endpoint under the
 * same path prefix.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonElement
import com.google.gson.JsonObject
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

import kotlin.Unit

import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Holds no state of its own, so calls do not depend on each other. Paths written without a leading
 * slash are resolved relative to the base URL's path. Paths that start with "/" are resolved from
 * the host root instead, so the two forms reach the same place only when the base URL has no path
 * segment.
 */
interface SootheApiService {
    /**
     * Sends the login model as the JSON body and parses the returned session user into User. The
     * logout call below uses the same path with DELETE.
     */
    @POST("api/sessions.json")
    suspend fun authenticate(@Body user: UserInputModel?): ServiceResponse<User>

    /**
     * The email model is posted as the body. The response model is specific to this call, unlike
     * the login call, which returns User.
     */
    @POST("api/users/password/send_reset_token")
    suspend fun forgotPassword(@Body email: ForgotPasswordModel?): ServiceResponse<ForgotPasswordResponse>

    /**
     * Here the session and push tokens travel as query parameters rather than as a body. When
     * either token is null, Retrofit drops that parameter, so a missing push token still produces
     * a valid logout request.
     */
    @DELETE("api/sessions.json")
    suspend fun logout(
        @Query(value = "session_token") sessionToken: String?,
        @Query(value = "native_push_notification_token") nativePushToken: String?
    ): ServiceResponse<User>

    /**
     * app_version and the push token ride on every user fetch. A null value leaves its query
     * parameter out.
     */
    @GET("api/therapists/{therapist_id}")
    suspend fun retrieveUser(
        @Path("therapist_id") id: Int,
        @Query("app_version") appVersion: String?,
        @Query("native_push_notification_token") pushToken: String?
    ): ServiceResponse<User>

    @POST("api/therapists/{therapist_id}/onboarded")
    suspend fun onboarded(
        @Path("therapist_id") id: Int
    ): ServiceResponse<User>

    /**
     * Posts the tutorial slug for the therapist and receives the updated User back.
     */
    @POST("api/therapists/{therapist_id}/completed_tutorials")
    suspend fun completeTutorial(
        @Path("therapist_id") id: Int,
        @Body slug: TutorialSlug?
    ): ServiceResponse<User>

    /**
     * Sends exactly the same request as loadSpecialRequests below, because both have the same
     * path, the same query names and the same default. For id 42 and page 1, either call sends
     * api/therapists/42/cart_product_offers?page=1&rebook_only=true. Only the arguments the caller
     * passes can make the two differ.
     */
    @GET("api/therapists/{therapist_id}/cart_product_offers")
    suspend fun loadB2BOffers(
        @Path("therapist_id") id: Int,
        @Query("page") pageNumber: Int,
        @Query("rebook_only") rebookOnly: Boolean = true
    ): ServiceResponse<OffersResponse>

    /**
     * Kotlin fills the rebookOnly default at the call site, so Retrofit always receives a concrete
     * Boolean. It writes that Boolean into the query as "true" or "false".
     */
    @GET("api/therapists/{therapist_id}/cart_product_offers")
    suspend fun loadSpecialRequests(
        @Path("therapist_id") id: Int,
        @Query("page") pageNumber: Int,
        @Query("rebook_only") rebookOnly: Boolean = true
    ): ServiceResponse<OffersResponse>

    /**
     * The defaulted match_type comes before the required page parameter. A Kotlin caller that
     * keeps the default must therefore pass pageNumber by name, because a positional second
     * argument lands in type. For id 42 with pageNumber = 2 the request is
     * ?match_type=location_polygon&page=2&rebook_only=false.
     */
    @GET("api/therapists/{therapist_id}/cart_product_offers")
    suspend fun loadPreferredOffers(
        @Path("therapist_id") id: Int,
        @Query("match_type") type: String = "location_polygon",
        @Query("page") pageNumber: Int,
        @Query("rebook_only") rebookOnly: Boolean = false
    ): ServiceResponse<OffersResponse>

    /**
     * Same offers endpoint as above, but match_type defaults to "radius" instead of
     * "location_polygon". Its parameter order has the same named-argument requirement.
     */
    @GET("api/therapists/{therapist_id}/cart_product_offers")
    suspend fun loadOtherOffers(
        @Path("therapist_id") id: Int,
        @Query("match_type") type: String = "radius",
        @Query("page") pageNumber: Int,
        @Query("rebook_only") rebookOnly: Boolean = false
    ): ServiceResponse<OffersResponse>

    /**
     * Paged list of past appointments; the caller supplies the page number on every call.
     */
    @GET("api/therapists/{therapist_id}/past_appointments")
    suspend fun loadPastAppts(
        @Path("therapist_id") id: Int,
        @Query("page") pageNum: Int
    ): ServiceResponse<PastAppointmentsResponse>

    /**
     * Paged list of upcoming appointments, with the same paging shape as the past list above.
     */
    @GET("api/therapists/{therapist_id}/upcoming_appointments")
    suspend fun loadUpcomingAppts(
        @Path("therapist_id") id: Int,
        @Query("page") pageNum: Int
    ): ServiceResponse<UpcomingAppointmentsResponse>

    /**
     * Appends the offer id to the offers collection path and parses a single offer into
     * OfferDetailCart rather than a page of offers.
     */
    @GET("api/therapists/{therapist_id}/cart_product_offers/{offer_id}")
    suspend fun loadOfferById(
        @Path("therapist_id") id: Int,
        @Path("offer_id") offerId: Int
    ): ServiceResponse<OfferDetailCart>

    /**
     * Reads a cart product under the therapist's path. The status calls below address the same
     * cart product id without any therapist id.
     */
    @GET("api/therapists/{therapist_id}/cart_products/{cart_product_id}")
    suspend fun loadAppointmentById(
        @Path("therapist_id") therapistId: Int,
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<AppointmentDetails>

    /**
     * Posts a TherapistDepartedRequest body to the cart-product-scoped on_my_way path. The
     * push-driven variant near the end of this interface uses a therapist-scoped path with no
     * body.
     */
    @POST("api/cart_products/{cart_product_id}/on_my_way")
    suspend fun therapistOnMyWay(
        @Path("cart_product_id") cartProductId: Int,
        @Body departed: TherapistDepartedRequest
    ): ServiceResponse<AppointmentDetails>

    /**
     * Has no body, so the cart product id alone identifies the appointment being checked in. The
     * updated AppointmentDetails comes back.
     */
    @POST("api/cart_products/{cart_product_id}/check_in")
    suspend fun checkinAppt(
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<AppointmentDetails>

    /**
     * Shares its URL with chooseBlockUnblock. The server can tell the two requests apart only by
     * the JSON body, which here is a ReviewRequest.
     */
    @POST("api/cart_products/{cart_product_id}/review")
    suspend fun reviewAppointment(
        @Path("cart_product_id") cartId: Int,
        @Body reviewRequest: ReviewRequest
    ): ServiceResponse<AppointmentDetails>

    /**
     * Same review endpoint as above, but it sends a BlockUnblockRequest body. Both calls parse the
     * reply into AppointmentDetails.
     */
    @POST("api/cart_products/{cart_product_id}/review")
    suspend fun chooseBlockUnblock(
        @Path("cart_product_id") cartId: Int,
        @Body blockUnblockRequest: BlockUnblockRequest
    ): ServiceResponse<AppointmentDetails>

    /**
     * Posts an ExtendAppointmentRequest to the extensions path and returns the updated
     * appointment.
     */
    @POST("api/cart_products/{cart_product_id}/extensions")
    suspend fun extendAppointment(
        @Path("cart_product_id") cartProductId: Int,
        @Body extendApptRequest: ExtendAppointmentRequest
    ): ServiceResponse<AppointmentDetails>

    /**
     * Check-out mirrors check-in: a bodiless POST on the cart product that returns
     * AppointmentDetails.
     */
    @POST("api/cart_products/{cart_product_id}/check_out")
    suspend fun checkoutAppt(
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<AppointmentDetails>

    /**
     * Accepts an offer as it stands. Because there is no body, the POST is sent with an empty one.
     */
    @POST("api/therapists/{therapist_id}/cart_product_offers/{cart_product_offer_id}/accept")
    suspend fun acceptOfferNoTimeRange(
        @Path("therapist_id") id: Int,
        @Path("cart_product_offer_id") offerId: Int
    ): ServiceResponse<AppointmentDetails>

    /**
     * Same accept URL as the call above, with an AcceptOfferUpdatedTime body added. Whether a time
     * range is sent depends only on which of the two methods the caller picks.
     */
    @POST("api/therapists/{therapist_id}/cart_product_offers/{cart_product_offer_id}/accept")
    suspend fun acceptOfferWithTimeRange(
        @Path("therapist_id") id: Int,
        @Path("cart_product_offer_id") offerId: Int,
        @Body backupRangeTime: AcceptOfferUpdatedTime
    ): ServiceResponse<AppointmentDetails>

    /**
     * The same accept_terms URL is also used by acceptTermsTherapistNegotiation, with a different
     * body class. That call parses the response into AppointmentOffer, while this one parses it
     * into OfferDetailCart.
     */
    @POST("api/therapists/{therapist_id}/cart_product_offers/{cart_product_offer_id}/accept_terms")
    suspend fun acceptTerms(
        @Path("therapist_id") id: Int,
        @Path("cart_product_offer_id") offerId: Int,
        @Body acceptTermsBody: AcceptTermsRequest
    ): ServiceResponse<OfferDetailCart>

    /**
     * Uses a root-relative path. It takes no parameters and returns the reason list used when
     * blocking a client.
     */
    @GET("/api/blocking_reasons")
    suspend fun getBlockingReasons(): ServiceResponse<BlockingReasonsResponse>

    /**
     * The body carries the blocking reason. The result type is Any, so callers receive only an
     * untyped converted value and must not expect a model class.
     */
    @POST("/api/therapists/{therapist_id}/blockings")
    suspend fun blockPastClient(
        @Path("therapist_id") therapistId: Int,
        @Body blockingReasonBody: BlockPastClientRequestBody
    ): ServiceResponse<Any>

    /**
     * Unblocking posts to a sub-path of the blockings collection, not a DELETE, and the result is
     * likewise untyped.
     */
    @POST("/api/therapists/{therapist_id}/blockings/unblock")
    suspend fun unblockPastClient(
        @Path("therapist_id") therapistId: Int,
        @Body blockingReasonBody: UnblockPastClientRequestBody
    ): ServiceResponse<Any>

    /**
     * Returns the upload parameters as a raw JsonObject, so callers read its fields by key. The
     * matching signature/confirm call follows.
     */
    @POST("api/cart_products/{cart_product_id}/signature/s3_params")
    suspend fun getRMTS3Data(
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<JsonObject>

    /**
     * The confirm step for the signature upload. A SignatureRequest body goes to the path that
     * sits next to the s3_params path above.
     */
    @POST("api/cart_products/{cart_product_id}/signature/confirm")
    suspend fun setRMTS3StatusComplete(
        @Path("cart_product_id") cartProductId: Int,
        @Body signatureRequest: SignatureRequest
    ): ServiceResponse<JsonObject>

    /**
     * Parking expenses follow the same two-step shape as signatures: this POST, with no body,
     * returns raw upload parameters.
     */
    @POST("api/cart_products/{cart_product_id}/parking_expenses/s3_params")
    suspend fun getParkingS3Data(
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<JsonObject>

    /**
     * The submit step for a parking expense. It sends the ParkingExpenseRequest body and returns a
     * raw JsonObject.
     */
    @POST("api/cart_products/{cart_product_id}/parking_expenses/submit")
    suspend fun setParkingS3StatusComplete(
        @Path("cart_product_id") cartProductId: Int,
        @Body parkingExpenseRequest: ParkingExpenseRequest
    ): ServiceResponse<JsonObject>

    /**
     * GET on pro_bio returns the TherapistProfile model. The POST below on the same path returns
     * the narrower ProfileBio.
     */
    @GET("api/therapists/{therapist_id}/pro_bio")
    suspend fun fetchTherapistInfo(
        @Path("therapist_id") id: Int
    ): ServiceResponse<TherapistProfile>

    /**
     * Posts the bio text for the therapist's pro_bio resource and returns the saved ProfileBio.
     */
    @POST("api/therapists/{therapist_id}/pro_bio")
    suspend fun submitBioForReview(
        @Path("therapist_id") id: Int,
        @Body bio: ProfileBioRequest
    ): ServiceResponse<ProfileBio>

    /**
     * Loads the editable settings snapshot for the therapist.
     */
    @GET("api/therapists/{therapist_id}/settings/edit")
    suspend fun fetchTherapistSettings(
        @Path("therapist_id") id: Int
    ): ServiceResponse<Setting>

    /**
     * Shares its URL with the single-time variant below. Only the body class, a range body here,
     * distinguishes the two requests.
     */
    @POST("api/cart_products/{cart_product_id}/reschedule")
    suspend fun rescheduleAppointmentRangeOfTimes(
        @Path("cart_product_id") cartProductId: Int,
        @Body rescheduleBody: InitRescheduleRangeRequestBody
    ): ServiceResponse<Any>

    /**
     * Same reschedule URL as above, carrying the single-time body instead. Both return an untyped
     * Any result.
     */
    @POST("api/cart_products/{cart_product_id}/reschedule")
    suspend fun rescheduleAppointmentSingleTime(
        @Path("cart_product_id") cartProductId: Int,
        @Body rescheduleBody: InitRescheduleSingleRequestBody
    ): ServiceResponse<Any>

    /**
     * Accepting a reschedule needs a body, while rejecting one (below) does not. Both return the
     * updated appointment.
     */
    @POST("api/cart_products/{cart_product_id}/reschedule/accept")
    suspend fun acceptRescheduleAppointment(
        @Path("cart_product_id") cartProductId: Int,
        @Body acceptRescheduleRequestBody: AcceptRescheduleRequestBody
    ): ServiceResponse<AppointmentDetails>

    /**
     * A bodiless POST, so Retrofit sends an empty body to reschedule/reject.
     */
    @POST("api/cart_products/{cart_product_id}/reschedule/reject")
    suspend fun rejectRescheduleAppointment(
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<AppointmentDetails>

    /**
     * Same URL as acceptTerms above. The response is parsed into AppointmentOffer, so the caller
     * sees only the fields that model declares.
     */
    @POST("api/therapists/{therapist_id}/cart_product_offers/{cart_product_offer_id}/accept_terms")
    suspend fun acceptTermsTherapistNegotiation(
        @Path("therapist_id") therapistId: Int,
        @Path("cart_product_offer_id") offerId: Int,
        @Body acceptTermsTherapistNegotiation: AcceptTermsTherapistNegotiation
    ): ServiceResponse<AppointmentOffer>

    /**
     * Rejects a negotiated offer. The body carries a RejectTherapistNegotiation and the reply has
     * its own response type.
     */
    @POST("api/therapists/{therapist_id}/cart_product_offers/{cart_product_offer_id}/reject")
    suspend fun rejectTherapistNegotiation(
        @Path("therapist_id") therapistId: Int,
        @Path("cart_product_offer_id") offerId: Int,
        @Body rejectTherapistNegotiation: RejectTherapistNegotiation
    ): ServiceResponse<RejectTherapistNegotiationResponse>

    /**
     * Posts the therapist's counter-terms to the offer's negotiation path.
     */
    @POST("api/therapists/{therapist_id}/cart_product_offers/{cart_product_offer_id}/negotiation")
    suspend fun saveTherapistNegotiation(
        @Path("therapist_id") therapistId: Int,
        @Path("cart_product_offer_id") offerId: Int,
        @Body therapistNegotiation: TherapistNegotiation
    ): ServiceResponse<TherapistNegotiationResponse>

    /**
     * Parameterless list of reschedule reasons, with no therapist id in the path.
     */
    @GET("api/reschedule_reasons")
    suspend fun getReschedulingReasons(): ServiceResponse<RescheduleReasonsList>

    /**
     * The file type goes in the query and there is no body. For file type pdf the URL ends in
     * s3_params?file_type=pdf. The raw JsonObject holds whatever upload fields the server returns.
     */
    @POST("api/therapists/{therapist_id}/internal_verifications/liability_insurances/s3_params")
    suspend fun getS3InsuranceParams(
        @Path("therapist_id") therapistId: Int,
        @Query("file_type") fileType: String
    ): ServiceResponse<JsonObject>

    /**
     * Submits insurance and gets back the same VerificationTypesResponse as getVerificationsList,
     * so one response model covers both the list and the submit result.
     */
    @POST("api/therapists/{therapist_id}/internal_verifications/liability_insurances/submit")
    suspend fun postInsurance(
        @Path("therapist_id") id: Int,
        @Body insuranceSubmitRequest: InsuranceSubmitRequest
    ): ServiceResponse<VerificationTypesResponse>

    /**
     * License counterpart of getS3InsuranceParams, with the same file_type query and raw
     * JsonObject result.
     */
    @POST("api/therapists/{therapist_id}/internal_verifications/pro_licenses/s3_params")
    suspend fun getS3LicenseParams(
        @Path("therapist_id") therapistId: Int,
        @Query("file_type") fileType: String
    ): ServiceResponse<JsonObject>

    @HTTP(method = "DELETE", path = "api/therapists/{therapist_id}/cart_products/{cart_products_id}", hasBody = true)
    suspend fun callAvailableCancellations(
        @Path(value = "therapist_id") therapistId: Int,
        @Path(value = "cart_products_id") cartId: Int,
        @Body cartProductObject: CartProductObject
    ): ServiceResponse<CancelAppointmentResponse>

    /**
     * Targets the same therapist resource as retrieveUser but sends no query parameters and parses
     * the reply into Therapist instead of User.
     */
    @GET("api/therapists/{id}")
    suspend fun getCancellation(
        @Path(value = "id") key: Int
    ): ServiceResponse<Therapist>

    /**
     * Fetches the list of reasons a therapist can give for cancelling.
     */
    @GET("api/therapist_cancellation_reasons")
    suspend fun getCancellationReasons(): ServiceResponse<CancellationReasonsList>

    /**
     * Returns a JsonElement, which may be an object or an array, so the caller must inspect the
     * shape before reading it.
     */
    @GET("api/therapists/{therapist_id}/availabilities")
    suspend fun getAvailabilities(
        @Path("therapist_id") id: Int
    ): ServiceResponse<JsonElement>

    /**
     * Posts an AvailabilityRequest and gets back the same untyped tree as the GET above.
     */
    @POST("api/therapists/{therapist_id}/availabilities")
    suspend fun postAvailabilities(
        @Path("therapist_id") id: Int,
        @Body availabilityRequest: AvailabilityRequest
    ): ServiceResponse<JsonElement>

    /**
     * The date string is sent verbatim as the date query parameter. The server alone interprets
     * its format.
     */
    @GET("api/therapists/{therapist_id}/continuous_availability_bundles")
    suspend fun listContinuousBookings(
        @Path("therapist_id") id: Int,
        @Query("date") dateTime: String
    ): ServiceResponse<ContinuousAvailabilityBundle>

    /**
     * Shares its POST path with postMultiDaysICAvailability. Only the body class, single-day here,
     * tells the server which form was sent.
     */
    @POST("api/therapists/{therapist_id}/continuous_availability_bundles")
    suspend fun createContinuousBundle(
        @Path("therapist_id") therapistId: Int,
        @Body continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle>

    /**
     * The placeholder here is named block_id, while the PUT below uses bundle_id. Both fill the
     * same last segment of the continuous_availability_bundles path.
     */
    @DELETE("api/therapists/{therapist_id}/continuous_availability_bundles/{block_id}")
    suspend fun deleteICBlock(
        @Path("therapist_id") therapistId: Int,
        @Path("block_id") blockId: Int
    ): ServiceResponse<ContinuousAvailabilityBundle>

    /**
     * Replaces an existing bundle with a single-day request body sent by PUT.
     */
    @PUT("api/therapists/{therapist_id}/continuous_availability_bundles/{bundle_id}")
    suspend fun updateContinuousBundle(
        @Path("therapist_id") therapistId: Int,
        @Path("bundle_id") bundleId: Int,
        @Body continuousAvailabilityRequest: SingleDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle>

    /**
     * Multi-day counterpart of createContinuousBundle, posted to the same collection path.
     */
    @POST("api/therapists/{therapist_id}/continuous_availability_bundles")
    suspend fun postMultiDaysICAvailability(
        @Path("therapist_id") therapistId: Int,
        @Body multiDayContinuousAvailabilityRequest: MultiDayContinuousAvailabilityRequest
    ): ServiceResponse<ContinuousAvailabilityBundle>

    /**
     * Posts to a separate default_continuous_availability_bundles path but is parsed into the same
     * ContinuousAvailabilityBundle model.
     */
    @POST("api/therapists/{therapist_id}/default_continuous_availability_bundles")
    suspend fun updateICSettings(
        @Path("therapist_id") id: Int,
        @Body updateICSettingsRequest: UpdateICSettingsRequest
    ): ServiceResponse<ContinuousAvailabilityBundle>

    /**
     * A bodiless POST under b2b_sessions that returns the PhoneBridges model for that cart
     * product.
     */
    @POST("api/therapists/{therapist_id}/b2b_sessions/{cart_product_id}/phone_bridge")
    suspend fun askB2BTwilioInfo(
        @Path("therapist_id") therapistID: Int,
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<PhoneBridges>

    /**
     * Marks changes as viewed by posting with no body. The reply is the generic result model.
     */
    @POST("api/therapists/{therapist_id}/cart_products/{cart_product_id}/viewed_new_changes")
    suspend fun b2bEmployeeWellnessNewChangesViewed(
        @Path("therapist_id") therapistID: Int,
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<GenericResultResponse>

    /**
     * DELETE on the vacations resource ends vacation mode, while the POST below saves its
     * settings. Both return VacationModeResponse.
     */
    @DELETE("api/therapists/{therapist_id}/vacations")
    suspend fun cancelVacationMode(
        @Path("therapist_id") id: Int
    ): ServiceResponse<VacationModeResponse>

    /**
     * Sends the VacationModeRequest body to the same vacations path that the DELETE above uses.
     */
    @POST("api/therapists/{therapist_id}/vacations")
    suspend fun saveVacationModeSettings(
        @Path("therapist_id") id: Int,
        @Body vacationModeRequest: VacationModeRequest
    ): ServiceResponse<VacationModeResponse>

    /**
     * Has no therapist id in the path, so the request applies to the account the server associates
     * with the current session.
     */
    @PUT("api/users/password")
    suspend fun changePassword(
        @Body changePasswordRequest: ChangePasswordRequest
    ): ServiceResponse<User>

    /**
     * Parameterless check that returns AppUpdateResponse.
     */
    @GET("api/therapists/force_update")
    suspend fun checkForUpdates(): ServiceResponse<AppUpdateResponse>

    /**
     * Reads the therapist's Stripe status as a StripeInfo model.
     */
    @GET("api/therapists/{therapist_id}/stripe_info")
    suspend fun checkUserStripeStatus(
        @Path("therapist_id") id: Int
    ): ServiceResponse<StripeInfo>

    /**
     * Loads the therapist's announcements.
     */
    @GET("api/therapists/{therapist_id}/therapist_announcements")
    suspend fun getMessages(
        @Path("therapist_id") id: Int
    ): ServiceResponse<MessageResponse>

    /**
     * Closes an announcement by PUT with a MessageRequest body. The reply is parsed as a plain
     * Boolean.
     */
    @PUT("api/therapists/{therapist_id}/therapist_announcements/{message_id}")
    suspend fun closeMessage(
        @Path("therapist_id") id: Int,
        @Path("message_id") messageId: Int,
        @Body messageRequest: MessageRequest
    ): ServiceResponse<Boolean>

    /**
     * The bundle type is a required query string. All four location bundle calls return the full
     * LocationBundlesList.
     */
    @GET("api/therapists/{therapist_id}/location_bundles")
    suspend fun getLocationBundles(
        @Path("therapist_id") id: Int,
        @Query("bundle_type") bundleType: String
    ): ServiceResponse<LocationBundlesList>

    /**
     * Creating and updating a bundle send the same CreateLocationBundleRequest body. Only the verb
     * and the presence of bundle_id differ.
     */
    @POST("api/therapists/{therapist_id}/location_bundles")
    suspend fun createLocationBundle(
        @Path("therapist_id") id: Int,
        @Body createLocationBundleRequest: CreateLocationBundleRequest
    ): ServiceResponse<LocationBundlesList>

    /**
     * PUT on one bundle id, returning the refreshed list rather than a single bundle.
     */
    @PUT("api/therapists/{therapist_id}/location_bundles/{bundle_id}")
    suspend fun updateLocationBundle(
        @Path("therapist_id") therapistId: Int,
        @Path("bundle_id") bundleId: Int,
        @Body createLocationBundleRequest: CreateLocationBundleRequest
    ): ServiceResponse<LocationBundlesList>

    /**
     * Deletes the bundle and returns the remaining list.
     */
    @DELETE("api/therapists/{therapist_id}/location_bundles/{bundle_id}")
    suspend fun deleteLocationBundle(
        @Path("therapist_id") therapistId: Int,
        @Path("bundle_id") bundleId: Int
    ): ServiceResponse<LocationBundlesList>

    /**
     * The result is typed as ServiceResponse of Unit, so no payload is read from the reply.
     */
    @PUT("api/therapists/{therapist_id}/requested_location")
    suspend fun requestLocation(
        @Path("therapist_id") therapistId: Int,
        @Body requestLocationRequest: RequestLocationRequest
    ): ServiceResponse<Unit>

    /**
     * The page query parameter is required here, unlike getChatMessagesById below, where it is
     * optional.
     */
    @GET("api/chats")
    suspend fun getChatList(
        @Query("page") page: Int
    ): ServiceResponse<ChatListResponse>

    /**
     * Posts the participant ids. Per the method name, the same call yields an existing chat or a
     * new one.
     */
    @POST("api/chats")
    suspend fun createOrFetchExistingChat(
        @Body participantIds: ParticipantIdsArray
    ): ServiceResponse<ChatListItemResponse>

    /**
     * The value passed as messageId fills the page query parameter. A null leaves it out, so a
     * caller can request a chat without any page value.
     */
    @GET("api/chats/{chat_id}")
    suspend fun getChatMessagesById(
        @Path("chat_id") chatId: Int,
        @Query("page") messageId: Int?
    ): ServiceResponse<ChatListItemResponse>

    /**
     * Posts a new message to the chat and returns the updated ChatListItemResponse.
     */
    @POST("api/chats/{chat_id}/chat_messages")
    suspend fun sendNewMessage(
        @Path("chat_id") chatID: Int,
        @Body message: ChatMessageRequestBody
    ): ServiceResponse<ChatListItemResponse>

    /**
     * Its response model comes from the shared_ui inbox package rather than from this app's own
     * models.
     */
    @GET("api/chat_report_reasons")
    suspend fun getReportReasons(): ServiceResponse<ChatReportReasonResponse>

    /**
     * Files a report against a chat, using a reason the caller got from getReportReasons.
     */
    @POST("api/chats/{chat_id}/reports")
    suspend fun reportIssue(
        @Path("chat_id") chatID: Int,
        @Body issueRequestBody: ReportIssueRequestBody
    ): ServiceResponse<ReportIssueResponse>

    /**
     * Lists the therapist's verifications. The insurance and license submit calls return this same
     * model.
     */
    @GET("api/therapists/{therapist_id}/verifications")
    suspend fun getVerificationsList(
        @Path("therapist_id") id: Int
    ): ServiceResponse<VerificationTypesResponse>

    /**
     * Deletes one verification by id and returns the generic result model.
     */
    @DELETE("api/therapists/{therapist_id}/verifications/{verification_id}")
    suspend fun deleteVerification(
        @Path("therapist_id") id: Int,
        @Path("verification_id") verificationID: Int
    ): ServiceResponse<GenericResultResponse>

    /**
     * Returns the pending verification data as a raw JsonObject for the given pending id.
     */
    @GET("api/therapists/{therapist_id}/pending_verification_url/{pending_id}")
    suspend fun getVerificationPendingURL(
        @Path("therapist_id") therapistId: Int,
        @Path("pending_id") pendingId: Int
    ): ServiceResponse<JsonObject>

    @POST
    suspend fun getEvidentPendingUrl(
        @Url url: String
    ): ServiceResponse<EvidentPendingURLResponse>

    /**
     * License counterpart of postInsurance, returning the refreshed verification types.
     */
    @POST("api/therapists/{therapist_id}/internal_verifications/pro_licenses/submit")
    suspend fun postLicense(
        @Path("therapist_id") id: Int,
        @Body licenseSubmitRequestBody: LicenseSubmitRequest
    ): ServiceResponse<VerificationTypesResponse>

    /**
     * GET and POST share this path, both spelled pro_specialities, and both return
     * ProSpecialtiesResponse.
     */
    @GET("api/therapists/{therapist_id}/pro_specialities")
    suspend fun fetchProSpecialties(
        @Path("therapist_id") id: Int
    ): ServiceResponse<ProSpecialtiesResponse>

    /**
     * Sends the enable/disable body and receives the full specialties list back.
     */
    @POST("api/therapists/{therapist_id}/pro_specialities")
    suspend fun postUpdatedSpecialties(
        @Path("therapist_id") id: Int,
        @Body postUpdatedSpecialties: ProSpecialtyEnableRequestBody
    ): ServiceResponse<ProSpecialtiesResponse>

    /**
     * Posts the SSNVerificationData body and returns a raw JsonObject.
     */
    @POST("api/therapists/{therapist_id}/verify_persona_inquiry")
    suspend fun verifyIdentityNumber(
        @Path("therapist_id") therapistId: Int,
        @Body ssnVerificationData: SSNVerificationData
    ): ServiceResponse<JsonObject>

    /**
     * Root-relative path. Both page and client_id are required Ints, so both parameters are always
     * present.
     */
    @GET("/api/therapists/{therapist_id}/client_appointment_history")
    suspend fun fetchAppointmentHistory(
        @Path("therapist_id") therapistId: Int,
        @Query("page") pageNum: Int,
        @Query("client_id") clientId: Int
    ): ServiceResponse<AppointmentHistoryResponse>

    /**
     * All three query values are non-null Strings or Ints, so sort_type, page and name are always
     * appended, in that order.
     */
    @GET("/api/therapists/{therapist_id}/past_clients")
    suspend fun getPastClientList(
        @Path("therapist_id") therapistId: Int,
        @Query("sort_type") sortType: String,
        @Query("page") page: Int,
        @Query("name") name: String
    ): ServiceResponse<ClientListResponse>

    /**
     * Addressed by client id only, with no therapist id in the path.
     */
    @GET("/api/clients/{client_id}/preferences/profiles")
    suspend fun fetchClientPreferences(
        @Path("client_id") clientId: Int
    ): ServiceResponse<PastClientPreferencesResponse>

    /**
     * GET and POST share api/users/v1/avatar. This GET reads the avatar collection and
     * s3UploadFinalStep below posts the new avatar.
     */
    @GET("api/users/v1/avatar")
    suspend fun fetchAvatarInfo(): ServiceResponse<PrivacyAvatarsCollection>

    /**
     * First step of the avatar upload: a bodiless POST that returns presign data as a raw
     * JsonObject.
     */
    @POST("api/users/{therapist_id}/avatar_s3_presign")
    suspend fun s3UploadFirstStep(
        @Path("therapist_id") id: Int
    ): ServiceResponse<JsonObject>

    /**
     * Final step of the avatar upload: posts the ProfileAvatarPOSTRequest body to the avatar path.
     */
    @POST("api/users/v1/avatar")
    suspend fun s3UploadFinalStep(
        @Body user: ProfileAvatarPOSTRequest
    ): ServiceResponse<JsonObject>

    /**
     * Root-relative. It returns the OfferPreferences model, which the PUT below returns as well.
     */
    @GET("/api/therapists/{therapist_id}/offer_availabilities")
    suspend fun fetchOfferPreferences(
        @Path("therapist_id") id: Int
    ): ServiceResponse<OfferPreferences>

    /**
     * Updates one offer preference by id and returns the whole OfferPreferences model.
     */
    @PUT("/api/therapists/{therapist_id}/offer_availabilities/{offer_pref_id}")
    suspend fun updateOfferPreference(
        @Path("therapist_id") therapistId: Int,
        @Path("offer_pref_id") offerPrefId: Int,
        @Body offerPrefAvailabilityRequestBody: OfferAvailabilityRequestBody
    ): ServiceResponse<OfferPreferences>

    /**
     * The private and public profile calls hit different paths but parse into the same
     * NewProviderProfileResponse model.
     */
    @GET("api/therapists/{therapist_id}/pro_profile")
    suspend fun fetchPrivateProfile(
        @Path("therapist_id") userId: Int
    ): ServiceResponse<NewProviderProfileResponse>

    /**
     * Public-profile counterpart of fetchPrivateProfile.
     */
    @GET("api/therapists/{therapist_id}/public_profile")
    suspend fun fetchPublicProfile(
        @Path("therapist_id") userId: Int
    ): ServiceResponse<NewProviderProfileResponse>

    /**
     * Paged reviews under the pro_profile path.
     */
    @GET("api/therapists/{therapist_id}/pro_profile/reviews")
    suspend fun fetchProviderReviews(
        @Path("therapist_id") userId: Int,
        @Query("page") page: Int
    ): ServiceResponse<NewReviewsResponse>

    /**
     * The returned model is ProAgreementRequest, used here as a response type.
     */
    @GET("/api/therapists/{therapist_id}/therapist_agreements")
    suspend fun fetchProAgreements(
        @Path("therapist_id") therapistId: Int
    ): ServiceResponse<ProAgreementRequest>

    /**
     * The cart_product_id placeholder here sits under cart_product_offers, not under
     * cart_products.
     */
    @GET("api/therapists/{therapist_id}/cart_product_offers/{cart_product_id}/supplies")
    suspend fun fetchSupplies(
        @Path("therapist_id") id: Int,
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<DetailedInfoSupplyResponse>

    /**
     * start_date and end_date are passed through as given strings, and the server alone interprets
     * their format; a null date leaves its parameter out. The earnings and ratings calls share this
     * shape.
     */
    @GET("/api/therapists/{therapist_id}/performance/bookings")
    suspend fun getBookingsInfo(
        @Path("therapist_id") therapistId: Int,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("page") pageNum: Int
    ): ServiceResponse<NewBookingResponse>

    @GET("/api/therapists/{therapist_id}/performance/earnings")
    suspend fun getEarningsInfo(
        @Path("therapist_id") therapistId: Int,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("page") pageNum: Int
    ): ServiceResponse<EarningsResponse>

    @GET("/api/therapists/{therapist_id}/performance/ratings")
    suspend fun getRatingInfo(
        @Path("therapist_id") therapistId: Int,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("page") pageNum: Int
    ): ServiceResponse<RatingResponse>

    /**
     * The early-cancellation, reliability-rate and special-request-rate calls take only the
     * therapist id, with no date range or page.
     */
    @GET("/api/therapists/{therapist_id}/performance/early_cancellations")
    suspend fun getEarlyCancellations(
        @Path("therapist_id") therapistId: Int
    ): ServiceResponse<EarlyCancellationsResponse>

    /**
     * Returns the reliability rate model for the therapist.
     */
    @GET("/api/therapists/{therapist_id}/performance/reliability_rate")
    suspend fun getReliabilityRateInfo(
        @Path("therapist_id") therapistId: Int
    ): ServiceResponse<ReliabilityRateResponse>

    /**
     * Returns the special-request rate model for the therapist.
     */
    @GET("/api/therapists/{therapist_id}/performance/special_request_rate")
    suspend fun getSpecialRequestRateInfo(
        @Path("therapist_id") therapistId: Int
    ): ServiceResponse<SpecialRequestResponse>

    /**
     * Unlike the other performance calls, the achievements path has no leading slash and the
     * result is a raw JsonObject.
     */
    @GET("api/therapists/{therapist_id}/performance/achievements")
    suspend fun loadAchievement(
        @Path("therapist_id") id: Int,
        @Query("page") page: Int
    ): ServiceResponse<JsonObject>

    /**
     * Posts a ProProfileRequest to the profiles path and receives GeneratedAIBioResponse.
     */
    @POST("/api/therapists/{therapist_id}/profiles")
    suspend fun getProfileBioGenerated(
        @Path("therapist_id") therapistId: Int,
        @Body proProfileRequest: ProProfileRequest
    ): ServiceResponse<GeneratedAIBioResponse>

    /**
     * Interests are per therapist, while the tones below are fetched without any therapist id.
     */
    @GET("/api/therapists/{therapist_id}/profile_interests")
    suspend fun getProfileInterests(
        @Path("therapist_id") therapistId: Int
    ): ServiceResponse<ProfileInterestResponse>

    /**
     * Parameterless list of profile tones.
     */
    @GET("/api/therapists/profile_tones")
    suspend fun getProfileTones(): ServiceResponse<ProfileToneResponse>

    /**
     * Version 1 of the service categories. The v2 call below adds a fixed version=v2 query to the
     * same path.
     */
    @GET("api/therapists/{therapist_id}/service_categories")
    suspend fun getTherapistServiceCategories(
        @Path("therapist_id") id: Int
    ): ServiceResponse<Services>

    /**
     * The static ?version=v2 sits in the relative URL itself. Retrofit keeps it and fills the path
     * placeholder before it.
     */
    @GET("api/therapists/{therapist_id}/service_categories?version=v2")
    suspend fun getServiceCategoriesV2(
        @Path("therapist_id") id: Int
    ): ServiceResponse<ServicesV2>

    /**
     * Saves modalities for one service category and returns that single ServiceCategory.
     */
    @POST("api/therapists/{therapist_id}/service_categories/{service_modality_id}/modalities")
    suspend fun saveTherapistModalitiesPreferences(
        @Path("therapist_id") therapistId: Int,
        @Path("service_modality_id") serviceModalityId: Int,
        @Body serviceModalitiesRequest: ServiceModalitiesRequest
    ): ServiceResponse<ServiceCategory>

    /**
     * Same path as the v1 save, with a fixed version=v2 query. The reply is the whole ServicesV2
     * model rather than one category.
     */
    @POST("api/therapists/{therapist_id}/service_categories/{service_modality_id}/modalities?version=v2")
    suspend fun saveModalitiesPreferencesV2(
        @Path("therapist_id") therapistId: Int,
        @Path("service_modality_id") serviceModalityId: Int,
        @Body serviceModalitiesRequest: ServiceModalitiesRequest
    ): ServiceResponse<ServicesV2>

    /**
     * Posts the mailing address to therapist_info. The transportation call below posts to a
     * sub-path and returns the same response type.
     */
    @POST("api/therapists/{therapist_id}/therapist_info")
    suspend fun saveMailingAddressSettings(
        @Path("therapist_id") id: Int,
        @Body mailingRequest: MailingRequest
    ): ServiceResponse<TherapistInfoUpdateResponse>

    /**
     * Sends the selected transportation preference and returns TherapistInfoUpdateResponse.
     */
    @POST("api/therapists/{therapist_id}/therapist_info/preferred_transportation")
    suspend fun saveTransportationPreferences(
        @Path("therapist_id") id: Int,
        @Body preferredTransportationSelection: PreferredTransportationSelection
    ): ServiceResponse<TherapistInfoUpdateResponse>

    /**
     * A therapist-scoped on_my_way with no body and a String result, unlike the
     * cart-product-scoped therapistOnMyWay.
     */
    @POST("api/therapists/{therapist_id}/appointments/{cart_product_id}/on_my_way")
    suspend fun therapistOnMyWayFromPush(
        @Path("therapist_id") therapistId: Int,
        @Path("cart_product_id") cartProductId: Int
    ): ServiceResponse<String>

    /**
     * PUT on the same therapist resource that updateTherapistForm targets, here with a
     * PrivacyPolicyRequest body.
     */
    @PUT("api/therapists/{therapist_id}")
    suspend fun updatePrivacyPolicy(
        @Path("therapist_id") id: Int,
        @Body privacyPolicyRequest: PrivacyPolicyRequest
    ): ServiceResponse<User>

    /**
     * The older settings forms (license, insurance, payout) on the same therapist resource: a
     * multipart form, or JSON for payout, built by the caller.
     */
    @PUT("api/therapists/{therapist_id}")
    suspend fun updateTherapistForm(
        @Path("therapist_id") id: Int,
        @Body form: RequestBody
    ): ServiceResponse<User>

    /**
     * The payout identity document; its file name goes in the query, the image is the body.
     */
    @POST("api/therapists/{therapist_id}/settings/identity_document")
    suspend fun saveIdentityDocument(
        @Path("therapist_id") id: Int,
        @Query("identity_document") fileName: String?,
        @Body document: RequestBody
    ): ServiceResponse<Any>
}
