package com.raldatro.androidchatsdk.internal.storage

import com.raldatro.androidchatsdk.models.User
import kotlinx.serialization.Serializable

/** The chat user as stored: what the app sets and what the chat widget reports back. */
@Serializable
internal data class RaldatroInternalUser(
    val id: String? = null,
    val email: String? = null,
    val name: String? = null,
    val raldatroCustomerId: String? = null,
    val userId: String? = null,
    val token: String? = null,
) {
    constructor(user: User) : this(email = user.email, name = user.name)
}
