/*
 * Serializable event for a successful authentication that carries a customer id, which is empty
 * when the key is missing.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AuthenticationSuccessEvent(
    @SerialName("raldatroCustomerId")
    val raldatroCustomerId: String = ""
) : Event() {
    /**
     * Set in the class body rather than passed to the constructor.
     */
    override val type: EventType = EventType.AuthenticationSuccess

}
