/*
 * Serializable holder for a configuration override whose only value is a theme that may be null.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationOverride(
    val theme: ThemeConfiguration?
)
