/*
 * Wraps the therapist instant-availability endpoints for the current user: list, fetch one,
 * create, update, delete, and fetch the neighborhood bucket tags. Each public method stores the
 * caller's callback in one of three fields, builds a URL or path segments from User.currentUserId,
 * and then hands off to a private process method. That method copies the field into a local,
 * enqueues the request on mHttpClient, logs start and outcome, and passes any body with status 300
 * or above to mHttpClient.handleErrors. Otherwise the GET paths parse the JSON on the OkHttp
 * callback thread, while create, update and delete report null, and results and errors reach the
 * callback through ThreadUtils.utils.runOnMainThread. The field must be set before the process
 * method runs, because that local copy is the only link between a response and its caller.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmation
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ThreadUtils

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import okhttp3.Call
import okhttp3.Callback
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * InstantConfirmationAPIHelper is a class that handles GET, POST, PUT and DELETE API calls to the
 * instant confirmation server resources
 */

class InstantConfirmationAPIHelper @Inject constructor(client: HttpClient) : BaseAPIHelper(client) {
    /**
     * mCallback is shared by the single get, add, update and delete calls. Each call replaces it;
     * each request keeps the callback current when it was sent, so it reports to its own caller.
     */
    var mCallback: CallbackInterface<InstantConfirmation?>? = null
    /**
     * This holds the callback for the list request only. A second list call replaces it, and each
     * request reports to the callback current when it was sent.
     */
    var mCallbackList: CallbackInterface<ArrayList<InstantConfirmation>>? = null
    /**
     * Callback for the neighborhood bucket request only. Each
     * getInstantConfirmationNeighborhoodBucket call overwrites it, and processAPIBucketList copies
     * it into a local before enqueueing, so an in-flight response still reaches the caller that
     * started it.
     */
    var mCallbackBucketList: CallbackInterface<ArrayList<NeighborhoodBucketTagging>>? = null

    /**
     * Fetches every instant availability of the current user and delivers them as one list. The
     * path is passed as separate segments rather than a format string, and it goes through the
     * two-argument processAPIGet overload, which reads mCallbackList and not mCallback.
     */
    fun getInstantConfirmationList(callback: CallbackInterface<ArrayList<InstantConfirmation>>?) {
        // Must be assigned before processAPIGet runs, because processAPIGet reads this field once,
        // when it enqueues the request.
        mCallbackList = callback
        val uri = ArrayList<String>()
        uri.add("api")
        uri.add("therapists")
        // The user id is read at call time. For user 42 the segments are api, therapists, 42,
        // instant_availabilities_two.
        uri.add(User.currentUserId.toString())
        uri.add("instant_availabilities_two")
        // The map is empty, so the path segments alone describe this request.
        processAPIGet(uri, HashMap<String, String>())
    }

    fun getInstantConfirmation(id: Int, callback: CallbackInterface<InstantConfirmation?>?) {
        mCallback = callback
        // Positional placeholders take the user id first and the item id second. For user 42 and
        // id 7 this yields api/therapists/42/instant_availabilities_two/7.
        val getUrl = String.format(instantConfirmationTwoGetSingleURI, User.currentUserId, id)
        // The single-string overload reads mCallback and parses the body with
        // loadInstantConfirmation, which also builds the item's bucket list.
        processAPIGet(getUrl)
    }

    /**
     * Creates an item by POSTing {"instant_availability": {"start_time", "end_time",
     * "neighborhood_bucket_ids"}}. On success a non-null callback receives null rather than the
     * created item.
     */
    fun addInstantConfirmation(instantConfirmation: InstantConfirmation, callback: CallbackInterface<InstantConfirmation?>?) {
        mCallback = callback
        val postUrl = String.format(instantConfirmationTwoPostURI, User.currentUserId)

        val instantAvailability = JsonObject()
        val neighborhoodBucketIds = JsonArray()
        // neighborhoodBuckets must be non-null. The !! throws on the caller's thread before any
        // request is sent, and by then mCallback has already been replaced.
        for (bucket in instantConfirmation.neighborhoodBuckets!!) {
            // Only active buckets are sent. Buckets 3 (active), 5 (inactive) and 8 (active) give
            // [3,8], and when none is active the array is empty.
            if (bucket.active) {
                neighborhoodBucketIds.add(bucket.id)
            }
        }

        // Both times come from InstantConfirmation's own formatting methods, so the wire format of
        // start_time and end_time is defined there.
        instantAvailability.addProperty("start_time", instantConfirmation.getStartFormattedForAPI())
        instantAvailability.addProperty("end_time", instantConfirmation.getFinishFormattedForAPI())
        instantAvailability.add("neighborhood_bucket_ids", neighborhoodBucketIds)
        val object2Send = JsonObject()
        object2Send.add("instant_availability", instantAvailability)

        // The body is serialized once into a RequestBody with HttpClient.JSON as its media type.
        // The same text is passed separately to processAPIPost, which uses it only in the log
        // line.
        val params = object2Send.toString().toRequestBody(HttpClient.JSON)
        processAPIPost(postUrl, params, object2Send.toString())
    }

