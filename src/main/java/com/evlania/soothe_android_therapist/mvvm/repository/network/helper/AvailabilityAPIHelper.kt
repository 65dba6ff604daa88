/*
 * Reads and writes the current therapist's weekly availability over HTTP and turns each reply into
 * a LinkedHashMap of day name to Availability. The GET and POST paths are suspend functions that
 * switch to the IO dispatcher and then make a blocking OkHttp call. They wrap the outcome in a
 * Result whose third value is true only for a 2xx reply that parsed, with a CustomError holding
 * the message otherwise. Every parsed reply also writes "show_unavail" to application storage,
 * which the next POST reads back. A callback-based DELETE path reports to mGeneralOffersCallback
 * on the main thread instead of returning a value.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.GeneralOffersCallback
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ThreadUtils
import java.io.IOException
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AvailabilityAPIHelper @Inject constructor(client: HttpClient) : BaseAPIHelper(client) {
    companion object {
        /**
         * Format template whose %1$s is replaced by the current user id, so user 42 gives
         * "api/therapists/42/availabilities". It is a public var, so any change here changes the
         * URI used by every request.
         */
        var availabilityURI = "api/therapists/%1\$s/availabilities"
        private val TAG = AvailabilityAPIHelper::class.java.name

        /**
         * Index 0 is the start key and index 1 the end key. parseAvailabilityJson tells them apart
         * by reference (===) against element 0, so its loop must iterate this same array.
         */
        private val START_END_KEYS = arrayOf("start_time", "end_time")
    }

    /**
     * Read only by the DELETE path and processErrorJson, always on the main thread. While it is
     * null, those outcomes are dropped without notice.
     */
    private var mGeneralOffersCallback: GeneralOffersCallback<LinkedHashMap<String, Availability>?>? = null

    /**
     * Fetches the current user's availabilities; on success the result holds a {@link LinkedHashMap} of Days(String) to {@link Availability}
     */
    suspend fun getAvailabilities(): Result<LinkedHashMap<String,Availability>?, CustomError, Boolean> {
        val uri = String.format(availabilityURI, User.getCurrentUserId())

        // processAPI blocks on call.execute(), so it has to run off the caller's thread.
        return withContext(Dispatchers.IO){
            processAPI(uri)
        }
    }

    /**
     * Posts the given availabilities; on success the result holds a {@link LinkedHashMap} of Days(String) to {@link Availability}
     *
     * @param availabilities
     */
    suspend fun postAvailabilities(availabilities: ArrayList<Availability>?): Result<LinkedHashMap<String,Availability>?, CustomError, Boolean> {
        val uri = String.format(availabilityURI, User.getCurrentUserId())
        val pDaysObj = JsonObject()
        val pObj = JsonObject()
        // A null list still produces a body, with an empty "availability" object.
        if (availabilities != null) {
            for (a in availabilities) {
                val dayObj = JsonObject()
                // A disabled day is still sent, as an empty object such as "monday": {}. The
                // parser later reads a day without both keys as disabled.
                if (a.enabled) {
                    dayObj.addProperty(START_END_KEYS[0], a.getTimesFormattedForAPI(Availability.TIME_SECTION.START))
                    dayObj.addProperty(START_END_KEYS[1], a.getTimesFormattedForAPI(Availability.TIME_SECTION.END))
                }
                // JsonObject.add replaces an existing key, so if two entries map to the same day
                // name, the later one wins.
                pDaysObj.add(a.getDayOfWeek(false, false), dayObj)
            }
        }

        pObj.add("availability", pDaysObj)
        // Sends the flag most recently stored by processAvailabilitiesJsonResponse, or whatever
        // else put it in application storage.
        pObj.addProperty("show_unavail", SootheApplication.getBoolean("show_unavail"))

        val availabilityString = pObj.toString()
        val params = availabilityString.toRequestBody(HttpClient.JSON)

        return withContext(Dispatchers.IO){
            // The JSON string is passed separately only so the request can be logged.
            processAPIWithPost(uri, params, pObj.toString())
        }
    }

    /**
     * Process the GET api
     *
     * @param getURI
     */
    private fun processAPI(getURI: String): Result<LinkedHashMap<String, Availability>?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, getURI, null)

        val call: Call = mHttpClient.client(getURI)

        return try {
            // Any exception from here on is caught below, including a network failure, a null body
            // hitting !!, unparsable JSON, or a body that is not a JSON object. The caller then
            // gets a failed Result with the exception message, or the generic string when that
            // message is null.
            val response: Response = call.execute()
            val respBody = response.body!!
            val value: String = respBody.string()
            logResponse(GlobalConstants.NetworkConnectionType.GET, value, getURI, null)
            val code = response.code

            // 2xx replies are parsed as availability. 300 to 599 go to the client's error parser.
            // Any other code, such as 1xx, gets the generic "something went wrong" message.
            if (code in 200..299) {
                val jsonElement = JsonParser().parse(value)

                if (jsonElement != null) {

                    // Success still carries a CustomError, with both fields null, so callers
                    // should check the Boolean rather than the error.
                    Result(processAvailabilitiesJsonResponse(jsonElement), CustomError(null, null), true)
                } else {
                    Result(null, ErrorUtil.parseError(jsonElement), false)
                }
            } else {
                if (code in 300..599) {
                    Result(null, mHttpClient.parseError(value), false)
                } else {
                    Result(
                        null,
                        CustomError(
                            SootheApplication
                                .getAppContext()
                                .getString(R.string.errormessage_something_went_wrong),
                            null
                        ),
                        false
                    )
                }
            }

        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.GET, null, getURI, e)
            Result(
                null,
                CustomError(
                    e.message ?: SootheApplication
                        .getAppContext()
                        .getString(R.string.errormessage_something_went_wrong),
                    null
                ),
                false
            )
        }
    }

    /**
     * Process the day node and return the {@link Availability} object
     *
     * @param day
     * @param json
     * @return the parsed {@link Availability}, disabled when a start or end time is missing
     */
    private fun parseAvailabilityJson(day: String, json: JsonElement): Availability {
        // Starts enabled, and either missing key turns it off. The other key is still parsed, so a
        // disabled result can have start set and end left unset.
        val availability = Availability()
        availability.enabled = true

        // Callers pass only days that exist under "availability". asJsonObject throws if the day's
        // value is not an object.
        val parentNode: JsonElement = json.asJsonObject.get(day)

        for (key in START_END_KEYS) {
            if (parentNode.asJsonObject.has(key)) {
                // times are encoded as HHMM
                val timeMinute: Int = parentNode.asJsonObject.get(key).asInt % 100
                // Worked example: 1730 gives minute 30 and hour 17, and 905 gives 9:05.
                val timeHour: Int = parentNode.asJsonObject.get(key).asInt / 100

                // A new GregorianCalendar holds the current moment. Only the hour, minute and day
                // of week are overwritten, so the other fields keep their values from the time of
                // parsing.
                val startCal = GregorianCalendar()
                startCal[Calendar.HOUR_OF_DAY] = timeHour
                startCal[Calendar.MINUTE] = timeMinute
                startCal[Calendar.DAY_OF_WEEK] = Availability.toDayOfWeek(day)

                // The reference comparison holds because the key comes from iterating
                // START_END_KEYS itself.
                if (START_END_KEYS[0] === key) {
                    availability.start = startCal
                } else {
                    availability.end = startCal
                }
            } else {
                availability.enabled = false
            }
        }

        return availability
    }

    /**
     * Do the delete
     *
     * @param deleteURI
     */
    private fun processAPIWithDelete(deleteURI: String) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (DELETE): $deleteURI")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")

        // enqueue returns at once, and OkHttp runs these callbacks on a background thread. That is
        // why each result is posted with runOnMainThread before the callback is touched.
        mHttpClient.clientDelete(deleteURI).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (DELETE): $deleteURI")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                // The failure is also logged to Crashlytics alongside the console output.
                FirebaseCrashlytics.getInstance().log("Exception caught: $e")

                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (mGeneralOffersCallback != null) {
                        mGeneralOffersCallback?.onOperationFail(CustomError(e.message, null))
                    }
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val respBody = response.body!!
                val value: String = respBody.string()

                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (DELETE): $deleteURI")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $value")
                CLog.out.println("---------------------------------------------------")

                // Codes of 300 and above are handed, with the callback, to the client's error
                // handler. Lower codes are expected to hold a JSON object whose "status" string
                // decides between success and processErrorJson.
                if (response.code >= 300) {
                    mHttpClient.handleErrors(value, mGeneralOffersCallback)
                } else {
                    val jsonElement = JsonParser().parse(value)
                    if (jsonElement != null) {
                        val status = jsonElement.asJsonObject.get("status")
                        if (status.asString == "OK") {
                            ThreadUtils.utils.runOnMainThread(Runnable {
                                if (mGeneralOffersCallback != null) {
                                    // The success callback gets null, since a delete returns no
                                    // availability data.
                                    mGeneralOffersCallback!!.onOperationComplete(null)
                                }
                            })
                        } else {
                            processErrorJson(jsonElement)
                        }
                    }
                }
            }
        })
    }

    /**
     * Do a POST request
     *
     * @param postURI
     */
    private fun processAPIWithPost(
        postURI: String,
        params: RequestBody,
        jsonString: String
    ): Result<LinkedHashMap<String, Availability>?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.POST, postURI, jsonString)

        // The POST path uses the same status-code branching and exception handling as processAPI,
        // differing only in the request it sends.
        val call: Call = mHttpClient.clientPost(postURI, params)

        return try {
            val response: Response = call.execute()
            val respBody = response.body!!
            val value: String = respBody.string()
            logResponse(GlobalConstants.NetworkConnectionType.POST, value, postURI, null)
            val code = response.code

            if (code in 200..299) {
                val jsonElement = JsonParser().parse(value)

                if (jsonElement != null) {

                    Result(processAvailabilitiesJsonResponse(jsonElement), CustomError(null, null), true)
                } else {
                    Result(null, ErrorUtil.parseError(jsonElement), false)
                }
            } else {
                if (code in 300..599) {
                    Result(null, mHttpClient.parseError(value), false)
                } else {
                    Result(
                        null,
                        CustomError(
                            SootheApplication
                                .getAppContext()
                                .getString(R.string.errormessage_something_went_wrong),
                            null
                        ),
                        false
                    )
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.POST, null, postURI, e)
            Result(
                null,
                CustomError(
                    e.message ?: SootheApplication
                        .getAppContext()
                        .getString(R.string.errormessage_something_went_wrong),
                    null
                ),
                false
            )
        }
    }

    /**
     * Convert the GET or POST response to a {@link LinkedHashMap} of {@link Availability} objects keyed by day
     *
     * @param jsonElement
     */
    private fun processAvailabilitiesJsonResponse(jsonElement: JsonElement): LinkedHashMap<String, Availability> {
        // Days are inserted in Monday to Sunday order whatever order the reply uses, and the
        // LinkedHashMap keeps that order for callers.
        val availabilityLinkedHashMap = LinkedHashMap<String, Availability>()

        val availabilityJsonElement = jsonElement.asJsonObject.get("availability")

        // handle show unavail
        if (jsonElement.asJsonObject.has("show_unavail") && jsonElement.asJsonObject.get("show_unavail") != null) {
            try {
                SootheApplication.putValue("show_unavail", jsonElement.asJsonObject.get("show_unavail").asBoolean)
            } catch (e: Exception) { // if it's null dont stop the flow
                SootheApplication.putValue("show_unavail", true)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            SootheApplication.putValue("show_unavail", true)
        }

        // Without an "availability" object the map stays empty, and the caller still receives a
        // successful Result.
        if (availabilityJsonElement != null) {
            // Only these seven lowercase English day names are read, and any other key is ignored.
            if (availabilityJsonElement.asJsonObject.has("monday")) {
                availabilityLinkedHashMap["monday"] =
                    parseAvailabilityJson("monday", availabilityJsonElement)
            }

            if (availabilityJsonElement.asJsonObject.has("tuesday")) {
                availabilityLinkedHashMap["tuesday"] =
                    parseAvailabilityJson("tuesday", availabilityJsonElement)
            }

            if (availabilityJsonElement.asJsonObject.has("wednesday")) {
                availabilityLinkedHashMap["wednesday"] =
                    parseAvailabilityJson("wednesday", availabilityJsonElement)
            }

            if (availabilityJsonElement.asJsonObject.has("thursday")) {
                availabilityLinkedHashMap["thursday"] =
                    parseAvailabilityJson("thursday", availabilityJsonElement)
            }

            if (availabilityJsonElement.asJsonObject.has("friday")) {
                availabilityLinkedHashMap["friday"] =
                    parseAvailabilityJson("friday", availabilityJsonElement)
            }

            if (availabilityJsonElement.asJsonObject.has("saturday")) {
                availabilityLinkedHashMap["saturday"] =
                    parseAvailabilityJson("saturday", availabilityJsonElement)
            }

            if (availabilityJsonElement.asJsonObject.has("sunday")) {
                availabilityLinkedHashMap["sunday"] =
                    parseAvailabilityJson("sunday", availabilityJsonElement)
            }
        }

        return availabilityLinkedHashMap
    }

    /**
     * Builds the error from the reply on the main thread and passes it to onOperationFail. It is
     * used when a DELETE reply's status is not "OK".
     */
    private fun processErrorJson(jsonElement: JsonElement) {
        ThreadUtils.utils.runOnMainThread(Runnable {
            if (mGeneralOffersCallback != null) {
                mGeneralOffersCallback?.onOperationFail(ErrorUtil.parseError(jsonElement))
            }
        })
    }
}
