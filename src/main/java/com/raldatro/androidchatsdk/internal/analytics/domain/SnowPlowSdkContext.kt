/*
 * Wraps the current Raldatro version in a self-describing JSON map under the single key "version",
 * tagged with the fixed Iglu schema string below.
 */
package com.raldatro.androidchatsdk.internal.analytics.domain

import com.raldatro.androidchatsdk.Raldatro
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

/**
 * Represents the SDK context, carrying the SDK version
 */
internal class SnowPlowSdkContext : SnowPlowContext {
	override val schema = "iglu:com.raldatro.sidekick.native/context_sdk/jsonschema/1-0-0"

	override fun selfDescribingJson(): SelfDescribingJson {
		val dataMap = HashMap<String, Any>()
		dataMap["version"] = Raldatro.version

		// Each call reads Raldatro.version anew and builds a fresh map.
		return SelfDescribingJson(schema, dataMap)
	}
}
