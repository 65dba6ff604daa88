/*
 * Shows the selected tone strings in a RecyclerView, one text row per entry, and treats a null
 * list as empty.
 */
package com.evlania.soothe_android_therapist.adapters.profileBio

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryTonesSelectedViewBinding

class ProfileBioSelectedTonesAdapter(
    private val selectedTonesList: ArrayList<String>?
) : RecyclerView.Adapter<ProfileBioSelectedTonesAdapter.ViewHolder>() {

    inner class ViewHolder(binding: EntryTonesSelectedViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val selectedTone = binding.selectedTone
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EntryTonesSelectedViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The safe call only matters for a null list, and then getItemCount returns 0, so no row
        // is bound.
        holder.selectedTone.text = selectedTonesList?.get(position)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows; otherwise one row per string, e.g. three tones give three
        // rows.
        return selectedTonesList?.size ?: 0
    }
}
