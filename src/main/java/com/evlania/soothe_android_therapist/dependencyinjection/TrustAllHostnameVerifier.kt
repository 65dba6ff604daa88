/*
 * Hostname verifier that returns true for every hostname and session, without reading either
 * argument.
 */
package com.evlania.soothe_android_therapist.dependencyinjection

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

internal object TrustAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
