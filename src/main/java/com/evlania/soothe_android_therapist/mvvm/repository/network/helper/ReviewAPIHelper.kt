/*
 * Sends a therapist's star rating and review text for an appointment as a JSON POST and turns the
 * reply into a Result holding either the updated AppointmentDetails or a CustomError. Both public
 * methods build the same nested "review" object, and the block variant adds a "blocking" object
 * beside it. processAPI blocks on the call, which is why both callers switch to Dispatchers.IO
 * before reaching it. Failed calls and thrown exceptions come back as an error Result instead of
 * being rethrown.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ReviewAPIHelper @Inject constructor(httpClient: HttpClient) : BaseAPIHelper(httpClient) {

    /**
     * The %1$s placeholder takes the appointment ID, so ID 42 gives "api/cart_products/42/review".
     * Both methods post to this path, and because it is a var, changing it moves both.
     */
    var reviewURI = "api/cart_products/%1\$s/review"

    /**
     * For review(42, "Great", 5) the posted body is {"review":{"value":5,"body":"Great"}}. The
     * same string is passed to processAPI only for the request log.
     */
    suspend fun review(appointmentID: Int, body: String, star: Int): Result<AppointmentDetails?, CustomError, Boolean> {

        val url = String.format(reviewURI, appointmentID)

        val reviewObj = JsonObject().apply {
            addProperty("value", star)
            addProperty("body", body)
        }

        val sent = JsonObject().apply { add("review", reviewObj) }
        val reqBody: RequestBody = sent.toString().toRequestBody(HttpClient.JSON)

        return withContext(Dispatchers.IO) {
            processAPI(url, reqBody, sent.toString())
        }
    }

    /**
     * Sends the review and the block choice in one request, with previousReview as the review
     * body, e.g.
     * {"review":{"value":4,"body":"ok"},"blocking":{"request_block":true,"description":"late"}}.
     */
    suspend fun chooseBlockUnblock(appointmentID: Int,
                                   previousReview: String,
                                   star: Int,
                                   description: String?,
                                   therapist_requested_block: Boolean): Result<AppointmentDetails?, CustomError, Boolean> {

        val url = String.format(reviewURI, appointmentID)

        val blockingObj = JsonObject().apply {
            addProperty("request_block", therapist_requested_block)
            addProperty("description", description)
        }

        val reviewObj = JsonObject().apply {
            addProperty("value", star)
            addProperty("body", previousReview)
        }

        val sent = JsonObject().apply {
            add("review", reviewObj)
            add("blocking", blockingObj)
        }

        CLog.out.println("--- Sent: $sent, $url")
        val reqBody: RequestBody = sent.toString().toRequestBody(HttpClient.JSON)

        return withContext(Dispatchers.IO) {
            processAPI(url, reqBody, sent.toString())
        }
    }

    /**
     * The third Result field is true only on the path where "result" is true and the whole reply
     * is mapped onto AppointmentDetails, using the date format set below.
     */
    private fun processAPI(url: String, reqBody: RequestBody, jsonParams: String): Result<AppointmentDetails?, CustomError, Boolean> {

        logInitRequest(GlobalConstants.NetworkConnectionType.POST, url, jsonParams)

        val call = mHttpClient.clientPost(url, reqBody)
        var jsonResponse: String? = null
        try {
            val response = call.execute()
            jsonResponse = response.body!!.string()

            logResponse(GlobalConstants.NetworkConnectionType.POST, jsonResponse, url, null)

            val statusCode = response.code
            // Only 2xx replies are read as data. Codes 300..599 go to the client's error parser,
            // and any other code, such as 1xx, gets the generic message.
            return if (statusCode in 200..299) {
                val gson = GsonBuilder()
                    .setDateFormat("EEE, MMM d, yyyy")
                    .create()
                val elem: JsonElement? = JsonParser().parse(jsonResponse)
                if (elem != null) {
                    // A 2xx body still needs "result": true to count as success. A false value is
                    // parsed by ErrorUtil, and a missing key falls back to the generic message. If
                    // the body is not a JSON object, asJsonObject throws and the catch below uses
                    // the exception message.
                    if (elem.asJsonObject.has("result")) {
                        val result = elem.asJsonObject["result"]
                        if (result.asBoolean) {
                            Result(gson.fromJson(elem, AppointmentDetails::class.java), CustomError(null, null), true)
                        } else {
                            val pError = ErrorUtil.parseError(elem)
                            Result(null, pError, false)
                        }
                    } else {
                        val errMsg: String = SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
                        val error = CustomError(errMsg, null)
                        Result(null, error, false)
                    }
                } else {
                    val pError = mHttpClient.parseError(jsonResponse)
                    Result(null, pError, false)
                }
            } else if (statusCode in 300..599) {
                val customError = mHttpClient.parseError(jsonResponse)
                Result(null, customError, false)
            } else {
                val errMsg: String = SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
                val error = CustomError(errMsg, null)
                Result(null, error, false)
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.POST, null, url, e)
            val errMsg = e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong)
            val error = CustomError(errMsg, null)
            return Result(null, error, false)
        }
    }
}
