/*
 * Serializable snapshot of the app id, chat visibility and push state; every field has a default,
 * so decoding tolerates missing keys.
 */
package com.raldatro.androidchatsdk.internal.analytics.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsContext(
    val appId: String = "",
    val isChatVisible: Boolean = false,
    val isPushTokenRegistered: Boolean = false,
    val isPushNotificationEnabled: Boolean? = null,
)
