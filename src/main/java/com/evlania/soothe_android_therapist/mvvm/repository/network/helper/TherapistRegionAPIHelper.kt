/*
 * Sends therapist region requests to the backend through the injected HttpClient and delivers each
 * outcome to a callback on the main thread. loadRegions issues a GET and parses the "regions"
 * array of the reply. regionEntered and regionExited POST a location body and report success with
 * null. therapistOnMyWay posts with no body and returns the parsed reply as text. Callbacks for
 * the list request and for the entered/exited requests live in two fields read only when the reply
 * arrives. Each handler sends status codes of 300 and above to HttpClient.handleErrors and turns
 * network failures into a CustomError carrying the exception message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ThreadUtils
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class TherapistRegionAPIHelper
@Inject constructor(client: HttpClient) : BaseAPIHelper(client) {

    companion object {
        private val TAG = TherapistRegionAPIHelper::class.java.name
        /**
         * Format templates where %1$s takes an id; with id 42 this yields
         * "api/therapists/42/therapist_regions". They are var, so any caller can replace them
         * before the next request is formatted.
         */
        var regionsURI: String =       "api/therapists/%1\$s/therapist_regions"
        var regionEnteredURI: String = "api/therapist_regions/%1\$s/entered"
        var regionExitedURI: String =  "api/therapist_regions/%1\$s/exited"
        /**
         * Takes two positional arguments, therapist id then appointment id; 7 and 15 give
         * "api/therapists/7/appointments/15/on_my_way".
         */
        private const val therapistOnMyWay = "api/therapists/%1\$s/appointments/%2\$s/on_my_way"
    }

    // Receives the outcome of loadRegions; it is overwritten on each call, so an earlier list
    // request still in flight reports to the newest callback.
    private var mCallBackList: CallbackInterface<List<TherapistRegion>>?=null
    // Shared by regionEntered and regionExited and read by processAPIWithPost only when the reply
    // arrives, so overlapping calls all report to whichever callback was set last.
    private var mCallback:   CallbackInterface<TherapistRegion?>?=null

    // The callback must be stored before the request is queued, because the response handlers read
    // it from the field rather than receiving it.
    fun loadRegions(callback: CallbackInterface<List<TherapistRegion>>?) {
        mCallBackList = callback
        val uri: String = String.format(regionsURI, User.getCurrentUserId())
        processAPIWithGet(uri)
    }

    fun regionEntered(region: TherapistRegion, callback: CallbackInterface<TherapistRegion?>?) {
        mCallback = callback

        val json = JsonObject()
        json.addProperty("lat", region.regionLatitude)
        json.addProperty("long", region.regionLongitude)
        // therapist_id is sent here only for an authenticated user, whereas regionExited always
        // adds it.
        if (User.isAuthenticated()) {
            json.addProperty("therapist_id", User.getCurrentUserId())
        }

        val uri: String = String.format(regionEnteredURI, region.id )
        // The same JSON text is sent as the request body under HttpClient.JSON and passed
        // separately so it can be logged.
        processAPIWithPost(uri, json.toString().toRequestBody(HttpClient.JSON), json.toString())
    }

    fun regionExited(region: TherapistRegion, callback: CallbackInterface<TherapistRegion?>?) {
        mCallback = callback

        val json = JsonObject()
        json.addProperty("lat", region.regionLatitude)
        json.addProperty("long", region.regionLongitude)
        json.addProperty("therapist_id", User.getCurrentUserId())

        val uri: String = String.format(regionExitedURI, region.id)
        processAPIWithPost(uri, json.toString().toRequestBody(HttpClient.JSON), json.toString())
    }

    // Unlike the region calls, this one passes its callback straight through, so overlapping calls
    // each keep their own callback.
    fun therapistOnMyWay(id: Int, appointmentId: Int, callback: CallbackInterface<String?>?) {
        val uri: String = String.format(therapistOnMyWay, id, appointmentId)
        processAPIGeneric(uri, callback)
    }

    // region Private Methods
    private fun processAPIGeneric(uri:String?, callbackInterface: CallbackInterface<String?>?) {
        // A log of what is going on...
        CLog.out.println("---------------------------------------------------" )
        // Logged as POST because clientPost is used, with a null body since this endpoint takes no
        // parameters.
        CLog.out.println("-- Start (POST): " + uri)
        CLog.out.println("-- Params: None"  )
        CLog.out.println("---------------------------------------------------")

        // Now that we have all of the parmaters it is time to make the API call
        mHttpClient.clientPost(uri!!, null).enqueue( object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): " + uri)
                CLog.out.println("-- Failed!"  )
                CLog.out.println("-- Error: " + e.message )
                CLog.out.println("---------------------------------------------------")

                // Run the uses callback
                ThreadUtils.utils.runOnMainThread(object : Runnable {
                    override fun run() {
                        // The null check runs on the main thread, just before delivery.
                        if (callbackInterface != null) {
                            callbackInterface.onOperationFail(CustomError(e.message, null))
                        }
                    }
                })
            }

            override fun onResponse(call: Call, response: Response) {
                // Take the response string and now parse it
                val rawResponse: String = response.body!!.string()

                // A little debug output...
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): " + uri)
                CLog.out.println("-- Success"   )
                CLog.out.println("-- Response: " + rawResponse )
                CLog.out.println("---------------------------------------------------")

                // Response codes of 300 and above are handled as errors.
                //
                if (response.code >= 300) {
                    // The status check comes before any parsing, so an error body that is not
                    // valid JSON still reaches handleErrors rather than the parse-failure path.
                    mHttpClient.handleErrors(rawResponse, callbackInterface)

                } else {
                    // Now parse the JSon that goinging on there... A body that is not JSON is a failure.
                    val result = try { JsonParser().parse(rawResponse) } catch (e: Exception) {
                        // Malformed JSON is reported as a failure, and the return keeps the
                        // success callback from also firing.
                        ThreadUtils.utils.runOnMainThread(object : Runnable {
                            override fun run() { callbackInterface?.onOperationFail(CustomError(e.message, null)) }
                        })
                        return
                    }

                    // Run the uses callback
                    ThreadUtils.utils.runOnMainThread(object : Runnable {
                        override fun run() {
                            // The parsed element is serialized again, so the caller receives JSON
                            // text rebuilt from the parse rather than the raw body as received.
                            callbackInterface?.onOperationComplete(result.toString())
                        }
                    })
                }
            }
        })
    }


    // Callbacks run on an OkHttp thread and hand off to the list handlers, which switch to the
    // main thread themselves.
    private fun processAPIWithGet(uri: String?) {
        // A log of what is going on...
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (GET): " + uri )
        CLog.out.println("-- Params: None"  )
        CLog.out.println("---------------------------------------------------")

        // Now that we have all of the parmaters it is time to make the API call
        mHttpClient.client(uri).enqueue( object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handleFailureList(call.request(), e, uri)
            }

            override fun onResponse(call: Call, response: Response) {
                handleResponseList(response, uri)
            }
        })
    }

    // Logs the failed GET and reports the exception message to the list callback.
    private fun handleFailureList(request: Request?, e: IOException, uri:String?) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- (GET): " + uri)
        CLog.out.println("-- Failed!"  )
        CLog.out.println("-- Error: " + e.message )
        CLog.out.println("---------------------------------------------------")

        // Run the uses callback
        ThreadUtils.utils.runOnMainThread(object : Runnable {
            override fun run() {
                // Reads the field at delivery time, so a loadRegions call made after this request
                // replaces the callback that receives its failure.
                if (mCallBackList != null) {
                    mCallBackList!!.onOperationFail(CustomError(e.message, null))
                }
            }
        })
    }

    // The body is read once into a string, so it is logged and parsed from the same copy.
    private fun handleResponseList(response: Response, uri:String?) {
        // Take the response string and now parse it
        val rawResponse: String = response.body!!.string()

        // A little debug output...
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- (GET): " + uri)
        CLog.out.println("-- Success")
        CLog.out.println("-- Response: " + rawResponse )
        CLog.out.println("---------------------------------------------------")

        // Response codes of 300 and above are handled as errors.
        //
        if (response.code >= 300) {
            // The stored list callback is handed to handleErrors, which decides how the error
            // reaches it.
            mHttpClient.handleErrors(rawResponse, mCallBackList )

        } else {
            // Now parse the JSon that goinging on there...
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").create()
            // Now get the list of regions out; a body that is not a JSON object is a failure.
            val regions = try { gson.fromJson<List<TherapistRegion>>(
                JsonParser().parse(rawResponse).asJsonObject.get("regions"),
                object : TypeToken<List<TherapistRegion>>() {}.type
            ) } catch (e: Exception) {
                // Catches both malformed JSON and a top-level value that is not an object, since
                // asJsonObject throws in that case; either way the list callback gets a failure
                // and the return skips the success delivery.
                ThreadUtils.utils.runOnMainThread(object : Runnable {
                    override fun run() { mCallBackList?.onOperationFail(CustomError(e.message, null)) }
                })
                return
            }

            // Run the uses callback
            ThreadUtils.utils.runOnMainThread(object: Runnable {
                override fun run() {
                    if (mCallBackList != null) {
                        // regions is the list Gson built from the "regions" element, using the
                        // date pattern set above for any date fields.
                        mCallBackList!!.onOperationComplete(regions)
                    }
                }
            })
        }
    }

    // jsonParams is used only in the log line; the request itself sends params.
    private fun processAPIWithPost(uri:String?, params: RequestBody, jsonParams:String?) {
        // A log of what is going on...
        CLog.out.println("---------------------------------------------------" )
        CLog.out.println("-- Start (POST): " + uri)
        CLog.out.println("-- Params: " + (if(jsonParams == null) "No Params" else jsonParams))
        CLog.out.println("---------------------------------------------------")

        // Now that we have all of the parmaters it is time to make the API call
        mHttpClient.clientPost(uri!!, params).enqueue( object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): " + uri)
                CLog.out.println("-- Failed!"  )
                CLog.out.println("-- Error: " + e.message )
                CLog.out.println("---------------------------------------------------")

                // Run the uses callback
                ThreadUtils.utils.runOnMainThread(object : Runnable {
                    override fun run() {
                        // Like the list path, this reads the shared field at delivery time rather
                        // than the callback active when the request was made.
                        if (mCallback != null) {
                            mCallback!!.onOperationFail(CustomError(e.message, null))
                        }
                    }
                })
            }

            override fun onResponse(call: Call, response: Response) {
                // Take the response string
                val rawResponse: String = response.body!!.string()

                // A little debug output...
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): " + uri)
                CLog.out.println("-- Success"   )
                CLog.out.println("-- Response: " + rawResponse )
                CLog.out.println("---------------------------------------------------")

                // Response codes of 300 and above are handled as errors.
                //
                if (response.code >= 300) {
                    // An entered or exited call made after this request had started would have
                    // replaced mCallback, so the error goes to that newer callback.
                    mHttpClient.handleErrors(rawResponse, mCallback )

                } else {
                    // Run the uses callback
                    ThreadUtils.utils.runOnMainThread(object : Runnable {
                        override fun run() {
                            // Success carries no region; the response body is only logged and
                            // never parsed on this path.
                            mCallback?.onOperationComplete(null)
                        }
                    })
                }
            }
        })
    }
    // endregion

}
