/*
 * Holds a tooltip's text, its page counter value and the view it highlights.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import android.view.View

data class TooltipContent(

    var tooltipDescription: String,
    var tooltipPageCounter: Int,
    var tooltipHighlighedView: View

)
