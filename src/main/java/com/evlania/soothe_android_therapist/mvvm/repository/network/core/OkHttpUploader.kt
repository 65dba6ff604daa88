/*
 * Uploads a file to S3 through a signed multipart form POST. uploadS3 starts the form with the
 * signed fields from S3Data, appends the file as the "file" part, and logs each part.
 * postS3Request then sends the form synchronously on a new OkHttpClient. The status code is mapped
 * to a Result: a 2xx response gives success, 300–599 gives the error parsed from the body, and
 * anything else gives a generic error. Exceptions raised while reading the response become a
 * failed Result and are recorded to Firebase.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.core

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.Result
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.mvvm.repository.network.requestInterceptors.LoggingInterceptor
import com.evlania.soothe_android_therapist.utility.CLog
import java.io.File
import java.io.StringReader
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class OkHttpUploader(private val url: String, private val s3Data: S3Data) {


    suspend fun uploadS3(file: File?, fileName: String?, mimeType: String?): Result<String?, CustomError, Boolean> {
        val builder: MultipartBody.Builder = getS3RequestBody(s3Data)
        // The file part is added after all the signed fields, which S3 requires because fields
        // after the file are ignored. A null file throws here. A null or unrecognised mimeType
        // leaves the part without a content type.
        builder.addFormDataPart(
            "file",
            fileName,
            file!!.asRequestBody(mimeType?.toMediaTypeOrNull())
        )
        val requestBody = builder.build()
        printMultipartBodyContent(requestBody)
        // coroutineScope does not change the dispatcher, so the blocking upload runs on the
        // caller's thread.
        return coroutineScope { postS3Request(requestBody) }
    }

    private fun postS3Request(requestBody: RequestBody): Result<String?, CustomError, Boolean> {
        val request = Request.Builder().url(url).post(requestBody).build()
        // A new client is built for every upload. It retries on connection failures and logs
        // traffic through LoggingInterceptor.
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(LoggingInterceptor())
            .build()
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (POST): $url")
        CLog.out.println("-- Params: requestBody: -- $requestBody")
        CLog.out.println("---------------------------------------------------")
        // The call runs through Firebase Performance monitoring. It sits outside the try, so a
        // network exception here leaves uploadS3 rather than becoming a failed Result.
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        return try {
            CLog.out.println("---------------------------------------------------")
            CLog.out.println("-- (POST): $url")
            CLog.out.println("-- Success")
            CLog.out.println("-- Response: " + response.body)
            CLog.out.println("---------------------------------------------------")
            // Reading the body consumes it. A null body makes StringReader throw, which ends in
            // the catch block.
            val body = response.body?.string()
            val reader = JsonReader(StringReader(body))
            when (response.code) {
                in 200..299 -> {
                    // On success the value is response.toString(), which is a summary of the
                    // response rather than its body. It comes with an empty CustomError and true.
                    // A 204 response, for example, also counts as success.
                    return Result(response.toString(), CustomError(null, null),true)
                }
                in 300..599 -> {
                    // A body that is not parseable JSON throws here and ends as a failed Result in
                    // the catch block.
                    val error = ErrorUtil.parseError(JsonParser().parse(reader))
                    return Result(null, error,false)
                }
                else -> {
                    val customError = CustomError(
                        SootheApplication.getAppContext()!!.getString(R.string.errormessage_something_went_wrong), null)
                    return Result(null, customError, false)
                }
            }
        } catch (e: Exception) {
            CLog.out.println("---------------------------------------------------")
            CLog.out.println("-- (POST): $url")
            CLog.out.println("-- Failed!")
            CLog.out.println("-- Error: " + e.message)
            CLog.out.println("---------------------------------------------------")
            val sootheApplication: SootheApplication? = SootheApplication.getSootheAppInstance()
            sootheApplication?.recordFirebaseException(e)
            // The exception's message is preferred. The generic string is used only when that
            // message is null.
            val error = CustomError(e.message ?: SootheApplication.getAppContext()!!
                .getString(R.string.errormessage_something_went_wrong), null)
            return Result(null, error,false)
        } finally {
            // The response is closed only when it has a body.
            if (response.body != null) {
                response.body!!.close()
                response.close()
            }
        }
    }

    private fun getS3RequestBody(s3Data: S3Data): MultipartBody.Builder {
        // Each S3Data value is sent under its form field name. acl is added only when it is
        // non-null and non-empty.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", s3Data.key)
            .addFormDataPart("success_action_status", s3Data.successActionStatus)
            .addFormDataPart("policy", s3Data.policy)
            .addFormDataPart("x-amz-credential", s3Data.xAMZCredential)
            .addFormDataPart("x-amz-algorithm", s3Data.xAMZAlgorithm)
            .addFormDataPart("x-amz-date", s3Data.xAMZDate)
            .addFormDataPart("x-amz-signature", s3Data.xAMZSignature)
        if (s3Data.acl != null && s3Data.acl!!.isNotEmpty()) {
            builder.addFormDataPart("acl", s3Data.acl)
        }
        return builder
    }

    private fun printMultipartBodyContent(multipartBody: MultipartBody) {
        for (part in multipartBody.parts) {
            val body = part.body
            // When the content type is missing, the text "unknown" is logged, and the content line
            // below is skipped.
            val contentType = body.contentType() ?: "unknown"
            val contentLength = body.contentLength().toString()

            CLog.out.println("Part Content Type: $contentType")
            CLog.out.println("Part Content Length: $contentLength")

            if (contentType.toString().startsWith("text") || contentType.toString().startsWith("application/json")) {
                // Prints the RequestBody object's string form, not its bytes. Only text and JSON
                // parts qualify, so the file part is never printed.
                CLog.out.println("Part Content: $body")
            }
        }
    }
}
