package com.raldatro.androidchatsdk

import java.net.URI

/** The host name of an event collector given as a host or as a URL. */
internal fun String?.getEventHostname(): String? {
    if (isNullOrBlank()) return null
    return runCatching { URI(if (contains("://")) this else "https://$this").host }.getOrNull() ?: this
}
