/*
 * Keeps a session record (device, organisation, site, stage, user) that each tracked event carries
 * as a context. It builds a Snowplow emitter and tracker once a non-blank collector namespace
 * arrives. The two set overloads only change that record, and the first may also replace the
 * tracker. track reads both at call time, so an event carries whatever values were set before it.
 */
package com.raldatro.androidchatsdk.internal.analytics

import android.content.Context
import android.util.Log
import com.raldatro.androidchatsdk.internal.analytics.domain.AnalyticsContext
import com.raldatro.androidchatsdk.internal.analytics.domain.AnalyticsSessionParameters
import com.raldatro.androidchatsdk.internal.analytics.domain.SnowPlowContext
import com.raldatro.androidchatsdk.internal.analytics.domain.SnowPlowSdkContext
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import java.util.UUID

/**
 * Tracks through a Snowplow tracker once the chat server has named its collector; until then an
 * event has nowhere to go and is only logged.
 */
internal class AnalyticsServiceImpl(private val deviceId: String) : AnalyticsService {
    /**
     * A random UUID is generated once per instance. Later changes go through copy, which keeps
     * every field it is not given.
     */
    private var session = AnalyticsSessionParameters(deviceId, "", UUID.randomUUID().toString(), "", "")
    private var tracker: Tracker? = null

    override fun set(context: Context, orgId: String, customerSite: String, stage: String, namespace: String) {
        session = session.copy(orgId = orgId, site = customerSite, stage = stage)
        // A blank namespace still updates the session but keeps the current tracker, which stays
        // null if none was built. For example, set(ctx, "org", "site", "prod", "") followed by
        // track only logs.
        if (namespace.isNotBlank()) {
            // The application context is used so the emitter and tracker do not hold on to an
            // activity.
            val emitter = Emitter.EmitterBuilder(namespace, context.applicationContext).build()
            tracker = Tracker.TrackerBuilder(emitter, "raldatro-chat", orgId, context.applicationContext).build()
        }
    }

    override fun set(context: Context, raldatroCustomerId: String?) {
        session = session.copy(userId = raldatroCustomerId)
    }

    override fun track(context: Context, event: SnowPlowContext, analyticsContext: AnalyticsContext) {
        val sessionContext = SelfDescribingJson(
            "iglu:com.raldatro.sidekick.native/context_session/jsonschema/1-0-0",
            mapOf("deviceId" to session.deviceId, "orgId" to session.orgId, "sessionId" to session.sessionId,
                "site" to session.site, "stage" to session.stage, "userId" to session.userId,
                "appId" to analyticsContext.appId, "isChatVisible" to analyticsContext.isChatVisible,
                "isPushTokenRegistered" to analyticsContext.isPushTokenRegistered,
                "isPushNotificationEnabled" to analyticsContext.isPushNotificationEnabled),
        )
        // tracker is a mutable property, so it is copied into a local. This lets the null check
        // and the call below see the same tracker.
        val current = tracker
        if (current == null) {
            Log.d(TAG, "No event collector yet: ${event.schema}")
            return
        }
        // Each event is sent with two contexts: the SDK's own and the session context built above.
        current.track(SelfDescribing.builder().eventData(event.selfDescribingJson())
            .customContext(listOf(SnowPlowSdkContext().selfDescribingJson(), sessionContext)).build())
    }

    private companion object {
        const val TAG = "RaldatroAnalytics"
    }
}
