package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

/**
 * RaldatroInternalUser must itself be serializable for this class's generated serializer to compile.
 */
@Serializable
internal class PayloadUser(val key: String, val value: RaldatroInternalUser)
