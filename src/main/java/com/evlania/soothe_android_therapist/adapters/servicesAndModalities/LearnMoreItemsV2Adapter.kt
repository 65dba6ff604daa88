/*
 * Renders a nullable list of InnerBody items as RecyclerView rows, one inflated title/subtitle
 * binding per row. onCreateViewHolder builds the row views, onBindViewHolder copies an item's
 * title and body into them, and getItemCount bounds which positions get bound.
 */
package com.evlania.soothe_android_therapist.adapters.servicesAndModalities

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryLearnMoreTitleSubtitleBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.InnerBody

class LearnMoreItemsV2Adapter(private val mLearnMoreItems: ArrayList<InnerBody>?) :
    RecyclerView.Adapter<LearnMoreItemsV2Adapter.ViewHolder>() {

    private lateinit var mContext: Context

    inner class ViewHolder(binding: EntryLearnMoreTitleSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title = binding.learnMoreItemsTitle
        val subtitle = binding.learnMoreItemsSubtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryLearnMoreTitleSubtitleBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val body = mLearnMoreItems?.get(position)
        holder.title.text = body?.title
        holder.subtitle.text = body?.body
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView never asks onBindViewHolder to bind a
        // position and get is never reached on a null list.
        return mLearnMoreItems?.count() ?: 0
    }
}
