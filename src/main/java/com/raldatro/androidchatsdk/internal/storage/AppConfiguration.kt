/*
 * Holds an app id in a data class that kotlinx.serialization can encode and decode.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
data class AppConfiguration(val appId: String)
