/*
 * Sends the therapist's continuous-availability ("instant confirm") bundle requests to the backend
 * over the injected HttpClient and turns each reply into a Result of bundle, error and success
 * flag. Each public suspend function builds a path from the current user id and one of the URI
 * templates, builds a JSON body where needed, and moves to Dispatchers.IO before calling one
 * private helper per HTTP verb. Every helper logs the request, runs the OkHttp call synchronously,
 * logs the reply and sorts it by status code. A 2xx reply is deserialized into
 * ContinuousAvailabilityBundle, and anything else becomes a CustomError.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class InstantBookingAPIHelper @Inject constructor(client : HttpClient) : BaseAPIHelper(client) {
    private var mCallback: CallbackInterface<ContinuousAvailabilityBundle>? = null
    private val TAG: String = InstantBookingAPIHelper::class.java.name
    /**
     * Templates use positional arguments: %1$s is the current user id and %2$s is a block id or a
     * query string, so user 42 and block 7 give
     * "api/therapists/42/continuous_availability_bundles/7".
     */
    private val deleteContinuousBookingURI =
        "api/therapists/%1\$s/continuous_availability_bundles/%2\$s"
    private val listContinuousBookingURI =
        "api/therapists/%1\$s/continuous_availability_bundles?%2\$s"
    private val updateContinuousBookingURI =
        "api/therapists/%1\$s/continuous_availability_bundles/%2\$s"
    private val createContinuousBookingURI =
        "api/therapists/%1\$s/continuous_availability_bundles"
    private val updateDefaultSettingsURI =
        "api/therapists/%1\$s/default_continuous_availability_bundles"
    /**
     * Filled with the yyyy-MM-dd text from getContinuousBooking. "%1s" has a minimum width of one
     * character, so a date string goes in unchanged.
     */
    private val continuousAvailabilitiesParams = "date=%1s"

    suspend fun getContinuousBooking(date: DateTime): Result<ContinuousAvailabilityBundle?,CustomError,Boolean> {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        // The query string is built first and then placed after the "?" in
        // listContinuousBookingURI. This gives ".../continuous_availability_bundles?date="
        // followed by the formatted day.
        var params = String.format(
            continuousAvailabilitiesParams,
            formatter.print(date)
        )
        val uri = String.format(listContinuousBookingURI, User.getCurrentUserId(), params)

        // The helpers block on call.execute(), so they must run on the IO dispatcher and not on
        // the caller's thread.
        return withContext(Dispatchers.IO) {
            getWebAPI(uri)
        }
    }

    /**
     * Saves the default instant-confirm settings. All four values and the bundle id list are sent
     * in one POST to the default-bundles endpoint.
     */
    suspend fun updateICSettings(minLength:Int, maxLength:Int, advanceNotice:Int,
                                 allowCouples:Boolean, bundlesID:List<Int>):Result<ContinuousAvailabilityBundle?,CustomError,Boolean> {
        val uri = java.lang.String.format(updateDefaultSettingsURI, User.getCurrentUserId())
        // Ids are copied in list order. An empty list still sends "location_bundle_ids" as an
        // empty array instead of leaving the key out.
        val locationBundlesActiveIDsJSONArray = JsonArray()
        for (bundleID in bundlesID) {
            locationBundlesActiveIDsJSONArray.add(bundleID)
        }
        val innerContinuousAvailabilities = JsonObject()
        innerContinuousAvailabilities.addProperty("min_session_length", minLength)
        innerContinuousAvailabilities.addProperty("max_session_length", maxLength)
        innerContinuousAvailabilities.addProperty("minimum_advanced_notice", advanceNotice)
        innerContinuousAvailabilities.addProperty("allow_couples", allowCouples)
        innerContinuousAvailabilities.add("location_bundle_ids", locationBundlesActiveIDsJSONArray)

        // The settings object is nested under "continuous_availability_bundle", the same wrapper
        // that createUpdateContinuousBundle uses.
        val jsonObject = JsonObject()
        jsonObject.add("continuous_availability_bundle", innerContinuousAvailabilities)


        return withContext(Dispatchers.IO) {
            postAPI(jsonObject.toString(), uri)
        }
    }

    /**
     * Deletes the block with the given id for the current user. The result carries whatever bundle
     * the server returns in the DELETE reply.
     */
    suspend fun deleteICBlock(icblockId: Int): Result<ContinuousAvailabilityBundle?, CustomError, Boolean> {
        //DELETE
        val uri: String = String.format(deleteContinuousBookingURI, User.getCurrentUserId(), icblockId)
        this.mCallback = this.mCallback
        return withContext(Dispatchers.IO) {
            deleteAPI(uri)
        }
    }

    /**
     * Creates a block when icblockID is null and updates that block otherwise. Both cases send the
     * same body built from icBlockSettings and the start and end times.
     */
    suspend fun createUpdateContinuousBundle(
        icblockID: Int?,
        icBlockSettings: InstantConfirmBlock?,
        startTime: String?,
        endTime: String?,
        accept:Boolean
    ):Result<ContinuousAvailabilityBundle?,CustomError, Boolean> {
        val locationBundlesActiveIDsJSONArray = JsonArray()
        // When icBlockSettings or its id list is null, location_bundle_ids is sent as an empty
        // array.
        icBlockSettings?.listOfLocationBundlesActiveIDs?.let {list ->
            for (bundleID in list) {
                locationBundlesActiveIDsJSONArray.add(bundleID)
            }
        }
        val innerContinuousAvailabilities = JsonObject()
        // When icBlockSettings is null, addProperty with a null value stores JSON null for each of
        // these keys instead of leaving them out.
        innerContinuousAvailabilities.addProperty(
            "min_session_length",
            icBlockSettings?.minSessionLength
        )
        innerContinuousAvailabilities.addProperty(
            "max_session_length",
            icBlockSettings?.maxSessionLength
        )
        innerContinuousAvailabilities.addProperty(
            "minimum_advanced_notice",
            icBlockSettings?.minAdvancedNotice
        )
        innerContinuousAvailabilities.addProperty("allow_couples", icBlockSettings?.allowCouples)
        innerContinuousAvailabilities.addProperty("start_time", startTime)
        innerContinuousAvailabilities.addProperty("end_time", endTime)
        innerContinuousAvailabilities.add(
            "location_bundle_ids",
            locationBundlesActiveIDsJSONArray
        )
        // The elvis operator binds tighter than &&, so this reads accept && (icAcceptedTerms ?:
        // false). A missing user or unset terms counts as false. "accept" is only ever added as
        // true; otherwise the key is absent.
        if (accept && User.getCurrentUser()?.icAcceptedTerms?: false){
            innerContinuousAvailabilities.addProperty("accept",true)
        }

        val jsonObject = JsonObject()
        jsonObject.add("continuous_availability_bundle", innerContinuousAvailabilities)
        // A non-null id selects PUT on the id-specific path. A null id selects POST on the
        // collection path.
        if (icblockID != null) {
            val uri: String = String.format(updateContinuousBookingURI, User.getCurrentUserId(), icblockID)
            return withContext(Dispatchers.IO) {
                putAPI(jsonObject.toString(), uri)
            }
        } else {
            val uri: String = String.format(createContinuousBookingURI, User.getCurrentUserId())
            return withContext(Dispatchers.IO) {
                postAPI(jsonObject.toString(), uri)
            }
        }
    }

    /**
     * Uses a date format for Date fields that the DELETE path does not set. That path parses with
     * a plain Gson().
     */
    private fun getWebAPI(uri: String): Result<ContinuousAvailabilityBundle?,CustomError,Boolean> {

        // reqParams is null because a GET carries no body. The date is already in the uri.
        val connectionType = GlobalConstants.NetworkConnectionType.GET
        val reqParams: String? = null
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, reqParams)

        // This only builds the call. Nothing is sent until execute() below.
        val call: Call = this.mHttpClient.client(uri)
        return try {
            val response = call.execute()
            // A null body throws here, and string() reads the whole body. Either failure, like an
            // IOException from execute(), falls through to the outer catch.
            val responseBody = response.body!!.string()
            logResponse(connectionType, responseBody, uri, null)
            val statusCode = response.code
            // Codes 200 to 299 are read as a bundle, 300 to 599 are read as a server error body,
            // and any other code gets the generic message.
            if (200 <= statusCode && 299 >= statusCode) {
                // This parse sits outside the inner try. Malformed JSON therefore reaches the
                // outer catch and yields the exception message, not parseError.
                val contAvailabilities: JsonElement = JsonParser().parse(responseBody)
                // Date fields in the reply must match this pattern. A mismatch makes fromJson
                // throw, and the inner catch records it and leaves the bundle null.
                var gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create()
                var continuousAvailabilityBundle: ContinuousAvailabilityBundle? = null
                try {
                    continuousAvailabilityBundle = gson.fromJson(contAvailabilities, ContinuousAvailabilityBundle::class.java)
                } catch (e: JsonSyntaxException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                // A 2xx reply that fails to map, or maps to null, is still reported as a failure
                // by parsing the same body as an error.
                if (continuousAvailabilityBundle != null) {
                    Result(continuousAvailabilityBundle, CustomError(null, null), true)
                }
                else{
                    val customError = this.mHttpClient.parseError(responseBody)
                    Result(null, customError, false)
                }
            } else if (300 <= statusCode && 599 >= statusCode) {
                val customError = this.mHttpClient.parseError(responseBody)
                Result(null, customError, false)
            }
            else{
                // Reached only for codes outside 200 to 599, such as 1xx. The status has no error
                // body to trust, so a fixed string resource is used.
                val errorString = SootheApplication.getAppContext()
                    .getString(R.string.errormessage_something_went_wrong) as String
                val customError = CustomError(errorString, null)
                Result(null, customError, false)
            }
        } catch (e: Exception) {
            logResponse(connectionType, null, uri, e)
            // Falls back to the generic string only when the exception has no message.
            val errorString = e.message?: SootheApplication.getAppContext()
                .getString(R.string.errormessage_something_went_wrong)
            val customError = CustomError(errorString, null)
            Result(null, customError, false)
        }
    }

    private fun postAPI(jsonString: String, uri: String): Result<ContinuousAvailabilityBundle?,CustomError,Boolean> {
        // jsonString must be a JSON object. This parse runs before the try, so a non-object string
        // throws to the caller instead of becoming a Result.
        val jsonObject: JsonObject = JsonParser().parse(jsonString).getAsJsonObject()
        val requestBody = jsonObject.toString().toRequestBody(HttpClient.JSON)
        val connectionType = GlobalConstants.NetworkConnectionType.POST

        logInitRequest(connectionType, uri, jsonObject.toString())

        // The call is built with the JSON media type from HttpClient.JSON. Logging happens first,
        // so the outgoing body is recorded even when execute() fails.
        val call: Call = this.mHttpClient.clientPost(uri, requestBody)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(connectionType, responseBody, uri, null)
            val statusCode = response.code
            if (200 <= statusCode && 299 >= statusCode) {
                var continuousAvailabilityBundle: ContinuousAvailabilityBundle? = null
                try {
                    // Uses the same date pattern as getWebAPI. Here the inner catch takes any
                    // Exception, not only JsonSyntaxException.
                    val gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create()
                    continuousAvailabilityBundle = gson.fromJson(responseBody, ContinuousAvailabilityBundle::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    CLog.out.println("Exception when parsing to Gson from JSON")
                }
                // As in the GET path, a 2xx reply that does not deserialize is still handed to
                // parseError and marked unsuccessful.
                if (continuousAvailabilityBundle != null) {
                    Result(continuousAvailabilityBundle,CustomError(null,null),true)

                }
                else{
                    val customError = this.mHttpClient.parseError(responseBody)
                    Result(null, customError, false)
                }
            } else if (300 <= statusCode && 599 >= statusCode) {
                val customError = this.mHttpClient.parseError(responseBody)
               Result(null, customError, false)

            }
            else{
                val errorString = SootheApplication.getAppContext()
                    .getString(R.string.errormessage_something_went_wrong) as String
                val customError = CustomError(errorString, null)
                Result(null, customError, false)

            }
        } catch (e: Exception) {
            logResponse(connectionType, null, uri, e)
            val errorString = e.message?: SootheApplication.getAppContext()
                .getString(R.string.errormessage_something_went_wrong)
            val customError = CustomError(errorString, null)
            Result(null, customError, false)

        }
    }

    /**
     * Same flow as postAPI but sent as PUT through clientPut. It is reached only from
     * createUpdateContinuousBundle when a block id is given.
     */
    private fun putAPI(jsonString: String, uri: String): Result<ContinuousAvailabilityBundle?,CustomError, Boolean> {
        // As in postAPI, the string is re-parsed before the try, so it must be a JSON object or
        // the error escapes this method.
        val jsonObject: JsonObject = JsonParser().parse(jsonString).getAsJsonObject()
        val requestBody = jsonObject.toString().toRequestBody(HttpClient.JSON)
        logInitRequest(GlobalConstants.NetworkConnectionType.PUT, uri, jsonObject.toString())
        val connectionType = GlobalConstants.NetworkConnectionType.PUT

        val call: Call = mHttpClient.clientPut(uri, requestBody)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(connectionType, responseBody, uri, null)
            val statusCode = response.code
            // A 2xx reply must deserialize to a non-null bundle to count as success. Otherwise the
            // body is treated as an error payload.
            if (200 <= statusCode && 299 >= statusCode) {
                var continuousAvailabilityBundle: ContinuousAvailabilityBundle? = null
                try {
                    val gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create()
                    continuousAvailabilityBundle = gson.fromJson(responseBody, ContinuousAvailabilityBundle::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    CLog.out.println("Exception when parsing to Gson from JSON")
                }
                if (continuousAvailabilityBundle != null) {
                    Result(continuousAvailabilityBundle,CustomError(null,null),true)

                }
                else{
                    val customError = this.mHttpClient.parseError(responseBody)
                    Result(null, customError, false)

                }
            } else if (300 <= statusCode && 599 >= statusCode) {
                val customError = this.mHttpClient.parseError(responseBody)
                Result(null, customError, false)
            }
            else{
                val errorString = SootheApplication.getAppContext()
                    .getString(R.string.errormessage_something_went_wrong) as String
                val customError = CustomError(errorString, null)
                Result(null, customError, false)
            }
        } catch (e: Exception) {
            logResponse(connectionType, null, uri, e)
            val errorString = e.message?: SootheApplication.getAppContext()
                .getString(R.string.errormessage_something_went_wrong)
            val customError = CustomError(errorString, null)
            Result(null, customError, false)

        }
    }

    /**
     * Sends a DELETE with no body and reads the reply the same way as the other helpers, so a 2xx
     * reply counts as success only when it deserializes to a bundle.
     */
    private fun deleteAPI(uri: String): Result<ContinuousAvailabilityBundle?,CustomError, Boolean> {
        val connectionType = GlobalConstants.NetworkConnectionType.DELETE

        logInitRequest(GlobalConstants.NetworkConnectionType.DELETE, uri, null)

        val call: Call = mHttpClient.clientDelete(uri)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(connectionType, responseBody, uri, null)
            val statusCode = response.code
            if (200 <= statusCode && 299 >= statusCode) {
                var continuousAvailabilityBundle: ContinuousAvailabilityBundle? = null
                try {
                    // A default Gson with no date pattern, so Date fields in the reply use Gson's
                    // default date parsing.
                    val gson = Gson()
                    continuousAvailabilityBundle = gson.fromJson(responseBody, ContinuousAvailabilityBundle::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    CLog.out.println("Exception when parsing to Gson from JSON")
                }
                if (continuousAvailabilityBundle != null) {
                    Result(continuousAvailabilityBundle,CustomError(null,null),true)
                }
                else{
                    val customError = this.mHttpClient.parseError(responseBody)
                    Result(null, customError, false)
                }

            } else if (300 <= statusCode && 599 >= statusCode) {
                // Redirects, client errors and server errors all go through parseError on the raw
                // body, the same as the other verbs.
                val customError = this.mHttpClient.parseError(responseBody)
                Result(null, customError, false)
            }
            else{
                val errorString = SootheApplication.getAppContext()
                    .getString(R.string.errormessage_something_went_wrong) as String
                val customError = CustomError(errorString, null)
                Result(null, customError, false)
            }
        } catch (e: Exception) {
            // The body is logged as null here because the failure may have happened before or
            // while reading it.
            logResponse(connectionType, null, uri, e)
            val errorString = e.message?: SootheApplication.getAppContext()
                .getString(R.string.errormessage_something_went_wrong)
            val customError = CustomError(errorString, null)
            Result(null, customError, false)

        }
    }
}
