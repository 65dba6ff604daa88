/*
 * Signs the current user in and out against the server's sessions endpoint, turning each HTTP
 * outcome into a Result that holds a user, a CustomError and a success flag. Sign-in builds a JSON
 * body, logs a copy with the password masked, and posts it on the IO dispatcher. On a 2xx reply it
 * parses and stores the user, tags crash reports with the user id and rebuilds the app graph.
 * Sign-out builds a DELETE path from the saved session token and push token. Both sign-in and
 * sign-out send 300..599 replies through the client's error parser and turn thrown exceptions into
 * a readable message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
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

/**
 * The injected client is force-unwrapped, so passing null throws while this helper is being
 * constructed.
 */
class AuthAPIHelper @Inject constructor(client: HttpClient?) : BaseAPIHelper(client!!) {
    /**
     * This relative path is shared by both calls: logout adds query parameters to it, and
     * authenticate posts to it unchanged.
     */
    var authenticatePOST: String = "api/sessions.json"

    suspend fun logout(): Result<User?, CustomError?, Boolean> {
        // A saved user is required here, because a null from getUser throws a NullPointerException
        // before any request is sent.
        val currentUser: User = User.getUser()!!
        // Both tokens are placed into the query string as they stand, and no encoding is applied
        // here.
        val path =
            "$authenticatePOST?session_token=${currentUser.sessionToken}&native_push_notification_token=${
                SootheApplication.Companion.getString(
                    "GCM_TOKEN_KEY"
                )
            }"

