/*
 * Sends the therapist's neighborhood-bucket tagging, location-bundle and neighborhood-shape
 * requests, and turns each HTTP reply into a Result of data, error and a success flag. Each public
 * suspend function fills a URI template, mostly with the current user's id, builds any Gson JSON
 * body on the caller's thread, and then switches to Dispatchers.IO. There it calls a private
 * blocking helper that executes the call synchronously, logs the request and response through the
 * inherited helpers, and maps the status code. A 2xx reply is parsed into the model, 300..599 goes
 * through mHttpClient.parseError, and any other code or any thrown exception becomes a failed
 * Result with a message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.model.LocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTaggingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.ShapeNeighborhood
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LocationBundleHelper @Inject constructor(client: HttpClient) : BaseAPIHelper(client) {

    /**
     * Templates use positional %1$s and %2$s arguments for String.format. For example, user id 42
     * turns this into "api/therapists/42/neighborhood_bucket_taggings". The same path serves both
     * the GET and the POST of taggings.
     */
    private val neighborhoodBucketTaggingURI = "api/therapists/%1\$s/neighborhood_bucket_taggings"
    /**
     * The GET and POST templates for bundles are the same path; only the HTTP method chosen by the
     * helper differs.
     */
    private val locationBundleGetURI = "api/therapists/%1\$s/location_bundles"
    private val locationBundlePostURI = "api/therapists/%1\$s/location_bundles"
    /**
     * Both the update (PUT) and the delete (DELETE) target this path. For example, user 42 and
     * bundle 7 give "api/therapists/42/location_bundles/7".
     */
    private val locationBundleUpdateURI = "api/therapists/%1\$s/location_bundles/%2\$s"
    /**
     * Unlike the other templates, this one is keyed by a neighborhood bucket id and carries no
     * user id.
     */
    private val neighborhoodBucketShapeURI = "api/neighborhood_bucket_shapes/%1\$s"


    /**
     * Fetches the current user's taggings. The user id is read before the thread switch, so it
     * reflects the user at the moment of the call.
     */
    suspend fun getNeighborhoodBucketTaggings(): Result<NeighborhoodBucketTaggingResponse?, CustomError, Boolean> {
        val uri = String.format(neighborhoodBucketTaggingURI, User.getCurrentUserId())
        return withContext(Dispatchers.IO) {
            processGetAPI(uri)
        }
    }

    /**
     * Fetches all of the user's bundles, which are deserialized straight into LocationBundlesList
     * by processGetSpecificAPI.
     */
    suspend fun getLocationBundles(): Result<LocationBundlesList?, CustomError, Boolean> {
        val uri = String.format(locationBundleGetURI, User.getCurrentUserId())
        return withContext(Dispatchers.IO){
            processGetSpecificAPI(uri)
        }

    }

    /**
     * Wraps the bundle under a "location_bundle" key. A bundle named "Home" with bucket ids 3 and
     * 5 is sent as {"location_bundle":{"name":"Home","icon":…,"neighborhood_bucket_ids":[3,5]}}.
     * An empty id list is sent as an empty array.
     */
    suspend fun createLocationBundle(locationBundle: LocationBundleRequestBody): Result<LocationBundlesList?, CustomError, Boolean> {
        val uri = String.format(locationBundlePostURI, User.getCurrentUserId())

        val bundleObj = JsonObject()
        val idsArray = JsonArray()

        for (id in locationBundle.neighborhoodBucketIds) {
            idsArray.add(id)
        }

        bundleObj.addProperty("name", locationBundle.name)
        bundleObj.addProperty("icon", locationBundle.icon)
        bundleObj.add("neighborhood_bucket_ids", idsArray)

        val createLocationBundleJson = JsonObject()
        createLocationBundleJson.add("location_bundle", bundleObj)

        return withContext(Dispatchers.IO) {
            // The same JSON text is passed twice: once as the request body and once as the plain
            // string that gets logged.
            processPostSpecificAPI(uri,
                createLocationBundleJson.toString().toRequestBody(HttpClient.JSON),
                createLocationBundleJson.toString())
        }
    }

    // A null bundle deletes the bundle instead of updating it
    suspend fun editLocationBundle(bundleID: Int, locationBundle: LocationBundleRequestBody?): Result<LocationBundlesList?, CustomError, Boolean> {
        // The bundle id becomes the second format argument. Both the PUT branch and the DELETE
        // branch use this URI.
        val uri = String.format(locationBundleUpdateURI, User.getCurrentUserId(), bundleID)

        // The update body has exactly the same shape as the one createLocationBundle builds.
        if (locationBundle != null) {
            val bundleObj = JsonObject()
            val idsArray = JsonArray()

            for (id in locationBundle.neighborhoodBucketIds) {
                idsArray.add(id)
            }

            bundleObj.addProperty("name", locationBundle.name)
            bundleObj.addProperty("icon", locationBundle.icon)
            bundleObj.add("neighborhood_bucket_ids", idsArray)

            val createLocationBundleJson = JsonObject()
            createLocationBundleJson.add("location_bundle", bundleObj)

            return withContext(Dispatchers.IO) {
                // The server's reply to the PUT is expected to be the bundle list, so callers get
                // the refreshed list and not just a flag.
                processUpdateAPI(uri,
                    createLocationBundleJson.toString().toRequestBody(HttpClient.JSON),
                    createLocationBundleJson.toString())
            }
        } else {
            return withContext(Dispatchers.IO) {
                // No body is sent with the DELETE, but a 2xx reply is still parsed as a
                // LocationBundlesList.
                processDeleteAPI(uri)
            }
        }
    }

    /**
     * Posts every entry's active flag and id. For example, one tagging with id 12 that is active
     * becomes {"neighborhood_bucket_taggings":[{"active":true,"neighborhood_bucket_id":12}]}. An
     * empty list posts an empty array. The Result carries only true on success.
     */
    suspend fun saveNeighborhoodBucketTaggings(arrayList: ArrayList<NeighborhoodBucketTagging>): Result<Boolean?, CustomError, Boolean>{
        val uri = String.format(neighborhoodBucketTaggingURI, User.getCurrentUserId())
        val neighborhoodBucketTaggingJson = JsonObject()
        val outerArray = JsonArray()
        for (nb: NeighborhoodBucketTagging in arrayList) {
            val innerObj = JsonObject()
            innerObj.addProperty("active", nb.active)
            innerObj.addProperty("neighborhood_bucket_id", nb.id)
            outerArray.add(innerObj)
        }
        neighborhoodBucketTaggingJson.add("neighborhood_bucket_taggings", outerArray)

        val params = neighborhoodBucketTaggingJson.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processPostAPI(uri,
                params,
                neighborhoodBucketTaggingJson.toString())
        }
    }

    /**
     * The shape is looked up by the id passed in, not by the current user.
     */
    suspend fun getNeighborhoodShapes(id: Int): Result<ShapeNeighborhood?, CustomError, Boolean>{
        val uri = String.format(neighborhoodBucketShapeURI, id)
        return withContext(Dispatchers.IO) {
            processGetNeighborhoodShapesAPI(uri)
        }
    }

    /**
     * Reads the body, checks its "success" field, and only then deserializes. Unlike
     * processGetAPI, a 2xx reply whose "success" is false is treated as a failure.
     */
    private fun processGetNeighborhoodShapesAPI(uri: String): Result<ShapeNeighborhood?, CustomError, Boolean>{
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)
        val call = mHttpClient.client(uri)
        return try {
            val response = call.execute()
            // string() consumes the whole body, so it is read once and reused for logging, parsing
            // and error extraction. A null body throws here, and the catch below turns that into a
            // failed Result.
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.GET, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val jsonObject: JsonElement? = JsonParser().parse(responseBody)
                    if (jsonObject != null) {
                        // The field is read without a has() check. A reply that lacks "success",
                        // or that is not a JSON object, throws, and the catch turns it into a
                        // failed Result.
                        if (jsonObject.asJsonObject["success"].asBoolean) {
                            // The model is built from the raw body string, so the text gets parsed
                            // a second time after the check above.
                            val shapeNeighborhood = Gson().fromJson(responseBody, ShapeNeighborhood::class.java)
                            Result(shapeNeighborhood, CustomError(null, null), true)
                        } else {
                            return Result(null, mHttpClient.parseError(responseBody), false)
                        }

                    } else {
                        return Result(null, mHttpClient.parseError(responseBody), false)
                    }
                }
                // Redirects and client and server errors all share one path, in which the client
                // extracts the server's error message from the body.
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    // Only codes outside 200..599 reach here, such as 1xx. They get the generic
                    // localized message.
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)
            // The exception's message is shown when there is one. Otherwise the localized generic
            // error is used.
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }


    /**
     * Deserializes the already-parsed JsonElement directly, with no "success" check, so any 2xx
     * JSON reply counts as success.
     */
    private fun processGetAPI(uri: String): Result<NeighborhoodBucketTaggingResponse?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)
        val call = mHttpClient.client(uri)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.GET, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val jsonObject: JsonElement? = JsonParser().parse(responseBody)
                    if (jsonObject != null) {
                        val nbResponse: NeighborhoodBucketTaggingResponse = Gson().fromJson(jsonObject, NeighborhoodBucketTaggingResponse::class.java)
                        Result(nbResponse, CustomError(null, null), true)
                    } else {
                        return Result(null, mHttpClient.parseError(responseBody), false)
                    }
                }
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Only the "success" field matters here; the rest of a 2xx body is ignored, and the data slot
     * is true when that field is true.
     */
    private fun processPostAPI(uri: String, params: RequestBody, jsonParams: String?): Result<Boolean?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.POST, uri, jsonParams)
        val call = mHttpClient.clientPost(uri, params)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.POST, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val jsonObject: JsonElement? = JsonParser().parse(responseBody)
                    if (jsonObject != null) {
                        // The has() guard means a reply without "success" becomes a parseError
                        // failure instead of throwing.
                        if (jsonObject.asJsonObject.has("success"))
                            if (jsonObject.asJsonObject["success"].asBoolean) {
                                Result(true, CustomError(null, null), true)
                            } else {
                                return Result(null, mHttpClient.parseError(responseBody), false)
                            }
                        else
                            return Result(null, mHttpClient.parseError(responseBody), false)
                    } else {
                        return Result(null, mHttpClient.parseError(responseBody), false)
                    }
                }
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.POST, null, uri, e)
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Any 2xx reply that Gson turns into a non-null LocationBundlesList counts as success.
     * Malformed JSON throws inside parseLocationBundleListObject and ends in the catch.
     */
    private fun processGetSpecificAPI(uri: String): Result<LocationBundlesList?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, uri, null)
        val call = mHttpClient.client(uri)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.GET, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val locationBundleList = parseLocationBundleListObject(responseBody)
                    // The return inside let exits the whole function with success. The elvis
                    // branch runs only when parsing yields null, as Gson does for an empty body.
                    locationBundleList?.let {
                        return Result(it, CustomError(null, null), true)
                    } ?: return Result(null, mHttpClient.parseError(responseBody), false)
                }
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Sends the POST and maps its reply exactly as processGetSpecificAPI does, and the request
     * JSON text is logged along with it.
     */
    private fun processPostSpecificAPI(uri: String, params: RequestBody, jsonParamsString: String): Result<LocationBundlesList?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.POST, uri, jsonParamsString)
        val call = mHttpClient.clientPost(uri, params)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.POST, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val locationBundleList = parseLocationBundleListObject(responseBody)
                    locationBundleList?.let {
                        return Result(it, CustomError(null, null), true)
                    } ?: return Result(null, mHttpClient.parseError(responseBody), false)
                }
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.POST, null, uri, e)
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Sends a PUT through mHttpClient.clientPut. The status mapping and parsing match the POST
     * variant, so an update returns the bundle list from the server.
     */
    private fun processUpdateAPI(uri: String, params: RequestBody, jsonParamsString: String): Result<LocationBundlesList?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.PUT, uri, jsonParamsString)
        val call = mHttpClient.clientPut(uri, params)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.PUT, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val locationBundleList = parseLocationBundleListObject(responseBody)
                    locationBundleList?.let {
                        return Result(it, CustomError(null, null), true)
                    } ?: return Result(null, mHttpClient.parseError(responseBody), false)
                }
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.PUT, null, uri, e)
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Sends a DELETE with no request body, so null is logged as the parameters. A 2xx reply must
     * still deserialize to a non-null LocationBundlesList to count as success.
     */
    private fun processDeleteAPI(uri: String): Result<LocationBundlesList?, CustomError, Boolean> {
        logInitRequest(GlobalConstants.NetworkConnectionType.DELETE, uri, null)
        val call = mHttpClient.clientDelete(uri)
        return try {
            val response = call.execute()
            val responseBody = response.body!!.string()
            logResponse(GlobalConstants.NetworkConnectionType.DELETE, responseBody, uri, null)
            val responseCode = response.code
            when {
                responseCode in 200..299 -> {
                    val locationBundleList = parseLocationBundleListObject(responseBody)
                    locationBundleList?.let {
                        return Result(it, CustomError(null, null), true)
                    } ?: return Result(null, mHttpClient.parseError(responseBody), false)
                }
                responseCode in 300..599 -> {
                    return Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    return Result(null, CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
                }
            }
        } catch (e: Exception) {
            logResponse(GlobalConstants.NetworkConnectionType.DELETE, null, uri, e)
            Result(null, CustomError(e.message ?: SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null), false)
        }
    }

    /**
     * Shared by the four bundle helpers. It is always called inside their try blocks, so a
     * JsonSyntaxException from Gson becomes a failed Result and not a crash.
     */
    private fun parseLocationBundleListObject(body: String): LocationBundlesList? {
        return Gson().fromJson(body, LocationBundlesList::class.java)
    }
}
