/*
 * Wraps the therapist profile endpoints: fetching the profile, submitting a bio, a two-call avatar
 * upload, marking a tutorial complete and marking onboarding done. Each public suspend function
 * formats its path, builds any JSON body, then switches to Dispatchers.IO and calls a private
 * blocking function that runs the call synchronously through the inherited mHttpClient. Every
 * private function logs the request, reads and logs the body, sorts by status code, and maps the
 * outcome into a Result of payload, CustomError and success flag. The class keeps no state between
 * the two avatar calls, so any data moving from the first to the final one goes through the
 * caller.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBio
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants.NetworkConnectionType.GET
import com.evlania.soothe_android_therapist.utility.GlobalConstants.NetworkConnectionType.POST
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The injected client goes to BaseAPIHelper, which provides mHttpClient, logInitRequest and
 * logResponse used by every request below.
 */
class TherapistInfoAPIHelper @Inject constructor(client: HttpClient): BaseAPIHelper(client) {

    private val TAG: String = TherapistInfoAPIHelper::class.java.name
    /**
     * The escaped %1\$s is the literal placeholder %1$s, filled by String.format with the
     * therapist id, so 42 gives api/therapists/42/pro_bio. The same path serves both the GET fetch
     * and the POST bio submit; only the HTTP method differs.
     */
    private var therapistInfoURI: String = "api/therapists/%1\$s/pro_bio"
    private var therapistSubmitBioURI: String = "api/therapists/%1\$s/pro_bio"
    private var therapistPictureS3UploadFirstStep: String = "api/users/%1\$s/avatar_s3_presign"
    /**
     * This path has no placeholder, so it is passed on as is without String.format.
     */
    private var therapistPictureS3UploadFinalStep: String = "api/users/v1/avatar"
    private var therapistCompleteTutorial: String = "api/therapists/%1\$s/completed_tutorials"
    private var therapistProfileOnboading: String = "api/therapists/%1\$s/onboarded"


    suspend fun fetchTherapistProfileInfo(therapistID: Int): Result<TherapistProfile?, CustomError, Boolean> {
        val uri = String.format(therapistInfoURI,therapistID)
        // The blocking execute() inside the private helper must not run on the caller's thread, so
        // only that part moves to Dispatchers.IO; the path is formatted before the switch.
        return withContext(Dispatchers.IO) {
            getTherapistProfileInfo(uri)
        }
    }

    suspend fun submitS3TherapistPictureFirstStep(): Result<JsonObject?, CustomError, Boolean> {
        // %1$s formats the id through its string form, so the path is built from whatever
        // User.currentUserId holds at call time.
        val uri = String.format(therapistPictureS3UploadFirstStep, User.currentUserId)
        return withContext(Dispatchers.IO) {
            postS3RequestFirstRequest(uri)
        }
    }