        // The blocking execute inside processWithDelete runs on the IO dispatcher, so the calling
        // coroutine's dispatcher is not held up.
        return withContext(Dispatchers.IO) { processWithDelete(path) }
    }

    /**
     * This method blocks the calling thread, so callers must already be off the main thread, as
     * logout is.
     */
    private fun processWithDelete(
        path: String
    ): Result<User?, CustomError?, Boolean> {

        logInitRequest(GlobalConstants.NetworkConnectionType.DELETE, path, null)

        // Parse response
        try {
            val caller = mHttpClient.clientDelete(path)
            val response = caller.execute()

            // The whole body is read into a string, and a null body throws into the catch block
            // below.
            val response_string = response.body!!.string()

            logResponse(
                GlobalConstants.NetworkConnectionType.DELETE,
                response_string,
                path,
                null
            )

            /*****************************************
             *  Check server response code - Success *
             ******************************************/
            val responseCode = response.code
            if (responseCode in 200..299) {
                // A successful logout returns no user, an empty CustomError and true.
                return Result(null, CustomError(null, null), true)
            } else if (responseCode in 300..599) {
                // Redirects, client errors and server errors all get their message from
                // parseError.
                val error = mHttpClient.parseError(response_string)
                return Result(null, error, false)
            }

            // This line is reached only for codes outside 200..599, such as 1xx, and returns a
            // generic message.
            val error = SootheApplication.Companion.getAppContext().getString(
                R.string.errormessage_something_went_wrong
            )
            return Result(null, CustomError(error, null), false)
        } catch (e: Exception) {
            // There is some Serialization / Parsing Error here.
            logResponse(GlobalConstants.NetworkConnectionType.DELETE, null, path, e)

            // For example, a message starting "Unable to resolve host" becomes the no-internet
            // text, and any other message is passed on unchanged. A null message falls back to an
            // empty string, which fails the check, so errorString is null and is replaced below
            // with the phone_bridge_error text.
            val localizedMessage = e.message ?: ""
            var errorString =
                if (localizedMessage.contains("Unable to resolve host")) SootheApplication.Companion.getAppContext()
                    .getString(
                        R.string.app_no_internet_connection_message
                    ) else e.message
            if (errorString == null) errorString =
                SootheApplication.Companion.getAppContext().getString(
                    R.string.phone_bridge_error
                )
            return Result(null, CustomError(errorString, null), false)
        }
    }

    suspend fun authenticate(
        email: String?, password: String?
    ): Result<User?, CustomError?, Boolean> {
        // Prepare json body
        val jsonObject = JsonObject()
        jsonObject.addProperty("email", email)
        jsonObject.addProperty("password", password)

        // The push token is added only when the stored value is non-null, and the getter is called
        // once for the check and once for the value.
        if (SootheApplication.Companion.getString("GCM_TOKEN_KEY") != null) {
            jsonObject.addProperty(
                "native_push_notification_token",
                SootheApplication.Companion.getString("GCM_TOKEN_KEY")
            )
        }

        jsonObject.addProperty("device_id", SootheApplication.Companion.id())
        jsonObject.addProperty("device_type", "android")

        // Post the params
        val userObj = JsonObject()
        // The fields are nested under a "user" key, so the body has the shape {"user":{...}}.
        userObj.add("user", jsonObject)

        val body = userObj.toString().toRequestBody(HttpClient.Companion.JSON)

        // Log a copy of the request without the password
        val loggedObj = userObj.deepCopy()
        loggedObj.getAsJsonObject("user").addProperty("password", "***")
        logInitRequest(GlobalConstants.NetworkConnectionType.GET, authenticatePOST, loggedObj.toString())

        return withContext(Dispatchers.IO) {
            // The call is built outside the try block, so an exception from clientPost reaches the
            // caller instead of being turned into a Result.
            val caller = mHttpClient.clientPost(authenticatePOST, body)
            try {
                val response = caller.execute()

                val response_string = response.body!!.string()

                // Parse response
                logResponse(
                    GlobalConstants.NetworkConnectionType.GET,
                    response_string,
                    authenticatePOST,
                    null
                )

                /*****************************************
                 *  Check server response code - Success *
                 ******************************************/
                val responseCode = response.code
                if (responseCode in 200..299) {
                    val gson = Gson()
                    val user = gson.fromJson(
                        response_string, User::class.java
                    )
                    // If Gson returns null for the body, execution falls through to the parseError
                    // result below with false.
                    if (user != null) {
                        User.saveCurrentUser(user)
                        // The user is saved in every case, but the id, rating and avatar URL are
                        // stored only for therapist users.
                        if (user.therapist) {
                            SootheApplication.Companion.putValue(
                                "UserAuthKey",
                                user.id.toString()
                            )
                            SootheApplication.Companion.putValue(
                                "SootheTherapistRating",
                                user.rating
                            )
                            SootheApplication.Companion.putValue(
                                "SootheTherapistAvatarUrl",
                                user.avatarUrl
                            )
                        }

                        val firebaseCrashlyticsReporter = FirebaseCrashlytics.getInstance()
                        // This uses the fresh id of the user who just signed in.
                        firebaseCrashlyticsReporter.setUserId(user.id.toString())

                        // The graph is set up only after the user and its stored values have been
                        // written.
                        SootheApplication.Companion.from(SootheApplication.Companion.getAppContext())
                            .setupGraph()

                        return@withContext Result(user, CustomError(null, null), true)
                    }
                } else if (responseCode in 300..599) {
                    val error = mHttpClient.parseError(response_string)
                    return@withContext Result(null, error, false)
                }

                // This line is reached for a 2xx reply that parsed to a null user, or for codes
                // outside 200..599.
                val error = mHttpClient.parseError(response_string)
                Result(null, error, false)
            } catch (e: Exception) {
                // Network or parsing failure
                logResponse(GlobalConstants.NetworkConnectionType.GET, null, authenticatePOST, e)

                val localizedMessage = e.message ?: ""
                var errorString =
                    if (localizedMessage.contains("Unable to resolve host")) SootheApplication.Companion.getAppContext()
                        .getString(
                            R.string.app_no_internet_connection_message
                        ) else e.message
                if (errorString == null) errorString =
                    SootheApplication.Companion.getAppContext().getString(
                        R.string.phone_bridge_error
                    )
                // Exceptions are mapped to messages the same way as in processWithDelete.
                Result(null, CustomError(errorString, null), false)
            }
        }
    }
}
