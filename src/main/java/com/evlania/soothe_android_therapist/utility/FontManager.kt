package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication

/**
 * A helper class to manage font usages.
 * */
object FontManager {
    /**
     * Each value is an asset path; the ordinal indexes the six-slot fonts array, so this enum
     * holds at most six entries.
     */
    enum class FONT(val value: String) {
        Bold("fonts/poppins_bold.ttf"),
        SemiBold("fonts/poppins_semibold.ttf"),
        Regular("fonts/poppins_regular.ttf"),
        Medium("fonts/poppins_medium.ttf"),
        Light("fonts/poppins_light.ttf")
    }
 
 
    // Loaded typefaces, indexed by font ordinal
    private val fonts = arrayOfNulls<Typeface>(6)
 
    // Fonts are loaded only once, when first needed
    private var fontsLoaded = false
 
    // Method that is responsible to return the
    // typeface given the font identifier.
    fun getTypeface(context: Context, fontIdentifier: FONT): Typeface? {
 
        // Check if we have loaded the fonts
        if (!fontsLoaded) {
            // Since we haven't loaded the font, we will have to load
            // all of it using the helper method.
            loadFonts(context)
        }
        // The context is used only on the first call, when every font is loaded at once.
        return fonts[fontIdentifier.ordinal]
    }
 
    // Loads all the fonts from the asset manager
    private fun loadFonts(context: Context) {
        val length = FONT.values().count()
        for (i in 0 until length) {
            // createFromAsset throws if the asset is missing; fontsLoaded then stays false, so the
            // next call retries the load.
            fonts[i] = Typeface.createFromAsset(context.assets, FONT.values()[i].value);
        }
        fontsLoaded = true
    }
 
    /**
     * Both draw and measure states get the same typeface, red500 colour and subpixel flag; the
     * colour has no effect on measurement.
     */
    class TypefaceSpan(private val mTypeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = mTypeface
            tp.color = SootheApplication.appContext.getResources().getColor(R.color.red500)
            tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
        }
 
        override fun updateMeasureState(p: TextPaint) {
            p.typeface = mTypeface
            p.color = SootheApplication.appContext.getResources().getColor(R.color.red500)
            p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
        }
    }
 
}
