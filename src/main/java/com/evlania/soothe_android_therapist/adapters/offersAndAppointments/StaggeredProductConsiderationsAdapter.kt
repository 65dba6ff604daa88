/*
 * Fills a grid of icon-only cells from a list of drawable resource ids, one icon per entry and in
 * list order.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryProductConsiderationIconBinding

import java.util.ArrayList

/**
 * Entries are drawable resource ids that are passed straight to setImageResource, and the list
 * size alone sets the item count.
 */
class StaggeredProductConsiderationsAdapter(
    private val listOfConsiderationIcons: ArrayList<Int>
): RecyclerView.Adapter<StaggeredProductConsiderationsAdapter.StaggeredConsiderationsHolder>() {
    private lateinit var mContext: Context

    inner class StaggeredConsiderationsHolder(val binding: EntryProductConsiderationIconBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StaggeredProductConsiderationsAdapter.StaggeredConsiderationsHolder {
        val binding = EntryProductConsiderationIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        mContext = parent.context
        return StaggeredConsiderationsHolder(binding)
    }

    override fun onBindViewHolder(
        holder: StaggeredProductConsiderationsAdapter.StaggeredConsiderationsHolder,
        position: Int
    ) {
        val considerationIcon = holder.binding.productConsiderationIcon

        // Only the image is set, and every bind replaces it, so a reused holder never keeps the
        // previous icon.
        considerationIcon.setImageResource(listOfConsiderationIcons[position])
    }

    override fun getItemCount(): Int {
        return listOfConsiderationIcons.size
    }
}
