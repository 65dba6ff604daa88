/*
 * Shows a row of period labels and highlights the one at the index that getCurrentSelectedIndex
 * reports. The selection is held by the caller, not the adapter. A tap passes the new position to
 * updateSelectedIndex and then rebinds only the old row and the new row. onCreateViewHolder sets
 * context and backgroundUnselectedPeriod from the parent's theme, and this always happens before
 * any bind reads them.
 */
package com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ProPerformancePeriodSelectorViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PerformanceSelector

import java.util.ArrayList

class ProPerformancePeriodAdapter(
    private val listOfItems: ArrayList<PerformanceSelector>,
    private val updateSelectedIndex: (Int) -> Unit,
    private val getCurrentSelectedIndex: () -> Int,
) : RecyclerView.Adapter<ProPerformancePeriodAdapter.ViewHolder>() {

    lateinit var context: Context
    /**
     * Resource id that the theme attribute backgroundLightAccent resolves to. It stays 0 until the
     * first onCreateViewHolder call.
     */
    var backgroundUnselectedPeriod = 0

    inner class ViewHolder(binding: ProPerformancePeriodSelectorViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val containerCell = binding.proPerformancePeriodContainer
        val periodCell = binding.proPerformancePeriod
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val value = TypedValue()
        // Passing true makes resolveAttribute follow references, so resourceId names the final
        // resource. That resource is then loaded as a color state list for unselected rows.
        context.theme.resolveAttribute(R.attr.backgroundLightAccent, value, true)
        backgroundUnselectedPeriod = value.resourceId
        return ViewHolder(
            ProPerformancePeriodSelectorViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cell = listOfItems[position]

        //Set Defaults
        holder.containerCell.background =
            ContextCompat.getDrawable(context, R.drawable.roundest_graycolor_rectangle)

        holder.periodCell.text = cell.description

        // The selection is read fresh on every bind, so no stale copy is cached. The selected row
        // gets a deepBlue tint with white text, and every other row gets the themed tint with
        // deepBlue text.
        if (position == getCurrentSelectedIndex()) {
            holder.containerCell.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.deepBlue)
            holder.periodCell.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.trueWhite
                )
            )
        } else {
            holder.containerCell.backgroundTintList =
                ContextCompat.getColorStateList(
                    context,
                    backgroundUnselectedPeriod
                )
            holder.periodCell.setTextColor(ContextCompat.getColorStateList(context, R.color.deepBlue))
        }

        holder.containerCell.setOnClickListener {
            // Tapping the row that is already selected does nothing. Example: with 1 selected,
            // tapping 3 stores 3, and then rows 1 and 3 rebind, so 1 loses its highlight and 3
            // gains it.
            if (getCurrentSelectedIndex() != position) {
                // This must be read before updateSelectedIndex runs. Otherwise it would equal
                // position and the old row would never be redrawn.
                val previousIndex = getCurrentSelectedIndex()
                updateSelectedIndex(position)
                notifyItemChanged(previousIndex)
                notifyItemChanged(position)
            }

        }


    }

    override fun getItemCount(): Int = listOfItems.size
}
