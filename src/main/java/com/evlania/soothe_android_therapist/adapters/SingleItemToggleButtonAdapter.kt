/*
 * Shows each ToggleEntry as a name beside a toggle and writes every toggle change back into that
 * entry's isActive field, so the list passed in holds the user's current choices.
 * getIdOfBundlesActive and isAllowsCouplesEnabled read those same entries, so they reflect toggles
 * made on screen.
 */
package com.evlania.soothe_android_therapist.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.SingleItemToggleButtonEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ToggleEntry

class SingleItemToggleButtonAdapter(val listOfItems:List<ToggleEntry>):RecyclerView.Adapter<SingleItemToggleButtonAdapter.SingleItemToggleButtonViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleItemToggleButtonViewHolder {
        val binding = SingleItemToggleButtonEntryBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SingleItemToggleButtonViewHolder(binding)

    }

    override fun onBindViewHolder(holder: SingleItemToggleButtonViewHolder, position: Int) {
        holder.itemEntryName.text = listOfItems[position].entryName
        // Detach the listener of a recycled holder so it does not update the item it was bound to before
        holder.toggleButton.setOnCheckedChangeListener(null)
        holder.toggleButton.isChecked = listOfItems[position].isActive
        // The listener captures the position at bind time and updates that entry in place.
        holder.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            listOfItems[position].isActive = isChecked
        }
    }

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    /**
     * Keeps list order: for ids 3, 5 and 7 with only 5 inactive, the result is [3, 7]. An active
     * entry with id -1 is included too.
     */
    fun getIdOfBundlesActive():List<Int>{
        return listOfItems.filter { item->item.isActive }.map {item -> item.id }
    }

    fun isAllowsCouplesEnabled():Boolean{
        // The entry with id -1 acts as the couples switch. With no such entry the result is false.
        val couples = listOfItems.find {
            it.id == -1
        }
        return (couples!=null)&&couples.isActive
    }

    class SingleItemToggleButtonViewHolder(binding: SingleItemToggleButtonEntryBinding):RecyclerView.ViewHolder(binding.root){
        val itemEntryName = binding.textviewEntryDescription
        val toggleButton = binding.togglebuttonToggle
    }
}
