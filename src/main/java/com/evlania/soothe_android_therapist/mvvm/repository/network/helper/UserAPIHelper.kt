/*
 * Wraps two therapist profile calls: updating privacy consent with a JSON body and fetching the
 * current therapist. Each public suspend method builds its request data on the calling thread. It
 * then switches to Dispatchers.IO for a blocking execute, and the status range of the reply
 * decides the Result of value, error and success flag. Fetching also saves the refreshed user
 * locally and copies over the stored session token, so a stored user must already exist. Both
 * calls target the id in User.currentUserId.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class UserAPIHelper @Inject constructor(mHttpClient: HttpClient) : BaseAPIHelper(
    mHttpClient
) {
    /**
     * Sends a nested therapist object in which opted_in_to_privacy_policy is always true and only
     * the marketing flag follows gdpr.
     */
    suspend fun updatePrivacyPolicy(gdpr: Boolean): Result<User?, CustomError, Boolean> {
        val therapistObject = JsonObject()
        therapistObject.addProperty("opted_in_to_privacy_policy", true)
        therapistObject.addProperty("gdpr_marketing_permissions", gdpr)

        val requestParams = JsonObject()
        requestParams.add("therapist", therapistObject)

        // With currentUserId 42, this gives "api/therapists/42".
        val selectedTherapistURI = String.format(updatePrivacyURL, User.currentUserId)

        return withContext(Dispatchers.IO) {
            putWebAPI(requestParams.toString(), selectedTherapistURI)
        }
    }


    /**
     * The body is parsed and re-serialized before sending. A null or malformed jsonString, or a
     * null end_point, therefore throws here, outside the try, and reaches the caller instead of
     * becoming a failed Result.
     */
    private fun putWebAPI(jsonString: String?, end_point: String?): Result<User?, CustomError, Boolean> {

        val parser = JsonParser()
        val element = parser.parse(jsonString)
        val obj = element.asJsonObject
        val jsonData = obj.toString()

        val body = jsonData.toRequestBody(HttpClient.JSON)

        logInitRequest(
            GlobalConstants.NetworkConnectionType.PUT, end_point, jsonString)

        val call = mHttpClient.clientPost(end_point!!, body)


        try {

            val response = call.execute()
            val responseString: String = response.body!!.string()

            logResponse(
                GlobalConstants.NetworkConnectionType.PUT, responseString, end_point, null
            )

            val status = response.code
            if (200 <= status && 299 >= status) {
                // The returned user is not saved locally here, unlike in retrieval, so the caller
                // gets it only through the Result.
                val model = Gson().fromJson(responseString, User::class.java)
                if (model != null) {
                    return Result(
                        model,
                        CustomError(null, null),
                        true
                    )
                } else {
                    return Result(null, mHttpClient.parseError(responseString), false)
                }
            }
            // Same status mapping as the GET path: 300–599 parses the error body, and any other
            // status gets the generic message.
            if (300 <= status && 599 >= status) {
                val error = mHttpClient.parseError(responseString)
                return Result(null, error, false)
            } else {
                return Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong),
                        null
                    ),
                    false
                )
            }
        } catch (e: Exception) {
            logResponse(
                GlobalConstants.NetworkConnectionType.PUT,
                null,
                end_point,
                e
            )
            return Result(
                null,
                CustomError(
                    e.message,
                    null
                ),
                false
            )
        }
    }

    /**
     * Path segments and query values are built before the switch to IO. The push token is added
     * only when a value is stored under GCM_TOKEN_KEY.
     */
    suspend fun retrieveUser(): Result<User?, CustomError, Boolean> {

        val actionURIParams = ArrayList<String>()
        actionURIParams.add("api")
        actionURIParams.add("therapists")
        actionURIParams.add("${User.currentUserId}")

        val requestParams = HashMap<String, String>()
        requestParams["app_version"] = "3.7.0"
        if (SootheApplication.getString("GCM_TOKEN_KEY") != null)
            requestParams["native_push_notification_token"] = SootheApplication.getString("GCM_TOKEN_KEY")!!

        return withContext(Dispatchers.IO) {
            callRetrieveUser(actionURIParams, requestParams)
        }
    }

    private fun callRetrieveUser(
        uriParams: ArrayList<String>,
        requestParams: HashMap<String, String>
    ): Result<User?, CustomError, Boolean> {

        val type = GlobalConstants.NetworkConnectionType.GET
        // Both collections are logged with toString, for example "[api, therapists, 42]" for the
        // path.
        logInitRequest(type, uriParams.toString(), requestParams.toString())
        val call = mHttpClient.client(uriParams, requestParams)
        try {
            val response = call.execute()
            val responseString: String = response.body!!.string()
            logResponse(type, responseString, uriParams.toString(), null)
            val status = response.code
            if (200 <= status && 299 >= status) {
                // The stored user is read before parsing so its session token can be copied. If no
                // user is stored, the assertion below throws and the catch returns a failed
                // Result.
                val user = User.getUser()
                val model = Gson().fromJson<User>(responseString, User::class.java)
                if (model != null) {
                    // keep the session token of the stored user on the refreshed one
                    model.sessionToken = user!!.sessionToken
                    User.saveCurrentUser(model)
                    // Only therapist accounts have their id, rating and avatar URL written through
                    // SootheApplication.putValue. Other accounts are only saved as the current
                    // user.
                    if (model.therapist) {
                        SootheApplication.putValue("UserAuthKey", model.id.toString())
                        SootheApplication.putValue("SootheTherapistRating", model.rating)
                        //TODO:check ths update userimage
                        SootheApplication.putValue("SootheTherapistAvatarUrl", model.avatarUrl)
                    }
                    return Result(
                        model,
                        CustomError(null, null),
                        true
                    )
                } else {
                    return Result(null, mHttpClient.parseError(responseString), false)
                }
            }
            if (300 <= status && 599 >= status) {
                val error = mHttpClient.parseError(responseString)
                return Result(null, error, false)
            } else {
                return Result(
                    null,
                    CustomError(
                        SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong),
                        null
                    ),
                    false
                )
            }
        } catch (e: Exception) {
            // Any exception becomes a failed Result that carries e.message as is, so the error
            // text can be null.
            logResponse(type, null, uriParams.toString(), e)
            return Result(
                null,
                CustomError(
                    e.message,
                    null
                ),
                false
            )
        }
    }

    companion object {
        /**
         * A mutable shared format string whose %1$s slot takes the user id in updatePrivacyPolicy.
         */
        var updatePrivacyURL = "api/therapists/%1\$s"
    }
}
