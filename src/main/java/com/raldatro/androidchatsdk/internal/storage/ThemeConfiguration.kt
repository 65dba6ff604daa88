/*
 * Serializable holder of a nullable font library and nullable formats.
 */
package com.raldatro.androidchatsdk.internal.storage

import kotlinx.serialization.Serializable

@Serializable
data class ThemeConfiguration(val fontLibrary: FontLibrary?, val formats: Formats?)
