/*
 * Shows one row per entry of three lists taken by the same index: a date, and a start and end time
 * joined as "start - end". The adapter never changes the lists. Row clicks go back to the caller
 * through the three callbacks, with the row position for delete and edit, so the caller owns any
 * change to the data and any refresh.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ProposeTimeRangeEntryBinding

/**
 * mDate alone sets the item count, and sTime and eTime are read at the same index, so each must
 * hold at least as many entries as mDate.
 */
class AddTimeBlockAdapter(val mContext: Context,
                          private val mDate: ArrayList<String>,
                          private val sTime: ArrayList<String>,
                          private val eTime: ArrayList<String>,
                          val deleteOnClick: (position: Int) -> Unit,
                          val addBlockOnClick: () -> Unit,
                          val editOnClick: (position: Int) -> Unit)
    : RecyclerView.Adapter<AddTimeBlockAdapter.ViewHolder>() {

    /**
     * Keeps the row's views so binding does not look them up again.
     */
    class ViewHolder(binding: ProposeTimeRangeEntryBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val deleteAction = binding.deleteAction
        val editAction = binding.editAction
        val addTimeBlock = binding.addAnotherTimeBtn
        val availableDate = binding.dateAvailableAt
        val availableTime = binding.timeAvailableAt

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProposeTimeRangeEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val date = mDate[position]
        val startTime = sTime[position]
        val endTime = eTime[position]

        // Only the last entry offers adding another block
        if(position == mDate.size - 1) holder.addTimeBlock.visibility = View.VISIBLE
        else holder.addTimeBlock.visibility = View.GONE

        holder.availableDate.text = date
        holder.availableTime.text = "$startTime - $endTime"

        // Each callback captures the position as it stood at bind time and reports that value
        // unchanged.
        holder.deleteAction.setOnClickListener{
            deleteOnClick(position)
        }

        holder.addTimeBlock.setOnClickListener{
            addBlockOnClick()
        }

        holder.editAction.setOnClickListener{
            editOnClick(position)
        }
    }

    override fun getItemCount(): Int {
        // An empty mDate gives no rows at all, so no add button is shown either.
        return mDate.count()
    }
}
