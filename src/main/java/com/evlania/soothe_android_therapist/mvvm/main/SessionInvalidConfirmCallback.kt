/*
 * On confirmation, closes the session-invalid dialog, shows a progress dialog, then logs out; this
 * code does not close the progress dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.utility.ViewUtils

class SessionInvalidConfirmCallback(private val activity: NavigationActivity) : MessageCallback {

    override fun onConfirm() {
        activity.mSessionInvalidDialog.dismiss()
        ViewUtils.showProgressDialog()
        activity.logout()
    }
}
