/*
 * Binds a list of InnerBody entries to inflated learn-more rows, writing each entry's title and
 * body into the row's two text views by position. The list is held by reference and this adapter
 * never changes it, so the row count always equals the list's current size.
 */
package com.evlania.soothe_android_therapist.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryLearnMoreBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.InnerBody

class LearnMoreItemsAdapter(private val mLearnMoreItems : ArrayList<InnerBody>) : RecyclerView.Adapter<LearnMoreItemsAdapter.LearnMoreViewHolder>() {
    class LearnMoreViewHolder(binding: EntryLearnMoreBinding): RecyclerView.ViewHolder(binding.root){
        var mEntryTitle = binding.textviewLearnmoreEntrytitle
        var mEntryDescription = binding.textviewLearnmoreEntrydescription
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreViewHolder {
        val binding = EntryLearnMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LearnMoreViewHolder(binding)
    }

    /**
     * Both texts are set on every bind, so a recycled row never shows a previous entry's text.
     */
    override fun onBindViewHolder(holder: LearnMoreViewHolder, position: Int) {
        holder.mEntryTitle.text = mLearnMoreItems[position].title
        holder.mEntryDescription.text = mLearnMoreItems[position].body
    }

    override fun getItemCount(): Int {
        return mLearnMoreItems.size
    }


}
