/*
 * Serializable font record: a name and two source strings, all non-null, so each must be present
 * when decoding.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
data class CustomFont(
    val name: String,
    val sourceUrl: String,
    val sourceUrlInAssetsFolder: String
)
