/*
 * Holds one composable lambda, created once with the object, that draws the thin indicator bar
 * under the selected tab. It runs as ColumnScope content, so it can only be placed inside a
 * Column-like layout.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.evlania.soothe_android_therapist.R

internal object `ComposableSingletons$HomeBottomNavigationBarKt` {
  // Card content: a full-width, 2dp high bar in deep blue.
  internal val selectedTabIndicator: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(2.dp)
                .background(colorResource(R.color.deepBlue)),
    )
  }
}
