/*
 * Wraps a Context to open the SMS app or the dialer for a phone number and to show
 * CustomAlertDialog messages. When no app can handle the intent, or dialing is refused, the user
 * sees an alert instead of the exception propagating.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog

class PhoneBridgeUtils(var mContext: Context) {
    fun smsInvite(phoneNumber: String?) {
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        // Uri.encode escapes characters such as spaces or plus signs, so the number survives as a
        // single smsto: URI.
        smsIntent.data = Uri.parse("smsto:" + Uri.encode(phoneNumber))
        try {
            mContext.startActivity(smsIntent)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles ACTION_SENDTO for an smsto: URI.
            smsErrorMessage()
        }
    }

    fun smsErrorMessage() {
        val title: String = mContext.getString(R.string.no_sms_available_title)
        val message: String = mContext.getString(R.string.no_sms_available_message)
        CustomAlertDialog.Builder(mContext, title, message)
            .build()
            .show()
    }

    fun createErrorDialog(errorMessage: String?) {
        val title: String = mContext.getString(R.string.title_error)
        // errorMessage must not be null; the !! throws NullPointerException before any dialog is
        // built.
        CustomAlertDialog.Builder(mContext, title, errorMessage!!)
            .build()
            .show()
    }

    fun callPhone(phoneNumber: String?) {
        try {
            val callIntent = Intent(Intent.ACTION_DIAL)
            // phoneNumber is parsed as given with no scheme added, so it must already be a dial
            // URI such as "tel:5551234". ActivityNotFoundException and SecurityException are handled.
            callIntent.data = Uri.parse(phoneNumber)
            mContext.startActivity(callIntent)
        } catch (exception: ActivityNotFoundException) {
            val title: String = mContext.getString(R.string.title_phoneunavailable)
            val message: String = mContext.getString(R.string.no_phone_available_message)
            CustomAlertDialog.Builder(mContext, title, message)
                .build()
                .show()
        } catch (exception: SecurityException) {
            val title: String = mContext.getString(R.string.title_phoneunavailable)
            val message: String = mContext.getString(R.string.no_phone_available_message)
            CustomAlertDialog.Builder(mContext, title, message)
                .build()
                .show()
        }
    }
}