    /**
     * Builds the same body as addInstantConfirmation and PUTs it to the item's URL. On success a
     * non-null callback receives null.
     */
    fun updateInstantConfirmation(instantConfirmation: InstantConfirmation, callback: CallbackInterface<InstantConfirmation?>?) {
        mCallback = callback
        // The item id comes from instantConfirmationID on the passed object. For user 42 and item
        // 7 the URL ends in instant_availabilities_two/7.
        val postUrl = String.format(instantConfirmationTwoPutURI, User.currentUserId, instantConfirmation.instantConfirmationID)

        val instantAvailability = JsonObject()
        val neighborhoodBucketIds = JsonArray()
        // The same filter as in the add path applies: only active bucket ids are sent, and a null
        // neighborhoodBuckets throws before the request is built.
        for (bucket in instantConfirmation.neighborhoodBuckets!!) {
            if (bucket.active) {
                neighborhoodBucketIds.add(bucket.id)
            }
        }

        instantAvailability.addProperty("start_time", instantConfirmation.getStartFormattedForAPI())
        instantAvailability.addProperty("end_time", instantConfirmation.getFinishFormattedForAPI())
        instantAvailability.add("neighborhood_bucket_ids", neighborhoodBucketIds)
        val object2Send = JsonObject()
        object2Send.add("instant_availability", instantAvailability)

        val params = object2Send.toString().toRequestBody(HttpClient.JSON)
        processAPIPut(postUrl, params, object2Send.toString())
    }

    /**
     * Sends a DELETE for one item. The success body is logged but never parsed, and a non-null
     * callback receives null.
     */
    fun deleteInstantConfirmation(id: Int, callback: CallbackInterface<InstantConfirmation?>?) {
        mCallback = callback
        val deleteUrl = String.format(instantConfirmationTwoDeleteURI, User.currentUserId, id)
        processAPIDelete(deleteUrl)
    }

    fun getInstantConfirmationNeighborhoodBucket(callback: CallbackInterface<ArrayList<NeighborhoodBucketTagging>>?) {
        mCallbackBucketList = callback
        // Only the user id is substituted here, so for user 42 the path ends in
        // therapists/42/neighborhood_bucket_taggings.
        val listUrl = String.format(instantConfirmationGetBuckets, User.currentUserId)
        processAPIBucketList(listUrl)
    }

    //region Process API
    private fun processAPIGet(uri: ArrayList<String>, params: HashMap<String, String>) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (GET): $uri")
        CLog.out.println("-- Params: $params")
        CLog.out.println("---------------------------------------------------")

        // This is the segment-and-params overload of mHttpClient.client. How the segments and the
        // map are joined into a URL is decided there.
        val call = mHttpClient.client(uri, params)
        // Capturing the field in a local val is the mechanism behind per-request delivery: the
        // anonymous Callback closes over this value, not over mCallbackList.
        val callback = mCallbackList
        // enqueue returns immediately. OkHttp calls onFailure or onResponse on a background
        // thread, which is why every delivery below hops to the main thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    // The callback is the one current when the request was sent.
                    if (callback == null)
                        return@Runnable
                    // Transport failures such as timeouts or no connection arrive here. They are
                    // wrapped as CustomError with the exception message and a null second
                    // argument.
                    callback.onOperationFail(CustomError(e.message, null))
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so the string is kept and reused for logging,
                // error handling and parsing.
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")
                val myList = ArrayList<InstantConfirmation>()

