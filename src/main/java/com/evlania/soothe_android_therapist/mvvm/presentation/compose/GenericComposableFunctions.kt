/*
 * Resolves a theme color attribute, through the current Compose context's theme, into a Compose
 * Color.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.compose

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

@Composable
fun colorAttribute(@AttrRes attr: Int): Color {
    val typedValue = TypedValue()
    val context = LocalContext.current
    // Passing true follows attribute references, so typedValue.resourceId ends up naming the final
    // color resource rather than another attribute.
    context.theme.resolveAttribute(attr, typedValue, true)

    return colorResource(id = typedValue.resourceId)
}
