/*
 * Builds OkHttp calls for GET, POST, PUT and DELETE requests and turns failed-response bodies into
 * CustomError values that reach callbacks on the main thread. Each request method first calls
 * initializeRequest, which replaces the shared mRequestBuilder with a fresh builder carrying
 * mHeaders. It then sets the URL and verb and returns the Call without executing it. The methods
 * are @Synchronized because they share that builder. Error handling goes through parseMessage, and
 * the handleErrors overloads swap in a general error string when the server gives no message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.core

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.GeneralOffersCallback
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.utility.ApiConfig
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ThreadUtils
import java.io.StringReader
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Base HTTP API client with header configuration and request composition helpers.
 */
class HttpClient @Inject constructor(private var mHttpClient: OkHttpClient, var mHeaders: Headers) {
    /**
     * Shared by every request method and replaced at the start of each one, so nothing set for one
     * request carries into the next.
     */
    private lateinit var mRequestBuilder: Request.Builder
    private val dynamicHeaderProvider =
        DynamicHeaderProvider.getInstance()


    fun handleErrors(body: String, phoneBridgeCallback: PhoneBridgeCallbackInterface<*, *>?) {
        val error = parseMessage(body)
        ThreadUtils.utils.runOnMainThread {
            // A null or empty server message is replaced by the login_general_error string, the
            // same rule errorToShow applies. A null callback means nothing is reported.
            phoneBridgeCallback?.onOperationFail(
                if (error.errorMessage != null && error.errorMessage!!.isNotEmpty()) error else CustomError(
                    SootheApplication.getAppContext()!!.resources.getString(R.string.login_general_error),
                    null
                )
            )
        }
    }

    /**
     * Unlike handleErrors, this returns the parsed error on the calling thread with no
     * general-message fallback, so an empty message reaches the caller as it is.
     */
    fun parseError(body: String): CustomError = parseMessage(body)

    fun handleErrors(body: String, callback: CallbackInterface<*>?) {
        val error = errorToShow(body)
        // The overload is chosen by the callback's static type. With a null callback, the
        // main-thread task does nothing.
        ThreadUtils.utils.runOnMainThread { callback?.onOperationFail(error) }
    }

    fun handleErrors(body: String, callback: GeneralOffersCallback<*>?) {
        val error = errorToShow(body)
        ThreadUtils.utils.runOnMainThread { callback?.onOperationFail(error) }
    }

    // The message shown for a failed call: the server's, or the general error when it has none.
    private fun errorToShow(body: String): CustomError {
        val error = parseMessage(body)
        return if (!error.errorMessage.isNullOrEmpty()) error else CustomError(
            SootheApplication.getAppContext()!!.resources.getString(R.string.login_general_error),
            null
        )
    }


    private fun parseMessage(body: String): CustomError {
        CLog.out.println("$TAG: Failure message $body")
        // Lenient mode accepts loosely formed JSON. A body that cannot be parsed at all throws
        // before the try below, so that exception goes to the caller.
        val reader = JsonReader(StringReader(body))
        reader.isLenient = true
        val error = ErrorUtil.parseError(JsonParser().parse(reader))
        // This is a substring test on the raw body. A match returns at once and skips the "Not
        // Acceptable"/"Not Found" mapping.
        if (body.contains("therapist_info_save_error")) {
            return parseBioAutoRejectReasons(error.errorMessage)
        }
        var finalErrorResponse = error
        try {
            // The two messages are matched in any letter case and are both replaced by the
            // something-went-wrong string.
            if (error.errorMessage.equals(
                    "Not Acceptable",
                    ignoreCase = true
                ) || error.errorMessage.equals("Not Found",
                    ignoreCase = true)
            ) {
                finalErrorResponse = CustomError(
                    SootheApplication.getAppContext()!!
                        .getString(R.string.errormessage_something_went_wrong), null
                )
            }
        } catch (e: Exception) {
            CLog.out.println(e.toString())
            val sootheApplication: SootheApplication? = SootheApplication.getSootheAppInstance()
            sootheApplication?.recordFirebaseException(e)
            finalErrorResponse = CustomError(
                SootheApplication.getAppContext()!!.getString(R.string.errormessage_something_went_wrong),
                null
            )
        }
        return finalErrorResponse
    }

    /**
     * Used only by the path-segment client. Every other request method takes its host from
     * ApiConfig.
     */
    private val host: String
        get() = "www.app-host.example"

    private fun parseBioAutoRejectReasons(message: String?): CustomError {
        // Adds a prefix to the message. For example, "Bio too short" becomes
        // "auto_reject_reason:Bio too short", and a null message becomes
        // "auto_reject_reason:null".
        return CustomError("auto_reject_reason:$message", null)
    }


    @Synchronized
    fun client(path: String?): Call {
        initializeRequest()
        // The path is joined by plain concatenation with no separator added. A null path appends
        // the text "null".
        mRequestBuilder.url(ApiConfig.getApiHost() + path)
        val request = mRequestBuilder.build()
        return mHttpClient.newCall(request)
    }

    @Synchronized
    fun client(pathSegments: ArrayList<String>, bodyParams: HashMap<String, String>): Call {
        initializeRequest()
        val urlBuilder = HttpUrl.Builder().scheme("https").host(host)
        for (path in pathSegments) {
            urlBuilder.addPathSegment(path)
        }
        for (key in bodyParams.keys) {
            urlBuilder.addQueryParameter(key, bodyParams[key])
        }
        val url = urlBuilder.build()
        mRequestBuilder.url(url)
        val request = mRequestBuilder.build()
        return mHttpClient.newCall(request)
    }

    @Synchronized
    fun clientPost(path: String, params: RequestBody?): Call {
        var params = params
        // This body holds no bytes and no content type, so a POST without params sends an empty
        // body.
        val emptyRequestBody = ByteArray(0).toRequestBody(null)
        if (params == null) {
            params = emptyRequestBody
        }
        initializeRequest()
        mRequestBuilder.url(ApiConfig.getApiHost() + path)
        mRequestBuilder.post(params)
        val request = mRequestBuilder.build()
        return mHttpClient.newCall(request)
    }

    @Synchronized
    fun clientPut(path: String, params: RequestBody): Call {
        initializeRequest()
        mRequestBuilder.url(ApiConfig.getApiHost() + path)
        mRequestBuilder.put(params)
        val request = mRequestBuilder.build()
        return mHttpClient.newCall(request)
    }

    @Synchronized
    fun clientDelete(path: String): Call {
        initializeRequest()
        mRequestBuilder.url(ApiConfig.getApiHost() + path)
        mRequestBuilder.delete()
        val request = mRequestBuilder.build()
        return mHttpClient.newCall(request)
    }

    @Synchronized
    fun clientDelete(path: String, params: RequestBody): Call {
        initializeRequest()
        mRequestBuilder.url(ApiConfig.getApiHost() + path)
        mRequestBuilder.delete(params)
        val request = mRequestBuilder.build()
        return mHttpClient.newCall(request)
    }

    private fun initializeRequest() {
        // Copies the current mHeaders. Because mHeaders is a var, a reassignment applies to every
        // request built afterwards.
        mRequestBuilder = Request.Builder().headers(mHeaders)
    }

    companion object {
        val TAG: String = HttpClient::class.java.name
        /**
         * The UTF-8 JSON media type, available for building request bodies.
         */
        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
