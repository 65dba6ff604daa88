/*
 * Handles a permission denied with never-ask-again by showing a one-button alert that sends the
 * user to the app's system settings page. The dialog is stored on the activity, so it can still be
 * reached after this method returns.
 */
package com.evlania.soothe_android_therapist.mvvm.navigation

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.utility.AskForPermissions

internal class NavigationPermissionDeniedHandler(
    private val activity: NavigationActivity
) : AskForPermissions.PermissionDeniedWithNeverAskAgain {

    override fun openGoToSettingPageAlert() {
        // Overwrites any dialog already stored in this field.
        activity.alertPermissionDeniedIntent = CustomAlertDialog(
            activity,
            object : MessageCallback {
                override fun onConfirm() {
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a package: Uri opens the app info
                    // screen for that package name.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.evlania.soothe_android_therapist")
                    )
                    // Request code 1 is what the activity's result callback receives when the user
                    // comes back from settings.
                    activity.startActivityForResult(intent, 1)
                }
            }
        )
        // Title, description and button label all come from string resources of the activity.
        activity.alertPermissionDeniedIntent!!.displaySingleAlert(
            activity.getString(R.string.denied_permission_title),
            activity.getString(R.string.denied_permission_description),
            activity.getString(R.string.button_goto_settings)
        )
    }
}
