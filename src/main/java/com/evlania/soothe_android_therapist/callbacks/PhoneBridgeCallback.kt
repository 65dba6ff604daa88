/*
 * Turns a phone-bridge JSON response into a PhoneBridges pair and acts on it: one callback dials
 * the call number, the other opens an SMS invite to the text number. Both callbacks follow the
 * same path: hide the progress dialog, show the message as an error if one came with the response,
 * and otherwise parse the object and use the number with "+" removed. Empty numbers, parse
 * exceptions and request failures all end in an error dialog. Parse exceptions are also reported
 * through the application's Firebase exception recorder.
 */
package com.evlania.soothe_android_therapist.callbacks

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.FlavorConfig
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils

object PhoneBridgeCallback {
    /**
     * Missing keys become empty strings rather than null; a key holding JSON null makes Gson's
     * asString throw UnsupportedOperationException, which both callbacks catch.
     */
    fun createPhoneBridgeFromResponse(phoneBridge: JsonObject): PhoneBridges {
        val callNumber = if (phoneBridge.has("call_number")) phoneBridge.get("call_number").asString else ""
        val textNumber = if (phoneBridge.has("text_number")) phoneBridge.get("text_number").asString else ""

        return PhoneBridges(callNumber, textNumber)
    }

    /**
     * The Context serves both PhoneBridgeUtils and the lookup of the fallback error string.
     */
    class PhoneBridgePhoneCallback(private val mContext: Context, private val progressDialog: CustomProgressDialog) : PhoneBridgeCallbackInterface<JsonObject, String> {
        private val utils: PhoneBridgeUtils = PhoneBridgeUtils(mContext)
        override fun onOperationComplete(`object`: JsonObject, message: String?) {
            // Hidden before anything else so the dialog is gone on every exit, including the early
            // return and each catch branch.
            progressDialog.hide()
            try {
                // A non-null message is shown as the error and the object is never parsed.
                if (message != null) {
                    utils.createErrorDialog(message)
                    return
                }

                val bridge: PhoneBridges = createPhoneBridgeFromResponse(`object`)

                if (bridge.call != null && bridge.call?.isNotEmpty() == true) {
                    // For example, "+123" becomes "tel:123" before dialing.
                    utils.callPhone("tel:${bridge.call?.replace("+", "")}")
                } else {
                    utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
                }
            } catch (e: JsonIOException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
            } catch (e: NullPointerException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
            } catch (e: UnsupportedOperationException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
            }
        }

        override fun onOperationFail(error: CustomError?) {
            progressDialog.hide()
            // Only the message text goes to Crashlytics as a log line, not as a recorded
            // exception; when error is null the logged text reads null and the dialog uses the
            // generic string.
            FirebaseCrashlytics.getInstance().log("Exception caught: ${error?.errorMessage}")
            utils.createErrorDialog(error?.errorMessage ?: mContext.getString(R.string.phone_bridge_error))

            if (!FlavorConfig.isProduction())
                Log.i("Phone Number Call: ", "onOperationFail")
        }
    }

    class PhoneBridgeTextCallback(private val mContext: Context, private val progressDialog: CustomProgressDialog) : PhoneBridgeCallbackInterface<JsonObject, String> {
        private val utils: PhoneBridgeUtils = PhoneBridgeUtils(mContext)
        override fun onOperationComplete(`object`: JsonObject, message: String?) {
            progressDialog.hide()
            try {
                if (message != null) {
                    utils.createErrorDialog(message)
                    return
                }

                val bridge: PhoneBridges = createPhoneBridgeFromResponse(`object`)

                // Absent keys arrive as "", so the emptiness check is what rejects a missing text
                // number.
                if (bridge.text != null && bridge.text?.isNotEmpty() == true) {
                    // The number goes to smsInvite with "+" stripped the same way as the call
                    // path, but without a "tel:" prefix.
                    utils.smsInvite(bridge.text?.replace("+", ""))
                } else {
                    utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
                }
            } catch (e: JsonIOException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
            } catch (e: NullPointerException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
            } catch (e: UnsupportedOperationException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                utils.createErrorDialog(mContext.getString(R.string.phone_bridge_error))
            }
        }

        override fun onOperationFail(error: CustomError?) {
            progressDialog.hide()
            // Same failure handling as the call callback; only the debug log tag differs.
            FirebaseCrashlytics.getInstance().log("Exception caught: ${error?.errorMessage}")
            utils.createErrorDialog(error?.errorMessage ?: mContext.getString(R.string.phone_bridge_error))

            if (!FlavorConfig.isProduction())
                Log.i("Phone Number Text: ", "onOperationFail")
        }
    }
}
