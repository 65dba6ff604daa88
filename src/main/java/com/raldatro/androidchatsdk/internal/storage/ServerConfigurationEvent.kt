/*
 * Carries server configuration as a serializable Event, and every field defaults to an empty
 * string, so absent keys still decode.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ServerConfigurationEvent(
    val clusterUrl: String = "",
    @SerialName("snowplowEndpoint")
    val eventHost: String = "",
    val raldatroSite: String = "",
    val raldatroStage: String = "",
    val orgId: String = "",
    val providerId: String = "",
) : Event() {

    override val type: EventType = EventType.ServerConfiguration
}
