/*
 * Sealed, so the three nested classes below are the only kinds. Each carries just a message.
 */
package com.raldatro.androidchatsdk.models

/** Errors the SDK's calls throw. */
sealed class RaldatroError(message: String) : Exception(message) {
    class InternalError(message: String) : RaldatroError(message)

    class NotInitialized(message: String) : RaldatroError(message)

    class UserAlreadyDefined(message: String) : RaldatroError(message)
}
