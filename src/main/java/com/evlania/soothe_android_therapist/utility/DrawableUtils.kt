package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Loads drawable images scaled down, keeping their aspect ratio, so large artwork does not take
 * more memory than the screen can show.
 */
object DrawableUtils {

    /**
     * Decodes the drawable resource, halving its size while it stays larger than the screen width.
     * A resource that is no bitmap (a shape) is drawn at its own size, at least one pixel.
     */
    @JvmStatic
    fun compressImageSameAspectRatio(context: Context, resId: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(context.resources, resId, bounds)
        val maxWidth = context.resources.displayMetrics.widthPixels.coerceAtLeast(1)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth) sampleSize *= 2
        return BitmapFactory.decodeResource(context.resources, resId, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: ContextCompat.getDrawable(context, resId)!!.let {
                it.toBitmap(it.intrinsicWidth.coerceAtLeast(1), it.intrinsicHeight.coerceAtLeast(1))
            }
    }
}
