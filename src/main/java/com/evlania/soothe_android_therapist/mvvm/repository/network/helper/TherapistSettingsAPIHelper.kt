/*
 * Wraps the therapist settings endpoints. Each public method fills a URI template with
 * User.currentUserId and builds a JSON, raw-file or multipart body. It then hands the request to a
 * private process method that runs the OkHttp call and turns the response into a Result. The
 * suspend methods run that blocking call on Dispatchers.IO and return the Result, while
 * saveTherapistModalitySettings and getLicenseURL report to a CallbackInterface on the main thread
 * instead. The blocking process methods all map status codes the same way: 200–299 succeeds,
 * 300–599 goes through mHttpClient.parseError, and any other code or thrown exception becomes a
 * failed Result carrying a message.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.interfaces.CallbackInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.Services
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.LiabilityInsurance
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.LicenseData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.GlobalConstants.NetworkConnectionType
import com.evlania.soothe_android_therapist.utility.ThreadUtils

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Injected with the HttpClient that BaseAPIHelper exposes as mHttpClient, which every request
 * below is built from; instances keep no per-request state apart from the callback assigned in
 * saveTherapistModalitySettings.
 */
class TherapistSettingsAPIHelper @Inject constructor(client: HttpClient) :
    BaseAPIHelper(client) {

    private var mCallbackGET: CallbackInterface<Setting>? = null
    private var mCallbackPOST: CallbackInterface<Boolean>? = null
    private var mCallbackPUT: CallbackInterface<Boolean>? = null
    private var mCallbackDELETE: CallbackInterface<Boolean>? = null
    /**
     * URI templates use positional String.format arguments, where %1$s is the current user id. For
     * example, an id of 42 turns this one into "api/therapists/42/settings/edit".
     */
    var therapistSettingsURI = "api/therapists/%1\$s/settings/edit"
    var therapistServiceCategoriesGet = "api/therapists/%1s/service_categories"
    var modalitiesPost = "api/therapists/%1\$s/settings"
    var therapistServiceModalitiesPost =
        "api/therapists/%1\$s/service_categories/%2\$s/modalities"
    var therapistTransportationPost = "api/therapists/%1\$s/therapist_info/preferred_transportation"
    var therapistMailingPost = "api/therapists/%1\$s/therapist_info"
    var therapistPayoutInfoPost = "api/therapists/%1\$s"
    var licenseAndInsuranceInfoPost = "api/therapists/%1\$s"
    /**
     * The second argument is a query-string value, so saveTherapistPayoutInfoVerificationDocument
     * URL-encodes the file name before formatting it in.
     */
    var verificationDocuPost =
        "api/therapists/%1\$s/settings/identity_document?identity_document=%2\$s"
    var vacationModePost = "api/therapists/%1\$s/vacations"
    /**
     * This path has no placeholder, so changePassword passes it to the client as is, without
     * String.format.
     */
    var changePasswordPut = "api/users/change_password"
    var evidentPendingGet = "api/therapists/%1\$d/pending_verification_url/%2\$s"
    var verificationTypeURL = "api/therapists/%1\$d/verification_types/%2\$s/request"


    /**
     * Content type given to every file body sent from this class: the raw verification upload and
     * the license and insurance image parts.
     */
    private val MEDIA_TYPE_JPEG = "image/jpeg".toMediaType()
    private val MEDIA_TYPE_PNG = "image/png".toMediaType()
    private val MEDIA_OCTET_STREAM = "application/octet-stream".toMediaType()

    private val TAG = TherapistSettingsAPIHelper::class.java.name


    //Get therapist settings
    suspend fun getTherapistSettings(
    )
            : Result<Setting?, CustomError, Boolean> {
        // The user id is read on the calling thread when the call starts, before the switch to the
        // IO dispatcher.
        val uri = String.format(therapistSettingsURI, User.currentUserId)

        // processGetSettingsAPI blocks on call.execute(), so it runs on Dispatchers.IO; the caller
        // resumes with the Result once the call has finished.
        return withContext(Dispatchers.IO) {
            processGetSettingsAPI(uri)
        }
    }

    //Get therapist service categories
    suspend fun getTherapistServiceCagetories(
    )
            : Result<Services?, CustomError, Boolean> {
        val uri = String.format(therapistServiceCategoriesGet, User.currentUserId)

        // Same pattern as getTherapistSettings, but the body is parsed as Services instead of
        // Setting.
        return withContext(Dispatchers.IO) {
            processGetServicesAPI(uri)
        }
    }

    /**
     * Unlike the suspend methods, this runs the blocking processPostAPI on a thread of its own and
     * reports its Result to the callback on the main thread.
     */
    fun saveTherapistModalitySettings(
        setting: Setting?,
        callback: CallbackInterface<Boolean>?
    ) {
        // save callback for later usage
        mCallbackPOST = callback
        // Read now, on the caller's thread, so the URI uses whichever user is current at the
        // moment of the call.
        val uri = String.format(this.modalitiesPost, User.currentUserId)

        // With a null setting nothing is added, and the body posted is the empty object "{}".
        val jsonObject = JsonObject()
        if (setting != null) {
            // The five core modalities are always sent. setting.modalities must be non-null here,
            // or the !! throws on the calling thread before any request starts.
            jsonObject.addProperty(
                "deep_tissue_massage",
                setting.modalities!!.deep_tissue_massage
            )
            jsonObject.addProperty("swedish_massage", setting.modalities!!.swedish_massage)
            jsonObject.addProperty("sports_massage", setting.modalities!!.sports_massage)
            jsonObject.addProperty("prenatal_massage", setting.modalities!!.prenatal_massage)
            jsonObject.addProperty("chair_massage", setting.modalities!!.chair_massage)
            // Optional modalities are only sent when present
            if (setting.modalities?.percussive != null) {
                jsonObject.addProperty("percussive", setting.modalities?.percussive)
            }
            if (setting.modalities?.cbd != null) {
                jsonObject.addProperty("cbd", setting.modalities?.cbd)
            }
            if (setting.modalities?.reflexology_massage != null) {
                jsonObject.addProperty(
                    "reflexology_massage",
                    setting.modalities?.reflexology_massage
                )
            }
            if (setting.modalities?.hot_stone_massage != null) {
                jsonObject.addProperty(
                    "hot_stone_massage",
                    setting.modalities?.hot_stone_massage
                )
            }
            if (setting.modalities?.meditation != null) {
                jsonObject.addProperty("meditation", setting.modalities?.meditation)
            }
            if (setting.modalities?.reiki != null) {
                jsonObject.addProperty("reiki", setting.modalities?.reiki)
            }
            if (setting.modalities?.stretching != null) {
                jsonObject.addProperty("stretching", setting.modalities?.stretching)
            }
            if (setting.modalities?.yoga != null) {
                jsonObject.addProperty("yoga", setting.modalities?.yoga)
            }
        }
        // Logs the whole outgoing body, since processPostAPI only sees it as a string for logging.
        CLog.out.println("Sent: $jsonObject")
        val jsonParam =
            jsonObject.toString().toRequestBody(HttpClient.JSON)
        // processPostAPI calls execute() and blocks, so it runs on a new thread. Only the final
        // Result crosses back to the main thread.
        Thread {
            val result = processPostAPI(uri, jsonParam, jsonObject.toString())
            // A status of true is reported as onOperationComplete(true). Any failure, whether
            // HTTP, parse or exception, is passed on as the CustomError in result.onError.
            ThreadUtils.utils.runOnMainThread(Runnable {
                if (result.status) callback?.onOperationComplete(true) else callback?.onOperationFail(result.onError)
            })
        }.start()
    }

    suspend fun saveTherapistModalitiesPreferences(
        modalitiesIdList: ArrayList<Int>?,
        serviceModalityId: Int
    )
            : Result<Boolean?, CustomError, Boolean> {
        // The second template slot takes serviceModalityId. For example, user 42 and service 5
        // give "api/therapists/42/service_categories/5/modalities".
        val uri = String.format(
            therapistServiceModalitiesPost,
            User.currentUserId,
            serviceModalityId
        )
        // The body is nested two levels deep. For ids [3, 7] it becomes
        // {"modalities":{"modality_lookup_ids":[3,7]}}.
        val jsonParams = JsonObject()
        val modalityLookupIds = JsonObject()
        val addModalitiesId = JsonArray()
        // A null list still sends the key, with an empty array.
        if (modalitiesIdList != null) {
            for (modalitiesId in modalitiesIdList) {
                addModalitiesId.add(modalitiesId)
            }
        }
        modalityLookupIds.add("modality_lookup_ids", addModalitiesId)
        jsonParams.add("modalities", modalityLookupIds)
        val jsonParam =
            jsonParams.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processPostAPI(uri, jsonParam, jsonParams.toString())
        }
    }

    suspend fun saveTransportationPreferences(preferredTransportationMode: String?)
            : Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(therapistTransportationPost, User.currentUserId)
        val jsonParams = JsonObject()
        // The mode string is sent as given, at the top level of the body with no wrapper object.
        jsonParams.addProperty("preferred_transportation", preferredTransportationMode)
        val jsonParam =
            jsonParams.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processPostAPI(uri, jsonParam, jsonParams.toString())
        }
    }

    suspend fun saveMailingAddressSettings(
        mailingAddress: Setting.MailingAddress?
    ): Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(therapistMailingPost, User.currentUserId)
        val jsonObject = JsonObject()
        // A null address leaves the inner object empty, so the request body becomes
        // {"therapist_info":{}}.
        if (mailingAddress != null) {
            jsonObject.addProperty("address_line_1", mailingAddress.addressLineOne)
            jsonObject.addProperty("address_line_2", mailingAddress.addressLineTwo)
            jsonObject.addProperty("apt_number", mailingAddress.aptNumber)
            jsonObject.addProperty("city", mailingAddress.city)
            jsonObject.addProperty("postal_code", mailingAddress.postalCode)
            jsonObject.addProperty("state", mailingAddress.state)
            jsonObject.addProperty("country", mailingAddress.country)
        }
        // The fields are wrapped under "therapist_info", which matches the therapist_info segment
        // in the template path.
        val therapistInfo=JsonObject()
        therapistInfo.add("therapist_info",jsonObject)
        val jsonParam =
            therapistInfo.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processPostAPI(uri, jsonParam, therapistInfo.toString())
        }
    }

    suspend fun saveTherapistPayoutInfoSettings(
        payoutInfoSettings: JsonObject?
    ): Result<Boolean?, CustomError, Boolean> {
        // Posts to the bare therapist resource, the same path the license and insurance updates
        // use.
        val uri = String.format(therapistPayoutInfoPost, User.currentUserId)


        // The caller builds the whole payout JSON; this method only serialises it and sends it
        // with PUT.
        val jsonParam =
            payoutInfoSettings.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processAPIWithPut(uri, jsonParam, payoutInfoSettings.toString())
        }
    }

    suspend fun saveTherapistPayoutInfoVerificationDocument(
        file: File?,
        fileName: String?,
    ): Result<Boolean?, CustomError, Boolean> {
        // The file name is URL-encoded for the query string. For example, "my id.jpg" becomes
        // "my+id.jpg", because URLEncoder turns spaces into '+'.
        val uri = String.format(
            verificationDocuPost, User.currentUserId, fileName?.let { URLEncoder.encode(it, "UTF-8") }
        )

        // The file goes up as the raw request body, not as a multipart part. It must be non-null,
        // or the !! throws before the IO switch.
        val requestBody = file!!.asRequestBody(MEDIA_TYPE_JPEG)
        return withContext(Dispatchers.IO) {
            // Only the file's path, from file.toString(), is logged, not its bytes.
            processPostAPI(uri, requestBody, file.toString())
        }
    }


    suspend fun saveLicenseInfoWithImages(
        licenseData: LicenseData?,
        file: File?, fileName: String?
    ): Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(licenseAndInsuranceInfoPost, User.currentUserId)

        // licenseData must be non-null. file is also forced non-null inside the builder, so a null
        // file throws here, before the request starts.
        val requestBody =
            getTherapistLicenseRequestBodyWithImage(licenseData!!, file, fileName).build()
        return withContext(Dispatchers.IO) {
            // A fixed label is logged in place of the multipart body, which holds form fields and
            // image bytes.
            processAPIWithPut(uri, requestBody, "Multipart Form Data")

        }
    }

    suspend fun changePassword(
        changePasswordObject: JsonObject?,
    ): Result<Boolean?, CustomError, Boolean> {

        // The caller builds the password JSON; it is sent with PUT to a fixed path that carries no
        // user id.
        val jsonParam =
            changePasswordObject.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            // The request body holds passwords, so only a label is logged
            processAPIWithPut(changePasswordPut, jsonParam, "Change Password Data")
        }
    }


    suspend fun saveLicenseInfoWithoutImages(
        licenseData: LicenseData?
    ): Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(licenseAndInsuranceInfoPost, User.currentUserId)

        // Same endpoint and form field names as saveLicenseInfoWithImages, without the image part.
        val requestBody = getTherapistLicenseRequestBody(licenseData!!).build()
        return withContext(Dispatchers.IO) {
            processAPIWithPut(uri, requestBody, "Multipart Form Data")
        }
    }

    suspend fun saveInsuranceInfoWithImages(
        liabilityInsurance: LiabilityInsurance?,
        file: File?, fileName: String?
    ): Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(
            licenseAndInsuranceInfoPost, User.currentUserId
        )

        // liabilityInsurance and file must both be non-null, or the !! in the caller and in the
        // builder throws before any request is made.
        val requestBody = getTherapistLiabilityInsuranceRequestBodyWithImage(
            liabilityInsurance!!,
            file,
            fileName
        ).build()
        return withContext(Dispatchers.IO) {
            processAPIWithPut(uri, requestBody, "Multipart Form Data")

        }
    }

    suspend fun saveInsuranceInfoWithoutImages(
        liabilityInsurance: LiabilityInsurance?
    ): Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(
            licenseAndInsuranceInfoPost, User.currentUserId
        )
        // Same insurance fields as the image variant, without the image part.
        val requestBody =
            getTherapistLiabilityInsuranceRequestBody(liabilityInsurance!!).build()
        return withContext(Dispatchers.IO) {
            processAPIWithPut(uri, requestBody, "Multipart Form Data")
        }
    }


    /**
     * Sending this always turns vacation mode on. The dates are passed through as the caller
     * formatted them.
     */
    suspend fun saveVacationModeSettings(startDate: String?, endDate: String?)
            : Result<Boolean?, CustomError, Boolean> {
        val uri = String.format(vacationModePost, User.currentUserId)

        val jsonObject = JsonObject()
        val jsonObject1 = JsonObject()
        jsonObject.addProperty("active", true)
        jsonObject.addProperty("start_date", startDate)
        jsonObject.addProperty("end_date", endDate)
        // Final body shape: {"vacation":{"active":true,"start_date":…,"end_date":…}}.
        jsonObject1.add("vacation", jsonObject)
        val jsonParam =
            jsonObject1.toString().toRequestBody(HttpClient.JSON)
        return withContext(Dispatchers.IO) {
            processPostAPI(uri, jsonParam, jsonObject1.toString())
        }
    }

    /**
     * Sends a DELETE to the same vacations path that saveVacationModeSettings posts to. Success
     * carries no value, only status true.
     */
    suspend fun cancelVacationMode(
    )
            : Result<Any?, CustomError, Boolean> {
        val uri = String.format(vacationModePost, User.currentUserId)
        return withContext(Dispatchers.IO) {
            processAPIDelete(uri)
        }
    }

    suspend fun getPendingURL(pendingID: Int)
            : Result<JsonObject?, CustomError, Boolean> {
        // pendingID fills the second slot of evidentPendingGet. The id slot there uses %1$d, so
        // User.currentUserId must be an integer type or String.format throws.
        val uri = String.format(evidentPendingGet, User.currentUserId, pendingID)
        return withContext(Dispatchers.IO) {
            // Returns the parsed response object as a JsonObject for the caller to read.
            processGetJsonAPI(uri)
        }
    }


    /**
     * Not a suspend function. processPostAPI enqueues the call on OkHttp's own threads and returns
     * at once, and results reach the callback later.
     */
    fun getLicenseURL(
        callback: CallbackInterface<JsonObject>,
        verificationTypeID: Int
    ) {
        val uri = String.format(verificationTypeURL, User.currentUserId, verificationTypeID)

        // Posts with no body.
        processPostAPI(uri, callback)
    }

    /**
     * Null text fields are sent as empty strings, so every form part is always present. The caller
     * must call build() on the returned builder.
     */
    private fun getTherapistLicenseRequestBody(licenseData: LicenseData):
            MultipartBody.Builder {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "therapist[license_state]",
                licenseData.license_state ?: ""
            )
            .addFormDataPart(
                "therapist[certification]",
                licenseData.certification ?: ""
            )
            .addFormDataPart(
                "therapist[training]",
                licenseData.training ?: ""
            )
            .addFormDataPart(
                "therapist[therapist_license][number]",
                licenseData.number ?: ""
            )
            .addFormDataPart(
                "therapist[therapist_license][expiration_date]",
                licenseData.expiration_date ?: ""
            )
    }

    /**
     * Same five text parts as getTherapistLicenseRequestBody, plus an image part. Its file name
     * comes from fileName, and file must be non-null.
     */
    private fun getTherapistLicenseRequestBodyWithImage(
        licenseData: LicenseData,
        file: File?, fileName: String?
    ): MultipartBody.Builder {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "therapist[license_state]",
                licenseData.license_state ?: ""
            )
            .addFormDataPart(
                "therapist[certification]",
                licenseData.certification ?: ""
            )
            .addFormDataPart(
                "therapist[training]",
                licenseData.training ?: ""
            )
            .addFormDataPart(
                "therapist[therapist_license][number]",
                licenseData.number ?: ""
            )
            .addFormDataPart(
                "therapist[therapist_license][expiration_date]",
                licenseData.expiration_date ?: ""
            ).addFormDataPart(
                "therapist[therapist_license][image]",
                fileName,
                file!!.asRequestBody(MEDIA_TYPE_JPEG)
            ) // Attach license image

    }

    /**
     * Bracketed names such as therapist[liability_insurance][policy_number] put these fields under
     * the therapist object. Null values are sent as empty strings.
     */
    private fun getTherapistLiabilityInsuranceRequestBody(liabilityInsurance: LiabilityInsurance):
            MultipartBody.Builder {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "therapist[liability_insurance][company_name]",
                liabilityInsurance.company_name ?: ""
            )
            .addFormDataPart(
                "therapist[liability_insurance][policy_number]",
                liabilityInsurance.policy_number ?: ""
            )
            .addFormDataPart(
                "therapist[liability_insurance][expiry_date]",
                liabilityInsurance.expiry_date ?: ""
            )
    }


    /**
     * Adds the insurance image as a fourth part, named by fileName, with the content type from
     * MEDIA_TYPE_JPEG.
     */
    private fun getTherapistLiabilityInsuranceRequestBodyWithImage(
        liabilityInsurance: LiabilityInsurance,
        file: File?,
        fileName: String?
    ): MultipartBody.Builder {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "therapist[liability_insurance][company_name]",
                liabilityInsurance.company_name ?: ""
            )
            .addFormDataPart(
                "therapist[liability_insurance][policy_number]",
                liabilityInsurance.policy_number ?: ""
            )
            .addFormDataPart(
                "therapist[liability_insurance][expiry_date]",
                liabilityInsurance.expiry_date ?: ""
            )
            .addFormDataPart(
                "therapist[liability_insurance][image]",
                fileName,
                file!!.asRequestBody(MEDIA_TYPE_JPEG)
            ) // Attach insurance image
    }


    /**
     * Blocking PUT helper that reports only success or failure, never a response value. The caller
     * must be off the main thread, and every caller here wraps it in withContext(Dispatchers.IO).
     */
    private fun processAPIWithPut(
        uri: String,
        params: RequestBody,
        jsonParams: String
    )
            : Result<Boolean?, CustomError, Boolean> {
        // The third argument is only the text to log. The body actually sent is params.
        logInitRequest(
            NetworkConnectionType.PUT,
            uri,
            jsonParams
        )
        val call = mHttpClient.clientPut(uri, params)
        return try {
            // execute() blocks until the response arrives. Network errors throw and end up in the
            // catch below.
            val response = call.execute()
            val body = response.body!!
            // string() reads the whole body and closes it, so the text is kept in responseBody and
            // reused for both logging and error parsing.
            val responseBody = body.string()
            logResponse(
                NetworkConnectionType.PUT,
                responseBody,
                uri,
                null
            )


            // Example: a 201 returns Result(true, …, true), a 422 goes to parseError with the body
            // text, and a code outside 200–599 gets the generic message.
            when (response.code) {
                in 200..299 -> {
                    //Success
                    Result(true, CustomError(null, null), true)
                }
                in 300..599 -> {
                    //HttpError
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    //UnknownError
                    Result(
                        null, CustomError(
                            SootheApplication.getAppContext().getString(
                                R.string.errormessage_something_went_wrong
                            ), null
                        ), false
                    )
                }
            }
        } catch (e: Exception) {

            // Also reached when the body is null, because the !! above throws inside the try.
            logResponse(GlobalConstants.NetworkConnectionType.PUT, null, uri, e)

            // The exception message becomes the error text, falling back to toString() when the
            // message is null.
            Result(null, CustomError(e.message ?: e.toString(), null), false)
        }
    }

    /**
     * Blocking GET that deserialises the body into a Setting with Gson.
     */
    private fun processGetSettingsAPI(uri: String)
            : Result<Setting?, CustomError, Boolean> {

        logInitRequest(
            NetworkConnectionType.GET,
            uri,
            null
        )
        val call = mHttpClient.client(uri)
        return try {
            val response = call.execute()
            val body = response.body!!
            val responseBody = body.string()
            logResponse(
                NetworkConnectionType.GET,
                responseBody,
                uri,
                null
            )


            when (response.code) {
                in 200..299 -> {

                    //Success
                    val gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy")
                        .create()
                    // Parsing the text first means malformed JSON throws and becomes a failed
                    // Result in the catch. The date format above sets the pattern Gson uses for
                    // Date fields in Setting.
                    val jsonObject = JsonParser().parse(responseBody)
                    val therapistSetting: Setting? = gson.fromJson(jsonObject, Setting::class.java)


                    // A body of JSON null, or an empty one, makes fromJson return null. That case
                    // is reported through parseError instead of as success.
                    if (therapistSetting != null)
                        Result(therapistSetting, CustomError(null, null), true)
                    else {
                        Result(null, mHttpClient.parseError(responseBody), false)
                    }
                }
                in 300..599 -> {
                    //HttpError
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    //UnknownError
                    Result(
                        null, CustomError(
                            SootheApplication.getAppContext().getString(
                                R.string.errormessage_something_went_wrong
                            ), null
                        ), false
                    )
                }
            }
        } catch (e: Exception) {

            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)


            Result(null, CustomError(e.message ?: e.toString(), null), false)
        }
    }

    /**
     * Same flow as processGetSettingsAPI, with Services as the target type.
     */
    private fun processGetServicesAPI(uri: String)
            : Result<Services?, CustomError, Boolean> {

        logInitRequest(
            NetworkConnectionType.GET,
            uri,
            null
        )
        val call = mHttpClient.client(uri)
        return try {
            val response = call.execute()
            val body = response.body!!
            val responseBody = body.string()
            logResponse(
                NetworkConnectionType.GET,
                responseBody,
                uri,
                null
            )

            when (response.code) {
                in 200..299 -> {
                    //Success
                    val serviceList: Services?
                    val gson = GsonBuilder().setDateFormat("EEE, MMM d, yyyy")
                        .create()
                    // Malformed JSON throws here and is returned as a failure by the catch.
                    val jsonObject = JsonParser().parse(responseBody)
                    serviceList = gson.fromJson(jsonObject, Services::class.java)


                    // A null result from Gson, for example when the body is JSON null, falls to
                    // the parseError branch.
                    if (serviceList != null)
                        Result(serviceList, CustomError(null, null), true)
                    else {
                        Result(null, mHttpClient.parseError(responseBody), false)
                    }
                }
                in 300..599 -> {
                    //HttpError
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    //UnknownError
                    Result(
                        null, CustomError(
                            SootheApplication.getAppContext().getString(
                                R.string.errormessage_something_went_wrong
                            ), null
                        ), false
                    )
                }
            }
        } catch (e: Exception) {

            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)

            Result(null, CustomError(e.message ?: e.toString(), null), false)
        }
    }


    /**
     * Blocking GET that returns the raw parsed JSON object without mapping it to a model.
     */
    private fun processGetJsonAPI(uri: String)
            : Result<JsonObject?, CustomError, Boolean> {

        logInitRequest(
            NetworkConnectionType.GET,
            uri,
            null
        )
        val call = mHttpClient.client(uri)
        return try {
            val response = call.execute()
            val body = response.body!!
            val responseBody = body.string()
            logResponse(
                NetworkConnectionType.GET,
                responseBody,
                uri,
                null
            )


            when (response.code) {
                in 200..299 -> {
                    //Success
                    var jsonElement = JsonParser().parse(responseBody)

                    // JsonParser returns a JsonElement, not null. A body that is an array or JSON
                    // null makes asJsonObject throw, and the catch turns that into a failed
                    // Result.
                    if (jsonElement != null) {
                        Result(
                            jsonElement.asJsonObject, CustomError(
                                null, null
                            ), true
                        )
                    } else {
                        Result(
                            null, mHttpClient.parseError(
                                responseBody
                            ), false
                        )
                    }


                }
                in 300..599 -> {
                    //HttpError
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    //UnknownError
                    Result(
                        null, CustomError(
                            SootheApplication.getAppContext().getString(
                                R.string.errormessage_something_went_wrong
                            ), null
                        ), false
                    )
                }
            }
        } catch (e: Exception) {

            logResponse(GlobalConstants.NetworkConnectionType.GET, null, uri, e)


            Result(null, CustomError(e.message ?: e.toString(), null), false)
        }
    }


    /**
     * Asynchronous POST with no body whose result goes to a callback. It logs through CLog
     * directly, not through logInitRequest and logResponse.
     */
    private fun processPostAPI(uri: String, callback: CallbackInterface<JsonObject>?) {

        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (POST): $uri")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")
        // A null body is passed, so the request carries no parameters.
        val call = mHttpClient.clientPost(uri, null)
        // enqueue returns at once. onResponse and onFailure run later on OkHttp's threads, not the
        // caller's.
        call.enqueue(object : Callback {

            // Runs on an OkHttp worker thread, which is why each callback below is posted to the
            // main thread.
            override fun onResponse(call: Call, response: Response) {


                // The body is read once and reused for logging, error handling and parsing.
                val responseBody = response.body!!.string()

                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $responseBody")
                CLog.out.println("---------------------------------------------------")

                val status = response.code
                // Any code of 300 or above, 404 for example, is passed to mHttpClient.handleErrors
                // with the callback, and nothing below runs.
                if (status >= 300) {
                    mHttpClient.handleErrors(responseBody, callback)
                    return
                }
                // The callback receives the body as a JsonObject; any other body is reported as a
                // failure.
                val jsonElement = try { JsonParser().parse(responseBody) } catch (e: Exception) { null }

                // Only a JSON object counts as success. An array, a primitive, or text that fails
                // to parse goes to the generic failure message.
                if (jsonElement != null && jsonElement.isJsonObject) {
                    ThreadUtils.utils.runOnMainThread(Runnable {
                        if (callback != null) {
                            callback.onOperationComplete(jsonElement.asJsonObject)
                        }
                    })

                } else {
                    // The fallback message comes from app resources, since the server gave no
                    // usable object.
                    ThreadUtils.utils.runOnMainThread(Runnable {
                        callback?.onOperationFail(CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null))
                    })
                }
            }

            // Called for connection failures, timeouts and cancellations, where no response
            // exists. The IOException message is passed on.
            override fun onFailure(call: Call, e: IOException) {

                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")

                ThreadUtils.utils.runOnMainThread(Runnable {
                    if (callback != null) {
                        callback.onOperationFail(CustomError(e.message ?: e.toString(), null))
                    }
                })
            }
        })
    }


    /**
     * Blocking POST that reports success or failure only. Used directly by the suspend methods and
     * from the thread in saveTherapistModalitySettings.
     */
    private fun processPostAPI(uri: String, params: RequestBody, jsonParams: String)
            : Result<Boolean?, CustomError, Boolean> {
        logInitRequest(
            NetworkConnectionType.POST,
            uri,
            jsonParams
        )
        // params is the body actually sent; jsonParams is only the logged text, for example a file
        // path for the raw document upload.
        val call = mHttpClient.clientPost(uri, params)
        return try {
            val response = call.execute()

            val body = response.body!!
            val responseBody = body.string()
            logResponse(NetworkConnectionType.POST, responseBody, uri, null)


            when (response.code) {
                in 200..299 -> {
                    // The 2xx body must parse as JSON. Malformed text throws and is returned as a
                    // failure by the catch, even though the status was a success.
                    var jsonElement = JsonParser().parse(responseBody)

                    if (jsonElement != null) {
                        // The parsed content is not inspected; any parseable body counts as
                        // success, with value true.
                        Result(true, CustomError(null, null), true)
                    } else {
                        Result(null, mHttpClient.parseError(responseBody), false)
                    }

                }
                in 300..599 -> {
                    //HttpError
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    //UnknownError
                    Result(
                        null, CustomError(
                            SootheApplication.getAppContext().getString(
                                R.string.errormessage_something_went_wrong
                            ), null
                        ), false
                    )
                }
            }
        } catch (e: Exception) {

            logResponse(GlobalConstants.NetworkConnectionType.POST, null, uri, e)

            Result(null, CustomError(e.message ?: e.toString(), null), false)
        }
    }

    /**
     * Blocking DELETE whose success Result carries a null value. Callers must check the status
     * flag, not the value.
     */
    private fun processAPIDelete(uri: String)
            : Result<Any?, CustomError, Boolean> {

        logInitRequest(
            NetworkConnectionType.DELETE,
            uri,
            null
        )
        // No request body is sent; only the URI identifies what is deleted.
        val call = mHttpClient.clientDelete(uri)
        return try {
            val response = call.execute()
            val body = response.body!!
            val responseBody = body.string()
            logResponse(
                NetworkConnectionType.DELETE,
                responseBody,
                uri,
                null
            )

            // Same status mapping as the other blocking helpers. For example, 204 succeeds, 404
            // goes to parseError, and any other code gets the generic message.
            when (response.code) {
                in 200..299 -> {
                    //Success
                    Result(null, CustomError(null, null), true)
                }
                in 300..599 -> {
                    //HttpError
                    Result(null, mHttpClient.parseError(responseBody), false)
                }
                else -> {
                    //UnknownError
                    Result(
                        null, CustomError(
                            SootheApplication.getAppContext().getString(
                                R.string.errormessage_something_went_wrong
                            ), null
                        ), false
                    )
                }
            }

        } catch (e: Exception) {

            logResponse(GlobalConstants.NetworkConnectionType.DELETE, null, uri, e)

            // Exceptions from execute(), including a null body caught by the !!, become a failed
            // Result with the exception's message.
            Result(null, CustomError(e.message ?: e.toString(), null), false)
        }
    }
}
