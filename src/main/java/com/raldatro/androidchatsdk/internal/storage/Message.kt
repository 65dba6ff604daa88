package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

/** A chat message received by push while the chat was not open. */
@Serializable
internal data class Message(
    val body: String,
    val isUser: Boolean,
)
