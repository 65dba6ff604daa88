/*
 * Receives Firebase token refreshes and push messages, handing each message to Leanplum through
 * the superclass, to Iterable and, when flagged, to Raldatro. For a signed-in user, a push also
 * starts a background location request on serviceIOScope and passes its action to Parser. A push
 * carrying lp_message is then posted as a local notification that opens SplashActivity. The
 * repository comes from the init block's injection, and every coroutine hangs off intentJob, whose
 * children are cancelled in unbindService.
 */
package com.evlania.soothe_android_therapist.utility

import android.app.PendingIntent
import android.content.Intent
import android.content.ServiceConnection
import android.media.RingtoneManager
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.raldatro.androidchatsdk.Raldatro
import com.raldatro.androidchatsdk.models.NotificationConfig
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.leanplum.LeanplumPushFirebaseMessagingService
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.SplashActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.pushNotificationsRequest.RequestLocationRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.ContactUsFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * Firebase messaging entry point. Each push goes to Leanplum (super), Iterable and, when flagged,
 * Raldatro, and then may be shown as this app's own notification.
 */
class IntentReceiver : LeanplumPushFirebaseMessagingService() {

    /**
     * Filled by the init block; if sootheComponent is null the inject call is skipped and reading
     * this property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sootheRepository: SootheRepository

    init {
        (SootheApplication.from(SootheApplication.getAppContext()).sootheComponent)?.inject(this)
    }

    /**
     * Parent of every coroutine launched from serviceIOScope, so cancelling its children stops
     * pending location requests in one call.
     */
    private val intentJob = Job()
    private val serviceIOScope = CoroutineScope(Dispatchers.IO + intentJob)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        IterableFirebaseMessagingService.handleTokenRefresh()

        CLog.out.println("NEW TOKEN: $token")
        SootheApplication.putValue("GCM_TOKEN_KEY", token)

        // A new token must reach Leanplum, Iterable and Raldatro, or pushes from that provider stop
        // arriving.
        Raldatro.registerPushToken(this, token)

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)
        var pushNotificationMessage: String?
        val action: String?
        val randomNumber = (DateTime.now().millis and 0xFFFFFFF).toInt()

        if (remoteMessage.data.containsKey("RaldatroNotificationKey")) {
            // Raldatro shows the push unless the app is in the foreground and the contact screen is
            // already visible.
            if (remoteMessage.data["RaldatroNotificationKey"]?.toBoolean() == true && ( !ContactUsFragment.isContactVisible && SootheApplication.isAppInForeground() || !SootheApplication.isAppInForeground())) {
                // Reached only when the flag string equals "true" ignoring case; "false", "1" or
                // any other value skips Raldatro, but the key loop and the lp_message handling
                // below still run.
                handleRaldatroPushNotifications(remoteMessage)
            }
        }

        // Every key and value is logged; a uri value containing chat_id posts true, and postValue
        // is used because this callback is not on the main thread.
        for (entry in remoteMessage.data) {
            CLog.out.println("PUSH KEY: ${entry.key}")
            CLog.out.println("PUSH VALUE: ${entry.value}")
            if (entry.key == "uri") {
                if (entry.value.contains("chat_id")) {
                    ViewUtils.mChatPushNotificationData.postValue(true)
                }
            }
        }


        // A missing key gives null, which later skips the Parser step or the local notification.
        action = remoteMessage.data["action"]
        pushNotificationMessage = remoteMessage.data["lp_message"]

        // Request the location from the backend, with the route id when the push carries one
        if (User.isAuthenticated()) {
            serviceIOScope.launch {

                // The !! and toInt assume rid holds a decimal integer: "42" sends 42, while a
                // non-numeric value throws NumberFormatException inside the coroutine.
                if (remoteMessage.data.containsKey("rid")) {
                    sootheRepository.requestLocation(
                        User.currentUserId,
                        RequestLocationRequest(
                            User.currentUserId,
                            remoteMessage.data["rid"]!!.toInt()
                        )
                    )
                } else {
                    // Without rid, 0 is sent in its place.
                    sootheRepository.requestLocation(
                        User.currentUserId,
                        RequestLocationRequest(
                            User.currentUserId,
                            0
                        )
                    )
                }
            }

            // Only the action key goes into the Bundle, so Parser sees no other push field.
            if(action != null) {
                val appData: Bundle = Bundle()
                appData.putString("action", action)
                val parser = Parser()
                parser.parsePushNotification(appData)
            }
        }
        // Unlike the location request, this runs whether or not the user is signed in.
        if (pushNotificationMessage != null) {
            // messageId is the current millis masked to 28 bits, so it lies in 0..268435455 and is
            // never negative; it repeats about every 74.6 hours (2^28 ms).
            handlePushNotifications(
                pushNotificationMessage = pushNotificationMessage,
                messageId = randomNumber,
                action = action
            )
        }
    }

    private fun handlePushNotifications(
        pushNotificationMessage: String?,
        messageId: Int,
        action: String?
    ) {
        val context = this
        val mystartIntent = Intent(context, SplashActivity::class.java)
        // NEW_TASK is required to start an activity from a service context.
        mystartIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The action, possibly null, travels to SplashActivity as this extra.
        mystartIntent.putExtra("INTENT_EXTRA_ACTION", action)
        // A fresh request code per notification keeps PendingIntents apart; with FLAG_IMMUTABLE
        // and no update flag, reusing a code for an equal intent would return the old
        // PendingIntent with its old extra.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                (System.currentTimeMillis() and 0xFFFFFFF).toInt(),
                mystartIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        val notificationBuilder = NotificationCompat.Builder(context, "soothe_channel_id")
            .setContentText(pushNotificationMessage)
            .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotificationMessage))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(SootheApplication.getAppContext().getString(R.string.all_soothe))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        notificationBuilder.setSmallIcon(R.drawable.soothe_app_logo)
        val notificationManager = NotificationManagerCompat.from(context)
        // Posting with an id already shown replaces that notification instead of adding one.
        notificationManager.notify(messageId, notificationBuilder.build())
    }

    private fun handleRaldatroPushNotifications(message: RemoteMessage) {
        // The config is set before handing off the message, so Raldatro's notification uses the app
        // logo and title.
        val notificationConfig = NotificationConfig(R.drawable.soothe_app_logo, contentTitle = SootheApplication.getAppContext().getString(R.string.all_soothe))
        com.raldatro.androidchatsdk.Raldatro.setPushNotificationConfig(SootheApplication.getAppContext(), notificationConfig)
        com.raldatro.androidchatsdk.Raldatro.handleMessageReceived(this, message, false)

    }

    /**
     * cancelChildren leaves intentJob itself active, so serviceIOScope can still launch new work
     * after this call.
     */
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        intentJob.cancelChildren()
    }
}
