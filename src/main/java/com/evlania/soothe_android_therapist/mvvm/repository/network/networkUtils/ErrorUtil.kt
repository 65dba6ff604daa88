/*
 * Turns a JSON error payload into a CustomError and never returns null. It reads a top-level
 * "message", or "error" together with "status". The first entry of an "errors" field, or the first
 * item of a top-level array, overrides that result when the entry has a "message". These cases all
 * end in the generic string resource with no code: an exception while reading, a primitive or JSON
 * null payload, and a payload with none of these keys.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils

import com.google.gson.JsonElement
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog

object ErrorUtil {

    fun parseError(error: JsonElement?): CustomError {
        var customError: CustomError? = null
        val result = if (error != null) {
            try {
                var errorsObject: JsonElement? = null
                if (error.isJsonObject) {
                    // The field may be missing, a single object or an array, and the lines below
                    // handle each of these shapes.
                    errorsObject = error.asJsonObject.get("errors")

                    if (error.asJsonObject.has("message")) {
                        val message = error.asJsonObject.get("message").asString
                        val code = if (error.asJsonObject.has("code")) error.asJsonObject.get("code").asString else null
                        customError = CustomError(message, code)
                    } else if (error.asJsonObject.has("error") && error.asJsonObject.has("status")) {
                        val error_description = error.asJsonObject.get("error").asString
                        val code = if (error.asJsonObject.has("code")) error.asJsonObject.get("code").asString else null
                        customError = CustomError(error_description, code)
                    }

                } else if (error.isJsonArray) {
                    // An empty array throws here, and the catch returns the generic message.
                    errorsObject = error.asJsonArray.get(0)
                } else {
                    customError = CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null)
                }

                // Example: {"message":"A","errors":[{"message":"B","code":"x"}]} gives firstError
                // {"message":"B","code":"x"}, so the result becomes ("B","x") in place of ("A",
                // null).
                val firstError = if (errorsObject?.isJsonArray == true) errorsObject.asJsonArray.firstOrNull() else errorsObject
                if (errorsObject != null && firstError?.isJsonObject == true && firstError.asJsonObject.has("message")) {
                    val message = firstError.asJsonObject["message"].asString

                    // For an array, the code is read with no presence check, so an entry without
                    // "code" throws and the catch yields the generic message. An object falls back
                    // to a null code.
                    val code = if (errorsObject.isJsonArray) {
                        errorsObject.asJsonArray.get(0).asJsonObject["code"].asString
                    } else {
                        if (errorsObject.asJsonObject["code"] != null) {
                            errorsObject.asJsonObject["code"].asString
                        } else {
                            null
                        }
                    }

                    customError = CustomError(message, code)
                }
                customError
            } catch (e: Exception) {
                CLog.out.println(e.message!!)

                CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null)
            }
        } else {
            null
        }
        // Fall back to a generic message when nothing could be parsed
        return result ?: CustomError(SootheApplication.appContext.getString(R.string.errormessage_something_went_wrong), null)
    }
}
