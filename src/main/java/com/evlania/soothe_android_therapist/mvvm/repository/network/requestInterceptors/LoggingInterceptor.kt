/*
 * Intercepts each OkHttp call to add general info headers, log the request and response, and react
 * to a 401. The headers are added before logging and sending, unless the host looks like an S3
 * upload. When the server answers 401, an unauthorized-user event is published on RxBus and the
 * call is cancelled. That same response is still logged and returned down the chain. Logging goes
 * through CLog, except for two println lines in the status check.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.requestInterceptors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.extensions.addGeneralInfoHeaders
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

import org.json.JSONException

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class, JSONException::class)

    override fun intercept(chain: Interceptor.Chain): Response {
        //Initial Request
        val originalRequest = chain.request()
        val requestType = originalRequest.method
        val requestUrl = originalRequest.url.toString()
        val updatedRequestBuilder = originalRequest.newBuilder()
        //Add general info headers if not S3 upload
        val updatedRequest = if (originalRequest.url.host.isS3Upload()) {
            updatedRequestBuilder.build()
        } else {
            // The !! throws if the header extension returns null.
            updatedRequestBuilder.addGeneralInfoHeaders(updatedRequestBuilder)?.build()!!
        }

        //Logging request headers
        logRequestHeaders(updatedRequest)
        //Logging init request
        logInitRequest(requestType, requestUrl, getRequestParams(originalRequest.body))
        //Running request
        val response = chain.proceed(updatedRequest)
        // This runs before the response is logged, so on a 401 the RxBus event is published and
        // the call cancelled first. The same response object is still returned afterwards.
        checkErrorCodesAndReact(response, chain)
        //Logging response
        logResponse(requestType, response.request.url.toString(), response, null)

        return response
    }

    private fun logRequestHeaders(updatedRequest: Request?) {
        CLog.out.println("---------------------------------------------------")
        updatedRequest?.headers?.forEach {
            val key = it.first
            val value = it.second
            CLog.out.println("HEADER: $key - $value")
        }
        CLog.out.println("---------------------------------------------------")
    }

    private fun logInitRequest(type: String, uri: String, params: String?) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start ($type): $uri")
        CLog.out.println("-- Params: ${params ?: "None"}")
        CLog.out.println("---------------------------------------------------")
    }

    @Throws(IOException::class)
    private fun logResponse(type: String, uri: String, responseBody: Response?, e: Exception?) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- End ($type): $uri")

        // peekBody copies up to the given byte count without consuming the body, so later readers
        // can still read it. Long.MAX_VALUE buffers the whole body in memory.
        val responseBodyString = responseBody?.peekBody(Long.MAX_VALUE)?.string()

        // string() gives a non-null value whenever a response is present, so "Success" means only
        // that a body was read. A 401 or 500 takes this branch too, and the else branch runs only
        // when responseBody is null.
        if (responseBodyString != null) {
            CLog.out.println("-- Success")
            CLog.out.println("-- Response: $responseBodyString")
            CLog.out.println("-- Status code: ${responseBody?.code}")
        } else {
            CLog.out.println("-- Failed!")
            CLog.out.println("-- Error: ${e?.message}")
            CLog.out.println("-- Status code: ${responseBody?.code ?: null}")
        }
        CLog.out.println("---------------------------------------------------")
    }

    // Helper Functions
    private fun getRequestParams(request: RequestBody?): String {
        // writeTo serializes the whole body into memory; a null body writes nothing and yields "".
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (exception: IOException) {
            // An IOException is reported to Firebase, and a placeholder line is logged in place of
            // the params.
            val soothe = SootheApplication.getSootheAppInstance()
            soothe?.recordFirebaseException(exception)
            "${LoggingInterceptor::class.simpleName} - Request params failed to be retrieved"
        }
    }

    private fun checkErrorCodesAndReact(response: Response, chain: Interceptor.Chain) {
        println("LoggingInterceptor.kt - Response received with code: ${response.code}")

        // Only 401 is acted on; every other code passes through untouched.
        when (response.code) {
            401 -> {
                FirebaseCrashlytics.getInstance().log("Error with session: Session Token present = ${User.getUser()?.sessionToken != null}")
                println("LoggingInterceptor.kt - Logout unauthorized user")
                RxBus.publish(RxBusEventType.UnauthorizedUserDetectedType())
                chain.call().cancel()
            }
        }
    }

    private fun String.isS3Upload(): Boolean {
        // Any host containing "s3" matches, so every such host is sent without the general info
        // headers. Only the host is checked: the app's own API paths such as .../s3_params need
        // the session headers.
        return this.contains("amazonaws.com") || this.contains("s3")
    }
}
