/*
 * Span that draws and measures text in a given typeface, faking bold or italic when the face lacks
 * them.
 */
package com.evlania.soothe_android_therapist.custom

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(
    family: String?,
    private val newType: Typeface
) : TypefaceSpan(family) {

    companion object {
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            // These are the styles the paint wants but tf lacks: paint BOLD_ITALIC (3) with a BOLD
            // face (1) gives 2, so only italic is skewed.
            val intStyle = (paint.typeface?.style ?: 0) and tf.style.inv()
            if (intStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (intStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    /**
     * Measuring uses the same face, so widths match what is drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

}
