/*
 * Serializable wrapper for a message list, which is empty when the field is missing.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class Messages(
    val messages: List<Message> = emptyList(),
)
