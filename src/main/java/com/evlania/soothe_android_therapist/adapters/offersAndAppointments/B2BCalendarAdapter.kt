/*
 * Lays out a day calendar as a RecyclerView list of time-slot rows: grey header and footer rows
 * inflate a plain disabled-area layout, and every other row gets a slot view whose cards, label
 * colour, corner rounding, margins and height depend on the calendar event attached to it. The
 * first, middle and last rows of one event are told apart by its background type, so a multi-row
 * event reads as one continuous block. A current-time marker appears where a slot start matches a
 * rounded "now"; updateTimeIndicator refreshes that value and rebinds every row. Tapping the notes
 * icon on a session row opens a tooltip built from the shared balloon builder, and a ready
 * callback fires once, shortly after construction.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewB2bCalendarSlotBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BCalendarTimeSlot
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.ArrayList
import java.util.Objects
import org.joda.time.DateTime

/**
 * The slot list is kept by reference and never copied, so any outside change to it must be
 * followed by the matching notify call. The balloon builder is reconfigured and rebuilt on every
 * notes tap.
 */
class B2BCalendarAdapter(
    private val b2bCalendarTimeSlots: ArrayList<B2BCalendarTimeSlot>,
    private val balloonBuilder: Balloon.Builder,
    private val adapterReadyCallback: AdapterReadyCallback? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids returned by getItemViewType; headers and footers share one layout but keep
     * separate ids.
     */
    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_GREY_HEADER = 1
        private const val VIEW_TYPE_GREY_FOOTER = 2
    }

    /**
     * Set from the parent in onCreateViewHolder; configEventSlotTypeContent, initiateTooltipNote
     * and dpToPx read it, so they only work after at least one view holder has been created.
     */
    private lateinit var context: Context
    /**
     * Compared by equality with each slot's start time, so a row is marked only when its start
     * matches this rounded value exactly.
     */
    private var mCurrentTime: DateTime = DateTimeUtils.roundCurrentDateToNearest5Min()

    /**
     * Guards the ready callback so it fires at most once.
     */
    private var isAdapterReady = false

    /**
     * Both branches post the same runnable, so whether or not the list is empty the callback runs
     * on the main thread after the current message finishes, never inside the constructor.
     */
    init {
        if (b2bCalendarTimeSlots.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post {
                if (!isAdapterReady) {
                    isAdapterReady = true
                    adapterReadyCallback?.onAdapterReady()
                }
            }
        } else {
            Handler(Looper.getMainLooper()).post {
                if (!isAdapterReady) {
                    isAdapterReady = true
                    adapterReadyCallback?.onAdapterReady()
                }
            }
        }
    }

    interface AdapterReadyCallback {
        fun onAdapterReady()
    }

    /**
     * Any slot type other than grey header or grey footer is treated as a normal slot row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (b2bCalendarTimeSlots[position].slotType) {
            B2BCalendarTimeSlot.SlotType.GREY_HEADER -> VIEW_TYPE_GREY_HEADER
            B2BCalendarTimeSlot.SlotType.GREY_FOOTER -> VIEW_TYPE_GREY_FOOTER
            else -> VIEW_TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            VIEW_TYPE_GREY_HEADER, VIEW_TYPE_GREY_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.b2b_sessions_disabled_area, parent, false)
                GreyAreaViewHolder(view)
            }

            else -> {
                val view = ViewB2bCalendarSlotBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                B2BSessionSlotViewHolder(view)
            }
        }
    }

    /**
     * Every view a slot row uses is set on each bind, because recycled holders otherwise keep
     * visibility, text and size from their last slot.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is B2BSessionSlotViewHolder -> {
                val slot = b2bCalendarTimeSlots[position]
                // Restores the height captured at inflation; a top-rounded event row shrinks the
                // container to 28dp, and without this reset a recycled holder would keep that
                // height.
                val slotContainerParams = holder.slotContainer.layoutParams
                slotContainerParams.height = holder.slotContainerHeight
                holder.slotContainer.layoutParams = slotContainerParams
                // Rows without an event hide both cards, the notes icon, the label and the time.
                if (slot.calendarEvent != null) {
                    configEventSlotTypeContent(holder, slot)
                } else {
                    holder.b2bEventSlotBackground.gone()
                    holder.b2bSessionSlotBackground.gone()
                    holder.providerNotesIcon.gone()
                    holder.b2bSessionSlotLabel.gone()
                    holder.b2bSessionSlotTime.gone()
                }

                // Only half-hour slots show the divider line and their formatted time.
                if (slot.isHalfHour) {
                    holder.halfHourViewLineIndicator.visible()
                    holder.b2bTimeLabel.visible()
                    holder.b2bTimeLabel.text = slot.formattedTime
                } else {
                    holder.halfHourViewLineIndicator.gone()
                    holder.b2bTimeLabel.gone()
                }

                // With now rounded to 10:35, the slot starting at 10:30 shows its bottom indicator
                // and the slot starting at 10:35 shows its top indicator, so the marker lands on
                // the border between those two rows.
                if (mCurrentTime.minusMinutes(5) == slot.startTime) {
                    holder.bottomTimeIndicator.visible()
                } else {
                    holder.bottomTimeIndicator.gone()
                }

                if (slot.startTime == mCurrentTime) {
                    holder.topTimeIndicator.visible()
                } else {
                    holder.topTimeIndicator.gone()
                }
            }

            is GreyAreaViewHolder -> {

            }
        }
    }

    override fun getItemCount(): Int = b2bCalendarTimeSlots.size

    /**
     * Exposes binding views so bind code can reach them without the binding.
     */
    inner class B2BSessionSlotViewHolder(binding: ViewB2bCalendarSlotBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val providerNotesIcon: ImageView = binding.providerNotesIcon
        val b2bTimeLabel: TextView = binding.b2bDatepickericslotTime
        val halfHourViewLineIndicator: View = binding.viewHorizontalHalfHourIndicator
        val b2bSessionSlotBackground: MaterialCardView = binding.b2bSessionSlotBackground
        val b2bSessionSlotLabel: TextView = binding.b2bSessionSlotLabel
        val b2bSessionSlotTime: TextView = binding.b2bSessionSlotTime
        val b2bEventSlotBackground: MaterialCardView = binding.b2bEventSlotBackground
        val bottomTimeIndicator: ConstraintLayout = binding.bottomTimeIndicator
        val topTimeIndicator: ConstraintLayout = binding.topTimeIndicator
        val slotContainer: ConstraintLayout = binding.constraintlayoutDatepickericslotParent
        /**
         * Read once from the freshly inflated layout; onBindViewHolder uses it as the baseline
         * height for every bind.
         */
        val slotContainerHeight: Int = slotContainer.layoutParams.height
    }

    /**
     * Grey rows carry no data, so binding does nothing to them.
     */
    class GreyAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Chooses the card and label colour from the event type, shapes the chosen card, then shows
     * label and time range only on the event's top row.
     */
    private fun configEventSlotTypeContent(
        holder: B2BSessionSlotViewHolder, slot: B2BCalendarTimeSlot
    ) {
        when (slot.calendarEvent?.eventType) {
            GlobalConstants.B2BCalendarSlotType.SESSION_SLOT -> {
                holder.b2bSessionSlotLabel.setTextColor(
                    ContextCompat.getColor(context, R.color.black)
                )
                holder.b2bEventSlotBackground.gone()

                holder.b2bSessionSlotBackground.visible()

                // The listener is replaced on every bind, so it always captures the slot currently
                // bound.
                if (slot.calendarEvent?.hasNotes == true) {
                    holder.providerNotesIcon.visible()
                    holder.providerNotesIcon.setOnClickListener { view ->
                        initiateTooltipNote(
                            holder.providerNotesIcon, slot
                        )
                    }
                } else {
                    holder.providerNotesIcon.gone()
                }

                getBackgroundShapeAppearanceBasedOnType(
                    slot, holder.b2bSessionSlotBackground, holder.slotContainer
                )
            }

            GlobalConstants.B2BCalendarSlotType.EVENT_SLOT -> {
                holder.b2bSessionSlotLabel.setTextColor(
                    ContextCompat.getColor(context, R.color.yellow400)
                )
                holder.b2bEventSlotBackground.visible()
                holder.b2bSessionSlotBackground.gone()
                holder.providerNotesIcon.gone()

                getBackgroundShapeAppearanceBasedOnType(
                    slot, holder.b2bEventSlotBackground, holder.slotContainer
                )
            }

            else -> {
                // Event types other than session or event hide both cards but still pass the event
                // card to the shaping step, so its margins are still set.
                holder.b2bSessionSlotLabel.setTextColor(
                    ContextCompat.getColor(context, R.color.yellow400)
                )
                holder.b2bEventSlotBackground.gone()
                holder.b2bSessionSlotBackground.gone()
                holder.providerNotesIcon.gone()

                getBackgroundShapeAppearanceBasedOnType(
                    slot, holder.b2bEventSlotBackground, holder.slotContainer
                )
            }
        }

        /**
         * Only the top-rounded row, the first row of an event, shows the label and a start–end
         * range, with the end equal to start plus duration minutes: a 10:00 start with duration 45
         * gives a 10:45 end, and a missing duration gives an end equal to the start. Other rows
         * also hide the notes icon, so notes open only from an event's first row.
         */
        if (slot.calendarEvent?.slotBackgroundType == GlobalConstants.B2BCalendarSlotBackgroundType.TOP_ROUNDED_CORNERS_SLOT) {
            holder.b2bSessionSlotLabel.visible()
            holder.b2bSessionSlotTime.visible()

            holder.b2bSessionSlotLabel.text = slot.calendarEvent?.eventLabel
            holder.b2bSessionSlotTime.text = context.getString(
                R.string.ga_start_end_time_placeholder,
                DateTimeUtils.convertDateToShortFormatTime(slot.startTime),
                DateTimeUtils.convertDateToShortFormatTime(
                    slot.startTime.plusMinutes(
                        slot.calendarEvent?.duration ?: 0
                    )
                )
            )
        } else {
            holder.b2bSessionSlotLabel.gone()
            holder.b2bSessionSlotTime.gone()
            holder.providerNotesIcon.gone()
        }
    }

    /**
     * The tooltip colour comes from a theme attribute resolved to a resource id. The shared
     * builder is changed in place and a new Balloon is built each time. Its content view must
     * contain the three TextView ids below; if one is missing, assigning the lookup result to a
     * non-null TextView throws.
     */
    private fun initiateTooltipNote(
        anchor: View,
        slot: B2BCalendarTimeSlot
    ) {
        val typedValue = TypedValue()
        Objects.requireNonNull(
            context.theme.resolveAttribute(
                R.attr.backgroundInversePrimary_DarkPrimary, typedValue, true
            )
        )

        balloonBuilder.setArrowSize(14)
        balloonBuilder.setBackgroundColorResource(typedValue.resourceId)
        balloonBuilder.setArrowPosition(0.5f)
        balloonBuilder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        balloonBuilder.setArrowOrientation(ArrowOrientation.BOTTOM)
        balloonBuilder.setOverlayShape(
            BalloonOverlayRoundRect(100f, 100f)
        )

        val balloon = balloonBuilder.build()
        val balloonContentView = balloon.getContentView()
        val timeSlotNotesText: TextView = balloonContentView.findViewById(R.id.tooltip_content)
        // Header, body and subtitle come from the event label, notes and the slot's formatted
        // time; a missing event leaves them null.
        timeSlotNotesText.text = slot.calendarEvent?.notes

        val tooltipHeader: TextView = balloonContentView.findViewById(R.id.tooltip_header)
        tooltipHeader.text = slot.calendarEvent?.eventLabel

        val tooltipSubtitle: TextView = balloonContentView.findViewById(R.id.tooltip_subtitle)
        tooltipSubtitle.text = slot.formattedTime

        balloon.showAlignBottom(anchor)
    }

    /**
     * Call this periodically to move the marker; it rebinds every row because the old and new
     * marker rows are not tracked.
     */
    fun updateTimeIndicator() {
        mCurrentTime = DateTimeUtils.roundCurrentDateToNearest5Min()
        notifyDataSetChanged()
    }


    //For Event and Session slot types
    private fun getBackgroundShapeAppearanceBasedOnType(
        slot: B2BCalendarTimeSlot,
        cardView: MaterialCardView,
        container: View
    ) {
        // Corner radius in dp, converted to pixels once for all four corners.
        val radius = 4 //dp

        val radiusPX = dpToPx(radius.toFloat())
        // Create a ShapeAppearanceModel
        val shapeAppearanceModel = ShapeAppearanceModel.builder()

        //Adjust the margins of the MaterialCardView
        val layoutParams = cardView.layoutParams

        // Margins depend on the row's place in the event: the top row has 1.5dp top spacing and a
        // fixed 28dp container, the bottom row has 1.5dp bottom spacing, and middle rows have
        // neither, so stacked rows join without gaps. Only session events get corner shapes; other
        // events keep the default builder's zero-size corners.
        when (slot.calendarEvent?.slotBackgroundType) {
            GlobalConstants.B2BCalendarSlotBackgroundType.TOP_ROUNDED_CORNERS_SLOT -> {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    //Top Half of Event, add extra top margin and fix the container height
                    layoutParams.setMargins(dpToPx(1.5f), dpToPx(1.5f), dpToPx(4.0f), dpToPx(0f))

                    val containerLayoutParams = container.layoutParams
                    containerLayoutParams.height = dpToPx(28.0f)
                    container.layoutParams = containerLayoutParams
                }

                //Rounding for only top portion of session slot type background
                if (slot.calendarEvent?.eventType == GlobalConstants.B2BCalendarSlotType.SESSION_SLOT) {
                    shapeAppearanceModel.setTopLeftCorner(
                        CornerFamily.ROUNDED, radiusPX.toFloat()
                    )
                    shapeAppearanceModel.setTopRightCorner(
                        CornerFamily.ROUNDED, radiusPX.toFloat()
                    )
                    shapeAppearanceModel.setBottomLeftCorner(CornerFamily.CUT, 0f)
                    shapeAppearanceModel.setBottomRightCorner(CornerFamily.CUT, 0f)
                }
            }

            GlobalConstants.B2BCalendarSlotBackgroundType.BOTTOM_ROUNDED_CORNERS_SLOT -> {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    //Bottom Half of Event, no top margin
                    layoutParams.setMargins(
                        dpToPx(1.5f), dpToPx(0f), dpToPx(4.0f), dpToPx(1.5f)
                    )
                }

                //Rounding for only bottom portion of session slot type background
                if (slot.calendarEvent?.eventType == GlobalConstants.B2BCalendarSlotType.SESSION_SLOT) {
                    shapeAppearanceModel.setTopLeftCorner(CornerFamily.CUT, 0f)
                    shapeAppearanceModel.setTopRightCorner(CornerFamily.CUT, 0f)
                    shapeAppearanceModel.setBottomLeftCorner(
                        CornerFamily.ROUNDED, radiusPX.toFloat()
                    )
                    shapeAppearanceModel.setBottomRightCorner(
                        CornerFamily.ROUNDED, radiusPX.toFloat()
                    )
                }
            }

            else -> {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    //Middle Area of Event
                    layoutParams.setMargins(dpToPx(1.5f), dpToPx(0f), dpToPx(4.0f), dpToPx(0f))
                }

                //No rounding for the middle portion of session slot type background
                if (slot.calendarEvent?.eventType == GlobalConstants.B2BCalendarSlotType.SESSION_SLOT) {
                    shapeAppearanceModel.setTopLeftCorner(CornerFamily.CUT, 0f)
                    shapeAppearanceModel.setTopRightCorner(CornerFamily.CUT, 0f)
                    shapeAppearanceModel.setBottomLeftCorner(CornerFamily.CUT, 0f)
                    shapeAppearanceModel.setBottomRightCorner(CornerFamily.CUT, 0f)
                }
            }
        }

        // Apply the layout parameters
        cardView.layoutParams = layoutParams
        // Assigning a new model replaces any shape left on this recycled card.
        cardView.shapeAppearanceModel = shapeAppearanceModel.build()
    }

    /**
     * The result is truncated: 1.5dp at density 1.5 gives 2.25 px, which becomes 2, and at density
     * 2.0 it gives exactly 3.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

}
