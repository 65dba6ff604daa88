/*
 * Serializable chat message event, marked as from the user or not; content is null when absent.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageEvent(
    val id: String,
    val isUser: Boolean,
    val content: MessageContent? = null,
) : Event() {
    /**
     * Fixed for every instance, so it is not set by the constructor.
     */
    override val type = EventType.Message
}
