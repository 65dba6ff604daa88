/*
 * Renders the session-length section of a B2B employee session card with Jetpack Compose.
 * SetupB2BSessionDetailsView resolves two theme color attributes into resource ids, then stacks
 * three parts in a column: a title row, one text line per session summary string and a fixed
 * supplies reminder. The title row calls SetupB2BSessionBadge to add a bordered "New" label when
 * the response flags new changes for a non-offer. A separate composable lambda with a ColumnScope
 * receiver draws a "New changes" label in the same accent color and font.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b

import android.util.TypedValue
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BEmployeeResponse

@Composable
fun SetupB2BSessionDetailsView(
    modifier: Modifier,
    b2BSessionInfo: B2BEmployeeResponse?
) {
    // The colors are resolved against the current Context's theme, so the text follows whatever
    // theme the hosting screen applies.
    val context = LocalContext.current
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
    // The resourceId is copied out before the next resolveAttribute call because the same
    // TypedValue is reused, and the second call overwrites it.
    val contentPrimaryColor = typedValue.resourceId
    context.theme.resolveAttribute(R.attr.contentSecondary_DarkSecondary, typedValue, true)
    val contentSecondaryColor = typedValue.resourceId
    // A null b2BSessionInfo still draws the title and the supplies reminder; only the badge and
    // the summary lines are skipped.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge sits 6 dp to the right of the title and is centered vertically against it.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title text
            Text(
                text = "Session Lengths",
                color = colorResource(contentPrimaryColor),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.new_poppins_medium))
            )
            // Spacer
            Spacer(modifier = Modifier.size(6.dp))
            // New badge
            if (b2BSessionInfo != null) {
                // With newChanges = true and isOffer = false, the badge is shown. With the same
                // flag and isOffer = true, it is hidden, so offers never get the badge here.
                if (b2BSessionInfo.newChanges && !b2BSessionInfo.isOffer) {
                    SetupB2BSessionBadge(
                        b2BSessionInfo
                    )
                }
            }
        }
        //Spacer
        Spacer(modifier = Modifier.size(4.dp))

        // Session Summary Text
        b2BSessionInfo?.sessionSummary?.forEach { sessionInfo ->
            Text(
                text = sessionInfo,
                modifier = Modifier.padding(vertical = 2.dp, horizontal = 0.dp),
                color = colorResource(contentSecondaryColor),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.new_poppins_regular))
            )
        }
        //Spacer
        Spacer(modifier = Modifier.size(4.dp))

        // Plan your supplies text view
        Text(
            text = "Please plan supplies accordingly.",
            color = colorResource(contentSecondaryColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.new_poppins_regular))
        )
    }
}

/**
 * Draws a small peach card with a cactusFlower border and centered "New" text. The colors come
 * from color resources through Context.getColor, not from the Compose theme.
 */
@Composable
fun SetupB2BSessionBadge(
    b2BSessionInfo: B2BEmployeeResponse
) {
    val context = LocalContext.current
    // The border and the card shape both use a 4 dp radius, so the outline follows the card's
    // rounded corners.
    Card(
        modifier =
        Modifier
            .padding(4.dp)
            .border(
                BorderStroke(
                    1.dp,
                    Color(context.getColor(R.color.cactusFlower))
                ),
                RoundedCornerShape(4.dp) // Apply rounded corners to the border
            ),
        shape = RoundedCornerShape(4.dp), // Rounded corners for the card
        colors = CardDefaults.cardColors(
            Color(context.getColor(R.color.peach))
        )
    ) {
        Text(
            text = "New",
            color = Color(context.getColor(R.color.cactusFlower)),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.new_poppins_medium)),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            textAlign = TextAlign.Center
        )
    }
}

// Card content showing the "New changes" label
val b2bNewChangesLambda: @Composable ColumnScope.() -> Unit = {
    val mContext = LocalContext.current
    Text(
        text = "New changes",
        modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        color = Color(mContext.getColor(R.color.cactusFlower)),
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.new_poppins_medium))
    )
}
