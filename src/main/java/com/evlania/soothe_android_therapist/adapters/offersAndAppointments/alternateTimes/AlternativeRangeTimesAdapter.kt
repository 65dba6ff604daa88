/*
 * Shows a list of preferred time range strings as tappable rows with at most one selected at a
 * time. The selection is held as a position, starting at the row equal to
 * currentPreferredTimeOption. Tapping a different row moves the selection, redraws both affected
 * rows and passes the tapped string to onItemSelected. Rows are drawn highlighted only when
 * preferredTimeAvailable is true. Otherwise every row uses the unselected colours, even though
 * taps still move the selection and fire the callback.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments.alternateTimes

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryBookingTimeRangesBinding

class AlternativeRangeTimesAdapter(
    private val context: Context,
    private val preferredTimeRangeOptions: List<String>?,
    private val currentPreferredTimeOption: String,
    private val preferredTimeAvailable: Boolean,
    private val onItemSelected: ((String) -> Unit)? = null,
) : RecyclerView.Adapter<AlternativeRangeTimesAdapter.RescheduleDatesViewHolder>() {
    /**
     * -1 means no row is selected. Starts on the row matching the current option, if any.
     */
    private var selectedPosition = preferredTimeRangeOptions?.indexOf(currentPreferredTimeOption) ?: -1

    class RescheduleDatesViewHolder(
        val binding: EntryBookingTimeRangesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val preferredTime: TextView = binding.bookingTimeRange
        val preferredTimeContainer: ConstraintLayout = binding.bookingPreferredTimeContainer
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RescheduleDatesViewHolder {
        val binding = EntryBookingTimeRangesBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return RescheduleDatesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RescheduleDatesViewHolder, position: Int) {
        val currentTimeRange = preferredTimeRangeOptions?.get(position)
        // Recomputed on every bind, so the rows redrawn after a tap pick up the new selection.
        val isSelected = position == selectedPosition
        val isAvailable = preferredTimeAvailable
        // The listener captures this bind's position and string. Rebinding the holder replaces it.
        holder.preferredTimeContainer.setOnClickListener {
            // Tapping the row that is already selected does nothing and fires no callback.
            if (position != selectedPosition) {
                val previousPosition = selectedPosition
                selectedPosition = position
                // For options [A, B, C] with B current, the selection starts at 1. Tapping C
                // redraws rows 1 and 2. With no prior selection (-1), only the new row is redrawn.
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition)
                }
                notifyItemChanged(selectedPosition)
                // The callback fires only for a non-null string and after the redraws are queued.
                currentTimeRange?.let { timeRangeOptions ->
                    onItemSelected?.invoke(timeRangeOptions)
                }
            }
        }

        // Both conditions must hold. With preferredTimeAvailable false, the selected row looks
        // like every other row.
        if (isSelected && isAvailable) {
            holder.preferredTimeContainer.backgroundTintList = ColorStateList.valueOf(
                context.getColor(R.color.deepBlue)
            )
            holder.preferredTime.setTextColor(ContextCompat.getColor(context, R.color.trueWhite))
        } else {
            holder.preferredTimeContainer.backgroundTintList = ColorStateList.valueOf(
                context.getColor(R.color.cornFlowerSubtle)
            )
            holder.preferredTime.setTextColor(ContextCompat.getColor(context, R.color.deepBlue))
        }

        // A missing string shows as empty text.
        holder.preferredTime.text = currentTimeRange ?: ""

    }

    override fun getItemCount(): Int {
        // A null option list yields zero rows.
        return preferredTimeRangeOptions?.size ?: 0
    }

}
