/*
 * Shows client labels as text chips, each with its own text color and background tint taken from
 * the label data.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ViewStaggeredGridEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.ClientLabel

import java.util.ArrayList

class StaggeredClientLabelsAdapter(
    private val listOfClientLabels: ArrayList<ClientLabel>?
): RecyclerView.Adapter<StaggeredClientLabelsAdapter.ViewHolder>() {
    inner class ViewHolder(binding: ViewStaggeredGridEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val label: TextView = binding.textviewProductClientlabel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewStaggeredGridEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return listOfClientLabels?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both colors go through Color.parseColor, which accepts forms such as #RRGGBB or
        // #AARRGGBB and throws IllegalArgumentException on anything else; the tint is applied to
        // the view's background drawable, so the label layout must have a background.
        holder.label.text = listOfClientLabels?.get(position)?.text
        holder.label.setTextColor(
            Color.parseColor(listOfClientLabels?.get(position)?.textColor)
        )

        holder.label.background.setTint(
            Color.parseColor(listOfClientLabels?.get(position)?.backgroundColor)
        )
    }
}
