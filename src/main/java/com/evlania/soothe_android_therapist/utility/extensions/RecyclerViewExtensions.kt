/*
 * Registers one SingleScrollDirectionEnforcer instance as both the item-touch listener and the
 * scroll listener of a RecyclerView.
 */
package com.evlania.soothe_android_therapist.utility.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.enforceSingleScrollDirection() {
    SingleScrollDirectionEnforcer().run {
        addOnItemTouchListener(this)
        addOnScrollListener(this)
    }
}
