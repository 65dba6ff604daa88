/*
 * Spins an ImageView half a turn in 400 ms: 0 to 180 degrees when expanded, 180 back to 0
 * otherwise.
 */
package com.evlania.soothe_android_therapist.utility.extensions

import android.animation.ObjectAnimator
import android.widget.ImageView

fun ImageView.rotate(isExpanded: Boolean) {
    ObjectAnimator.ofFloat(
        this, "rotation", if (isExpanded) 0f else 180f, if (isExpanded) 180f else 0f
    ).apply {
        duration = 400
    }.start()
}
