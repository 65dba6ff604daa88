package com.raldatro.androidchatsdk.models

import kotlinx.serialization.Serializable

/**
 * The current app settings
 */
@Serializable
data class Settings(
    val appId: String = "",
    val environment: String = "PROD",
    val uiConfiguration: UIConfiguration = UIConfiguration()
)
