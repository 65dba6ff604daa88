/*
 * Draws a scrollable day timeline from startTime to endTime, one row per 15 minutes with a label
 * every half hour, plus a current-time line and event cards laid over the rows. CalendarEventsList
 * turns times into vertical dp offsets at one slotHeight per 15 minutes and passes each visible
 * event with its offset to CalendarEventConfiguration. That card draws itself and, when the event
 * has notes, an icon that opens a Popup. The Popup's position comes from calculatePopupOffset,
 * which reads the icon position recorded during layout, so the popup relies on the icon having
 * been placed first. CreateSessionBottomModalView feeds the list a fixed set of sample events,
 * reached through MyScreen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.compose.b2bSessions

import android.util.DisplayMetrics
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.compose.generalViews.TooltipWithArrow
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import kotlinx.coroutines.delay
import org.joda.time.DateTime

/**
 * Every vertical position here uses the scale slotHeight * minutes / 15. With the defaults (start
 * at hour 8, end at hour 0 of the next day) the range is 960 minutes, and at 32dp per slot that is
 * 64 slots of 32dp each.
 */
@Composable
fun CalendarEventsList(
    modifier: Modifier,
    startTime: org.joda.time.DateTime = DateTimeUtils.getCustomLocalDateTime(
        hour = 8,
        min = 0
    ),
    endTime: org.joda.time.DateTime = DateTimeUtils.getCustomLocalDateTime(
        hour = 0,
        min = 0
    )
        .plusDays(1),
    slotHeight: Dp = 32.dp,
    dividerColor: Color = Color.LightGray,
    dotColor: Color,
    labelColor: Color,
    sessionColor: Color,
    generalColor: Color,
    events: List<CalendarEvent> = emptyList()
) {
    // Integer division drops any leftover seconds, so the range is counted in whole minutes.
    val totalMinutes = (endTime.millis - startTime.millis) / (1000 * 60)
    // The loop below runs 0..slotCount inclusive, giving slotCount + 1 rows so the end time gets
    // its own row. For 960 minutes that is 64 slots and 65 rows, the last one at midnight.
    val slotCount = totalMinutes.toInt() / 15
    // This reads the clock directly on each composition rather than reading currentTime, so the
    // line's offset is only as fresh as the latest recomposition.
    val nowMinutes = ((DateTime().millis - startTime.millis) / (1000 * 60)).toInt()
    // A time before startTime clamps to 0dp. For example, 10:30 with an 8:00 start is 150 minutes,
    // and 32dp * 150 / 15 gives 320dp.
    val nowOffsetDp = if (nowMinutes >= 0) {
        (slotHeight * nowMinutes) / 15
    } else {
        0.dp
    }
    // Only the visibility check for the now indicator reads this state, and the loop below
    // rewrites it.
    var currentTime by remember {
        mutableStateOf(
            DateTime()
        )
    }
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // With Unit as the key, this starts once when the composable enters composition and is
    // cancelled when it leaves. It refreshes currentTime every 300,000 ms, which is 5 minutes.
    LaunchedEffect(Unit) {
        while (true) {
            currentTime = DateTime()
            delay(60_000 * 5)
        }
    }

    // This is emitted beside the Column rather than inside it, so where it lands depends on the
    // caller's layout. The 100dp start matches the left edge used by the now line and the event
    // cards.
    VerticalDivider(
        modifier = Modifier
            .padding(start = 100.dp)
    )

    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Scrollable calendar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // The stacked rows alone set the scrollable height. The now line and the events are
            // later children of the same Box, so they start at its top and are moved down only by
            // offset.
            Column(modifier = Modifier.fillMaxWidth()) {
                for (i in 0..slotCount) {
                    val time = startTime.plusMinutes(i * 15)
                    // Slot time line
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(slotHeight)
                    ) {
                        // Only rows on :00 and :30 get a label and a divider, and :15 and :45 rows
                        // are empty spacers. For example, 8:00 is labelled and 8:15 is blank.
                        if (time.minuteOfHour().get() % 30 == 0) {
                            // If the formatter returns null, the label falls back to an empty
                            // string.
                            val text = DateTimeUtils.convertDateToShortFormatTime(time)
                                ?.uppercase() ?: ""
                            Text(
                                text = text,
                                color = labelColor,
                                fontSize = 12.sp,
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                            )

                            // The 84dp start keeps the divider clear of the time label.
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 84.dp),
                                thickness = 1.dp,
                                color = dividerColor
                            )
                        }
                    }
                }
            }

            // Now indicator
            if (currentTime >= startTime && currentTime <= endTime) {
                // The Canvas is 1dp tall and shifted down by nowOffsetDp. Its origin is the 100dp
                // start edge, so the dot is centred on that edge and half of it sits to its left.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 100.dp)
                        .offset(y = nowOffsetDp)
                        .height(1.dp)
                ) {
                    // The radius is 10 pixels, not dp, so the dot's visible size changes with
                    // screen density.
                    drawCircle(color = dotColor, radius = 10f, center = Offset(0f, 0f))
                    drawLine(
                        color = dotColor,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = 2.dp.toPx()
                    )
                }
            }

            // Events
            events.forEach { event ->
                if (event.startTime.isBefore(endTime) && event.startTime.plusMinutes(event.durationMinutes)
                        .isAfter(startTime)
                ) {
                    // The check above keeps any event that overlaps the range, so this value is
                    // negative for an event that starts before startTime, and that card is placed
                    // above the first row. A 9:00 event with an 8:00 start gives 60 minutes, which
                    // is a 128dp offset.
                    val minutesFromStart =
                        ((event.startTime.millis - startTime.millis) / (1000 * 60)).toInt()
                    // Using the same scale as nowOffsetDp keeps the cards and the now line aligned
                    // to the rows.
                    val offsetDp = (slotHeight * minutesFromStart) / 15
                    // A 15-minute event at 32dp per slot is 32dp tall. The extra 3dp added below
                    // is passed both as the modifier height and as the height used for popup
                    // placement.
                    val eventHeight = (slotHeight * event.durationMinutes) / 15
                    Column {
                        // The label joins the formatted start and end times with " - ", and each
                        // side falls back to an empty string when the formatter returns null.
                        CalendarEventConfiguration(
                            modifier = Modifier
                                .height(eventHeight + 3.dp)
                                .padding(start = 100.dp),
                            event = event,
                            height = eventHeight + 3.dp,
                            eventDurationLabel = (DateTimeUtils.convertDateToShortFormatTime(event.startTime)
                                ?.uppercase() ?: "") + " - " +
                                    (DateTimeUtils.convertDateToShortFormatTime(
                                        event.startTime.plusMinutes(event.durationMinutes)
                                    )?.uppercase() ?: ""),
                            topOffset = offsetDp,
                            sessionColor = sessionColor,
                            generalColor = generalColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each card keeps its own popup state, so opening notes on one card does not affect the others.
 */
@Composable
fun CalendarEventConfiguration(
    modifier: Modifier,
    event: CalendarEvent,
    height: Dp,
    eventDurationLabel: String,
    topOffset: Dp,
    sessionColor: Color,
    generalColor: Color
) {
    var showInfo by remember { mutableStateOf(false) }
    // The layout callback on the icon fills these in, and calculatePopupOffset reads them when the
    // popup opens. Before the first layout they stay at zero.
    var anchorPosition by remember { mutableStateOf(Offset.Zero) }
    var anchorSize by remember { mutableStateOf(IntSize.Zero) }

    // The outer Box gives the notes icon a frame to align TopEnd against. Both the card and the
    // icon are then shifted by the same topOffset, so they line up.
    Box(modifier = Modifier.fillMaxSize()) {
        // The caller's modifier brings the card height and the 100dp start, which this chain then
        // offsets and pads. Session slots get sessionColor with 4dp corners, and every other type
        // gets generalColor with 1dp corners.
        Box(
            modifier = modifier
                .offset(y = topOffset)
                .padding(start = 5.dp, top = 2.dp, end = 16.dp, bottom = 4.dp)
                .fillMaxWidth()
                .background(
                    color = if (event.type == CalendarEventType.SESSION_SLOT) sessionColor else generalColor,
                    shape = RoundedCornerShape(if (event.type == CalendarEventType.SESSION_SLOT) 4.dp else 1.dp)
                )
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = event.title,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.new_poppins_regular)),
                    modifier = Modifier.padding(start = 8.dp)
                )

                Text(
                    text = eventDurationLabel,
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.new_poppins_regular)),
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }

        // Info trigger
        if (event.hasNotes) {
            // The icon reuses the caller's modifier, so it shares the card's height and 100dp
            // start. The layout callback stores the icon's root position and size each time layout
            // places it.
            val iconModifier = modifier
                .padding(end = 20.dp)
                .align(Alignment.TopEnd)
                .onGloballyPositioned { coords ->
                    anchorPosition = coords.positionInRoot()
                    anchorSize = coords.size
                }
            // A click only sets showInfo, and the popup is built on the next composition.
            IconWithInfoBubble(
                modifier = iconModifier,
                topOffset = topOffset,
                onIconClick = { showInfo = true })

            if (showInfo) {
                // The density and display metrics are read only while the popup is open, for
                // converting pixels to dp in the placement math.
                val density = LocalDensity.current
                val displayMetrics = LocalResources.current.displayMetrics
                // This returns the popup offset and whether the balloon goes above the icon, and
                // that flag also sets which way the arrow points.
                val (offset, isAbove) = calculatePopupOffset(
                    itemPosition = anchorPosition,
                    itemSize = anchorSize,
                    cardTopOffset = topOffset,
                    eventHeight = height,
                    density = density,
                    displayMetrics = displayMetrics
                )

                // With Center alignment, the offset is measured from the centre of the popup's
                // parent. A dismiss request clears showInfo, which removes the popup.
                Popup(
                    onDismissRequest = { showInfo = false },
                    alignment = Alignment.Center,
                    offset = offset,
                    properties = PopupProperties()
                ) {
                    // The balloon always uses sessionColor, whatever the event type.
                    InfoBalloon(
                        modifier = Modifier,
                        text = event.notes,
                        color = sessionColor,
                        isAbove = isAbove
                    )
                }
            }
        }
    }
}

