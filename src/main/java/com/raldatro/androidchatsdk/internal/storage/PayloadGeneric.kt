/*
 * Serializable string key-value pair; both fields have no default, so decoding requires them.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
internal class PayloadGeneric(
    val key: String,
    val value: String,
)
