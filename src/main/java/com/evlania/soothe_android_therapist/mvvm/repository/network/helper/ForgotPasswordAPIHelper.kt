/*
 * Sends a password-reset request for an email address and turns the HTTP outcome into a Result of
 * item, error and success flag. postForgotPassword wraps the email as {"user":{"email":...}},
 * serializes it into a JSON request body, and switches to the IO dispatcher before calling
 * processAPI, which runs the blocking call. processAPI logs the request, executes the POST, logs
 * the raw body and maps the status code. A 2xx reads the "success" boolean, 300–599 goes through
 * the client's error parser, other codes get a generic string resource, and thrown exceptions
 * become an error carrying the exception message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPassword
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ForgotPasswordAPIHelper @Inject constructor(client: HttpClient): BaseAPIHelper(client) {
    /**
     * processAPI posts to this field rather than to its uri argument, so changing the value here
     * changes the real endpoint, while the uri argument only shows up in the log lines.
     */
    var forgotPasswordURI = "api/users/password"

    suspend fun postForgotPassword(email: String?) : Result <ForgotPassword?, CustomError, Boolean> {
        val params = JsonObject()
        params.addProperty("email", email)

        val jsonParams = JsonObject()
        jsonParams.add("user", params)

        // The same JSON is also passed on as a string, which is used only for logging.
        val bodyParams: RequestBody = jsonParams.toString().toRequestBody(HttpClient.JSON)

        // execute() below blocks, so the call runs on the IO dispatcher instead of the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            processAPI(forgotPasswordURI,bodyParams, jsonParams.toString())
        }

    }

    private fun processAPI(uri: String, params: RequestBody, jsonParams: String?): Result <ForgotPassword?, CustomError, Boolean> {
        var result: Result <ForgotPassword?, CustomError, Boolean>

        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (POST): $uri")
        CLog.out.println("-- Params: ${jsonParams ?: "No Params"}")
        CLog.out.println("---------------------------------------------------")

        logInitRequest(GlobalConstants.NetworkConnectionType.POST, uri, jsonParams)

        val call = mHttpClient.clientPost(forgotPasswordURI, params)

        try {
            // A network failure throws here and is turned into an error Result by the catch block.
            val response = call.execute()
            // A missing body makes !! throw, which is also caught and reported through the
            // exception message.
            val res = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.POST, res, uri, null)

            val resCode = response.code

            when {
                // For example, 204 lands here, 302 or 404 take the next branch, and 100 or 600
                // fall to else.
                200 <= resCode && 299 >= resCode -> {
                    val obj = JsonParser().parse(res)
                    if (obj != null) {
                        // A body that is not a JSON object, or one with no "success" key, throws
                        // here and is handled by the catch.
                        val jsonObj: JsonElement = obj.asJsonObject["success"]
                        val item = ForgotPassword.getItemFromResponse(jsonObj.asBoolean)
                        // An empty CustomError together with true is how callers tell success
                        // apart from failure.
                        result = Result(item, CustomError(null, null) ,true)
                    } else {
                        val error = mHttpClient.parseError(res)
                        result = Result(null, error, false)
                    }
                }

                300 <= resCode && 599 >= resCode -> {
                    val error = mHttpClient.parseError(res)
                    result = Result(null, error, false)
                }

                else -> {
                    result = Result(null, CustomError(
                        SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null
                    ), false)
                }
            }
        } catch (ex: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.POST, null, uri, ex)
            // ex.message can be null, giving an error with no text.
            result = Result (null, CustomError(ex.message, null), false)
        }

        return result
    }
}