/**
 * Info icon displayed on the card
 */
@Composable
fun IconWithInfoBubble(
    modifier: Modifier,
    topOffset: Dp,
    onIconClick: () -> Unit
) {
    val painter = painterResource(R.drawable.notes_icon)
    // Remembering the interaction source keeps it stable across recompositions. Together with
    // indication = null, this makes the click show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The icon applies the same topOffset as its card, so it sits at the card's top right instead
    // of at the top of the list.
    Icon(
        modifier = modifier
            .offset(y = topOffset)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onIconClick),
        painter = painter,
        contentDescription = null,
        tint = Color.Black
    )
}

/**
 * Info balloon displayed when clicking on the icon
 */
@Composable
fun InfoBalloon(modifier: Modifier, text: String, color: Color, isAbove: Boolean) {
    // The asymmetric horizontal padding narrows the balloon and shifts it right, toward the cards
    // that start at 100dp.
    Box(
        modifier = Modifier
            .padding(start = 80.dp, end = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        // The arrow direction is the inverse of isAbove, so a balloon placed below the icon gets
        // isArrowDown = true.
        TooltipWithArrow(
            text = text,
            backgroundColor = color,
            isArrowDown = !isAbove
        )
    }
}

/**
 * This only forwards its default colours to the sample view.
 */
@Composable
fun MyScreen(
    dotColor: Color = Color.Black,
    labelColor: Color = Color.Gray,
    sessionColor: Color = Color.Gray,
    generalColor: Color = Color.Gray
) {
    // The events shown come from a fixed list built inside that view, not from any parameter.
    CreateSessionBottomModalView(
        dotColor = dotColor,
        labelColor = labelColor,
        sessionColor = sessionColor,
        generalColor = generalColor
    )
}

/**
 * Shows the calendar list filled with sample events
 */
@Composable
fun CreateSessionBottomModalView(
    dotColor: Color,
    labelColor: Color,
    sessionColor: Color,
    generalColor: Color
) {
    //events list modeled as an example
    val events = listOf(
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 9, min = 0),
            durationMinutes = 15,
            hasNotes = true,
            notes = "This is a tooltip with an arrow. The alignment of the arrow will be indicated based on the space available from the trigger position and the rest of the bottom screen.",
            type = CalendarEventType.SESSION_SLOT,
            title = "Alex P."
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 10, min = 0),
            durationMinutes = 15,
            hasNotes = false,
            notes = "Provider test notes",
            type = CalendarEventType.SESSION_SLOT,
            title = "Sam R."
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 10, min = 15),
            durationMinutes = 15,
            hasNotes = false,
            notes = "Provider test notes",
            type = CalendarEventType.SESSION_SLOT,
            title = "Sam R."
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 10, min = 30),
            durationMinutes = 15,
            hasNotes = false,
            notes = "Provider test notes",
            type = CalendarEventType.SESSION_SLOT,
            title = "Jordan K."
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 14, min = 0),
            durationMinutes = 15,
            hasNotes = true,
            notes = "This is a tooltip with an arrow. The alignment of the arrow will be indicated based on the space available from the trigger position and the rest of the bottom screen.",
            type = CalendarEventType.GENERAL_SLOT,
            title = "Break"
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 14, min = 30),
            durationMinutes = 15,
            hasNotes = true,
            notes = "Provider test notes",
            type = CalendarEventType.GENERAL_SLOT,
            title = "Break"
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 18, min = 0),
            durationMinutes = 15,
            hasNotes = true,
            notes = "Provider test notes",
            type = CalendarEventType.GENERAL_SLOT,
            title = "Break"
        ),
        CalendarEvent(
            startTime = DateTimeUtils.getCustomLocalDateTime(hour = 23, min = 0),
            durationMinutes = 15,
            hasNotes = true,
            notes = "Provider test notes",
            type = CalendarEventType.SESSION_SLOT,
            title = "Example"
        )
    )

    //calling my main component
    CalendarEventsList(modifier = Modifier,
        dotColor = dotColor,
        labelColor = labelColor,
        sessionColor = sessionColor,
        generalColor = generalColor,
        events = events
    )
}

