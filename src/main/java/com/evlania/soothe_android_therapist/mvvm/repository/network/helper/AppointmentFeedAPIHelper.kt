/*
 * Fetches the signed-in therapist's paged offers, past appointments and upcoming appointments over
 * HTTP, and turns each response into a Result holding the parsed list, a CustomError and a success
 * flag. Each public suspend function builds a relative URI from the current user id and the page
 * number, then switches to Dispatchers.IO for the blocking request. The response is checked by
 * status code and parsed with Gson; the badge counts are saved into SootheApplication storage as a
 * side effect. The field mRejectReasonsInterface is shared state: loadOffers sets it before the
 * request, and parseListOfOffers later pushes the parsed reject reasons through it.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.interfaces.RejectionReasonsInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppointmentFeedAPIHelper @Inject constructor(var client: HttpClient) :
    BaseAPIHelper(client) {

    private var rootName: String? = null
    /**
     * Stored by setCallback; none of the loading paths shown here read it.
     */
    private var mCallback: CallbackInterface<List<Any>>? = null
    /**
     * Each template takes the user id as %1$s and the page as %2$d; for example, user "42" and
     * page 3 give "api/therapists/42/past_appointments?page=3".
     */
    private val upcomingURI = "api/therapists/%1\$s/upcoming_appointments?page=%2\$d"
    private val offersURI = "api/therapists/%1\$s/cart_product_offers?page=%2\$d"
    private val pastURI = "api/therapists/%1\$s/past_appointments?page=%2\$d"
    private val nearbyURI = "api/therapists/%1\$s/nearby_offers?page=%2\$d"
    private val specialRequestsURI =
        "api/therapists/%1\$s/appointment_offers?special_requests_only=true&page=%2\$d"
    private val advancedOffersURI =
        "api/therapists/%1\$s/advanced_appointment_offers?page=%2\$d"
    private val termsOfServiceURI =
        "api/therapists/%1\$s/advanced_appointments/%2\$s/terms_of_service"
    /**
     * Set on each loadOffers call and read later in parseListOfOffers, so overlapping offer loads
     * on one instance deliver reasons to whichever interface was set last.
     */
    private var mRejectReasonsInterface: RejectionReasonsInterface? = null

    fun setCallback(callback: CallbackInterface<List<Any>>?) {
        this.mCallback = callback
    }

    /**
     * Unlike the other paths, this returns an absolute URL; an advanced appointment id of 7 fills
     * the template as ".../advanced_appointments/7/terms_of_service".
     */
    fun getTOSURL(advancedAppointmentID: Int): String {
        return "https://api.wellness-app.example/" + String.format(
            termsOfServiceURI,
            User.getCurrentUserId(),
            advancedAppointmentID
        )
    }

    /**
     *
     * @param rejectionReasonsInterface : provide reject reasons to the calling class
     * @param page                      : current page number
     */

    suspend fun loadOffers(
        page: Int,
        rejectionReasonsInterface: RejectionReasonsInterface?
    ): Result<List<Any>?, CustomError, Boolean> {
        val specialRequestKeys = ArrayList<String>()
        specialRequestKeys.add("appointment_offers")
        val uri = String.format(offersURI, User.getCurrentUserId(), page)
        // This has to be assigned before the request, because parseListOfOffers reads the field
        // while handling the response.
        mRejectReasonsInterface = rejectionReasonsInterface
        // call.execute() blocks the thread, so the request runs on the IO dispatcher instead of
        // the caller's context.
        return withContext(Dispatchers.IO) { loadMergedValuesWithCancellationReasons(uri) }
    }

    /**
     * Failures never throw out of this method: a null or empty url, a non-2xx status and any
     * exception all come back as Result(null, error, false).
     */
    private fun loadMergedValuesWithCancellationReasons(url: String?): Result<List<Any>?, CustomError, Boolean> {
        if (url != null && url.isNotEmpty()) {
            logInitRequest(GlobalConstants.NetworkConnectionType.GET, url, null)
            val call = mHttpClient.client(url)
            try {
                val response = call.execute()
                // A null body throws here, and the catch below turns that into a failed Result
                // carrying the exception's message.
                val responseJson = response.body!!.string()
                logResponse(GlobalConstants.NetworkConnectionType.GET, responseJson, url, null)
                val code = response.code
                when (code) {
                    in 200..299 -> {
                        val myResp = JsonParser().parse(responseJson)
                        if (myResp == null) {
                            val customError = mHttpClient.parseError(responseJson)
                            return Result(null, customError, false)
                        }
                        val listResult = parseListOfOffers(myResp)
                        return Result(listResult, CustomError(null, null), true)
                    }
                    else -> {
                        // Statuses from 300 to 599 get a server-provided error through parseError;
                        // any other status outside 200..299, such as a 1xx code, gets the generic
                        // localized message.
                        if (code in 300..599) {
                            val customError = mHttpClient.parseError(responseJson)
                            return Result(null, customError, false)
                        } else {
                            val message = SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
                            val customError = CustomError(message, null)
                            return Result(null, customError, false)
                        }
                    }
                }
            } catch (e: Exception) {
                // The catch also covers parse-time failures, for example asJsonObject throwing
                // when the body is a JSON array, so those reach the caller as the exception
                // message.
                logResponse(GlobalConstants.NetworkConnectionType.GET, null, url, e)
                val message = e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
                val customError = CustomError(message, null)
                return Result(null, customError, false)
            }

        }
        // This is only reached when url is null or empty.
        val message = SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
        val customError = CustomError(message, null)
        return Result(null, customError, false)
    }

    /**
     *
     * @param page     Current page number
     */

    suspend fun loadPast(page: Int): Result<List<Any>?, CustomError, Boolean> {
        val uri = String.format(pastURI, User.getCurrentUserId(), page)
        // PastDeSerializer is plugged into Gson, so it decides how each element of the
        // "appointments" array becomes a DefaultAppointment.
        return withContext(Dispatchers.IO) { loadAppointments(uri,DefaultAppointment.PastDeSerializer()) }
    }

    /**
     * @param page     Current page number
     */
    suspend fun loadUpcoming(page: Int): Result<List<Any>?, CustomError, Boolean> {
        // Built by concatenation, but it produces the same path that the upcomingURI template
        // would.
        val uri = "api/therapists/" + User.getCurrentUserId() + "/upcoming_appointments?page=" + page
        return withContext(Dispatchers.IO) { loadAppointments(uri,DefaultAppointment.UpcomingDeSerializer()) }
    }

    /**
     * Follows the same status and exception handling as loadMergedValuesWithCancellationReasons;
     * only the parser differs, and the given deserializer is applied to each appointment.
     */
    private fun loadAppointments(uri: String,jsonDeserializer: JsonDeserializer<DefaultAppointment>): Result<List<Any>?, CustomError, Boolean> {
        // The request is logged before the emptiness check, so an empty uri is logged even though
        // no call is made.
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)
        if (uri.length > 0) {
            val call = mHttpClient.client(uri)
            try {
                val response = call.execute()
                val responseJson = response.body!!.string()

                logResponse(GlobalConstants.NetworkConnectionType.GET, responseJson, uri, null)
                when (response.code) {
                    in 200..299 -> {
                        // Here a non-null parse result goes on to list parsing, and a null one is
                        // treated as an error body.
                        val myResp = JsonParser().parse(responseJson)
                        if (myResp != null) {

                            val listResult = parseListOfAppointments(myResp,jsonDeserializer)
                            return Result(listResult, CustomError(null, null), true)
                        } else {
                            val customError = mHttpClient.parseError(responseJson)
                            return Result(null, customError, false)
                        }
                    }
                    else -> {
                        if (response.code in 300..599) {
                            val customError = mHttpClient.parseError(responseJson)
                            return Result(null, customError, false)
                        }
                        val message = SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
                        val customError = CustomError(message, null)
                        return Result(null, customError, false)
                    }
                }
            } catch (e: Exception) {
                logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)
                val message = e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
                val customError = CustomError(message, null)
                return Result(null, customError, false)
            }
        }

        val message = SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
        val customError = CustomError(message, null)
        return Result(null, customError, false)
    }

    /**
     * The reject reasons are parsed and delivered before the offers, and they are delivered even
     * when empty. A missing key or malformed JSON under either key gives an empty list instead of
     * failing the whole load; the exception is logged and recorded in Crashlytics.
     */
    private fun parseListOfOffers(responseJson: JsonElement): List<Any> {
        updateOffersAppointmentsBadges(responseJson)
        // The date pattern matches day-of-week, abbreviated month, day and four-digit year strings
        // in the payload.
        val gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create()
        val typeToken = object : TypeToken<List<Offer>>() {
        }.type

        val typeTokenRejectReasons = object : TypeToken<List<RejectReasons>>() {
        }.type

        // getting reject reasons
        val rejectReasons: ArrayList<RejectReasons> = if (responseJson.asJsonObject.get("reject_reasons") !== null) {
            try {
                gson.fromJson(responseJson.asJsonObject.get("reject_reasons"), typeTokenRejectReasons)
            } catch (ex: JsonSyntaxException) {
                CLog.out.println("Exception caught -- " + ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
                ArrayList()
            }
        } else {
            ArrayList()
        }
        // The interface receives the list here as a side effect; the returned list holds only
        // offers.
        mRejectReasonsInterface?.setRejectReasons(rejectReasons)

        // lets get offers now
        val offers: List<Offer> = if (responseJson.asJsonObject.get("cart_product_offers") != null) {
            try {
                gson.fromJson(
                    responseJson.asJsonObject.get("cart_product_offers"),
                    typeToken
                )
            } catch (ex: JsonSyntaxException) {
                CLog.out.println("Exception caught -- " + ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
                ArrayList()
            }
        } else {
            ArrayList()
        }
        // The offers are copied into a new ArrayList so the result can be returned as List<Any>.
        return ArrayList(offers)
    }

    /**
     * The badge counts are updated before parsing, so they are stored even if the "appointments"
     * array turns out to be malformed.
     */
    private fun parseListOfAppointments(responseJson: JsonElement, entityDeserializer: JsonDeserializer<DefaultAppointment>): List<Any> {
        updateOffersAppointmentsBadges(responseJson)
        val builder = GsonBuilder()
        // Registering the adapter for DefaultAppointment makes Gson route each list element
        // through entityDeserializer, not through plain reflection.
        builder.registerTypeAdapter(DefaultAppointment::class.java, entityDeserializer)
        val gson = builder.setDateFormat("EEE, MMM d, yyyy").create()
        val typeToken = object : TypeToken<List<DefaultAppointment>>() {}.type
        val appointments: List<DefaultAppointment> = if (responseJson.asJsonObject.get("appointments") != null) {
            try {
                gson.fromJson(responseJson.asJsonObject.get("appointments"), typeToken)
            } catch (ex: JsonSyntaxException) {
                CLog.out.println("Exception caught -- " + ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
                ArrayList()
            }
        } else {
            ArrayList()
        }

        return ArrayList(appointments)
    }

    /**
     * Each count is stored only when its key is present and not JSON null; otherwise the stored
     * value stays unchanged. A non-numeric value makes asInt throw, and the caller's catch turns
     * that into a failed Result.
     */
    private fun updateOffersAppointmentsBadges(responseJson: JsonElement) {
        val myElement = responseJson.asJsonObject

        // appointment count holder
        if (myElement != null && myElement.has("appointments_count")) {
            if (!myElement["appointments_count"].isJsonNull) {
                SootheApplication.putInt(
                    "appointment_count_key",
                    myElement["appointments_count"].asInt
                )
            }
        }

        // appointment offers count holder
        if (myElement != null && myElement.has("appointment_offers_count")) {
            if (!myElement["appointment_offers_count"].isJsonNull) {
                SootheApplication.putInt(
                    "appointment_offer_count_key",
                    myElement["appointment_offers_count"].asInt
                )
            }
        }
    }

    /**
     * The count is stored as a string. A missing "special_requests" key or a non-object input
     * throws, and the exception is recorded instead of propagated.
     */
    private fun updateSpecialRequestCountFromJson(appointmentsJson: JsonElement) {
        try {
            SootheApplication.putValue(
                "SootheTherapistSpecialRequestCount",
                "" + appointmentsJson.asJsonObject.get("special_requests").asInt
            )
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            CLog.out.println("Exception caught -- " + ex.message)
        }
    }
}
