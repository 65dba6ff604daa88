/*
 * Builds a vertical list of time rows from startTime to endTime and paints each row from the
 * instant-confirmation blocks, their booked appointments and the general appointments that cover
 * it. At construction, initializeTimeList creates one InstantConfirmationSlots per step of
 * blockTime minutes and indexes each row by its 12-hour time text in timeMap. insertListOfBlocks
 * then marks rows against the general availability in AvailabilityUtils and overlays each block's
 * rows with a state and a UI position. onBindViewHolder only reads those stored states to choose
 * labels, backgrounds and click handlers, while general appointments are matched at bind time. Row
 * times are turned back into DateTimes by joining them with the date of
 * AvailabilityUtils.mCurrentTabDate, so that date must be the day the list was built for.
 */
package com.evlania.soothe_android_therapist.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.ViewEntryInstantConfirmationSlotBinding
import com.evlania.soothe_android_therapist.interfaces.TimePickerInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.BookedAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ICGeneralAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmationSlots
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmationSlots.SlotStates
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmationSlots.SlotUIState
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.ICCalendarTimePickerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.DateTimeUtils.convertGenericStringToDate
import com.evlania.soothe_android_therapist.utility.DateTimeUtils.sanitizeStringIntoDateTime
import com.evlania.soothe_android_therapist.utility.FontManager
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import kotlin.Pair
import kotlin.Triple
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * instantConfirmBlocks and generalApptArray are held by reference, and updateDataSet changes their
 * contents in place, so a list passed as null stays null and later updates for it are dropped.
 * startTime and endTime bound the generated rows, and blockTime is the step between rows in
 * minutes; it must be positive or the row loop never advances. fragment supplies the Activity
 * context, the fragment manager used on taps and the mCurrentBlock field written after each
 * rebuild.
 */
