/*
 * Fetches the support phone number list with an asynchronous GET and reports it to a stored
 * callback on the main thread. getTherapistSupportNumbers saves the callback in mCallbackGET and
 * starts the request, and the OkHttp callback reads that field only when the reply arrives.
 * Because of this, a second call made before the first reply arrives sends both results to the
 * newer callback. Transport failures and status codes of 300 or more reach the callback as errors.
 * A reply below 300 is parsed into a list for onOperationComplete.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.model.PhoneNumber
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ThreadUtils
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TherapistContactAPIHelper @Inject constructor(httpClient: HttpClient) : BaseAPIHelper(httpClient) {

    companion object {
        private val TAG = TherapistContactAPIHelper::class.java.name
        private const val therapistSupportNumbersEndpoint = "api/support_number_matrix"
    }

    /**
     * Shared between the request start and the asynchronous reply handlers; it holds only the most
     * recently supplied callback.
     */
    private var mCallbackGET: CallbackInterface<List<PhoneNumber>>? = null

    /**
     * A null callback is allowed: the request still runs, but its result is dropped by the null
     * checks below.
     */
    fun getTherapistSupportNumbers(callback: CallbackInterface<List<PhoneNumber>>?) {
        mCallbackGET = callback

        processGetAPI(therapistSupportNumbersEndpoint)
    }

    private fun processGetAPI(url: String) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (GET): $url")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")
        // enqueue returns at once and runs these methods on an OkHttp worker thread, which is why
        // every callback invocation is posted to the main thread.
        mHttpClient.client(url).enqueue(object : Callback {
            // Called for I/O problems such as no connection or a timeout. The exception message,
            // or toString() when the message is null, becomes the CustomError.
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $url")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(object : Runnable {
                    override fun run() {
                        if (mCallbackGET != null) {
                            mCallbackGET!!.onOperationFail(
                                CustomError(e.message ?: e.toString(), null)
                            )
                        }
                    }
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A response body can be read only once, so it is kept as a string for both the
                // log and the parsing below.
                val jsonResponse = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $url")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $jsonResponse")
                CLog.out.println("---------------------------------------------------")
                // For example, a 404 goes to handleErrors with the stored callback and stops here,
                // while 1xx and 2xx codes continue on to parsing.
                if (response.code >= 300) {
                    mHttpClient.handleErrors(jsonResponse, mCallbackGET)
                    return
                }
                val mGson = GsonBuilder()
                    .create()
                // A parse failure yields JsonNull rather than null, so the branch below still runs
                // and the caller gets a completed list instead of no answer at all.
                val elem: JsonElement? = try {
                    JsonParser().parse(jsonResponse)
                } catch (e: JsonParseException) {
                    CLog.out.println("Exception caught -- " + e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    JsonNull.INSTANCE
                }
                if (elem != null) {
                    // The TypeToken carries the List element type past erasure, so Gson builds
                    // PhoneNumber objects instead of generic maps.
                    val listType = object : TypeToken<List<PhoneNumber?>?>() {}.type
                    // A body that is not an object, a missing "phone_numbers" key or a malformed
                    // list gives an empty list instead of a failure. Syntax errors are still
                    // recorded in Crashlytics.
                    val `object` = if (elem.isJsonObject) elem.asJsonObject.get("phone_numbers") else null
                    var listPhoneNumbers: List<PhoneNumber>
                    if (`object` != null) {
                        try {
                            listPhoneNumbers = mGson.fromJson<List<PhoneNumber>>(`object`, listType)
                        } catch (e: JsonSyntaxException) {
                            CLog.out.println("Exception caught -- " + e.message)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            listPhoneNumbers = ArrayList<PhoneNumber>()
                        }
                    } else {
                        listPhoneNumbers = ArrayList<PhoneNumber>()
                    }
                    // The field is rechecked on the main thread at delivery time, since it may
                    // have been replaced or left null after the request began.
                    ThreadUtils.utils.runOnMainThread(object : Runnable {
                        override fun run() {
                            if (mCallbackGET != null) {
                                mCallbackGET!!.onOperationComplete(listPhoneNumbers)
                            }
                        }
                    })
                }
            }
        })
    }
}
