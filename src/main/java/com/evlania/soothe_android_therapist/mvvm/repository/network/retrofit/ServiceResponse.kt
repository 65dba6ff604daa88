/*
 * Wraps a Retrofit result as a ServiceResponse holding a status, body, exception and CustomError.
 * success maps the HTTP status: 2xx keeps the body, and 300–599 sends the error body through
 * parseError and ErrorUtil. Any other code is read straight into CustomError by Gson. error builds
 * a FAILURE from a thrown exception, and parseMessage applies app-specific rewrites on top of
 * ErrorUtil.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.ErrorUtil
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus

import java.io.StringReader

import retrofit2.Response

data class ServiceResponse<out T>(val status:LiveDataMapperStatus,
                              val data: T?,
                              val exception: Throwable?,
                              val exceptionData: CustomError?)
{
    companion object {

        fun <T> success(response: Response<T>): ServiceResponse<T> {
             if(response.code() in 200..299) {
                 // The body may still be null, for example on a 204, while the status is SUCCESS.
                 return ServiceResponse(LiveDataMapperStatus.SUCCESS, response.body(), null, null)
             } else if(response.code() in 300..599) {
                 return ServiceResponse(LiveDataMapperStatus.FAILURE, null, null, parseError(response.errorBody()?.string()))
             } else {
                 val gson = Gson()
                 // Gson maps the keys errorMessage and errorCode by field name. A null error body
                 // string makes fromJson return null, which leaves exceptionData null.
                 val errorWrapper = gson.fromJson(response.errorBody()?.string(), CustomError::class.java)
                 return ServiceResponse(LiveDataMapperStatus.FAILURE, null, null, errorWrapper)
             }
        }

        fun <T> error(exception: Throwable?, customExceptionCode: String?): ServiceResponse<T> {
            var customMessage = "Something went wrong. Please try again later"
            var customCode = "N/A"
            // Example: a message containing "Unable to resolve host" gives the server-error text
            // with "server_error_code". An exception with message "timeout" and code "E1" gives
            // ("timeout","E1"). A null exception keeps the default text and "N/A".
            if (exception?.message != null && exception.message!!.contains("Unable to resolve host") ) {
                customMessage = "Sorry, there seems to be a server error. Please try again"
                customCode = "server_error_code"
            } else if (exception != null) {
                exception.message?.also { customMessage = it }
                // A null customExceptionCode becomes an empty string.
                customCode = customExceptionCode?.also { it } ?: kotlin.run { "" }
            }
            val error = CustomError(customMessage, customCode)
            return ServiceResponse(LiveDataMapperStatus.FAILURE, null, exception,  error)
        }

        fun parseError(body:String?):CustomError {
            val error = if (body != null) {
                parseMessage(body)
            } else {
                CustomError("It looks like we weren't able to authenticate you. Please try again!", null)
            }

            // A null body and a parsed message that is null or empty both end in the same
            // authentication message.
            return if (error.errorMessage?.isNotEmpty() == true) error else CustomError("It looks like we weren't able to authenticate you. Please try again!", null)
        }

        private fun parseMessage(body:String):CustomError {
            CLog.out.println("$this: Failure message $body")
            var error: CustomError? = null

            val reader = JsonReader(StringReader(body))
            //Accept malformed JSON.
            reader.isLenient = true

            // Parsing sits outside the try below, so anything it throws reaches the caller of
            // success.
            error = ErrorUtil.parseError(JsonParser().parse(reader))

            // This matches the raw body text anywhere, not a specific key. Example: a message "Bio
            // too short" becomes "auto_reject_reason:Bio too short" with no code, and a null
            // message becomes "auto_reject_reason:null".
            if (body.contains("therapist_info_save_error")) {
                return parseBioAutoRejectReasons(error!!.errorMessage)
            }

            try{
                // The comparison ignores case and replaces only these two exact messages with the
                // generic string resource.
                if (error!!.errorMessage.equals("Not Acceptable", true)
                    || error!!.errorMessage.equals("Not Found", true)) {
                    error = CustomError(SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null)
                }
            } catch (e: Exception) {
                CLog.out.println(e.toString())
                val soothe = SootheApplication.getSootheAppInstance()
                soothe?.recordFirebaseException(e)
                error = CustomError( SootheApplication.getAppContext().getString(R.string.errormessage_something_went_wrong), null )
            }
            return  error!!
        }

        private fun parseBioAutoRejectReasons(message: String?): CustomError {
            return CustomError("auto_reject_reason:$message", null)
        }
    }
}
