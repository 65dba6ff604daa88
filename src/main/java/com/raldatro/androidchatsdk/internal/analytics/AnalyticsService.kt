package com.raldatro.androidchatsdk.internal.analytics

import android.content.Context
import com.raldatro.androidchatsdk.internal.analytics.domain.AnalyticsContext
import com.raldatro.androidchatsdk.internal.analytics.domain.SnowPlowContext

/** Sends the SDK's usage events to the chat service's event collector. */
internal interface AnalyticsService {
    /** The organisation, site, stage and collector host the chat server configured. */
    fun set(context: Context, orgId: String, customerSite: String, stage: String, namespace: String)

    /** The chat customer the events belong to. */
    fun set(context: Context, raldatroCustomerId: String?)

    fun track(context: Context, event: SnowPlowContext, analyticsContext: AnalyticsContext)
}
