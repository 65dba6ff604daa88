package com.raldatro.androidchatsdk.internal.analytics.domain

import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

/** The SDK calls that are tracked. */
internal enum class AnalyticsEventEnum {
    Initialize, Destroy, SetUser, Logout, ShowChat, RegisterToken, UnregisterToken, ClearPushNotifications,
    ClearUnreadMessages, SetPushNotificationConfig, GetUnreadCount, OpenChannelNotificationSettings,
}

/** The user's actions in the chat screen that are tracked. */
internal enum class UserAction { CloseChat }

/** A call of the SDK's API. */
internal class SnowPlowApiCallEvent(private val event: AnalyticsEventEnum) : SnowPlowContext {
    override val schema = "iglu:com.raldatro.sidekick.native/api_call/jsonschema/1-0-0"

    override fun selfDescribingJson() = SelfDescribingJson(schema, mapOf("api" to event.name))
}

/** A user action in the chat screen. */
internal class SnowPlowUserActionEvent(private val action: UserAction) : SnowPlowContext {
    override val schema = "iglu:com.raldatro.sidekick.native/user_action/jsonschema/1-0-0"

    override fun selfDescribingJson() = SelfDescribingJson(schema, mapOf("action" to action.name))
}

/** A chat message that arrived by push, and whether a notification was shown for it. */
internal class SnowPlowNotificationEvent(private val notificationCreated: Boolean) : SnowPlowContext {
    override val schema = "iglu:com.raldatro.sidekick.native/notification/jsonschema/1-0-0"

    override fun selfDescribingJson() = SelfDescribingJson(schema, mapOf("notificationCreated" to notificationCreated))
}
