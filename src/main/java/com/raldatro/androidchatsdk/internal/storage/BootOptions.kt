package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

/** What the chat widget boots with: environment, app, platform and the fonts it can load. */
@Serializable
internal data class BootOptions(
    val environment: String,
    val app: AppConfiguration,
    val platform: PlatformConfiguration,
    val localFonts: List<CustomFont> = emptyList(),
)

/** The app's primary and secondary font names. */
@Serializable
data class FontLibrary(val primary: String? = null, val secondary: String? = null)

/** The app's time and date formats. */
@Serializable
data class Formats(val time: String? = null, val date: String? = null)
