package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

/**
 * Designates the event when an app is initialized.
 */
@Serializable
internal class AppInitializedEvent : Event() {
    /**
     * This is a fixed type tag; the event carries no other data.
     */
    override val type: EventType = EventType.AppInitialized
}
