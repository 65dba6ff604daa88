package com.raldatro.androidchatsdk.internal.analytics.domain

import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

/** A Snowplow self-describing payload: an event's data or one of its contexts. */
internal interface SnowPlowContext {
    val schema: String

    fun selfDescribingJson(): SelfDescribingJson
}
