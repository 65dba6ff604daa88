/*
 * Requests S3 upload parameters from the backend and confirms uploaded signature and
 * parking-expense images for an appointment. Each public suspend function puts the appointment ID
 * into a path template, builds a JSON body when needed, and switches to the IO dispatcher before
 * calling the shared blocking postAPI. postAPI runs the call synchronously, logs the request and
 * response, and turns status codes and exceptions into a Result holding the payload, a CustomError
 * and a success flag.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AWSAPIHelper @Inject constructor(client: HttpClient) : BaseAPIHelper(client){

    private val TAG = AWSAPIHelper::class.java.name
    private var mCallback: CallbackInterface<JsonObject>? = null

    /**
     * String.format fills %1$s with the appointment ID; for example, 42 gives
     * "api/cart_products/42/signature/s3_params".
     */
    var s3GetParamsURI = "api/cart_products/%1\$s/signature/s3_params"
    var s3UploadSignatureSuccessURI = "api/cart_products/%1\$s/signature/confirm"

    var s3GetParkingURI = "api/cart_products/%1\$s/parking_expenses/s3_params"
    var s3UploadParkingSuccessURI = "api/cart_products/%1\$s/parking_expenses/submit"

    /**
     * Posts with no body and no logged body string.
     */
    suspend fun getRMTS3Data(appointmentID: Int): Result<JsonObject?, CustomError, Boolean> =
        withContext(Dispatchers.IO) {
            postAPI(String.format(s3GetParamsURI, appointmentID), null, null)
        }

    suspend fun setRMTS3StatusComplete(
        appointmentID: Int,
        s3Key: String,
        s3URL: String
    ): Result<JsonObject?, CustomError, Boolean> {
        val jsonSignatureObject = JsonObject().apply {
            // Joins the base URL and key with a slash; for example, base "b" and key "k.png" give
            // "b/k.png".
            addProperty("signature_url", "$s3URL/$s3Key")
        }
        val jsonParent = JsonObject()
        // The server receives the field nested under a "cart_product" wrapper object.
        jsonParent.add("cart_product", jsonSignatureObject)
        val requestBody: RequestBody =
            jsonParent.toString().toRequestBody(HttpClient.JSON)
        // The JSON body is built on the caller's thread; only the network call moves to IO.
        return withContext(Dispatchers.IO) {
            postAPI(String.format(s3UploadSignatureSuccessURI, appointmentID), requestBody, jsonParent.toString())
        }
    }

    suspend fun getParkingS3Data(appointmentID: Int): Result<JsonObject?, CustomError, Boolean> =
        withContext(Dispatchers.IO) {
            postAPI(String.format(s3GetParkingURI, appointmentID), null, null)
        }

    suspend fun setParkingS3StatusComplete(
        appointmentID: Int,
        amount: Double,
        s3Key: String,
        s3URL: String,
        merchantName: String,
        date: String
    ): Result<JsonObject?, CustomError, Boolean> {
        val jsonParkingObject = JsonObject().apply {
            // Gson stores amount as a JSON number, not a string.
            addProperty("amount", amount)
            addProperty("image", "$s3URL/$s3Key")
            addProperty("merchant_name", merchantName)
            addProperty("suggested_date", date)
        }
        val jsonParent = JsonObject()
        jsonParent.add("parking_expense", jsonParkingObject)
        val requestBody: RequestBody =
            jsonParent.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            postAPI(String.format(s3UploadParkingSuccessURI, appointmentID), requestBody, jsonParent.toString())
        }
    }

    /**
     * Blocks until the response arrives, so it must run off the main thread; every public caller
     * wraps it in Dispatchers.IO.
     */
    private fun postAPI(
        url: String,
        requestBody: RequestBody?,
        requestBodyString: String?
    ): Result<JsonObject?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.POST, url, requestBodyString)
        val call: Call = mHttpClient.clientPost(url, requestBody)
        return try {
            val response = call.execute()
            // A missing body makes !! throw, and the catch below reports that as a failure.
            val responseBody = response.body!!.string()
            logResponse(
                GlobalConstants.NetworkConnectionType.POST,
                responseBody,
                url,
                null
            )
            val responseCode = response.code
            // Status 200 to 299 is parsed as JSON, 300 to 599 goes to the client's error parser,
            // and any other code gets the generic error string; all non-2xx paths return success
            // false.
            if (responseCode in 200..299) {
                // If the body is not a JSON object, asJsonObject throws, and the catch turns that
                // into a failure.
                val je = JsonParser().parse(responseBody)
                if (je != null) {
                    // On success the error slot holds an empty CustomError rather than null.
                    Result(je.asJsonObject, CustomError(null, null), true)
                } else {
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
            } else if (responseCode in 300..599) {
                Result(null, mHttpClient.parseError(responseBody), false)
            } else
                Result(null, CustomError(
                    SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null
                ), false
            )
        } catch (e: Exception) {
            logResponse(
                GlobalConstants.NetworkConnectionType.POST,
                null,
                url,
                e
            )
            // Uses the exception message when there is one, otherwise the generic error string.
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    fun setCallback(callback: CallbackInterface<JsonObject>?) {
        mCallback = callback
    }
}
