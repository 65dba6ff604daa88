/*
 * Callback for toggling an expandable layout, made Parcelable so an implementer can be written
 * into a Bundle.
 */
package com.evlania.soothe_android_therapist.interfaces

import android.os.Parcelable

interface ExpandableLayoutToggleInterface : Parcelable {
    fun toggleExpandableLayout()
}
