/*
 * Renders a one-line earnings banner with a tinted money icon, an "Earnings" label and a text line
 * that combines a base amount with an optional pre-tip amount. Colors come from theme attributes,
 * which are resolved during composition into color resource ids and used for the background and
 * for the icon and label tint. Amounts arrive already formatted as strings, and the composable
 * only joins and styles them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes

import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evlania.soothe_android_therapist.R

/**
 * The caller passes formatted amounts, and when preTip is null only the base part is shown. The
 * caller's modifier is applied to the outer row before that row's own width, background and
 * padding.
 */
@Composable
fun EarningsInfoComposable(
    base: String,
    preTip: String?,
    modifier: Modifier = Modifier
) {
    // One TypedValue serves both lookups, so each resourceId must be copied out before the next
    // resolveAttribute call overwrites it.
    val typedValue = TypedValue()
    LocalContext.current.theme.resolveAttribute(R.attr.backgroundLightPositive, typedValue, true)
    val backgroundColorId = typedValue.resourceId
    LocalContext.current.theme.resolveAttribute(R.attr.contentPositive, typedValue, true)
    val contentColorId = typedValue.resourceId

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(backgroundColorId), RoundedCornerShape(4.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.monetization_on),
            modifier = Modifier.size(16.dp),
            contentDescription = null,
            tint = colorResource(contentColorId)
        )

        Spacer(modifier = Modifier.size(8.dp))

        Row (
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
                Text(
                    text = "Earnings",
                    fontFamily = FontFamily(
                        Font(R.font.new_poppins_medium),
                    ),
                    fontSize = dpToSp(14.dp),
                    color = colorResource(contentColorId)
                )

                Spacer(modifier = Modifier.size(16.dp))

                // Amounts are drawn in black, while the joining words keep the default color. With
                // base "$119" and preTip "$20" the text reads "$119 base  + $20 pre-tip", and with
                // preTip null it reads "$119 base ".
                val annotatedString = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color.Black)){
                        append(base)
                    }
                    append(" base ")
                    // Prints the pre-tip value to standard output each time this string is
                    // rebuilt.
                    println("Pre tip value: $preTip")
                    if(preTip != null){
                        append(" + ")
                        withStyle(style = SpanStyle(color = Color.Black)){
                            append(preTip)
                        }
                        append(" pre-tip")
                    }

                }

                // No color is set here, so the unstyled words take the Text default.
                Text(
                    text = annotatedString,
                    fontSize = dpToSp(14.dp),
                    fontFamily = FontFamily(
                        Font(R.font.new_poppins_medium),
                    )
                )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewEarningsInfo() {
        // Both amounts are present, so the preview exercises the pre-tip branch.
        EarningsInfoComposable(
            base = "$119",
            preTip = "$20",
        )

}
