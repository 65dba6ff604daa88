package com.raldatro.androidchatsdk.internal.storage

/** The kinds of event the chat widget posts to the app. */
internal enum class EventType {
    AppInitialized,
    AuthenticationSuccess,
    Message,
    ServerConfiguration,
    Unknown;

    companion object {
        /** The event type named in the widget's "type" field, ignoring case and separators. */
        fun from(name: String?): EventType {
            val key = name?.replace(Regex("[_\\-\\s]"), "")
            return entries.firstOrNull { it.name.equals(key, ignoreCase = true) } ?: Unknown
        }
    }
}
