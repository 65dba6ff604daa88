/*
 * Single no-argument callback invoked when a message is confirmed.
 */
package com.evlania.soothe_android_therapist.interfaces

interface MessageCallback {
    fun onConfirm()
}
