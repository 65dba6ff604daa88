package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Base for serializable events; the type is not part of the serialized form
@Serializable
internal open class Event(
    @Transient
    open val type: EventType = EventType.Unknown
)
