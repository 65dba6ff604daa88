/*
 * Base class for the network helpers. It holds the HttpClient that subclasses send requests
 * through, along with two logging methods. Both methods write dashed, framed blocks to CLog.out:
 * one when a request starts, and one with the response body or the error when it ends.
 * AppointmentAPIHelper extends this class and reads mHttpClient directly.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject

open class BaseAPIHelper @Inject constructor(@JvmField @field:Inject var mHttpClient: HttpClient)
{
    /**
     * Logs the start of a request made by a helper.
     */
    fun logInitRequest(type: GlobalConstants.NetworkConnectionType, uri: String?, params: String?)
    {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start ($type): $uri")
        // A null params prints "None".
        CLog.out.println("-- Params: ${params ?: "None"}")
        CLog.out.println("---------------------------------------------------")
    }

    /**
     * Logs a helper's response body, or the exception when the request failed.
     */
    fun logResponse(type: GlobalConstants.NetworkConnectionType, response: String?, uri: String?, e: Exception?)
    {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- End ($type): $uri")
        // A non-null response takes priority even when e is also given. If both are null, the line
        // reads "Failed! Error: null".
        if (response != null) {
            CLog.out.println("-- Response: $response")
        } else {
            CLog.out.println("-- Failed! Error: ${e?.message}")
        }
        CLog.out.println("---------------------------------------------------")
    }

    companion object
    {
        private val TAG = BaseAPIHelper::class.java.name
    }
}
