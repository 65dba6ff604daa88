/*
 * Draws a Material card whose outline is a rounded rectangle with a triangular pointer on its top
 * or bottom edge, and puts a text label inside. TooltipWithArrow picks one of two remembered shape
 * builders by isArrowDown. Each builder wraps a GenericShape that converts the Dp arguments to
 * pixels with the current density and passes them to a path function. That function shortens the
 * rounded rectangle by the arrow height on the arrow's side and draws the triangle in the freed
 * strip, so the arrow stays inside the card's measured size.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.compose.generalViews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evlania.soothe_android_therapist.R

@Composable
fun TooltipWithArrow(
    text: String,
    arrowOffset: Dp? = null,
    arrowHeight: Dp = 8.dp,
    arrowWidth: Dp = 12.dp,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    textColor: Color = Color.Black,
    isArrowDown: Boolean
) {
    // Each builder keys its remembered shape on the three arrow values, so the shape is recreated
    // only when one of them changes.
    val shape = if (isArrowDown) rememberDownArrowShape(arrowOffset, arrowHeight, arrowWidth) else rememberUpArrowShape(arrowOffset, arrowHeight, arrowWidth)

    Card(
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
    ) {
        // The 16.dp text padding keeps the label out of the arrow strip as long as arrowHeight
        // stays below it.
        val fontFamily = FontFamily(Font(R.font.new_poppins_medium))
        Text(
            text = text,
            modifier = Modifier.padding(16.dp),
            color = textColor,
            fontSize = 14.sp,
            fontFamily = fontFamily
        )
    }
}

@Composable
private fun rememberUpArrowShape(arrowOffset: Dp?, arrowHeight: Dp, arrowWidth: Dp): GenericShape {
    val density = LocalDensity.current

    // The lambda reads the density captured in this composition, which is not one of the remember
    // keys.
    return remember(arrowOffset, arrowHeight, arrowWidth) {
        GenericShape { size, _ ->
            // Dp values are converted to pixels each time the outline is built
            val arrowOffsetPx = with(density) { arrowOffset?.toPx() }
            val arrowHeightPx = with(density) { arrowHeight.toPx() }
            val arrowWidthPx = with(density) { arrowWidth.toPx() }
            addUpArrowPath(this,
                size = size,
                arrowOffset = arrowOffsetPx,
                arrowHeight = arrowHeightPx,
                arrowWidth = arrowWidthPx)
        }
    }
}

@Composable
private fun rememberDownArrowShape(arrowOffset: Dp?, arrowHeight: Dp, arrowWidth: Dp): GenericShape {
    val density = LocalDensity.current

    return remember(arrowOffset, arrowHeight, arrowWidth) {
        GenericShape { size, _ ->
            // Dp values are converted to pixels each time the outline is built
            val arrowOffsetPx = with(density) { arrowOffset?.toPx() }
            val arrowHeightPx = with(density) { arrowHeight.toPx() }
            val arrowWidthPx = with(density) { arrowWidth.toPx() }
            addDownArrowPath(this,
                size = size,
                arrowOffset = arrowOffsetPx,
                arrowHeight = arrowHeightPx,
                arrowWidth = arrowWidthPx)
        }
    }
}

/**
 * For a 200 by 60 size with arrowHeight 8, arrowWidth 12 and no offset, the body spans y 8 to 60,
 * and the triangle runs from (94, 8) up to (100, 0) and back to (106, 8).
 */
private fun addUpArrowPath(path: Path, size: Size, arrowOffset: Float?, arrowHeight: Float, arrowWidth: Float) {
    // The corner radius is in raw pixels, not Dp, so the rounding looks smaller on denser screens.
    val cornerRadius = 12f

    val rect = Rect(
        left = 0f,
        top = arrowHeight,
        right = size.width,
        bottom = size.height
    )
    path.addRoundRect(RoundRect(rect, CornerRadius(cornerRadius, cornerRadius)))

    // A null offset centres the arrow; otherwise the offset is the x position of the tip from the
    // left edge, and it is not clamped to the width.
    val arrowCenter = arrowOffset ?: (size.width / 2)

    path.moveTo(arrowCenter - arrowWidth / 2, arrowHeight)
    path.lineTo(arrowCenter, 0f)
    path.lineTo(arrowCenter + arrowWidth / 2, arrowHeight)
    // close() ends the triangle as its own subpath; it meets the rounded rectangle only along the
    // line y = arrowHeight.
    path.close()
}

/**
 * Mirrors the up path: the body spans y 0 to height minus arrowHeight. For height 60 and
 * arrowHeight 8, the arrow base sits at y 52 and the tip at y 60.
 */
private fun addDownArrowPath(path: Path, size: Size, arrowOffset: Float?, arrowHeight: Float, arrowWidth: Float) {
    val cornerRadius = 12f
    val rect = Rect(
        left = 0f,
        top = 0f,
        right = size.width,
        bottom = size.height - arrowHeight
    )
    path.addRoundRect(RoundRect(rect, CornerRadius(cornerRadius, cornerRadius)))

    val arrowCenter = arrowOffset ?: (size.width / 2)
    path.moveTo(arrowCenter - arrowWidth / 2, size.height - arrowHeight)
    path.lineTo(arrowCenter, size.height)
    path.lineTo(arrowCenter + arrowWidth / 2, size.height - arrowHeight)
    path.close()
}

@Preview(showBackground = true)
@Composable
fun TooltipWithArrowPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
    }
}
