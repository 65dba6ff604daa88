/*
 * Holds just a string key, serializable through kotlinx.serialization.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer encodes the single key property.
 */
@Serializable
internal class PayloadHeader(val key: String)
