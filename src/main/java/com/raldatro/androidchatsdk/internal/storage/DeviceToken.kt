/*
 * Serializable device token with a registration flag and the customer id it was registered with;
 * both default to unregistered.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceToken(
    val value: String,
    val registeredWithCustomerId: String? = null,
    val registered: Boolean = false
)
