package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

/**
 * Data class representing the platform configuration that gets persisted to on-device
 * storage.
 */
@Serializable
internal data class PlatformConfiguration(
	val platform: String = "ANDROID",
	val deviceId: String? = null,
	val configurationOverride: ConfigurationOverride?,
	val storedState: StoredState = StoredState(),
	val deviceManufacturer: String? = null,
	val deviceModel: String? = null,
	val sdkVersion: String? = null,
	val os: String? = null,
	val osVersion: String? = null
)
