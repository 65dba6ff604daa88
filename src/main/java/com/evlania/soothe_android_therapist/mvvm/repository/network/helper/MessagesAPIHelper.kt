/*
 * Reads the current therapist's announcements and marks single ones as read. Both public suspend
 * functions build a path by formatting User.currentUserId into a template, then switch to
 * Dispatchers.IO to run a blocking private helper. getMessages issues a GET and deserializes the
 * "therapist_announcements" array into MessageData objects. closeMessage sends a PUT body
 * {"therapist_announcement":{"read":true}} and reports only success. Both helpers log the request
 * and response and map status codes the same way: 2xx is success, 300–599 is parsed by the
 * client's error parser, other codes get a generic string resource, and exceptions become an error
 * holding the exception message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.model.MessageData
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MessagesAPIHelper @Inject constructor(client: HttpClient) : BaseAPIHelper(client) {
    private val getMessagesURI = "api/therapists/%1\$s/therapist_announcements"
    /**
     * %1$s takes the user id and %2$d must get an integer. For user 7 and message 12 the path is
     * "api/therapists/7/therapist_announcements/12".
     */
    private val closeMessageURI = "api/therapists/%1\$s/therapist_announcements/%2\$d"

    suspend fun getMessages(): Result<ArrayList<MessageData>?, CustomError, Boolean> {
        // The user id is read at call time, so the request targets whichever user is set at that
        // moment.
        val uri = String.format(getMessagesURI, User.currentUserId)
        return withContext(Dispatchers.IO) {
            processGetAPI(uri)
        }
    }

    suspend fun closeMessage(messageID: Int): Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(closeMessageURI, User.currentUserId, messageID)

        val messageJsonObj = JsonObject().apply {
            // "Closing" a message only sets its read flag; nothing else is sent.
            addProperty("read", true)
        }

        val jsonData = JsonObject().apply {
            add("therapist_announcement", messageJsonObj)
        }

        // this is required when passing JSON strings to the body of an HTTP request
        val body = jsonData.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            // The string form of the JSON is passed only so it can be logged.
            processPutAPIBoolean(uri, body, jsonData.toString())
        }
    }

    private fun processGetAPI(uri: String): Result<ArrayList<MessageData>?, CustomError, Boolean> {
        var result: Result<ArrayList<MessageData>?, CustomError, Boolean>

        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)

        // This call uses the formatted uri that was passed in, so the user id reaches the server.
        val call = mHttpClient.client(uri)

        try {

            val response = call.execute()
            // A null body makes !! throw, which the catch block turns into an error Result.
            val res = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.GET, res, uri, null)
            val resCode = response.code

            when {
                200 <= resCode && 299 >= resCode -> {
                    val obj: JsonElement = JsonParser().parse(res)

                    // If the key is missing, jsonObj is null, and Gson returns null for a null
                    // element, so the result is a null list that is still flagged as a success.
                    val jsonObj = obj.asJsonObject["therapist_announcements"]
                    // The anonymous TypeToken subclass keeps the ArrayList<MessageData> element
                    // type, which would otherwise be lost to erasure, so Gson builds MessageData
                    // objects.
                    val type = object : TypeToken<ArrayList<MessageData>>() {}.type
                    val messageDataArrayList =
                        GsonBuilder().create().fromJson(jsonObj, type) as ArrayList<MessageData>?
                    result = Result(
                        messageDataArrayList,
                        CustomError(null, null),
                        true
                    )
                }
                // The body was read before this check, so the server's error payload is available
                // for parseError.
                300 <= resCode && 599 >= resCode -> {
                    val error = mHttpClient.parseError(res)
                    result = Result(null, error, false)
                }
                else -> {
                    result = Result(
                        null, CustomError(
                            SootheApplication.getAppContext()
                                .getString(R.string.errormessage_something_went_wrong)
                            , null
                        ), false
                    )
                }
            }
        } catch (ex: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, ex)
            // ex.message may be null, leaving the error without text.
            result = Result(null, CustomError(ex.message, null), false)
        }

        return result
    }

    private fun processPutAPIBoolean(
        uri: String,
        params: RequestBody,
        jsonParams: String?
    ): Result<Boolean?, CustomError, Boolean> {
        var result: Result<Boolean?, CustomError, Boolean>

        // This console banner is printed in addition to the logInitRequest call below.
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (PUT): $uri")
        CLog.out.println("-- Params: ${jsonParams ?: "No Params"}")
        CLog.out.println("---------------------------------------------------")

        logInitRequest(GlobalConstants.NetworkConnectionType.PUT, uri, jsonParams)

        val call = mHttpClient.clientPut(uri, params)

        try {

            val response = call.execute()
            // The body is read even on error codes so that parseError can use it.
            val res = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.PUT, res, uri, null)
            val resCode = response.code

            when {
                200 <= resCode && 299 >= resCode -> {
                    // On 2xx the response body is ignored, and the value is always true.
                    result =
                        Result(true, CustomError(null, null), true)
                }
                300 <= resCode && 599 >= resCode -> {
                    val error = mHttpClient.parseError(res)
                    result = Result(null, error, false)
                }
                else -> {
                    result = Result(
                        null, CustomError(
                            SootheApplication.getAppContext()
                                .getString(R.string.errormessage_something_went_wrong),
                            null
                        ), false
                    )
                }
            }
        } catch (ex: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.PUT, null, uri, ex)
            // Exceptions, including a missing body, give a null value and the exception's message.
            result = Result (null, CustomError(ex.message, null), false)
        }

        return result
    }
}
