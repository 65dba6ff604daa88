package com.evlania.soothe_android_therapist.utility.extensions

import android.view.View

/**
 * Makes view visible
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Makes view invisible
 */
fun View.invisible() {
    // Hides the view but keeps its layout space.
    visibility = View.INVISIBLE
}

/**
 * Hides the view
 */
fun View.gone() {
    // Hides the view and frees its layout space.
    visibility = View.GONE
}

/**
 * Sets the visibility of view based on value of bool
 */
fun View.isVisible(enableFlag: Boolean = true) {
    // false maps to GONE, not INVISIBLE.
    visibility = when (enableFlag) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}
