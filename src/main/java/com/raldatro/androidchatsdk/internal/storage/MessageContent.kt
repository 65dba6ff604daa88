/*
 * Serializable message content whose body is optional and defaults to null when missing.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageContent(
    val body: String? = null
)