    suspend fun submitS3TherapistPictureFinalStep(jsonString: String, main_request: String): Result<JsonObject?, CustomError, Boolean> {
        // jsonString must parse to a JSON object; otherwise the parse throws here, before the
        // request's try block, so the exception reaches the caller instead of becoming a failed
        // Result.
        val jsonObject = JsonParser().parse(jsonString).asJsonObject
        val main_jsonObject = JsonObject()
        // Nests the parsed object under the caller's key: main_request "user" and jsonString
        // {"a":1} give {"user":{"a":1}}.
        main_jsonObject.add(main_request, jsonObject)
        CLog.out.println("---- Sent: $main_jsonObject")
        val params = main_jsonObject.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            // The same JSON is passed twice, as the request body and as a plain string that is
            // used only for logging.
            postS3RequestThirdRequest(params, therapistPictureS3UploadFinalStep, main_jsonObject.toString())
        }
    }

    suspend fun submitBioForReview(therapistID: Int, bio: String, bioStatus: String): Result<ProfileBio?, CustomError, Boolean> {
        val jsonData = JsonObject()
        jsonData.addProperty("bio",bio)
        // The request body is {"bio":..., "bio_status":...}; both values are sent exactly as
        // given.
        jsonData.addProperty("bio_status",bioStatus)
        val params = jsonData.toString().toRequestBody(HttpClient.JSON)
        val endpoint = String.format(therapistSubmitBioURI, therapistID)
        return withContext(Dispatchers.IO) {
            processSubmitBioRequest(endpoint, params, jsonData.toString())
        }
    }

    suspend fun completeTutorial(slug: String): Result<User?, CustomError, Boolean> {
        val endpoint = String.format(therapistCompleteTutorial, User.currentUserId)
        val jsonData = JsonObject()
        jsonData.addProperty("slug", slug.toLowerCase(Locale.US))
        val params = jsonData.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processCompleteTutorialRequest(endpoint, params, jsonData.toString())
        }
    }

    suspend fun postOnboardingCompletion(): Result<User?, CustomError, Boolean> {
        val uri = String.format(therapistProfileOnboading, User.currentUserId)
        return withContext(Dispatchers.IO) {
            submitProfileOnboardingCompletion(uri)
        }
    }


    /**
     * Runs the GET synchronously and turns every outcome into a Result: a parsed profile with
     * success true, or null with a CustomError and false. Exceptions never escape; they become
     * failed Results too.
     */
    private fun getTherapistProfileInfo(uri: String): Result<TherapistProfile?, CustomError, Boolean> {
        logInitRequest(GET, uri, null)
        val request = mHttpClient.client(uri)
        try {
            val response = request.execute()
            // A missing body throws here and is handled by the catch below; string() reads the
            // whole body at once.
            val str = response.body!!.string()
            logResponse(GET, str, uri, null)
            val responseCode = response.code
            // Status sorting: 200–299 is parsed as data. A non-2xx code below 300 (1xx) or above
            // 599 gets the generic message. 300–599 goes to parseError on the body, so a 404
            // yields the server's error text while a 100 or 600 does not.
            if (responseCode < 200 || responseCode > 299) {
                if (responseCode < 300 || responseCode > 599) {
                    return Result(null, CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null), false)
                } else {
                    return Result(null, mHttpClient.parseError(str), false)
                }
            } else {
                // Dates in the body must match "EEE, MMM d, yyyy", as in Mon, Jan 6, 2020. Gson
                // returns null for an empty body, which falls to parseError below rather than
                // counting as success.
                val tProfile = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create().fromJson<TherapistProfile>(str, TherapistProfile::class.java)
                if (tProfile != null) {
                    // An empty CustomError (both fields null) is the success marker that pairs
                    // with the true flag.
                    return Result(tProfile, CustomError(null, null), true)
                } else
                    return Result(null, mHttpClient.parseError(str), false)
            }
        } catch (e: Exception) {
            // Any failure, whether network, missing body or bad JSON, is logged with the exception
            // and turned into a failed Result. An exception without a message falls back to the
            // generic string resource.
            logResponse(GET, null, uri, e)
            var errorMsg = e.message
            if (errorMsg == null)
                errorMsg = SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong)
            return Result(null, CustomError(errorMsg, null), false)
        }
    }

    /**
     * Same flow as the profile fetch, but as a POST with the bio body. The separate stringParams
     * is only for logging, and a 2xx body is read as a ProfileBio.
     */
    private fun processSubmitBioRequest(endpoint: String, params: RequestBody, stringParams: String): Result<ProfileBio?, CustomError, Boolean> {
        logInitRequest(POST, endpoint, stringParams)
        val request = mHttpClient.clientPost(endpoint, params)
        try {
            val response = request.execute(); val str = response.body!!.string()
            logResponse(POST, str, endpoint, null); val responseCode = response.code
            if (responseCode < 200 || responseCode > 299) {
                if (responseCode < 300 || responseCode > 599) {
                    return Result(null, CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null), false)
                } else {
                    return Result(null, mHttpClient.parseError(str), false)
                }
            } else {
                val bio = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create().fromJson<ProfileBio>(str, ProfileBio::class.java)
                if (bio != null)
                    return Result(bio, CustomError(null, null), true)
                else
                    return Result(null, mHttpClient.parseError(str), false)
            }
        } catch (e: Exception) {
            logResponse(POST, null, endpoint, e)
            var errorMsg = e.message
            if (errorMsg == null)
                errorMsg = SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong)
            return Result(null, CustomError(errorMsg, null), false)
        }
    }

    /**
     * POSTs with no body. A 2xx response is returned as a raw JsonObject, so the caller reads its
     * fields itself.
     */
    private fun postS3RequestFirstRequest(uri: String): Result<JsonObject?, CustomError, Boolean> {
        logInitRequest(POST, uri, null)
        val request = mHttpClient.clientPost(uri, null)
        try {
            val response = request.execute()
            val str = response.body!!.string()
            logResponse(POST, str, uri, null)
            val responseCode = response.code
            if (responseCode < 200 || responseCode > 299) {
                if (responseCode < 300 || responseCode > 599) {
                    return Result(null, CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null), false)
                } else {
                    return Result(null, mHttpClient.parseError(str), false)
                }
            } else {
                // For an empty or non-object body, asJsonObject throws instead of returning null,
                // so that case reaches the catch and reports the exception message.
                val json = JsonParser().parse(str).asJsonObject
                if (json != null) {
                    return Result(json, CustomError(null, null), true)
                } else
                    return Result(null, mHttpClient.parseError(str), false)
            }
        } catch (e: Exception) {
            logResponse(POST, null, uri, e)
            var errorMsg = e.message
            if (errorMsg == null)
                errorMsg = SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong)
            return Result(null, CustomError(errorMsg, null), false)
        }
    }


    /**
     * POSTs the nested JSON from submitS3TherapistPictureFinalStep to the fixed final-step path.
     * Results are handled exactly as in the first step: a raw JsonObject on 2xx, and the same
     * error mapping otherwise.
     */
    private fun postS3RequestThirdRequest(jsonData: RequestBody, uri: String, body: String): Result<JsonObject?, CustomError, Boolean> {
        logInitRequest(POST, uri, body)
        val request = mHttpClient.clientPost(uri, jsonData)
        try {
            val response = request.execute()
            val str = response.body!!.string()
            logResponse(POST, str, uri, null)
            val responseCode = response.code
            if (responseCode < 200 || responseCode > 299) {
                if (responseCode < 300 || responseCode > 599) {
                    return Result(null, CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null), false)
                } else {
                    return Result(null, mHttpClient.parseError(str), false)
                }
            } else {
                val json = JsonParser().parse(str).asJsonObject
                if (json != null) {
                    return Result(json, CustomError(null, null), true)
                } else
                    return Result(null, mHttpClient.parseError(str), false)
            }
        } catch (e: Exception) {
            logResponse(POST, null, uri, e)
            var errorMsg = e.message
            if (errorMsg == null)
                errorMsg = SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong)
            return Result(null, CustomError(errorMsg, null), false)
        }
    }

    /**
     * POSTs the slug body and reads a 2xx response as a User. The status and exception handling
     * matches the other helpers.
     */
    private fun processCompleteTutorialRequest(endpoint: String, params: RequestBody, stringParams: String): Result<User?, CustomError, Boolean> {
        logInitRequest(POST, endpoint, stringParams)
        val request = mHttpClient.clientPost(endpoint, params)
        try {
            val response = request.execute(); val str = response.body!!.string()
            logResponse(POST, str, endpoint, null); val responseCode = response.code
            if (responseCode < 200 || responseCode > 299) {
                if (responseCode < 300 || responseCode > 599) {
                    return Result(null, CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null), false)
                } else {
                    return Result(null, mHttpClient.parseError(str), false)
                }
            } else {
                // Uses the same date pattern as the profile fetch, so User date fields must arrive
                // in that format or parsing throws into the catch.
                val tutorialUser = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create().fromJson<User>(str, User::class.java)
                if (tutorialUser != null) {
                    return Result(tutorialUser, CustomError(null, null), true)
                } else
                    return Result(null, mHttpClient.parseError(str), false)
            }
        } catch (e: Exception) {
            logResponse(POST, null, endpoint, e)
            var errorMsg = e.message
            if (errorMsg == null)
                errorMsg = SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong)
            return Result(null, CustomError(errorMsg, null), false)
        }
    }

    /**
     * POSTs with no body to the onboarded path and reads a 2xx response as a User, with the same
     * date pattern and error mapping as the tutorial call.
     */
    private fun submitProfileOnboardingCompletion(uri: String): Result<User?, CustomError, Boolean> {
        logInitRequest(POST, uri, null)
        val request = mHttpClient.clientPost(uri, null)
        try {
            val response = request.execute()
            val str = response.body!!.string()
            logResponse(POST, str, uri, null)
            val responseCode = response.code
            if (responseCode < 200 || responseCode > 299) {
                if (responseCode < 300 || responseCode > 599) {
                    return Result(null, CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null), false)
                } else {
                    return Result(null, mHttpClient.parseError(str), false)
                }
            } else {
                val user = GsonBuilder().setDateFormat("EEE, MMM d, yyyy").create().fromJson<User>(str, User::class.java)
                if (user != null) {
                    return Result(user, CustomError(null, null), true)
                } else
                    return Result(null, mHttpClient.parseError(str), false)
            }
        } catch (e: Exception) {
            logResponse(POST, null, uri, e)
            var errorMsg = e.message
            if (errorMsg == null)
                errorMsg = SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong)
            return Result(null, CustomError(errorMsg, null), false)
        }
    }

}
