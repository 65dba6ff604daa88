/*
 * Serializable persisted state, whose user defaults to null and can be reassigned.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class StoredState(
    var user: RaldatroInternalUser? = null,
)
