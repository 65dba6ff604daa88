/*
 * Holds whether a forgot-password request succeeded and supplies the fixed success toast text from
 * the app's string resources.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.model

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability

class ForgotPassword(
    var successful: Boolean = false,
) {
    companion object{
        private val TAG = Availability::class.java.name
        /**
         * Companion fields, so message and errors are shared by all instances rather than kept per
         * result.
         */
        var message: String = ""
        var errors: String = ""

        fun getItemFromResponse(successful: Boolean) = ForgotPassword(successful)
    }
    fun getToast(): String =
        SootheApplication.getContext().getString(R.string.message_forgotpasswordmessage)
}
