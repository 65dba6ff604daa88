/*
 * Asks the server whether a forced app update applies and returns a three-part Result of value,
 * error and success flag. checkForUpdates moves the blocking call onto the IO dispatcher.
 * processAPI then logs the GET, executes it synchronously, logs the reply and maps the HTTP status
 * to a Result. Exceptions raised while executing the request and parsing its reply are caught and
 * returned as a failed Result instead of being thrown.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.app_update.AppUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAPIHelper @Inject constructor(httpClient: HttpClient) : BaseAPIHelper(httpClient) {

    var httpClient: HttpClient = httpClient

    private val forceUpdateURI = "api/therapists/force_update"

    suspend fun checkForUpdates(): Result<Boolean?, CustomError, Boolean> {
        // call.execute blocks its thread, so it runs on Dispatchers.IO, and the caller suspends
        // until the Result is ready.
        return withContext(Dispatchers.IO) {
            processAPI(forceUpdateURI)
        }
    }

    private fun processAPI(uri: String?): Result<Boolean?, CustomError, Boolean> {

        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)

        val call = mHttpClient.client(uri)

        return try {

            val response = call.execute()
            // If the body is missing, the non-null assertion throws, and the catch below turns
            // that into a failed Result.
            val responseString: String = response.body!!.string()
            logResponse(
                GlobalConstants.NetworkConnectionType.GET, responseString, uri, null
            )

            val status = response.code
            // Example: status 200 parses the body, 404 goes to the 300–599 branch, and 100 falls
            // through both checks to the generic message.
            if (200 <= status && 299 >= status) {
                val json = JsonParser().parse(responseString)
                // Only the second destructured component of the parsed response is kept, and it
                // becomes the Result value.
                val (_, model) = Gson().fromJson(json, AppUpdateResponse::class.java)

                if (model != null) {
                    return Result(
                        model,
                        CustomError(null, null),
                        true
                    )
                } else {
                    // A 2xx reply whose kept component is null is handled like an error reply, and
                    // its body is parsed for an error.
                    val error = mHttpClient.parseError(responseString)
                    return Result(null, error, false)
                }
            }
            if (300 <= status && 599 >= status) {
                val error = mHttpClient.parseError(responseString)
                return Result(null, error, false)
            } else {
                // Statuses outside 200–599, such as 1xx, get the generic localized message.
                return Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong),
                        null
                    ),
                    false
                )
            }
        } catch (e: Exception) {
            logResponse(
                GlobalConstants.NetworkConnectionType.GET, null, uri, e
            )
            // The exception's message is used when present, and the localized generic text is used
            // only when it is null.
            return Result(
                null,
                CustomError(
                    e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong),
                    null
                ),
                false
            )
        }
    }
}
