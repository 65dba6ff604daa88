/*
 * Turns an HTTP 401 received while a user is signed in into a broadcast with action
 * "INTENT_EXTRA_LOGOUT", sent through the application for any listening receiver; it never returns
 * a retry request.
 */
package com.evlania.soothe_android_therapist.dependencyinjection

import android.content.Intent

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class LogoutAuthenticator (private val app: SootheApplication) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // logs users out if their session token is no longer valid

        if (response.code == 401 && User.isAuthenticated()) {
            val logoutBroadcastIntent =
                Intent("INTENT_EXTRA_LOGOUT")

            app.sendBroadcast(logoutBroadcastIntent)
        }
        return null
    }

}
