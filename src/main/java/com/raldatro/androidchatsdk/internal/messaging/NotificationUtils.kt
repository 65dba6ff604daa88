package com.raldatro.androidchatsdk.internal.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import com.raldatro.androidchatsdk.Raldatro
import com.raldatro.androidchatsdk.R
import com.raldatro.androidchatsdk.internal.ChatActivity
import com.raldatro.androidchatsdk.internal.analytics.domain.SnowPlowNotificationEvent
import com.raldatro.androidchatsdk.internal.storage.Message
import com.raldatro.androidchatsdk.internal.storage.Messages
import com.raldatro.androidchatsdk.internal.storage.Storage
import com.raldatro.androidchatsdk.models.NotificationConfig
import com.google.firebase.messaging.RemoteMessage

/**
 * Creates, shows and clears the SDK's push notifications and manages its notification channel.
 */
object NotificationUtils {
    private const val TAG = "NotificationUtils"

    /**
     * One fixed id for every Raldatro notification, so each notify replaces the previous one and a
     * single cancel clears it.
     */
    private const val NOTIFICATION_ID = 44

    fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.default_notification_channel_name)
            val channelId = getChannelId(context)
            val channel =
                NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH).apply {
                    description = "Messages from Agents"
                    setShowBadge(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Opens the Notification settings page for the notification channel.
     */
    fun openNotificationChannelSettings(context: Context) {
        val channelId = getChannelId(context)

        val intent =
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }

        // No FLAG_ACTIVITY_NEW_TASK is set, so the context must be an Activity. This settings
        // action exists only from API 26.
        context.startActivity(intent)
    }

    /**
     * This function identifies the source of the message and only processes messages that
     * carry the RaldatroNotificationKey flag set to true. Other messages are not handled here and
     * false is returned, so that a different handler can process them.
     */
    fun handleMessageReceived(
        context: Context,
        remoteMessage: RemoteMessage,
        suppressNotifications: Boolean
    ): Boolean {
        val data = remoteMessage.data
        // A missing key gives null, and null.toBoolean() is false, so unflagged messages fall
        // through to other handlers.
        val isRaldatro: Boolean = data["RaldatroNotificationKey"].toBoolean()

        if (!isRaldatro) {
            return false
        } else {
            // A message flagged as Raldatro but without a "body" entry throws here, before anything
            // is stored.
            val body = data["body"]!!

            Storage.addMessage(context, Message(body, false))

            // rerender notifications only if the chat activity is not currently visible
            val createPushForThisMessage =
                !ChatActivity.isChatActivityVisible && !suppressNotifications
            if (createPushForThisMessage) {
                val notificationConfig = Raldatro.notificationConfig
                val messages = Storage.getMessages(context)
                this.createNotificationWithMessages(context, notificationConfig, messages)
            }

            // Sent on every Raldatro message, with a flag telling whether a push was created.
            Raldatro.analyticsService.track(context, SnowPlowNotificationEvent(createPushForThisMessage), Raldatro.getAnalyticsContext(context))

            return true
        }
    }

    /** Clears push notifications sent out by Raldatro */
    fun clearPushNotifications(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Clears all the locally stored Raldatro messages.
     */
    fun clearUnreadMessages(context: Context) {
        // Only local storage is cleared; a notification already shown stays until
        // clearPushNotifications runs.
        Storage.clearMessages(context)
    }

    /** Checks the channel importance on API 26+, otherwise whether notifications are enabled for the app */
    fun isNotificationChannelEnabled(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = getChannelId(context)
            // Requires createNotificationChannel to have run first, because an unregistered id
            // returns a null channel here.
            notificationManager.getNotificationChannel(channelId).importance !=
                NotificationManager.IMPORTANCE_NONE
        } else {
            val manager = NotificationManagerCompat.from(context)
            manager.areNotificationsEnabled()
        }
    }

    private fun getChannelId(context: Context): String {
        return context.getString(R.string.default_notification_channel_id)
    }

    private fun createNotificationWithMessages(
        context: Context,
        config: NotificationConfig,
        messages: Messages
    ) {
        val channelId = getChannelId(context)

        // CLEAR_TOP with SINGLE_TOP reuses a ChatActivity already on top instead of stacking a new
        // one. The extra tells it that it was opened from a push.
        val intent =
            Intent(context, ChatActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                .apply { putExtra("FromPushNotification", true) }

        // Pending Intent is required because when the user clicks on a notification
        // (specified by the intent), that notification becomes "unsealed". Beyond this point, the
        // system (as opposed to your app) is "holding" the intent on your app's behalf. This means
        // the system needs to keep track of it persistently, in case your app gets killed later on.
        //
        // From API 31 on the mutability of a PendingIntent has to be given explicitly.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

        val inboxStyle =
            NotificationCompat.InboxStyle().also { style ->
                // Blank values are left unset, so the style keeps its defaults.
                if (config.contentTitle.isNotBlank()) style.setBigContentTitle(config.contentTitle)
                if (config.summaryText.isNotBlank()) style.setSummaryText(config.summaryText)
            }

        // Only non-user messages are listed, newest first, capped at recentMessageCount, which
        // must not be negative. With 5 agent messages and a count of 3, the lines are the 5th, 4th
        // and 3rd, and the badge number is 3.
        var count = 0
        messages.messages
            .filterNot { it.isUser }
            .takeLast(config.recentMessageCount)
            .reversed()
            .onEach {
                count++
                inboxStyle.addLine(HtmlCompat.fromHtml(it.body, HtmlCompat.FROM_HTML_MODE_COMPACT))
            }

        val notificationBuilder =
            NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(config.smallIcon)
                .setContentText(
                    HtmlCompat.fromHtml(
                        messages.messages.last().body,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
                .setStyle(inboxStyle)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setNumber(count)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }
}
