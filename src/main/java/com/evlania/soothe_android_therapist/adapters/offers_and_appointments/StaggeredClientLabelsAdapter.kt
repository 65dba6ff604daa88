/*
 * Shows a list of client labels as coloured chips, each row setting its text, text colour and
 * background tint from one ClientLabel. The list is read by position and is never changed here,
 * and a null list is shown as empty.
 */
package com.evlania.soothe_android_therapist.adapters.offers_and_appointments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ViewStaggeredGridEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.ClientLabel

/**
 * The list may be null; getItemCount then reports 0, so onBindViewHolder is never asked for a row.
 */
class StaggeredClientLabelsAdapter(private val listOfClientLabels : ArrayList<ClientLabel>?): RecyclerView.Adapter<StaggeredClientLabelsAdapter.ViewHolder>(){
    inner class ViewHolder(binding: ViewStaggeredGridEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        val label: TextView = binding.textviewProductClientlabel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ViewStaggeredGridEntryBinding.inflate(inflater, parent, false))
    }

    /**
     * Colours are parsed with Color.parseColor, which accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException on an unknown string. For example, textColor
     * "#FF0000" gives red text. The tint is applied to the label's own background drawable.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = listOfClientLabels?.get(position)?.text
        holder.label.setTextColor(Color.parseColor(listOfClientLabels?.get(position)?.textColor))
        holder.label.background.setTint(Color.parseColor(listOfClientLabels?.get(position)?.backgroundColor))
    }

    /**
     * A null list gives 0 rows; otherwise there is one row per label.
     */
    override fun getItemCount(): Int {
        if(listOfClientLabels == null){
            return 0
        }
        return listOfClientLabels.size
    }
}
