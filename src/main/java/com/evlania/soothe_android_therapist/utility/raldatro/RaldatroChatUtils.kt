/*
 * Gives the app two entry points to the Raldatro support chat SDK. loginAs initializes the SDK
 * with the app id from resources and the shared event listener, then sets the user. showChat only
 * opens the chat and does not initialize the SDK itself. A RaldatroError from either method is
 * recorded through the application instead of reaching the caller.
 */
package com.evlania.soothe_android_therapist.utility.raldatro

import android.content.Context
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog
import com.raldatro.androidchatsdk.Raldatro
import com.raldatro.androidchatsdk.models.EventInterface
import com.raldatro.androidchatsdk.models.RaldatroError
import com.raldatro.androidchatsdk.models.Settings
import com.raldatro.androidchatsdk.models.SidekickError
import com.raldatro.androidchatsdk.models.SidekickEvent
import com.raldatro.androidchatsdk.models.User

/**
 * The app's door to the support chat: starts the chat SDK on first use, logs the therapist in to it
 * and opens the chat.
 */
object RaldatroChatUtils {

    /**
     * One listener serves the whole process and only logs. The text of a received message is left
     * out of the log.
     */
    private val events = object : EventInterface {
        override fun onEvent(event: SidekickEvent) = CLog.out.println("Support chat: $event")

        override fun onError(error: SidekickError) = CLog.out.println("Support chat error: $error")

        override fun onMessageReceived(text: String) = CLog.out.println("Support chat message")
    }

    fun loginAs(context: Context, email: String, name: String) {
        try {
            // Initialization runs on every call, before setUser; if it throws, setUser is skipped.
            Raldatro.initialize(context, Settings(appId = context.getString(R.string.support_chat_app_id)), events)
            Raldatro.setUser(context, User(email, name))
        } catch (e: RaldatroError) {
            // When the application instance is null, the error is dropped without being recorded.
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
    }

    fun showChat(context: Context) {
        try {
            Raldatro.showChat(context)
        } catch (e: RaldatroError) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
    }
}