                // Every status from 300 up counts as an error, redirects included. The raw body
                // and this request's callback go to mHttpClient.handleErrors, and the return skips
                // parsing.
                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                    return
                }

                // A body that is not JSON, or not the expected object, is reported as a failure.
                try {
                    val json = JsonParser().parse(result)
                    if (json != null) {
                        val objParent = json.asJsonObject
                        // The list body has no success key to check. A missing
                        // instant_availabilities key or a non-array value throws, and the catch
                        // below turns that into a failure.
                        val tmpArray = objParent.get("instant_availabilities").asJsonArray

                        // Each element must carry id, start_time, end_time, day_of_week, day,
                        // month and year. A single bad element throws before delivery, so the
                        // caller gets a failure and never a partial list.
                        for (i in 0 until tmpArray.size()) {

                            val obj = tmpArray.get(i).asJsonObject
                            // List items are built with the seven-argument constructor, without
                            // buckets. Only the single-item path fills in neighborhood buckets.
                            val item = InstantConfirmation(obj.get("id").asInt, obj.get("start_time").asString,
                                    obj.get("end_time").asString, obj.get("day_of_week").asString,
                                    obj.get("day").asInt, obj.get("month").asInt, obj.get("year").asInt)

                            myList.add(item)
                        }

                        ThreadUtils.utils.runOnMainThread(Runnable {
                            if (callback == null)
                                return@Runnable
                            // An empty instant_availabilities array still counts as success and
                            // delivers an empty list.
                            callback.onOperationComplete(myList)
                        })
                    } else {
                        val calendarError = ErrorUtil.parseError(json)
                        ThreadUtils.utils.runOnMainThread(Runnable {
                            if (callback == null)
                                return@Runnable
                            callback.onOperationFail(calendarError)
                        })
                    }
                } catch (e: Exception) {
                    // Uses a safe call instead of the early return used elsewhere. The effect is
                    // the same: with no callback, nothing is reported.
                    ThreadUtils.utils.runOnMainThread(Runnable { callback?.onOperationFail(CustomError(e.message, null)) })
                }
            }
        })
    }

    /**
     * Fetches one item. The body is parsed by loadInstantConfirmation, which itself posts success
     * or failure to the main thread.
     */
    private fun processAPIGet(uri: String) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (GET): $uri")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")

        val call = mHttpClient.client(uri)
        // This is the callback current at send time. Later calls that replace mCallback do not
        // affect this request.
        val callback = mCallback
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (callback == null)
                        return@Runnable
                    callback.onOperationFail(CustomError(e.message, null))
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")

                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                } else {
                    // A body that is not JSON, or not the expected object, is reported as a failure.
                    try { loadInstantConfirmation(JsonParser().parse(result), callback) } catch (e: Exception) {
                        // This catches exceptions thrown inside loadInstantConfirmation before it
                        // posts anything, such as a non-object body or a missing field. Those
                        // become failures carrying the exception message.
                        ThreadUtils.utils.runOnMainThread(Runnable { callback?.onOperationFail(CustomError(e.message, null)) })
                    }
                }
            }
        })
    }

    /**
     * Sends a POST through mHttpClient.clientPost. jsonParams affects only the log output and not
     * the request, which is already encoded in params.
     */
    private fun processAPIPost(uri: String, params: RequestBody, jsonParams: String?) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (POST): $uri")
        CLog.out.println("-- Params: " + if (jsonParams == null) "No Params" else jsonParams)
        CLog.out.println("---------------------------------------------------")

        val call = mHttpClient.clientPost(uri, params)
        // This is the snapshot of mCallback for this request, taken before enqueueing.
        val callback = mCallback
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (callback == null)
                        return@Runnable
                    callback.onOperationFail(CustomError(e.message, null))
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")
                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                } else {
                    if (callback == null) {
                        try { loadInstantConfirmation(JsonParser().parse(result), callback) } catch (e: Exception) { CLog.out.println("Exception caught -- " + e.message) }
                    } else {
                        // Just return on main thread
                        ThreadUtils.utils.runOnMainThread(Runnable {
                            if (callback == null)
                                return@Runnable
                            // The created item is not read from the response. Callers receive null
                            // even though the body was read and logged.
                            callback.onOperationComplete(null)
                        })
                    }
                }
            }
        })
    }

    /**
     * Any status below 300 counts as success, whatever the body says, because the body is only
     * logged.
     */
    private fun processAPIDelete(uri: String) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (DELETE): $uri")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")

        val call = mHttpClient.clientDelete(uri)
        // This is the snapshot of mCallback for this request.
        val callback = mCallback
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (DELETE): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (callback == null)
                        return@Runnable
                    callback.onOperationFail(CustomError(e.message, null))
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (DELETE): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")
                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                } else {
                    // Just return on main thread
                    ThreadUtils.utils.runOnMainThread(Runnable {
                        if (callback == null)
                            return@Runnable
                        callback.onOperationComplete(null)
                    })
                }
            }
        })
    }

    /**
     * Sends a PUT through mHttpClient.clientPut, with the same status handling and null success
     * result as processAPIPost.
     */
    private fun processAPIPut(uri: String, params: RequestBody, jsonParams: String?) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (PUT): $uri")
        CLog.out.println("-- Params: " + if (jsonParams == null) "No Params" else jsonParams)
        CLog.out.println("---------------------------------------------------")

        val call = mHttpClient.clientPut(uri, params)
        val callback = mCallback
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (callback == null)
                        return@Runnable
                    callback.onOperationFail(CustomError(e.message, null))
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")
                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                } else {
                    if (callback == null) {
                        try { loadInstantConfirmation(JsonParser().parse(result), callback) } catch (e: Exception) { CLog.out.println("Exception caught -- " + e.message) }
                    } else {
                        // Just return on main thread
                        ThreadUtils.utils.runOnMainThread(Runnable {
                            if (callback == null)
                                return@Runnable
                            // As with POST, the updated item is not returned: a success delivers
                            // null.
                            callback.onOperationComplete(null)
                        })
                    }
                }
            }
        })
    }

    /**
     * Fetches the bucket tags. The snapshot is taken from mCallbackBucketList, and the success
     * body is parsed by loadBucketList.
     */
    private fun processAPIBucketList(uri: String) {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (GET): $uri")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")

        val call = mHttpClient.client(uri)
        // This is the snapshot that ties the bucket response to the caller who asked for it.
        val callback = mCallbackBucketList
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")
                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (callback == null)
                        return@Runnable
                    callback.onOperationFail(CustomError(e.message, null))
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (GET): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")

                if (response.code >= 300) {
                    mHttpClient.handleErrors(result, callback)
                } else {
                    // A body that is not JSON, or not the expected object, is reported as a failure.
                    try { loadBucketList(JsonParser().parse(result), callback) } catch (e: Exception) {
                        // This catches exceptions from loadBucketList, for example when the body
                        // is not a JSON object or a bucket lacks id, name or active.
                        ThreadUtils.utils.runOnMainThread(Runnable { callback?.onOperationFail(CustomError(e.message, null)) })
                    }
                }
            }
        })
    }

    /**
     * Expects {"success": boolean, "neighborhood_bucket_tagging": [{"id", "name", "active"}]}. The
     * list is built on the OkHttp thread, and only the finished list is posted to the main thread.
     */
    private fun loadBucketList(json: JsonElement?, callback: CallbackInterface<ArrayList<NeighborhoodBucketTagging>>?) {
        if (json != null) {
            // If the body has no success key, this only logs, and neither success nor failure
            // reaches the callback.
            if (json.asJsonObject.has("success")) {
                val success =  json.asJsonObject.get("success").asBoolean!!
                if (success) {
                    // The key here is the singular neighborhood_bucket_tagging. The single-item
                    // response uses neighborhood_buckets instead.
                    val bucketArray = json.asJsonObject.get("neighborhood_bucket_tagging").asJsonArray

                    val returnOnThread = ArrayList<NeighborhoodBucketTagging>()
                    var i = 0
                    while (i < bucketArray.size()) {
                        // Here active is read as a JSON boolean, while loadInstantConfirmation
                        // reads the same flag as an integer.
                        returnOnThread.add(NeighborhoodBucketTagging(bucketArray[i].asJsonObject.get("id").asInt,
                                bucketArray[i].asJsonObject.get("name").asString,
                                bucketArray[i].asJsonObject.get("active").asBoolean))
                        i++
                    }

                    ThreadUtils.utils.runOnMainThread(Runnable {
                        if (callback == null)
                            return@Runnable
                        callback.onOperationComplete(returnOnThread)
                    })
                } else {
                    // When success is false, the whole body goes to ErrorUtil.parseError, and the
                    // resulting error is posted to the callback on the main thread.
                    val calendarError = ErrorUtil.parseError(json)
                    ThreadUtils.utils.runOnMainThread(Runnable {
                        if (callback == null)
                            return@Runnable
                        callback.onOperationFail(calendarError)
                    })
                }
            } else {
                CLog.out.println("JSON Object not found: Success element")
            }
        } else {
            CLog.out.println("JSON Object null")
        }
    }

    /**
     * This builds one item plus its buckets from the response and delivers it to the callback on the
     * main thread.
     */
    private fun loadInstantConfirmation(json: JsonElement?, callback: CallbackInterface<InstantConfirmation?>?) {
        // Runs on the OkHttp callback thread. It expects the item's fields at the top level of the
        // same object as success, not nested under instant_availability as in the request body.
        if (json != null) {
            // If the body has no success key, this only logs, and the callback is never called.
            if (json.asJsonObject.has("success")) {
                val success = json.asJsonObject.get("success").asBoolean!!
                if (success) {
                    // A missing neighborhood_buckets key makes get return null and asJsonArray
                    // throw. The exception propagates to the caller's catch, so only processAPIGet
                    // turns it into a failure.
                    val bucketArray = json.asJsonObject.get("neighborhood_buckets").asJsonArray
                    val returnOnThread = ArrayList<NeighborhoodBucketTagging>()

                    var i = 0
                    while (i < bucketArray.size()) {
                        // active is an integer here and true only when it equals 1. So 1 gives
                        // true, while 0 or 2 give false. For example,
                        // {"id":3,"name":"n","active":1} becomes an active bucket 3.
                        returnOnThread.add(NeighborhoodBucketTagging(bucketArray[i].asJsonObject.get("id").asInt,
                                bucketArray[i].asJsonObject.get("name").asString,
                                bucketArray[i].asJsonObject.get("active").asInt == 1))
                        i++
                    }

                    val jObj = json.asJsonObject
                    // The eight-argument constructor attaches the parsed buckets. A body with id 7
                    // and one active bucket 3 becomes item 7 whose list holds that bucket.
                    val instantConfirmation = InstantConfirmation(jObj.get("id").asInt, jObj.get("start_time").asString,
                            jObj.get("end_time").asString, jObj.get("day_of_week").asString,
                            jObj.get("day").asInt, jObj.get("month").asInt, jObj.get("year").asInt, returnOnThread)

                    ThreadUtils.utils.runOnMainThread(Runnable {
                        if (callback == null)
                            return@Runnable
                        callback.onOperationComplete(instantConfirmation)
                    })
                } else {
                    // When success is false, the error is parsed from the whole body and reported
                    // on the main thread, so nothing is built from the item fields.
                    val calendarError = ErrorUtil.parseError(json)
                    ThreadUtils.utils.runOnMainThread(Runnable {
                        if (callback == null)
                            return@Runnable
                        callback.onOperationFail(calendarError)
                    })
                }
            } else {
                CLog.out.println("JSON Object not found: Success element")
            }
        } else {
            CLog.out.println("JSON Object null")
        }
    }
    //endregion

    companion object {
        private val TAG = InstantConfirmationAPIHelper::class.java.name

        // Server URIs
        // Instant Confirmation - Get Single Item
        //    Parameter 1 = userID     Parameter 2 = instant confirmation ID
        var instantConfirmationTwoGetSingleURI = "api/therapists/%1\$s/instant_availabilities_two/%2\$s"
        // Instant Confirmation - Post Single Item
        //    Parameter 1 = userID
        var instantConfirmationTwoPostURI = "api/therapists/%1\$s/instant_availabilities_two"
        // Instant Confirmation - Put Single Item
        //    Parameter 1 = userID     Parameter 2 = instant confirmation ID
        var instantConfirmationTwoPutURI = "api/therapists/%1\$s/instant_availabilities_two/%2\$s"
        // Instant Confirmation - Delete Single Item
        //    Parameter 1 = userID     Parameter 2 = instant confirmation ID
        var instantConfirmationTwoDeleteURI = "api/therapists/%1\$s/instant_availabilities_two/%2\$s"
        // Instant Confirmation - Get Neighborhood Buckets
        //    Parameter 1 = userID
        var instantConfirmationGetBuckets = "/api/therapists/%1\$s/neighborhood_bucket_taggings"

    }
}
