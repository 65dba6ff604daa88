package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evlania.soothe_android_therapist.R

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
