/*
 * Sends a therapist's responses to appointment offers (accepting terms, proposing other times,
 * rejecting) and cancellations of booked appointments to the backend, and reads the cancellation
 * reasons and the therapist's remaining cancellation count. Each public suspend function fills a
 * URI template with User.currentUserId and an id, builds a nested JsonObject body, then moves to
 * Dispatchers.IO and calls a private method that runs the OkHttp call synchronously. All the
 * private methods follow one pattern: log the request, execute it, read the body once, log the
 * response, then map 2xx to success, 300–599 to parseError, any other code to a generic localized
 * message, and any thrown exception to its message. Every result is a three-part Result of data,
 * CustomError and success flag, and the cancellation call also writes the returned count into
 * User.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentOffer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.negotiation.CancellationReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants.NetworkConnectionType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Gets its HttpClient by injection and passes it to BaseAPIHelper, which exposes it to this class
 * as mHttpClient.
 */
class TherapistNegotiationAPIHelper @Inject constructor(client: HttpClient) :
    BaseAPIHelper(client) {

    /**
     * String.format fills %1$s with the current user's id and %2$s with the offer id. It is a var,
     * so callers can swap the template before calling saveTherapistNegotiation.
     */
    var therapistNegotiationURI = "api/therapists/%1\$s/cart_product_offers/%2\$s/negotiation"
    /**
     * Same placeholders as the negotiation template. It is used when the therapist rejects without
     * proposing any times.
     */
    var therapistRejectionURI = "api/therapists/%1\$s/cart_product_offers/%2\$s/reject"
    /**
     * Has no placeholders and is requested as-is with GET.
     */
    private val therapistCancellation = "api/therapist_cancellation_reasons"
    /**
     * Filled with the user id and the appointment id, and called with DELETE carrying a JSON body.
     */
    private val therapistCancel =
        "api/therapists/%1\$s/cart_products/%2\$s"
    /**
     * The therapist's own record, read only for its available_cancellations field.
     */
    private val therapist =
        "api/therapists/%1\$s"

    private val acceptTermsURI = "api/therapists/%1\$s/cart_product_offers/%2\$s/accept_terms"

    /**
     * Posts {"cart_product_offer":{"accept":true}} to the accept_terms path of the given offer. On
     * a 2xx response whose body Gson can map, it returns the updated AppointmentOffer.
     */
    suspend fun acceptTerms(appointment_offer_id: Int): Result<AppointmentOffer?, CustomError, Boolean> {
        val uri = String.format(acceptTermsURI, User.currentUserId, appointment_offer_id)
        val acceptObject = JsonObject()
        val combined = JsonObject()
        acceptObject.addProperty("accept", true)
        combined.add("cart_product_offer", acceptObject)

        CLog.out.println("Sent URI: $uri, $combined")

        // The RequestBody goes on the wire, and the same JSON is also passed as a plain string for
        // request logging.
        val params = combined.toString().toRequestBody(HttpClient.JSON)

        // call.execute() blocks the thread, so the network step runs on the IO dispatcher rather
        // than the caller's.
        return withContext(Dispatchers.IO) {
            processAPIPostGeneric(uri, params, combined.toString())
        }
    }

    /**
     * Sends a counter-proposal when there are proposed times, otherwise a plain rejection.
     * availabilities, offer, offer.offerCartProduct, offer.distance and getDistanceUnits() are
     * forced non-null with !!. A null in any of them throws NullPointerException to the caller
     * before any request is made, because it happens outside the try blocks below.
     */
    suspend fun saveTherapistNegotiation(
        availabilities: ArrayList<Availability>?,
        offer: Offer?,
        reasonID: Int,
        showAvailabilities: Boolean,
        comment: String?
    ): Result<Boolean?, CustomError, Boolean> {
        // The list size alone picks the endpoint. Two availabilities go to the negotiation path;
        // an empty list goes to the reject path with only the reason id.
        return if (availabilities!!.size > 0) {
            val uri =
                String.format(
                    therapistNegotiationURI,
                    User.currentUserId,
                    offer!!.id
                )
            // A cart product with 3 titles reports 3; null titles report -1.
            val numberOfTitles =
                if (offer.offerCartProduct!!.titles != null) offer.offerCartProduct!!.titles!!.size else -1
            // The tracking event fires before the request, so it is recorded even if the POST
            // later fails.
            AppTracking.Offers.offerReject(
                "R.layout.fragment_therapist_negotation_normal",
                offer.id,
                offer.offerCartProduct!!.id,
                numberOfTitles,
                offer.payout,
                offer.isRebookForYou,
                offer.distance!!,
                offer.getDistanceUnits()!!
            )
            prepareNegotiationRequestBodyAndExecute(
                availabilities,
                reasonID,
                showAvailabilities,
                comment,
                uri
            )
        } else {
            val uri = String.format(
                therapistRejectionURI,
                User.currentUserId, offer!!.id
            )
            // Tracked with the same offer fields as the other branch; only the event differs.
            AppTracking.Offers.offerRejectSelectTime(
                "R.layout.fragment_therapist_negotation_normal",
                offer.id,
                offer.offerCartProduct!!.id,
                if (offer.offerCartProduct!!.titles == null) -1 else offer.offerCartProduct!!.titles!!.size,
                offer.payout,
                offer.isRebookForYou,
                offer.distance!!,
                offer.getDistanceUnits()!!
            )
            // The reason id is the only data sent on this path. Proposed times and the comment are
            // dropped.
            prepareRejectionRequestBodyAndExecute(reasonID, uri)
        }

    }

    /**
     * Builds
     * {"appointment_offer_negotiation":{"appointment_offer_availabilities_attributes":[...],"comment":...},"cart_product_offer":{"reject_reason_id":id}}
     * and posts it to uri.
     */
    private suspend fun prepareNegotiationRequestBodyAndExecute(
        availabilities: ArrayList<Availability>,
        reasonID: Int,
        showAvailabilities: Boolean,
        comment: String?,
        uri: String
    ): Result<Boolean?, CustomError, Boolean> {
        val appointmentOfferAvailabilities = JsonArray()
        val appointmentOfferNegotiation = JsonObject()
        // When showAvailabilities is false the array stays empty, so the attributes key is left
        // out even though the caller passed a non-empty list.
        if (showAvailabilities) {
            for (a in availabilities) {
                val time = JsonObject()
                // A disabled availability still adds an empty object, so the array has one element
                // per list entry. With three entries where the middle one is disabled, the array
                // is [{start_time,end_time},{},{start_time,end_time}].
                if (a.enabled) {
                    time.addProperty(
                        "start_time", a
                            .getTimesFormattedForTherapistNegotationAPI(Availability.TIME_SECTION.START)
                    )
                    time.addProperty(
                        "end_time", a
                            .getTimesFormattedForTherapistNegotationAPI(Availability.TIME_SECTION.END)
                    )
                }
                appointmentOfferAvailabilities.add(time)
            }
        }
        // Since every availability adds an element, this key is present exactly when
        // showAvailabilities is true.
        if (appointmentOfferAvailabilities.size() > 0)
            appointmentOfferNegotiation.add(
                "appointment_offer_availabilities_attributes",
                appointmentOfferAvailabilities
            )
        // A null comment is stored as JsonNull, so the key is written rather than omitted.
        appointmentOfferNegotiation.addProperty("comment", comment)

        val appointmentOffer = JsonObject()
        appointmentOffer.add("appointment_offer_negotiation", appointmentOfferNegotiation)

        val appointmentOfferCartProduct = JsonObject()
        // The reason id sits in a sibling object next to the negotiation, not inside it.
        appointmentOfferCartProduct.addProperty("reject_reason_id", reasonID)
        appointmentOffer.add("cart_product_offer", appointmentOfferCartProduct)

        val params = appointmentOffer.toString().toRequestBody(HttpClient.JSON)
        CLog.out.println("Params: $appointmentOffer")

        return withContext(Dispatchers.IO) {
            processPostAPI(uri, params, appointmentOffer.toString())
        }
    }

    /**
     * Body is {"cart_product_offer":{"reject_reason_id":id}}. The response is handled by
     * processPostAPI, the same as a negotiation.
     */
    private suspend fun prepareRejectionRequestBodyAndExecute(
        reasonID: Int,
        uri: String
    ): Result<Boolean?, CustomError, Boolean> {

        val appointmentOfferRejection = JsonObject()
        val appointmentOfferReason = JsonObject()
        appointmentOfferReason.addProperty("reject_reason_id", reasonID)
        appointmentOfferRejection.add("cart_product_offer", appointmentOfferReason)

        val params =
            appointmentOfferRejection.toString().toRequestBody(HttpClient.JSON)

        return withContext(Dispatchers.IO) {
            processPostAPI(uri, params, appointmentOfferRejection.toString())
        }
    }

    /**
     * Unlike processPostAPI, a successful response is mapped into an AppointmentOffer instead of
     * being reduced to true.
     */
    private fun processAPIPostGeneric(
        uri: String,
        params: RequestBody,
        jsonParams: String
    ): Result<AppointmentOffer?, CustomError, Boolean> {
        logInitRequest(
            NetworkConnectionType.POST, uri, jsonParams
        )
        val call: Call = mHttpClient.clientPost(uri, params)
        try {
            val response = call.execute()
            // A missing body throws NullPointerException, which the catch below turns into a
            // failed Result. The body can be read only once, so the string is reused for logging,
            // parsing and parseError.
            val responseBody: String = response.body!!.string()
            logResponse(
                NetworkConnectionType.POST,
                responseBody,
                uri, null
            )
            // Status ranges decide the outcome: 200–299 is parsed, 300–599 goes to parseError, and
            // anything else, such as 100 or 600, gets the generic message.
            return if (response.code in 200..299) {
                // A malformed body throws JsonSyntaxException, which ends up in the catch as a
                // failure carrying the exception message.
                val jelem = JsonParser().parse(responseBody)
                // Date fields in the response are read with the pattern "EEE, MMM d, yyyy" (day
                // name, month name, day, year).
                val gson: Gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create()
                val resultData :AppointmentOffer? = gson.fromJson(
                    jelem,
                    AppointmentOffer::class.java
                )
                // A 2xx whose JSON maps to null, such as a literal null body, is still reported as
                // a failure, using parseError on the same text.
                if (resultData != null) {
                    Result<AppointmentOffer?, CustomError, Boolean>(
                        resultData,
                        CustomError(null, null),
                        true
                    )
                } else {
                    Result<AppointmentOffer?, CustomError, Boolean>(
                        null,
                        mHttpClient.parseError(responseBody),
                        false
                    )
                }

            } else if (response.code in 300..599) {
                Result(null, mHttpClient.parseError(responseBody), false)
            } else {
                Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(
                            R.string.errormessage_something_went_wrong
                        ), null
                    ),
                    false
                )
            }
        } catch (ex: Exception) {
            // Logged with a null body and the exception in place of a response.
            logResponse(
                NetworkConnectionType.POST, null,
                uri, ex
            )
            // Uses the exception's message when there is one, and falls back to the localized
            // generic error otherwise.
            return Result(
                null,
                CustomError(
                    if (ex.message != null) ex.message!! else SootheApplication.getAppContext()
                        .getString(R.string.errormessage_something_went_wrong), null
                ), false
            )
        }
    }

    /**
     * On success it returns only Boolean true. The response body must parse as JSON, but its
     * content is not inspected.
     */
    private fun processPostAPI(
        uri: String,
        params: RequestBody,
        jsonParams: String
    ): Result<Boolean?, CustomError, Boolean> {

        logInitRequest(
            NetworkConnectionType.POST, uri, jsonParams
        )
        val call: Call = mHttpClient.clientPost(uri, params)
        try {
            val response = call.execute()
            // The same single read of the body feeds logging, JSON parsing and parseError.
            val responseBody: String = response.body!!.string()
            logResponse(
                NetworkConnectionType.POST,
                responseBody,
                uri, null
            )
            return if (response.code in 200..299) {
                val jelem = JsonParser().parse(responseBody)
                if (jelem != null) {
                    val result = java.lang.Boolean.valueOf(true)
                    Result<Boolean?, CustomError, Boolean>(
                        result,
                        CustomError(null, null),
                        true
                    )
                } else {
                    Result<Boolean?, CustomError, Boolean>(
                        null,
                        mHttpClient.parseError(responseBody),
                        false
                    )
                }
            } else if (response.code in 300..599) {
                // Error bodies from 300–599 are handed to HttpClient.parseError to build the
                // CustomError.
                Result(null, mHttpClient.parseError(responseBody), false)
            } else {
                // Reached only for codes outside 200–599.
                Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(
                            R.string.errormessage_something_went_wrong
                        ), null
                    ),
                    false
                )
            }
        } catch (ex: Exception) {
            logResponse(
                NetworkConnectionType.POST, null,
                uri, ex
            )
            return Result(
                null,
                CustomError(
                    if (ex.message != null) ex.message!! else SootheApplication.getAppContext()
                        .getString(R.string.errormessage_something_went_wrong), null
                ), false
            )
        }
    }


    /**
     * Sends
     * {"cart_product":{"therapist_cancellation_reason_id":reasonId,"cancellation_index":cancellationId}}
     * with DELETE to therapists/{user}/cart_products/{appointmentId}. The outer object is the one
     * named therapistCancellationReason.
     */
    suspend fun cancelAppointment(
        therapistCancellationReasonId: Int, cancellationId: Int,
        appointmentId: Int
    ): Result<Boolean?, CustomError, Boolean> {

        val uri = String.format(
            therapistCancel,
            User.currentUserId, appointmentId
        )
        val cartProduct = JsonObject()
        val therapistCancellationReason = JsonObject()
        cartProduct.addProperty(
            "therapist_cancellation_reason_id",
            therapistCancellationReasonId
        )
        cartProduct.addProperty("cancellation_index", cancellationId)
        therapistCancellationReason.add("cart_product", cartProduct)
        val params =
            therapistCancellationReason.toString().toRequestBody(
                HttpClient.JSON
            )

        return withContext(Dispatchers.IO) {
            callCancelAppointment(uri, params, therapistCancellationReason.toString())
        }
    }

    /**
     * Success requires the response to report the therapist's remaining cancellations, which are
     * stored in User before true is returned.
     */
    private fun callCancelAppointment(
        uri: String,
        params: RequestBody,
        stringParams: String
    ): Result<Boolean?, CustomError, Boolean> {
        logInitRequest(
            NetworkConnectionType.DELETE,
            uri, stringParams
        )
        val call: Call = mHttpClient.clientDelete(uri, params)
        try {
            val response = call.execute()
            val responseBody: String = response.body!!.string()
            logResponse(
                NetworkConnectionType.DELETE,
                responseBody,
                uri, null
            )
            // asJsonObject throws if the 2xx body is not a JSON object, and asInt throws if the
            // field is not numeric. Either way the catch returns a failure.
            return if (response.code in 200..299) {
                val therapistObject = JsonParser().parse(responseBody).asJsonObject
                if (therapistObject.has("available_cancellations")) {
                    val availablecancellations =
                        therapistObject["available_cancellations"].asInt
                    // Updates the shared User state as a side effect. Callers can read the new
                    // count from User rather than from the Result.
                    User.updateCancellationCount(availablecancellations)
                    Result<Boolean?, CustomError, Boolean>(
                        true,
                        CustomError(null, null),
                        true
                    )
                } else {
                    // A 2xx without available_cancellations counts as a failure, with the error
                    // built from that same body.
                    Result<Boolean?, CustomError, Boolean>(
                        null,
                        mHttpClient.parseError(responseBody),
                        false
                    )
                }
            } else if (response.code in 300..599) {
                Result(null, mHttpClient.parseError(responseBody), false)
            } else {
                // For codes outside 200–599, a body with "success": false gets its error from
                // parseError. Any other body, including one with success true, falls through to
                // the generic message.
                val therapist = JsonParser().parse(responseBody)
                if (therapist.asJsonObject.has("success")) {
                    // The body is parsed a second time here just to read the success field.
                    val success = JsonParser().parse(responseBody)
                        .asJsonObject["success"]
                    if (!success.asBoolean) {
                        return Result(null, mHttpClient.parseError(responseBody), false)
                    }
                }
                Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(
                            R.string.errormessage_something_went_wrong
                        ), null
                    ),
                    false
                )
            }
        } catch (ex: Exception) {
            logResponse(
                NetworkConnectionType.DELETE, null,
                uri, ex
            )
            return Result(
                null,
                CustomError(
                    if (ex.message != null) ex.message!! else SootheApplication.getAppContext()
                        .getString(R.string.errormessage_something_went_wrong), null
                ), false
            )
        }
    }

    /**
     * Fetches the list of therapist cancellation reasons on the IO dispatcher.
     */
    suspend fun getTherapistCancellationReasons(): Result<List<CancellationReasons>, CustomError, Boolean> {
        return withContext(Dispatchers.IO) {
            callTherapistCancellationReasons()
        }
    }

    /**
     * Unlike the other calls, it uses a fixed path with no user id, and a missing or unparseable
     * list still counts as success with an empty list.
     */
    private fun callTherapistCancellationReasons(): Result<List<CancellationReasons>, CustomError, Boolean> {
        logInitRequest(NetworkConnectionType.GET, therapistCancellation, null)
        val call: Call = mHttpClient.client(therapistCancellation)
        try {
            val response = call.execute()
            val responseBody: String = response.body!!.string()
            logResponse(
                NetworkConnectionType.GET,
                responseBody,
                therapistCancellation,
                null
            )
            return if (response.code in 200..299) {
                val gson: Gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create()
                // A TypeToken carries the generic List element type, which a plain Class object
                // cannot express for Gson.
                val cancelReasonsType = object : TypeToken<List<CancellationReasons?>?>() {}.type
                val jelem = JsonParser().parse(responseBody).asJsonObject
                // If the therapist_cancellation_reasons key is absent, the result is this empty
                // list with success true.
                var cancelReasons: List<CancellationReasons> = emptyList();
                if (jelem["therapist_cancellation_reasons"] != null)
                    // Only JsonSyntaxException is handled here. It is recorded to Crashlytics and
                    // replaced by an empty list, while other exceptions reach the outer catch and
                    // fail the call.
                    try {
                        cancelReasons = gson.fromJson(
                            jelem["therapist_cancellation_reasons"],
                            cancelReasonsType
                        )
                    } catch (e: JsonSyntaxException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        CLog.out.println("Exception caught -- " + e.message)
                        cancelReasons = ArrayList()
                    }
                Result<List<CancellationReasons>, CustomError, Boolean>(
                    cancelReasons,
                    CustomError(null, null),
                    true
                )
            } else if (response.code in 300..599) {
                Result(null, mHttpClient.parseError(responseBody), false)
            } else {
                Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(
                            R.string.errormessage_something_went_wrong
                        ), null
                    ),
                    false
                )
            }
        } catch (ex: Exception) {
            logResponse(
                NetworkConnectionType.GET, null,
                therapistCancellation, ex
            )
            return Result(
                null,
                CustomError(
                    if (ex.message != null) ex.message!! else SootheApplication.getAppContext()
                        .getString(R.string.errormessage_something_went_wrong), null
                ), false
            )
        }
    }

    /**
     * Reads the therapist record and returns its available_cancellations count.
     */
    suspend fun getAvailableCancellations(): Result<Int, CustomError, Boolean> {
        val uri = String.format(
            therapist,
            User.currentUserId
        )

        return withContext(Dispatchers.IO) {
            callAvailableCancellations(uri)
        }
    }

    /**
     * Does not update User, unlike callCancelAppointment. It only returns the count.
     */
    private fun callAvailableCancellations(
        uri: String
    ): Result<Int, CustomError, Boolean> {
        logInitRequest(NetworkConnectionType.GET, uri, null)
        val call: Call = mHttpClient.client(uri)
        try {
            val response = call.execute()
            val responseBody: String = response.body!!.string()
            logResponse(NetworkConnectionType.GET, responseBody, uri, null)
            return if (response.code in 200..299) {
                val jelem = JsonParser().parse(responseBody)
                // A 2xx body without the field yields 0 with success true, so 0 can mean either no
                // cancellations left or no field in the response.
                var availableCancellations = 0
                if (jelem.asJsonObject.has("available_cancellations")) {
                    val availableCancellationElem =
                        jelem.asJsonObject["available_cancellations"]
                    availableCancellations = availableCancellationElem.asInt
                }
                Result<Int, CustomError, Boolean>(
                    availableCancellations,
                    CustomError(null, null),
                    true
                )
            } else if (response.code in 300..599) {
                // Error statuses from 300–599 return null data with the error parsed from the
                // body.
                Result(
                    null,
                    mHttpClient.parseError(responseBody),
                    false
                )
            } else {
                Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(
                            R.string.errormessage_something_went_wrong
                        ), null
                    ),
                    false
                )
            }
        } catch (ex: Exception) {
            // A network failure or a non-object body lands here, and the Result carries the
            // exception message.
            logResponse(NetworkConnectionType.GET, null, uri, ex)
            return Result(
                null,
                CustomError(
                    if (ex.message != null) ex.message!! else SootheApplication.getAppContext()
                        .getString(R.string.errormessage_something_went_wrong), null
                ), false
            )
        }
    }

}
