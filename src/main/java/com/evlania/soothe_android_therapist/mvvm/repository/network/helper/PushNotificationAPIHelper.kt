/*
 * Sends the therapist's requested-location update to the server as a fire-and-forget PUT.
 * sendLocation builds a JSON body, formats the URI with the passed therapist ID, logs the request
 * and enqueues it on OkHttp. The outcome is only written to CLog; nothing is returned or reported
 * to the caller.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.utility.CLog
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

//-------------------------------//
//---- PushNotificationAPIHelper----//
//-----------------------------//

class PushNotificationAPIHelper @Inject constructor(client: HttpClient) :
    BaseAPIHelper(client) {


    // URI's //
    private val therapistOnMyWay = "api/therapists/%1\$s/appointments/%2\$s/on_my_way"
    /**
     * Has one placeholder, filled from sendLocation's therapistID argument.
     */
    private val requestedLocationURI = "api/therapists/%1\$s/requested_location"


    //---------------------------//
    // -- Send location update -- //

    fun sendLocation(
        therapistID: Int,
        rid: Int
    ) {
        // The body's therapist_id comes from the current user, separately from the therapistID
        // used in the path.
        val body = JsonObject()
        body.addProperty("therapist_id", User.getCurrentUserId())
        // A rid of 0 counts as absent. With rid 0 the body holds only therapist_id; with rid 12 it
        // also carries "rid": 12.
        if (rid != 0) {
            body.addProperty("rid", rid)
        }

        val postBody =
            body.toString().toRequestBody(HttpClient.JSON)

        val uri = String.format(requestedLocationURI, therapistID)

        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (PUT): $uri")
        CLog.out.println("-- Params: $body")
        CLog.out.println("---------------------------------------------------")

        if (uri.isNotEmpty()) {
            val call = mHttpClient.clientPut(uri, postBody)

            // The enqueued call completes on an OkHttp background thread. Both handlers only log,
            // so a failure is neither retried nor passed on.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    CLog.out.println("---------------------------------------------------")
                    CLog.out.println("-- (PUT): $uri")
                    CLog.out.println("-- Failed!")
                    CLog.out.println("-- Error: " + e.message)
                    CLog.out.println("---------------------------------------------------")
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = response.body!!.string()
                    CLog.out.println("---------------------------------------------------")
                    CLog.out.println("-- (PUT): $uri")
                    CLog.out.println("-- Success")
                    CLog.out.println("-- Response: $result")
                    CLog.out.println("---------------------------------------------------")

                }
            })
        }
    }
}
