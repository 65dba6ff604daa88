/*
 * Fixes the flavor checks so that only isProduction returns true.
 */
package com.evlania.soothe_android_therapist.utility

object FlavorConfig {
    fun isLocal(): Boolean = false

    fun isStaging(): Boolean = false

    fun isProduction(): Boolean = true
}