/**
 * Returns the popup offset for the info bubble and whether it is shown above the icon,
 * which happens when the icon ends in the lower quarter of the screen.
 */
private fun calculatePopupOffset(
    itemPosition: Offset,
    itemSize: IntSize,
    cardTopOffset: Dp,
    eventHeight: Dp,
    density: Density,
    displayMetrics: DisplayMetrics
): Pair<IntOffset, Boolean> {
    // Layout coordinates are in pixels, so both the position and the height are converted to dp
    // for comparison with the dp threshold.
    val itemTopDp = with(density) { itemPosition.y.toDp() }
    val itemHeightDp = with(density) { itemSize.height.toDp() }

    val screenHeightDp = with(density) { displayMetrics.heightPixels.toDp() }
    // On a screen 800dp tall, the threshold is 600dp.
    val lowerScreenThreshold = screenHeightDp * 0.75f

    // Only the below branch uses this value. With a card at 300dp and a 24dp icon, it gives 332dp.
    val calculatedYDp = cardTopOffset + itemHeightDp + 8.dp

    // The test uses the icon's bottom edge. For example, a top of 590dp plus 24dp gives 614dp,
    // which is at least 600dp, so the balloon goes above.
    return if ((itemTopDp + itemHeightDp) >= lowerScreenThreshold) {
        // The above offset is cardTopOffset - 24dp - eventHeight. A card at 300dp with a 35dp
        // height gives 241dp.
        val anchorDocumentTop = cardTopOffset
        val anchorHeight = eventHeight

        // Offset that places the tooltip above the anchor card.
        val offsetDp = anchorDocumentTop - 24.dp - anchorHeight
        // Both branches leave the horizontal offset at zero, so only the padding inside
        // InfoBalloon positions the balloon sideways.
        val finalOffset = IntOffset(
            x = with(density) { 0.toDp().roundToPx() },
            y = with(density) { (offsetDp).roundToPx() }
        )
        // The true flag marks the above placement, and the popup passes it on to InfoBalloon.
        finalOffset to true
    } else {
        // The card's top offset plus the icon height plus an 8dp gap. A card at 300dp with an icon
        // height of 24dp gives 332dp.
        val finalOffset = IntOffset(
            x = with(density) { 0.dp.roundToPx() },
            y = with(density) { calculatedYDp.roundToPx() }
        )
        // The false flag marks the below placement, which leads InfoBalloon to request a downward
        // arrow.
        finalOffset to false
    }
}
