/*
 * Loads one appointment request by ID from the server and hands the parsed Request, or a
 * CustomError, to a CallbackInterface. loadRequest stores the callback and formats the companion's
 * URI template, then processAPI logs and enqueues a GET. Responses with code 300 or more go to the
 * HTTP client's error handler. Any other body must be a JSON object with a "result" field, whose
 * boolean decides between deserializing a Request and parsing an error.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.model.networking.RequestExclusion
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Request
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ThreadUtils
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

//--------------------------//
//---- RequestsAPIHelper ---//
//------------------------//

class RequestsAPIHelper @Inject
constructor(client: HttpClient) : BaseAPIHelper(client) {

    // CallBack //
    private var mCallback: CallbackInterface<Request>? = null


    //-----------------------//
    // -- Get request info -- //

    fun loadRequest(id: Int, callback: CallbackInterface<Request>) {
        // Each call replaces mCallback; processAPI keeps the callback current at the time of its
        // call, so each request reports to its own caller.
        mCallback = callback; val uri = String.format(requestURI, id)
        // The ID fills the template's single placeholder, so ID 42 gives
        // "api/appointment_requests/42/therapist".
        processAPI(uri)
    }


    private fun processAPI(uri: String) {

        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (GET): $uri")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")

        val call = mHttpClient.client(uri)
        val callback = mCallback

        // Callbacks arrive on an OkHttp background thread. Outcomes are posted to the main thread
        // before reaching the caller's callback.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    // Falls back to the exception's toString when it has no message, so the caller
                    // always gets some text.
                    callback?.onOperationFail(CustomError(e.message ?: e.toString(), null))
                })
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")

                // Any code from 300 up is passed, with the raw body and the captured callback, to
                // the client's handleErrors. Codes below 300 are parsed here.
                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                } else {
                    val gson =
                        GsonBuilder()
                            .setDateFormat("EEE, MMM d, yyyy")
                            .setExclusionStrategies(RequestExclusion()).create()

                    // Malformed JSON yields null instead of throwing, so it falls into the
                    // "Invalid response" branch below.
                    val jsonObject = try { JsonParser.parseString(result) } catch (e: Exception) { null }
                    // Handle non error results //
                    if (jsonObject != null && jsonObject.isJsonObject && jsonObject.asJsonObject.has("result")) {
                        val success = jsonObject.asJsonObject.get("result")
                        // For example, {"result": true, ...} is deserialized as a Request, while
                        // {"result": false, ...} is turned into a CustomError by ErrorUtil.
                        if (success.asBoolean) {
                            // The whole object, including the "result" flag, is handed to Gson.
                            // The RequestExclusion strategy set above decides which fields are
                            // skipped.
                            val request =
                                gson.fromJson<Request>(jsonObject, Request::class.java)
                            ThreadUtils.utils.runOnMainThread(Runnable {
                                callback?.onOperationComplete(request)
                            })
                        } else {
                            val customError = ErrorUtil.parseError(jsonObject)
                            ThreadUtils.utils.runOnMainThread(Runnable {
                                callback?.onOperationFail(customError)
                            })
                        }
                    } else {
                        // Reached for text that is not JSON, a JSON array or primitive, or an
                        // object without "result".
                        ThreadUtils.utils.runOnMainThread(Runnable {
                            callback?.onOperationFail(CustomError("Invalid response", null))
                        })
                    }
                }
            }
        })
    }

    // requestURI is a mutable var on the companion, so all instances of this helper share one
    // value.
    companion object {
        private const val TAG = "RequestsAPIHelper"

        // URI's //
        var requestURI = "api/appointment_requests/%1\$s/therapist"
    }


}
