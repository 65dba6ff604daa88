/*
 * Holds the five Poppins typefaces as mutable properties, loaded through FontManager with the
 * application context on first use of the object.
 */
package com.evlania.soothe_android_therapist.utility

import android.graphics.Typeface

import com.evlania.soothe_android_therapist.SootheApplication

object Fonts {

    /**
     * Each !! throws if getTypeface returns null.
     */
    var REGULAR: Typeface = FontManager.getTypeface(SootheApplication.appContext, FontManager.FONT.Regular)!!
    var MEDIUM: Typeface = FontManager.getTypeface(SootheApplication.appContext, FontManager.FONT.Medium)!!
    var SEMIBOLD: Typeface = FontManager.getTypeface(SootheApplication.appContext, FontManager.FONT.SemiBold)!!
    var BOLD: Typeface = FontManager.getTypeface(SootheApplication.appContext, FontManager.FONT.Bold)!!
    var LIGHT: Typeface = FontManager.getTypeface(SootheApplication.appContext, FontManager.FONT.Light)!!
}
