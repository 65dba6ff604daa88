/*
 * Serializable set of session identifiers; only userId may be omitted (defaulting to null), so
 * decoding fails if any other field is absent.
 */
package com.raldatro.androidchatsdk.internal.analytics.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsSessionParameters(
    val deviceId: String,
    val orgId: String,
    val sessionId: String,
    val site: String,
    val stage: String,
    val userId: String? = null,
)
