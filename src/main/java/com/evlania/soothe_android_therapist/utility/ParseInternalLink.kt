/*
 * Dispatches an in-app link action with its data string: deep links go back to the navigation
 * activity to be parsed, and external links open in a browser.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Intent
import android.net.Uri
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import kotlin.jvm.JvmStatic

object ParseInternalLink {
    const val INTERNAL_LINK_DEEPLINK: String = "deep_link"
    const val INTERNAL_LINK_SHARE: String = "share"
    const val INTERNAL_LINK_INTERNAL_WEBVIEW: String = "internal_webview"
    const val INTERNAL_LINK_EXTERNAL_WEBBROWSER: String = "external_webbrowser"

    @JvmStatic
    fun parseAction(activity: NavigationActivity, action: String, data: String) {
        when (action) {
            INTERNAL_LINK_DEEPLINK -> {
                activity.setDeepLinkPayloadAndParse(data)
            }
            INTERNAL_LINK_EXTERNAL_WEBBROWSER -> {
                val webpage = Uri.parse(data)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                // If no app handles the URI, startActivity throws ActivityNotFoundException, which
                // is not caught here.
                activity.startActivity(intent)
            }
            // The internal webview and share actions, and any action not listed, have no effect
            // here.
            INTERNAL_LINK_INTERNAL_WEBVIEW -> {

            }
            INTERNAL_LINK_SHARE -> {

            }
        }
    }
}
