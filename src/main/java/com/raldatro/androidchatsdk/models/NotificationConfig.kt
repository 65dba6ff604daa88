package com.raldatro.androidchatsdk.models

import com.raldatro.androidchatsdk.R

/**
 * Data model used to customize the look of push notifications.
 */
data class NotificationConfig(
    /** Change the small icon which is intended to indicate that new content is available in the notification */
    val smallIcon: Int = R.drawable.ic_android_ic_24dp,
    /** Value indicates how many messages a grouped notification should contain */
    val recentMessageCount: Int = 10,
    /** Main content of the notification title */
    val contentTitle: String = "New Message!",
    /** Summary text only visible inside the expanded notification */
    val summaryText: String = ""
)
