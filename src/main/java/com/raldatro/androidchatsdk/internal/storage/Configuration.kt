/*
 * Holds six optional string settings read with kotlinx.serialization, each stored under a key that
 * matches its property name.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to an empty string, while an explicit null stays null, so readers must
 * handle both cases.
 */
@Serializable
internal data class Configuration(
    @SerialName("clusterUrl")
    val clusterUrl: String? = "",
    @SerialName("raldatroSite")
    val raldatroSite: String? = "",
    @SerialName("raldatroStage")
    val raldatroStage: String? = "",
    @SerialName("eventHost")
    val eventHost: String? = "",
    @SerialName("orgId")
    val orgId: String? = "",
    @SerialName("providerId")
    val providerId: String? = ""
)