@Suppress("SENSELESS_COMPARISON")
class InstantConfirmationBlockAdapter(
    var instantConfirmBlocks: ArrayList<InstantConfirmBlock>?,
    var generalApptArray: ArrayList<ICGeneralAppointment>?,
    val startTime: DateTime?,
    val endTime: DateTime?,
    private val blockTime: Int,
    timePickerInterface: TimePickerInterface,
    val fragment: ICCalendarTimePickerFragment
) :
    RecyclerView.Adapter<InstantConfirmationBlockAdapter.ViewHolder>() {
    /**
     * One entry per row, with the list index equal to the adapter position. Entries are always
     * added non-null, which the many !! reads rely on.
     */
    private val instantConfirmationSlots: ArrayList<InstantConfirmationSlots?> = ArrayList()
    /**
     * Maps a row's time printed with mOnly12HourPattern to its row index, so a block or
     * appointment time can be turned into a row. If two rows print the same text, the later index
     * replaces the earlier one.
     */
    private val timeMap: MutableMap<String, Int> = HashMap()
    /**
     * Row DateTimes in row order, at the same indexes as instantConfirmationSlots.
     */
    private val rawTimeMap: MutableList<DateTime> = ArrayList()
    private val mTimePickerInterface: TimePickerInterface = timePickerInterface
    /**
     * Taken once at construction, so the fragment must already be attached; requireActivity throws
     * IllegalStateException otherwise.
     */
    private val mContext: Context = fragment.requireActivity()
    /**
     * Reassigned on every bind to the first row's DateTime.
     */
    private var initialDayDate: DateTime? = null

    /**
     * The order matters: insertListOfBlocks indexes instantConfirmationSlots and timeMap, which
     * only exist after initializeTimeList has filled them.
     */
    init {
        initializeTimeList(startTime, endTime, blockTime)
        insertListOfBlocks(blockTime)
    }

    /**
     * Holds the views of one row. Each bind sets the visibility of every view it uses, because a
     * holder arrives with whatever state its last bind left.
     */
    inner class ViewHolder(binding: ViewEntryInstantConfirmationSlotBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var mView: ConstraintLayout = binding.constraintlayoutDatepickericslotParent
        var mTime: TextView = binding.textviewDatepickericslotTime
        var mLeftLabel: TextView = binding.textviewDatepickericslotLeftLabel
        var mRightLabel: TextView = binding.textviewDatepickericslotRightLabel
        var mNotAvailableForGALabel: TextView = binding.textviewNotAvailableLabel
        var mNotAvailableForGABackground: View = binding.viewDatepickericslotGaNotAvailable
        var mBackground: View = binding.viewDatepickericslotEmptyslotbackground
        var mHorizontalLine: View = binding.viewDatepickerslotHorizontalTimeLine
        var mFilledBackground: View = binding.viewDatepickericslotCompleteslotbackground
        var mEditIcon: ImageView = binding.editIcon
        var mGeneralAppointmentBackground: View = binding.viewGeneralAppointment
        var mGeneralAppointmentClientName: TextView = binding.textviewGeneralAppointmentClientname
        var mGeneralAppointmentTime: TextView = binding.textviewGeneralAppointmentTime

    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewEntryInstantConfirmationSlotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Binds a row in three layers: the block state chosen when the list was built, the label and
     * background set for that state, and the general appointment overlay on top.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position > instantConfirmationSlots.size) return
        val slots = instantConfirmationSlots[position]
        // The edit icon tint is reset on every bind, so it does not depend on earlier binds of the
        // holder.
        holder.mEditIcon.imageTintList = ContextCompat.getColorStateList(mContext, R.color.yonderBlue)
        var slotBlock: InstantConfirmBlock? = null
        val baseDayKey = 0

        // A bind only happens when getItemCount is above zero, so index 0 of rawTimeMap exists and
        // the !! holds.
        initialDayDate = getDateFromValue(baseDayKey)!!

        // The row's block is the first block whose start-to-end range includes the row time, both
        // ends included.
        if (instantConfirmBlocks != null && instantConfirmBlocks!!.isNotEmpty()) {
            slotBlock = findBlockForSlot(instantConfirmBlocks, slots!!.time)
        }
        // Shows the separator on every fourth row. Position 8 gives 8 % 4 == 0 and is visible;
        // position 9 is not. These fall on whole hours only when startTime is on an hour and
        // blockTime is 15.
        holder.mHorizontalLine.visibility =
            if (position % SLOT_TIME_DIVISOR == 0) View.VISIBLE else View.GONE
        holder.mTime.text = formatTimeForDisplay(slots!!.time)
        holder.mTime.visibility = if (!slots.textVisible) View.GONE else View.VISIBLE
        // EMPTY hides all block views, GA_NOT_AVAILABLE shows only the unavailability overlay, and
        // the four block states get labels plus a tap handler that either edits the block or opens
        // its booked appointment.
        when (slots.slotState) {
            SlotStates.EMPTY -> setEmptyBackground(holder)
            SlotStates.GA_NOT_AVAILABLE -> setNotAvailableForGAConfiguration(holder, slots)
            SlotStates.NOT_UTILIZED, SlotStates.GA_NOT_AVAILABLE_NOT_UTILIZED -> {
                setSlotLabelsInformation(holder, slotBlock, slots)
                holder.mView.setOnClickListener {
                    // Taps are ignored while a fragment tagged update_availability_fragment is
                    // visible, so a second editor is not opened over the first.
                    val currentFragment = fragment.requireActivity().supportFragmentManager.findFragmentByTag(
                        "update_availability_fragment"
                    )
                    if (currentFragment != null && currentFragment.isVisible) return@setOnClickListener
                    SootheApplication.putValue("ic_settings_created_block", true)
                    // The block is looked up again at tap time from the current
                    // instantConfirmBlocks, so it reflects any updateDataSet since the bind.
                    // AvailabilityUtils.mIcBlockToUpdate is set before editAvailability is called,
                    // so the handler can read it.
                    val icBlock: InstantConfirmBlock? = findBlockForSlot(instantConfirmBlocks, slots.time)
                    if (icBlock != null) {
                        AvailabilityUtils.mIcBlockToUpdate = icBlock
                        mTimePickerInterface.editAvailability(icBlock)
                    }
                }
            }
            // A tap on a booked row opens the appointment that covers the row time; when none is
            // found, openApptDetails receives null and sends -1 as the id.
            SlotStates.UTILIZED, SlotStates.GA_NOT_AVAILABLE_UTILIZED -> {
                setSlotLabelsInformation(holder, slotBlock, slots)
                holder.mView.setOnClickListener {
                    val appointmentFromSlot = findAppointmentFromSlot(slotBlock, slots)
                    openApptDetails(appointmentFromSlot?.cartProductId)
                }
            }
            else -> {}
        }
        // Runs for every state, so general appointments are drawn over empty, unavailable and
        // block rows alike.
        setGeneralApptSlotLabelsInfo(holder, slots)
    }

    /**
     * Joins the date part of mCurrentTabDate, printed with mOnlyDatePattern, to the row's time
     * text with one space and parses the result. The row text is in 24-hour or 12-hour form
     * depending on the device setting when the list was built, and sanitizeStringIntoDateTime must
     * accept whichever form was used.
     */
    private fun createSlotDateTime(slotTime: String?): DateTime? {
        val dateOnly = DateTimeUtils.mOnlyDatePattern.print(AvailabilityUtils.mCurrentTabDate)
        return sanitizeStringIntoDateTime(
            dateOnly + " " +
                    slotTime
        )
    }

    /**
     * In 12-hour mode ":00" and dots are removed and the text is upper-cased with Locale.US, so
     * "9:00 AM" becomes "9 AM" and "9:15 AM" stays "9:15 AM". In 24-hour mode only the substrings
     * ":06" and ":04" are rewritten to ":00", so "09:06" becomes "09:00" and "10:45" is unchanged.
     */
    private fun formatTimeForDisplay(time: String?): String? {
        val is24hr = DateFormat.is24HourFormat(SootheApplication.appContext)
        return if (is24hr) time?.replace(":06", ":00")?.replace(":04", ":00") else time?.replace(
            ":00",
            ""
        )?.replace(".", "")?.uppercase(
            Locale.US
        )
    }

    /**
     * Both ends are inclusive: for a block from 9:00 to 10:00, rows at 9:00, 9:45 and 10:00 all
     * match. A null slotDate short-circuits to false before the later comparisons run.
     */
    private fun isSlotDateInBlockRange(slotDate: DateTime?, blockStartTime: String?, blockEndTime: String?): Boolean {
        val blockStartDate = sanitizeStringIntoDateTime(blockStartTime)
        val blockEndDate = sanitizeStringIntoDateTime(blockEndTime)

        return ((slotDate != null && slotDate.isAfter(blockStartDate))
                || (slotDate != null && slotDate.isEqual(blockStartDate)))
                && ((slotDate.isEqual(blockEndDate))
                || (slotDate.isBefore(blockEndDate))
                )
    }

    /**
     * The first block in list order wins when blocks overlap. A null list returns null.
     */
    private fun findBlockForSlot(
        icblocks: ArrayList<InstantConfirmBlock>?,
        slotTime: String?
    ): InstantConfirmBlock? {
        val slotDate = createSlotDateTime(slotTime)
        if (icblocks == null) return null
        for (block in icblocks) {
            if (isSlotDateInBlockRange(slotDate, block.startTime, block.endTime)) return block
        }
        return null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setEmptyBackground(holder: ViewHolder) {
        holder.mRightLabel.gone()
        holder.mLeftLabel.gone()
        holder.mBackground.gone()
        holder.mEditIcon.gone()
        holder.mFilledBackground.gone()
        holder.mNotAvailableForGABackground.gone()
        holder.mNotAvailableForGALabel.gone()
    }

    /**
     * Separate flags let the overlay background show without its label, as on the inner rows of an
     * unavailable run.
     */
    private fun setGANotAvailableVisibility(holder: ViewHolder, showBackground: Boolean, showText: Boolean) {
        if (showBackground) holder.mNotAvailableForGABackground.visible() else holder.mNotAvailableForGABackground.gone()
        if (showText) holder.mNotAvailableForGALabel.visible() else holder.mNotAvailableForGALabel.gone()
    }

    private fun setFilledBackgroundVisibility(holder: ViewHolder, showBackground: Boolean) {
        if (showBackground) holder.mFilledBackground.visible() else holder.mFilledBackground.gone()
    }

    private fun setBackgroundVisibility(holder: ViewHolder, showBackground: Boolean) {
        if (showBackground) holder.mBackground.visible() else holder.mBackground.gone()
    }

    /**
     * The outline background shows for all four block states, the filled background only for the
     * two utilized states, and the unavailability overlay with its label only for the two GA_
     * states. Any other state falls back to hiding everything through setEmptyBackground.
     */
    private fun configBackgroundState(holder: ViewHolder, icSlot: InstantConfirmationSlots) {
        when (icSlot.slotState) {
            SlotStates.NOT_UTILIZED -> {
                setFilledBackgroundVisibility(holder, false)
                setBackgroundVisibility(holder, true)
                setGANotAvailableVisibility(holder, false, false)
            }
            SlotStates.GA_NOT_AVAILABLE_NOT_UTILIZED -> {
                setFilledBackgroundVisibility(holder, false)
                setBackgroundVisibility(holder, true)
                setGANotAvailableVisibility(holder, true, true)
            }
            SlotStates.UTILIZED -> {
                setFilledBackgroundVisibility(holder, true)
                setBackgroundVisibility(holder, true)
                setGANotAvailableVisibility(holder, false, false)
            }
            SlotStates.GA_NOT_AVAILABLE_UTILIZED -> {
                setFilledBackgroundVisibility(holder, true)
                setBackgroundVisibility(holder, true)
                setGANotAvailableVisibility(holder, true, true)
            }
            else -> setEmptyBackground(holder)
        }
    }

    @SuppressLint("ResourceType")
    private fun setSlotLabelsInformation(
        holder: ViewHolder,
        icBlock: InstantConfirmBlock?,
        icSlot: InstantConfirmationSlots
    ) {

        when (icSlot.slotUIState) {
            SlotUIState.MIDDLE_ICON -> {
                // The second row of a block shows the block's time range. The edit icon is hidden
                // when the same row is also the second row of an appointment, because the
                // appointment text uses that space.
                holder.mLeftLabel.visible()
                holder.mLeftLabel.textSize = 14f
                holder.mLeftLabel.setTextColor(ContextCompat.getColor(mContext, R.color.fadedBlue))
                holder.mLeftLabel.typeface = FontManager.getTypeface(mContext, FontManager.FONT.SemiBold)
                // Reads the label by the holder's position, which during a bind is the same entry
                // as icSlot.
                holder.mLeftLabel.text = instantConfirmationSlots[holder.position]!!.timeLabel
                holder.mRightLabel.gone()
                holder.mEditIcon.visibility =
                    if (icSlot.slotUIStateAppointment != SlotUIState.MIDDLE_ICON) View.VISIBLE else View.GONE
                // The click passes the block found at bind time, which may be null when no block
                // covers the row.
                holder.mEditIcon.setOnClickListener { mTimePickerInterface.editAvailability(icBlock) }
            }
            // The third row of a block shows its location bundle names in smaller text, with no
            // edit icon.
            SlotUIState.MIDDLE_LABELED -> {
                holder.mRightLabel.gone()
                holder.mLeftLabel.visible()
                holder.mLeftLabel.textSize = 12f
                holder.mLeftLabel.setTextColor(ContextCompat.getColor(mContext, R.color.fadedBlue))
                holder.mLeftLabel.text = instantConfirmationSlots[holder.position]!!.bundleLocationLabel
                holder.mLeftLabel.typeface = FontManager.getTypeface(mContext, FontManager.FONT.SemiBold)
                holder.mEditIcon.visibility = View.GONE
            }
            else -> {
                // For other positions the labels and edit icon are hidden only when the block has
                // a booked list and that list is empty.
                if (icBlock != null) {
                    if (icBlock.bookedAppointmentsList != null && icBlock.bookedAppointmentsList!!.isEmpty()) {
                        holder.mRightLabel.gone()
                        holder.mLeftLabel.gone()
                        holder.mEditIcon.visibility = View.GONE
                    }
                }
            }
        }

        if (icBlock != null) {
            // Appointment details apply only when the block has bookings and one of them covers
            // this row, both ends inclusive.
            if (icBlock.bookedAppointmentsList != null && icBlock.bookedAppointmentsList!!.isNotEmpty()) {
                val appointmentFromSlot = findAppointmentFromSlot(icBlock, icSlot)
                if (appointmentFromSlot != null) {
                    when (icSlot.slotUIStateAppointment) {
                        SlotUIState.MIDDLE_ICON -> {
                            // Client name and distance appear only on utilized rows, in white over
                            // the filled background; a row that is not utilized keeps the
                            // first-pass labels.
                            if (icSlot.slotState == SlotStates.UTILIZED || icSlot.slotState == SlotStates.GA_NOT_AVAILABLE_UTILIZED) {
                                holder.mLeftLabel.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
                                holder.mRightLabel.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
                                holder.mLeftLabel.visible()
                                holder.mLeftLabel.text = appointmentFromSlot.clientName
                                holder.mLeftLabel.textSize = 11f
                                holder.mLeftLabel.typeface = FontManager.getTypeface(mContext, FontManager.FONT.Regular)
                                holder.mRightLabel.visible()
                                // The distance and its units fill the two arguments of the
                                // instantconfirm_block_distance_units string resource.
                                val distanceString = fragment.getString(
                                    R.string.instantconfirm_block_distance_units,
                                    appointmentFromSlot.distance,
                                    appointmentFromSlot.units
                                )
                                holder.mRightLabel.text = distanceString
                                holder.mRightLabel.textSize = 11f
                                holder.mRightLabel.typeface = FontManager.getTypeface(mContext, FontManager.FONT.Regular)
                            }
                        }
                        SlotUIState.MIDDLE_LABELED -> {
                            if (icSlot.slotState == SlotStates.UTILIZED || icSlot.slotState == SlotStates.GA_NOT_AVAILABLE_UTILIZED) {
                                holder.mLeftLabel.visible()
                                // INVISIBLE keeps the right label's space in the layout, unlike
                                // gone.
                                holder.mRightLabel.visibility = View.INVISIBLE
                                holder.mLeftLabel.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
                                // Null appointment times become empty strings before parsing; the
                                // resulting range text then depends on how
                                // sanitizeStringIntoDateTime handles an empty string.
                                holder.mLeftLabel.text = getTimeLabel(
                                    if (appointmentFromSlot.startTime != null) appointmentFromSlot.startTime!!; else "",
                                    if (appointmentFromSlot.endTime != null) appointmentFromSlot.endTime!!; else ""
                                )
                                holder.mLeftLabel.typeface = FontManager.getTypeface(mContext, FontManager.FONT.SemiBold)
                                holder.mLeftLabel.textSize = 11f
                            }
                        }
                        else -> {
                            holder.mRightLabel.gone()
                            holder.mLeftLabel.gone()
                        }
                    }
                }
            }
        }
        // Runs after the labels so the background visibility set by configBackgroundState is the
        // last word for the row.
        setSlotsBackgroundStyle(holder, icSlot)
    }

    /**
     * Hides every block view first, then shows the overlay. Edge rows (TOP, BOTTOM, FULL) carry
     * the label and MIDDLE rows only the background, so a run of unavailable rows is labelled only
     * at its ends. Any other UI state leaves both overlay views as they were.
     */
    private fun setNotAvailableForGAConfiguration(holder: ViewHolder, icSlot: InstantConfirmationSlots) {
        holder.mLeftLabel.gone()
        holder.mRightLabel.gone()
        holder.mBackground.gone()
        holder.mFilledBackground.gone()
        holder.mEditIcon.gone()
        when (icSlot.slotUIState) {
            SlotUIState.TOP, SlotUIState.BOTTOM, SlotUIState.FULL -> {
                holder.mNotAvailableForGABackground.visible()
                holder.mNotAvailableForGALabel.visible()
            }
            SlotUIState.MIDDLE -> {
                holder.mNotAvailableForGABackground.visible()
                holder.mNotAvailableForGALabel.gone()
            }
            else -> {}
        }
    }

    /**
     * MIDDLE_ICON and MIDDLE_LABELED use the plain middle shape; they differ only in their labels.
     * FULL, null and any other state fall to the full shape.
     */
    private fun getNotUtilizedBackgroundDrawable(slotUIState: SlotUIState?): Int {
        return when (slotUIState) {
            SlotUIState.MIDDLE_ICON, SlotUIState.MIDDLE_LABELED, SlotUIState.MIDDLE -> {
                R.drawable._instant_confirm_not_utilized_middle
            }
            SlotUIState.TOP -> {
                R.drawable._instant_confirm_not_utilized_top
            }
            SlotUIState.BOTTOM -> {
                R.drawable._instant_confirm_not_utilized_bottom
            }
            else -> {
                R.drawable._instant_confirm_not_utilized_full
            }
        }
    }

    /**
     * Returns null for FULL and null states, so a single-row booked block gets no filled drawable
     * and setSlotsBackgroundStyle clears it.
     */
    private fun getUtilizedBackgroundDrawable(slotUIState: SlotUIState?): Int? {
        return when (slotUIState) {
            SlotUIState.MIDDLE_ICON, SlotUIState.MIDDLE_LABELED, SlotUIState.MIDDLE -> {
                R.drawable._instant_confirm_utilized_middle
            }
            SlotUIState.TOP -> {
                R.drawable._instant_confirm_utilized_top
            }
            SlotUIState.BOTTOM -> {
                R.drawable._instant_confirm_utilized_bottom
            }
            else -> null
        }
    }

    private fun setSlotsBackgroundStyle(holder: ViewHolder, icSlot: InstantConfirmationSlots) {

        // The outline follows the row's place in its block, while the fill below follows its place
        // in the appointment, so the two can differ on the same row.
        holder.mBackground.background =
            ContextCompat.getDrawable(mContext, getNotUtilizedBackgroundDrawable(icSlot.slotUIState))

        val utilizedBackgroundResource = getUtilizedBackgroundDrawable(icSlot.slotUIStateAppointment)
        if (utilizedBackgroundResource != null) {
            holder.mFilledBackground.background = ContextCompat.getDrawable(mContext, utilizedBackgroundResource)
            when (icSlot.slotUIStateAppointment) {
                // Only the first and last appointment rows get an 8-pixel inset on one side;
                // setMargins takes pixels, not dp.
                SlotUIState.TOP -> setInnerBlockMargins(holder.mFilledBackground, TOP_MARGIN, 0)
                SlotUIState.BOTTOM -> setInnerBlockMargins(holder.mFilledBackground, 0, BOTTOM_MARGIN)
                else -> {}
            }

        } else {
            holder.mFilledBackground.background = null
        }
        configBackgroundState(holder, icSlot)
    }

    override fun getItemCount(): Int {
        return instantConfirmationSlots.size
    }

    /**
     * Adds rows from the start time in steps of blockTime. With start 8:00, end 9:00 and 15
     * minutes the rows are 8:00, 8:15, 8:30, 8:45 and 9:00. The end time is included only when it
     * lies an exact number of steps after the start, because the equality test uses
     * DateTime.equals, which also compares chronology and zone.
     */
    private fun initializeTimeList(
        initialStartDate: DateTime?,
        initialEndTime: DateTime?,
        blockTime: Int
    ) {
        var startDate = initialStartDate
        val endTime = initialEndTime
        val formatter12hr = DateTimeFormat.forPattern("h:mm a").withLocale(Locale.US)
        val formatter24hr = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.US)
        val is24hr = DateFormat.is24HourFormat(SootheApplication.appContext)
        var counter = 0

        while (startDate != null && startDate.isBefore(endTime) || startDate == endTime) {
            // Every fourth row is flagged, counting from the first, so in the example 8:00 and
            // 9:00 are flagged.
            val isHour = counter % SLOT_TIME_DIVISOR == 0
            // The text format is fixed by the device's 24-hour setting at build time, and later
            // binds reuse the stored text.
            val time = if (is24hr) formatter24hr.print(startDate)!! else formatter12hr.print(startDate)!!
            instantConfirmationSlots.add(InstantConfirmationSlots(isHour, time))
            // The key always uses the 12-hour pattern, whatever the display format, so every
            // lookup must print its time with the same mOnly12HourPattern.
            timeMap[DateTimeUtils.mOnly12HourPattern.print(startDate)] = counter
            if (startDate != null) {
                rawTimeMap.add(startDate)
            }
            counter++
            startDate = startDate?.plusMinutes(blockTime)
        }
    }

    /**
     * Used when there is no general availability for the day: every row becomes unavailable, with
     * the first row FULL so it carries the label and the rest MIDDLE with the background only.
     */
    private fun setAllSlotsToGANotAvailable() {
        for (i in instantConfirmationSlots.indices) {
            val uiState = if (i == 0) SlotUIState.FULL else SlotUIState.MIDDLE
            instantConfirmationSlots[i]!!.setState(i, SlotStates.GA_NOT_AVAILABLE, uiState, uiState)
        }
    }

    /**
     * Returns three times on the tab date. The first is the same date and time with the hour set
     * to 6. The second is the availability start minus 15 minutes, defaulting to 8:00 when the
     * start does not parse. The third is the availability end, defaulting to hour 0. For
     * availability 9:00 to 17:00 it returns 6:xx, 8:45 and 17:00. Each value is printed with
     * mDateTime12HourPattern and parsed back. With no availability all three are null.
     */
    private fun calculateGAAvailabilityTimes(): Triple<DateTime?, DateTime?, DateTime?> {
        val availability = AvailabilityUtils.availability ?: return Triple(null, null, null)

        val availabilityStart =
            sanitizeStringIntoDateTime(DateTimeUtils.mDateTime12HourPattern.print(
                AvailabilityUtils.mCurrentTabDate?.withHourOfDay(
                    HOUR_6
                )
            ))
        val availabilityStartTime = convertGenericStringToDate(availability.startTime)
        val firstSlot = sanitizeStringIntoDateTime(
            DateTimeUtils.mDateTime12HourPattern.print(
                AvailabilityUtils.mCurrentTabDate
                    ?.withHourOfDay(availabilityStartTime?.hourOfDay ?: HOUR_8)
                    ?.withMinuteOfHour(availabilityStartTime?.minuteOfHour ?: 0)
            )
        )?.minusMinutes(MINUTES_15)

        val availabilityEnd = convertGenericStringToDate(availability.endTime)
        val lastSlot = sanitizeStringIntoDateTime(
            DateTimeUtils.mDateTime12HourPattern.print(
                AvailabilityUtils.mCurrentTabDate?.withHourOfDay(
                    availabilityEnd?.hourOfDay ?: 0
                )?.withMinuteOfHour(availabilityEnd?.minuteOfHour ?: 0)
            )
        )

        return Triple(availabilityStart, firstSlot, lastSlot)
    }

    /**
     * For first 8:45, last 17:00 and 15-minute steps: 8:30 is before 8:45, giving an unavailable
     * MIDDLE row; 8:45 gives BOTTOM, closing the morning run; 9:00 to 16:45 are EMPTY; 17:00 gives
     * TOP, opening the evening run; 17:15 is after, giving MIDDLE. A null time fails both range
     * tests and only matches a bound that is also null.
     */
    private fun getSlotStateForGAAvailability(
        blockStartTime: DateTime?,
        gaFirstEndTime: DateTime?,
        gaSecondStartTime: DateTime?
    ): Pair<SlotStates, SlotUIState> {
        return when {
            (blockStartTime?.isBefore(gaFirstEndTime) == true) ||
                    (blockStartTime?.isAfter(gaSecondStartTime) == true) ->
                Pair(SlotStates.GA_NOT_AVAILABLE, SlotUIState.MIDDLE)
            blockStartTime == gaFirstEndTime ->
                Pair(SlotStates.GA_NOT_AVAILABLE, SlotUIState.BOTTOM)
            blockStartTime == gaSecondStartTime ->
                Pair(SlotStates.GA_NOT_AVAILABLE, SlotUIState.TOP)
            else -> Pair(SlotStates.EMPTY, SlotUIState.MIDDLE)
        }
    }

    /**
     * Rows are matched by index, not by time: row i is treated as the first returned time plus i *
     * blockTime. The states line up with the shown times only when startTime is 6:00 on the tab
     * date.
     */
    private fun setupGANotAvailableBlocks(blockTime: Int) {
        val (availabilityStart, firstSlot, lastSlot) = calculateGAAvailabilityTimes()

        var blockStartTime = availabilityStart

        instantConfirmationSlots.indices.forEach { i ->
            val (slotState, slotUIState) = getSlotStateForGAAvailability(
                blockStartTime,
                firstSlot,
                lastSlot
            )
            instantConfirmationSlots[i]!!.setState(i, slotState, slotUIState, slotUIState)
            blockStartTime = blockStartTime?.plusMinutes(blockTime)
        }
    }

    /**
     * Every row's state is first rewritten by one of the two availability passes, so a rerun from
     * updateDataSet starts from availability alone before the current blocks are overlaid.
     */
    private fun insertListOfBlocks(blockTime: Int) {

        if (AvailabilityUtils.availability != null && AvailabilityUtils.availability!!.day != null) {
            setupGANotAvailableBlocks(blockTime)
        } else {
            setAllSlotsToGANotAvailable()
        }

        // Blocks that start before startTime or end after endTime are skipped. A block with count
        // 1 uses the single-row layout; any other block uses the multi-row layout. Both need the
        // user to be instantAvailabilityQualified, so for other users no block rows are drawn.
        instantConfirmBlocks?.forEachIndexed { index, block ->
            val blockStartDate = sanitizeStringIntoDateTime(block.startTime)
            val blockEndDate = sanitizeStringIntoDateTime(block.endTime)

            if (isBlockWithinTimeRange(blockStartDate, blockEndDate)) {
                when {
                    isSingleSlotBlock(block) -> setupSingleSlotBlock(index, block)
                    User.getUser()?.instantAvailabilityQualified == true -> setupMultiSlotBlock(index, block, blockTime)
                }
            }
        }


        // mCurrentBlock is set to -1 only when some row is UTILIZED or NOT_UTILIZED; the GA_
        // variants do not count.
        if (hasSlots()) fragment.mCurrentBlock = -1
    }

    /**
     * Both bounds are inclusive. A null startTime or endTime makes the result false, so every
     * block is skipped.
     */
    private fun isBlockWithinTimeRange(blockStart: DateTime?, blockEnd: DateTime?): Boolean {
        // Check if block starts after or at start time
        val startsWithinRange = (startTime?.isBefore(blockStart) ?: false) || (startTime?.isEqual(blockStart) ?: false)

        // Check if block ends before or at end time
        val endsWithinRange = (endTime?.isAfter(blockEnd) ?: false) || (endTime?.isEqual(blockEnd) ?: false)

        return startsWithinRange && endsWithinRange
    }

    private fun isSingleSlotBlock(block: InstantConfirmBlock?): Boolean {
        return User.getUser()?.instantAvailabilityQualified == true &&
                block?.count == 1
    }

    /**
     * The row is found through the 12-hour text of the block start; a start with no row returns
     * without changes. The row is UTILIZED only when exactly one appointment is booked, and both
     * UI states are FULL.
     */
    private fun setupSingleSlotBlock(blockIndex: Int, block: InstantConfirmBlock) {
        val dateTime = sanitizeStringIntoDateTime(block.startTime)
        val rowIndex = timeMap[DateTimeUtils.mOnly12HourPattern.print(dateTime)] ?: return

        val hasAppointment = block.bookedAppointmentsList?.size == 1
        val slotState = if (hasAppointment) SlotStates.UTILIZED else SlotStates.NOT_UTILIZED

        instantConfirmationSlots[rowIndex]!!.setState(
            blockIndex, slotState, SlotUIState.FULL, SlotUIState.FULL
        )

        if (hasAppointment) {
            val appointment = block.bookedAppointmentsList?.get(0)
            appointment?.let {
                // Distance and units are joined with one space.
                val distanceText = "${it.distance} ${it.units}"
                instantConfirmationSlots[rowIndex]!!.setFilledSlotData(it.clientName, distanceText)
            }
        }
    }

    /**
     * Lays out a block as TOP, MIDDLE_ICON, MIDDLE_LABELED, MIDDLE rows and BOTTOM. With 15-minute
     * steps, 9:00 to 10:00 gives TOP at 9:00, MIDDLE_ICON at 9:15, MIDDLE_LABELED at 9:30, no
     * MIDDLE rows, and BOTTOM at 9:45. For 9:00 to 9:30 the third step is skipped and BOTTOM
     * rewrites the 9:15 row that the second step set.
     */
    private fun setupMultiSlotBlock(blockIndex: Int, block: InstantConfirmBlock?, blockTime: Int) {
        val blockStartDate = sanitizeStringIntoDateTime(block?.startTime)
        val blockEndDate = sanitizeStringIntoDateTime(block?.endTime)
        var slotDate = blockStartDate

        /*
        Step one setting up the top slot of ICSlot
         */
        setupBlockRow(blockIndex, block, slotDate, blockEndDate, SlotUIState.TOP, blockTime)

        /*
        Step two setup the slot for the middle Icon whith the middle icon slot ui state
         */
        slotDate = slotDate?.plusMinutes(blockTime)
        setupBlockRow(
            blockIndex, block, slotDate, blockEndDate,
            SlotUIState.MIDDLE_ICON, blockTime
        ) { index, appointment ->
            val startTime = slotDate?.minusMinutes(MINUTES_15)
            setRowData(block, appointment, startTime, blockEndDate, instantConfirmationSlots[index]!!)
        }

        /*
        Step three setup the slot for the middle LABEL whith the middle labeled slot ui state
         */
        slotDate = slotDate?.plusMinutes(blockTime)
        // The labelled row is set only when it starts before the block end, so short blocks do not
        // spill past their end.
        if (slotDate?.isBefore(blockEndDate) == true) {
            setupBlockRow(
                blockIndex, block, slotDate, blockEndDate,
                SlotUIState.MIDDLE_LABELED, blockTime
            ) { index, appointment ->
                val startTime = slotDate?.minusMinutes(MINUTES_30)
                setRowData(block, appointment, startTime, blockEndDate, instantConfirmationSlots[index]!!)
            }
        }

        slotDate = slotDate?.plusMinutes(blockTime)
        /*
        Step four in while loop setup the slot for the middle ui state
         */
        while (slotDate != null && slotDate.isBefore(blockEndDate?.minusMinutes(MINUTES_15))) {
            setupBlockRow(blockIndex, block, slotDate, blockEndDate, SlotUIState.MIDDLE, blockTime)
            slotDate = slotDate.plusMinutes(blockTime)
        }

        // The bottom row is always taken as end minus 15 minutes, whatever blockTime is; if no row
        // has that time the method returns and no BOTTOM row is set.
        val bottomSlotTime = blockEndDate?.minusMinutes(MINUTES_15)
        val bottomTime = timeMap[DateTimeUtils.mOnly12HourPattern.print(bottomSlotTime)] ?: return
        val bottomAppointment = getFilledAppointment(block, bottomSlotTime)
        setICSlotState(blockIndex, bottomTime, bottomSlotTime, bottomAppointment, SlotUIState.BOTTOM)
    }

    /**
     * Sets one row of a block. When the time has no row, the row is skipped and onRowDataSet is
     * not run. The appointment is the first booking whose range includes the time.
     */
    private fun setupBlockRow(
        blockIndex: Int, block: InstantConfirmBlock?, blockTime: DateTime?,
        blockEndTime: DateTime?, slotUIState: SlotUIState, blockTimeMinutes: Int,
        onRowDataSet: ((Int, BookedAppointment?) -> Unit)? = null
    ) {
        val index = timeMap[DateTimeUtils.mOnly12HourPattern.print(blockTime)] ?: return
        val appointment = getFilledAppointment(block, blockTime)
        setICSlotState(blockIndex, index, blockTime, appointment, slotUIState) {
            onRowDataSet?.invoke(index, appointment)
        }

    }

    private fun setICSlotState(
        blockAssociationIndex: Int, slotIndex: Int, blockStartTime: DateTime?,
        appointment: BookedAppointment?, slotUIState: SlotUIState, setRowData: (() -> Unit)? = null
    ) {
        // The appointment's UI state is computed from the appointment's own start and end,
        // separate from the block position in slotUIState; it stays null when no appointment
        // covers the row.
        val icSlot = instantConfirmationSlots[slotIndex]!!
        val uiStateForAppointment = appointment?.let {
            checkAppointmentBackgroundSlotUIState(it, blockStartTime)
        }

        // getSlotState is evaluated as an argument before setState runs, so it still sees the
        // state the availability pass left on the row.
        icSlot.setState(
            blockAssociationIndex,
            getSlotState(appointment, blockStartTime, icSlot),
            slotUIState,
            uiStateForAppointment
        )
        setRowData?.invoke()
    }

    /**
     * A row is UTILIZED only when a booking covers its time, both ends included. A row already
     * marked unavailable by the availability pass keeps that mark through the
     * GA_NOT_AVAILABLE_UTILIZED and GA_NOT_AVAILABLE_NOT_UTILIZED variants.
     */
    private fun getSlotState(appointment: BookedAppointment?, blockStartTime: DateTime?, icSlot: InstantConfirmationSlots): SlotStates {
        var slotState = if (appointment != null && checkAppointmentDateConstraint(appointment, blockStartTime)) {
            SlotStates.UTILIZED
        } else SlotStates.NOT_UTILIZED
        if (icSlot.slotState == SlotStates.GA_NOT_AVAILABLE) {
            slotState = when (slotState) {
                SlotStates.UTILIZED -> SlotStates.GA_NOT_AVAILABLE_UTILIZED
                else -> SlotStates.GA_NOT_AVAILABLE_NOT_UTILIZED
            }
        }
        return slotState
    }

    /**
     * The first booking in list order that covers the time is returned; with a null block or list
     * the result is null.
     */
    private fun getFilledAppointment(instantConfirmBlock: InstantConfirmBlock?, blockStartTime: DateTime?): BookedAppointment? {
        instantConfirmBlock?.let {
            it.bookedAppointmentsList?.forEach { appointment ->
                if (checkAppointmentDateConstraint(appointment, blockStartTime)) {
                    return appointment
                }
            }
        }
        return null
    }

    /**
     * Covers start <= time <= end. For a 9:00 to 10:00 appointment, times from 9:00 up to and
     * including 10:00 pass, and 8:45 and 10:15 fail.
     */
    private fun checkAppointmentDateConstraint(appointment: BookedAppointment, blockStartTime: DateTime?) : Boolean {
        return checkAppointmentStartDateConstraint(appointment, blockStartTime)
                && checkAppointmentEndDateConstraint(appointment, blockStartTime)
    }

    private fun checkAppointmentStartDateConstraint(appointment: BookedAppointment, startTime: DateTime?) : Boolean {
        val startDate = sanitizeStringIntoDateTime(appointment.startTime)
        // A null time fails, because both == true tests are false.
        return ((startTime?.isAfter(startDate) == true) || (startTime?.isEqual(startDate) == true))
                && checkAppointmentEndDateConstraint(appointment, startTime)
    }

    private fun checkAppointmentEndDateConstraint(appointment: BookedAppointment, blockTime: DateTime?) : Boolean {
        val endDate = sanitizeStringIntoDateTime(appointment.endTime)
        return (blockTime?.isEqual(endDate) == true) || (blockTime?.isBefore(endDate) == true)
    }

    /**
     * The first matching branch wins. For 9:00 to 10:00: 9:00 gives TOP, 9:15 MIDDLE_ICON, 9:30
     * MIDDLE_LABELED, 9:45 MIDDLE and 10:00 BOTTOM. For 9:00 to 9:30, the 9:30 row matches start
     * plus 30 first and gets MIDDLE_LABELED, not BOTTOM. Times outside the range give null.
     */
    private fun checkAppointmentBackgroundSlotUIState(appointment: BookedAppointment, blockTime: DateTime?): SlotUIState? {
        val startDate = sanitizeStringIntoDateTime(appointment.startTime)
        val endDate = sanitizeStringIntoDateTime(appointment.endTime)
        val startDatePlusFifteen = startDate?.plusMinutes(MINUTES_15)
        val startDatePlusThirty = startDatePlusFifteen?.plusMinutes(MINUTES_15)
        return when {
            startDate?.isEqual(blockTime) == true -> SlotUIState.TOP
            startDatePlusFifteen?.isEqual(blockTime) == true -> SlotUIState.MIDDLE_ICON
            startDatePlusThirty?.isEqual(blockTime) == true -> SlotUIState.MIDDLE_LABELED
            blockTime?.isEqual(endDate) == true -> SlotUIState.BOTTOM
            blockTime?.isAfter(startDate) == true && blockTime.isBefore(endDate) -> SlotUIState.MIDDLE
            else -> null
        }
    }

    /**
     * Builds "start - end" in the device's current clock format. In 12-hour form every ":00" is
     * removed from both ends, so whole hours lose their minutes.
     */
    private fun formatTimeRange(startTime: DateTime?, endTime: DateTime?): String {
        return if (DateFormat.is24HourFormat(SootheApplication.appContext)) {
            val startTime24 = DateTimeUtils.mOnly24HourPattern.print(startTime)
            val endTime24 = DateTimeUtils.mOnly24HourPattern.print(endTime)
            "$startTime24 - $endTime24"
        } else {
            val startTime12 = DateTimeUtils.mOnly12HourPattern.print(startTime)
            val fixedStartTime = startTime12.replace(":00", "")
            val endTime12 = DateTimeUtils.mOnly12HourPattern.print(endTime)
            val fixedEndTime = endTime12.replace(":00", "")
            "$fixedStartTime - $fixedEndTime"
        }
    }

    /**
     * An empty row gets the block's time range and bundle names; a booked row gets the client name
     * and "distance units".
     */
    private fun setRowData(instantConfirmBlock: InstantConfirmBlock?, appointment: BookedAppointment?, tempDate: DateTime?, tempBlockEndDate: DateTime?, icSlots: InstantConfirmationSlots) {
        val startTime = formatTimeRange(tempDate, tempBlockEndDate)
        if (appointment == null) {
            icSlots.setEmptySlotData(startTime, getListOfBundles(instantConfirmBlock))
        } else {
            val distance = "${appointment.distance} ${appointment.units}"
            icSlots.setFilledSlotData(appointment.clientName, distance)
        }
    }

    /**
     * No bundles give an empty string. One bundle gives its name, or "Near Home" when the name is
     * null. Several bundles are joined with commas and the final comma is cut, so A, B, C become
     * "A,B,C".
     */
    private fun getListOfBundles(instantConfirmBlock: InstantConfirmBlock?): String {
        val strBuilder = StringBuilder()

        val locationBundles = instantConfirmBlock?.locationBundles
        when {
            locationBundles.isNullOrEmpty() -> return ""
            locationBundles.size == 1 -> return locationBundles[0].name ?: "Near Home"
            else -> {
                locationBundles.forEach {
                    strBuilder.append(it.name).append(",")
                }

                val str = strBuilder.toString()


                return str.substring(0, str.length - 1)
            }
        }
    }

    /**
     * Indexes outside the row list give null rather than throwing.
     */
    private fun getDateFromValue(value: Int): DateTime? {
        return if (value < rawTimeMap.size && value >= 0) {
            rawTimeMap[value]
        } else {
            null
        }
    }

    /**
     * Every position is its own view type, so RecyclerView pools holders per position and a
     * recycled holder is bound again only at the position it was made for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * True when at least one row holds a plain block state.
     */
    private fun hasSlots(): Boolean {
        return instantConfirmationSlots.any { slot ->
            slot?.slotState == SlotStates.UTILIZED ||
                    slot?.slotState == SlotStates.NOT_UTILIZED
        }
    }

    /**
     * Sets the top and bottom margins of an inner block view.
     */
    private fun setInnerBlockMargins(view: View, top: Int = 0, bottom: Int = 0) {
        // The cast needs the view's parent to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, top, 0, bottom)
        view.layoutParams = params
    }


    /**
     * True when the time equals the start or the end, or lies strictly between them; a null time
     * is false.
     */
    private fun isSlotDateMatchingAppointment(slotDate: DateTime?, appointmentStartTime: String?, appointmentEndTime: String?): Boolean {
        val appointmentStartDate = sanitizeStringIntoDateTime(appointmentStartTime)
        val appointmentEndDate = sanitizeStringIntoDateTime(appointmentEndTime)

        return (slotDate != null && slotDate == appointmentEndDate) ||
                (slotDate != null && slotDate == appointmentStartDate) ||
                ((slotDate != null && slotDate.isAfter(appointmentStartDate)) && (slotDate.isBefore(appointmentEndDate)))
    }

    /**
     * Turns the row's time text into a DateTime on the tab date and returns the first booking of
     * the block that covers it, ends included, or null.
     */
    private fun findAppointmentFromSlot(
        instantConfirmBlock: InstantConfirmBlock?,
        instantConfirmationSlots: InstantConfirmationSlots
    ): BookedAppointment? {
        val slotTime = createSlotDateTime(instantConfirmationSlots.time)

        println("SLOT DATE: $slotTime")

        val bookedAppointments = instantConfirmBlock?.bookedAppointmentsList

        bookedAppointments?.forEach { appointment ->
            if (isSlotDateMatchingAppointment(slotTime, appointment.startTime, appointment.endTime)) {
                return appointment
            }
        }

        return null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setGeneralApptSlotLabelsInfo(
        holder: ViewHolder,
        icSlot: InstantConfirmationSlots
    ) {
        val slotTime = createSlotDateTime(icSlot.time)

        generalApptArray?.sortByDescending { it.startTime }

        generalApptArray?.reverse()

        // DateTime is Comparable, so <= uses compareTo. The !! needs every start time checked, and
        // the end of a matching start, to parse.
        val generalAppointment = generalApptArray?.firstOrNull { appointment ->
            (sanitizeStringIntoDateTime(appointment.startTime)!! <= slotTime) &&
                    (slotTime!! <= sanitizeStringIntoDateTime(appointment.endTime)?.minusMinutes(MINUTES_15))
        }
        val appointmentStartTime = sanitizeStringIntoDateTime(generalAppointment?.startTime)
        val appointmentEndTime = sanitizeStringIntoDateTime(generalAppointment?.endTime)

        if (generalAppointment != null) {
            holder.mGeneralAppointmentBackground.visible()
            holder.mGeneralAppointmentTime.visible()
            holder.mGeneralAppointmentClientName.visible()

            // The start row gets the top shape and the end-minus-15 row the bottom shape. The
            // bottom test comes before the middle tests, so in a 30-minute appointment the second
            // row is drawn as the bottom.
            when {
                slotTime?.isEqual(appointmentStartTime) == true -> {
                    holder.mGeneralAppointmentBackground.background =
                        ContextCompat.getDrawable(mContext, R.drawable._instant_confirm_utilized_top)
                }
                slotTime?.isEqual(appointmentEndTime?.minusMinutes(MINUTES_15)) == true -> {
                    holder.mGeneralAppointmentBackground.background =
                        ContextCompat.getDrawable(mContext, R.drawable._instant_confirm_utilized_bottom)
                }
                // The second row uses the middle shape; its time text is hidden when the
                // appointment lasts longer than 45 minutes, because the time then moves to the
                // third row.
                slotTime?.isEqual(appointmentStartTime?.plusMinutes(MINUTES_15)) == true -> {
                    holder.mGeneralAppointmentBackground.background =
                        ContextCompat.getDrawable(mContext, R.drawable._instant_confirm_utilized_middle)
                    //TIME
                    if (appointmentEndTime?.isAfter(appointmentStartTime?.plusMillis(MILLIS_45_MINUTES)) == true) {
                        holder.mGeneralAppointmentTime.gone()
                    }
                }
                // The third row keeps the middle shape and hides the client name, which belongs to
                // the second row in appointments this long.
                slotTime?.isEqual(appointmentStartTime?.plusMinutes(MINUTES_30)) == true ->
                    if (slotTime.isBefore(sanitizeStringIntoDateTime(generalAppointment.endTime)?.minusMinutes(MINUTES_15))) {
                        holder.mGeneralAppointmentBackground.background =
                            ContextCompat.getDrawable(mContext, R.drawable._instant_confirm_utilized_middle)
                        //CLIENT NAME
                        holder.mGeneralAppointmentClientName.gone()
                    } else {
                        holder.mGeneralAppointmentBackground.gone()
                        holder.mGeneralAppointmentTime.gone()
                        holder.mGeneralAppointmentClientName.gone()
                    }
                slotTime?.isAfter(appointmentStartTime?.plusMinutes(MINUTES_30)) == true ->
                    if (slotTime.isBefore(sanitizeStringIntoDateTime(generalAppointment.endTime)?.minusMinutes(MINUTES_15))) {
                        holder.mGeneralAppointmentBackground.background =
                            ContextCompat.getDrawable(mContext, R.drawable._instant_confirm_utilized_middle)
                    } else {
                        holder.mGeneralAppointmentBackground.gone()
                        holder.mGeneralAppointmentTime.gone()
                        holder.mGeneralAppointmentClientName.gone()
                    }
                else -> {
                    holder.mGeneralAppointmentBackground.gone()
                    holder.mGeneralAppointmentTime.gone()
                    holder.mGeneralAppointmentClientName.gone()
                }
            }

            // Duration in milliseconds; the !! needs both times to parse. A 60-minute appointment
            // gives 3,600,000, over the 2,700,000 limit.
            val diffTime = appointmentStartTime?.millis?.let { appointmentEndTime?.millis?.minus(it) }

            // For 45 minutes or less the name is on the first row and the time on the second. For
            // 9:00 to 10:00 the name is on 9:15 and the time on 9:30, matching the rows left
            // visible above.
            if (diffTime!! <= MILLIS_45_MINUTES) { // 45 Minutes appointment
                when {
                    slotTime?.isEqual(appointmentStartTime) == true -> {
                        holder.mGeneralAppointmentClientName.text = generalAppointment.clientName
                    }
                    slotTime?.isEqual(appointmentStartTime?.plusMinutes(MINUTES_15)) == true -> {
                        holder.mGeneralAppointmentTime.text = getTimeLabel(generalAppointment.startTime, generalAppointment.endTime)
                        holder.mGeneralAppointmentTime.typeface = FontManager.getTypeface(mContext, FontManager.FONT.SemiBold)
                    }
                }
            } else {
                when {
                    slotTime?.isEqual(appointmentStartTime?.plusMinutes(MINUTES_15)) == true -> {
                        holder.mGeneralAppointmentClientName.text = generalAppointment.clientName
                    }
                    slotTime?.isEqual(appointmentStartTime?.plusMinutes(MINUTES_30)) == true -> {
                        holder.mGeneralAppointmentTime.text = getTimeLabel(generalAppointment.startTime, generalAppointment.endTime)
                        holder.mGeneralAppointmentTime.typeface = FontManager.getTypeface(mContext, FontManager.FONT.SemiBold)
                    }
                }
            }
            // Tapping the overlay opens the general appointment's details by its cartProductId.
            holder.mGeneralAppointmentBackground.setOnClickListener {
                openApptDetails(generalAppointment.cartProductId)
            }

        } else {
            holder.mGeneralAppointmentBackground.gone()
            holder.mGeneralAppointmentTime.gone()
            holder.mGeneralAppointmentClientName.gone()
        }
    }

    /**
     * Parses both strings and formats them as a range in the device's current clock format.
     */
    private fun getTimeLabel(startTime: String?, endTime: String?): String {
        val startTime = sanitizeStringIntoDateTime(startTime)
        val endTime = sanitizeStringIntoDateTime(endTime)
        return formatTimeRange(startTime, endTime)
    }

    /**
     * Opens the appointment details screen full screen. A null id is sent as -1, and the cast
     * needs the host activity to be a NavigationActivity.
     */
    private fun openApptDetails(apptId: Int?) {
        val newAppointmentDetailsFragment = NewAppointmentDetailsFragment()
        val bundle = Bundle()
        bundle.putInt(Appointment.APPOINTMENT_ID, apptId ?: -1)
        bundle.putBoolean("simple_back_navigation", true)
        bundle.putString(
            Appointment.APPOINTMENT_ENUM_TYPE,
            "APPOINTMENTS"
        )
        newAppointmentDetailsFragment.arguments = bundle

        (fragment.requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            newAppointmentDetailsFragment, "appointment_details_fragment",
            true, R.anim.enter_from_right, R.anim.exit_to_right
        )
    }

    /**
     * Replaces the contents of the held lists rather than the lists themselves, then rebuilds row
     * states on the existing rows; the rows are not regenerated, because startTime, endTime and
     * blockTime cannot change. If a passed list is the same object as the held one, clear()
     * empties it before addAll, leaving it empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDataSet(
        icBlocks: ArrayList<InstantConfirmBlock>?,
        generalAppointmentsArray: ArrayList<ICGeneralAppointment>?
    ) {
        instantConfirmBlocks?.clear()
        icBlocks?.let { instantConfirmBlocks?.addAll(it) }

        generalApptArray?.clear()
        generalAppointmentsArray?.let {
            generalApptArray?.addAll(it)
        }
        // Must run before notifyDataSetChanged so the redraw reads the new states.
        insertListOfBlocks(blockTime)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Margin of the top block
         */
        private const val TOP_MARGIN = 8

        /**
         * Margin of the bottom block
         */
        private const val BOTTOM_MARGIN = 8

        /**
         * Number of hours per day
         */
        private const val HOURS_PER_DAY = 24

        /**
         * Number of fifteen minute slots per hour
         */
        private const val SLOT_TIME_DIVISOR = 4

        private const val MINUTES_15 = 15

        private const val MINUTES_30 = 30

        /**
         * The start hour of the availability walk in calculateGAAvailabilityTimes.
         */
        private const val HOUR_6 = 6

        /**
         * The hour used when the availability start time does not parse.
         */
        private const val HOUR_8 = 8

        /**
         * 45 minutes in milliseconds: 45 * 60 * 1000 = 2,700,000.
         */
        private const val MILLIS_45_MINUTES = 45 * 60 * 1000
    }
}
