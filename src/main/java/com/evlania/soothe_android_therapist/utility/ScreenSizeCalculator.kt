package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object ScreenSizeCalculator {
    private const val TAG = "ScreenSizeCalculator"

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on device density
     */
    fun convertDpToPixel(dp: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // DENSITY_DEFAULT is 160, so 10 dp at 480 dpi is 10 * 3 = 30 px. Results are rounded, so 1
        // dp at 240 dpi becomes 2 px.
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent dp equivalent to px value
     */
    fun convertPixelsToDp(px: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // 45 px at 480 dpi is 15 dp. Rounding means round trips can drift: 2 px at 240 dpi is
        // 1.33, giving 1 dp.
        return (px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }
}
