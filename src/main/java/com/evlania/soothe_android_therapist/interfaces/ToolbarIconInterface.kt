/*
 * Sets the drawable resource of the info-meta toolbar button and registers an optional
 * MessageCallback.
 */
package com.evlania.soothe_android_therapist.interfaces

interface ToolbarIconInterface {
    fun updateInfoMetaButtonIcon(drawableId: Int)
    fun setCallback(callback: MessageCallback?)
}
