/*
 * Draws a rounded card, tinted from the theme, with three equal-width columns for the preferred,
 * start and finish times, each a small gray label above a larger black value. The card color is
 * looked up from a theme attribute to a color resource id while composing, then passed to
 * colorResource. Every font size goes through dpToSp, so the text keeps a fixed pixel size.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes

import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.evlania.soothe_android_therapist.R

/**
 * Reads LocalDensity, so it can only be called during composition. toSp divides by fontScale: at
 * fontScale 1.5, 12.dp becomes 8.sp, which draws at the same pixel size as 12.dp, so the system
 * font-size setting does not enlarge this text.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit {
    val density = LocalDensity.current
    return density.run { dp.toSp() }
}

@Composable
fun AlternativeTimePreviewComposable(
    preferredTime: String?,
    startBy: String?,
    finishBy: String?,
    modifier: Modifier = Modifier
) {
    // With resolveRefs set to true, resolveAttribute follows theme references, so resourceId ends
    // up naming the resource the attribute points to. A new TypedValue is built on every
    // recomposition.
    val typedValue = TypedValue()
    LocalContext.current.theme.resolveAttribute(
        R.attr.backgroundStateDisabled,
        typedValue,
        true
    )

    // colorResource takes a resource id, so resourceId is used here rather than the raw color in
    // typedValue.data.
    val disabledBackground = typedValue.resourceId
    val fontPoppinsMedium = FontFamily(Font(R.font.new_poppins_medium))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(disabledBackground),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each column has weight 1f, so the row's inner width (total width minus 32dp of padding)
        // is split into three equal thirds. The Start, CenterHorizontally and End alignments place
        // the groups at the left, center and right.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Preferred time",
                color = colorResource(R.color.gray600_nickel),
                fontSize = dpToSp(12.dp),
                fontFamily = fontPoppinsMedium
            )

            // A null value shows "-.-" instead. The other two columns handle null the same way.
            Text(
                preferredTime ?: "-.-",
                modifier = Modifier.padding(top = 4.dp),
                color = Color.Black,
                fontSize = dpToSp(16.dp),
                fontFamily = fontPoppinsMedium
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Start by",
                color = colorResource(R.color.gray600_nickel),
                fontSize = dpToSp(12.dp),
                fontFamily = fontPoppinsMedium
            )

            Text(
                startBy ?: "-.-",
                modifier = Modifier.padding(top = 4.dp),
                color = Color.Black,
                fontSize = dpToSp(16.dp),
                fontFamily = fontPoppinsMedium
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                "Finish by",
                color = colorResource(R.color.gray600_nickel),
                fontSize = dpToSp(12.dp),
                fontFamily = fontPoppinsMedium
            )

            Text(
                finishBy ?: "-.-",
                modifier = Modifier.padding(top = 4.dp),
                color = Color.Black,
                fontSize = dpToSp(16.dp),
                fontFamily = fontPoppinsMedium
            )
        }
    }
}

/**
 * IDE-only preview that fills all three columns with sample times.
 */
@Preview(showBackground = true)
@Composable
fun ShowAlternativeTimePreviewComposable() {
    AlternativeTimePreviewComposable("2:00 pm", "1:00 pm", "4:00 pm")
}
