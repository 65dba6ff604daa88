/*
 * Turns a Gson element posted by the chat widget into an Event subclass. The "type" field picks
 * the class through EventType.from, and the payload is turned back into JSON text and decoded with
 * kotlinx.serialization.
 */
package com.raldatro.androidchatsdk.internal.storage

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import kotlinx.serialization.json.Json
import java.lang.reflect.Type

/** Reads a widget event into the class of its "type" (built through its constructor, so its type is set). */
internal class EventDeserializer : JsonDeserializer<Event> {
    private val json = Json { ignoreUnknownKeys = true }

    override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Event {
        val fields = element.asJsonObject
        // A missing or non-primitive type gives null, which EventType.from maps to Unknown.
        val type = fields.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // Uses the nested "event" object when present, else the whole object. For example,
        // {"type":"message","event":{...}} decodes only the inner object.
        val body = (fields.get("event")?.takeIf { it.isJsonObject } ?: fields).toString()
        return when (EventType.from(type)) {
            EventType.AppInitialized -> AppInitializedEvent()
            EventType.AuthenticationSuccess -> json.decodeFromString(AuthenticationSuccessEvent.serializer(), body)
            EventType.Message -> json.decodeFromString(MessageEvent.serializer(), body)
            EventType.ServerConfiguration -> json.decodeFromString(ServerConfigurationEvent.serializer(), body)
            EventType.Unknown -> Event()
        }
    }
}
