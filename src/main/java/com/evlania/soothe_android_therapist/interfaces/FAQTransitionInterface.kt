package com.evlania.soothe_android_therapist.interfaces

import android.widget.ImageView

/** A FAQ screen whose list rows open and close their answers with an arrow transition. */
interface FAQTransitionInterface {
    fun transitionOpen(arrowView: ImageView, position: Int)

    fun transitionClose(arrowView: ImageView)
}
