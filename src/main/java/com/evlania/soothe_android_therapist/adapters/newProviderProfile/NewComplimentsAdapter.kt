/*
 * Shows each compliment as a row with an image, a count badge and a title in a RecyclerView, using
 * a nullable list passed in at construction. onCreateViewHolder inflates one binding per row, the
 * holder keeps its three views, and onBindViewHolder fills them by position; getItemCount treats a
 * null list as zero rows.
 */
package com.evlania.soothe_android_therapist.adapters.newProviderProfile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.evlania.soothe_android_therapist.databinding.EntryNewComplimentsItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.Compliment

/**
 * Adapter for compliment entries
 */
class NewComplimentsAdapter(
    private var mCompliments: ArrayList<Compliment>?
) : RecyclerView.Adapter<NewComplimentsAdapter.NewComplimentsHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first row is created
     * throws.
     */
    lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewComplimentsHolder {
        mContext = parent.context
        return NewComplimentsHolder(EntryNewComplimentsItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: NewComplimentsHolder, position: Int) {
        if (mCompliments != null && mCompliments!!.isEmpty()) return
        // When the list is null, compliment is null, and each field below is set from a null value
        // instead of throwing.
        val compliment: Compliment? = mCompliments?.get(position)

        // Load image with safe calling
        compliment?.let { if (compliment.url?.isNotEmpty() == true) holder.mComplimentImage.setImageURI(compliment.url) }

        // Set textview items
        holder.mComplimentBadge.text = compliment?.total.toString()
        // A null title clears the TextView text.
        holder.mComplimentName.text = compliment?.title ?: null
    }

    override fun getItemCount(): Int {
        return if (mCompliments != null) mCompliments!!.size else 0
    }

    /**
     * Holds the three views from the inflated binding so that binding a row needs no further view
     * lookups.
     */
    class NewComplimentsHolder(binding: EntryNewComplimentsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val mComplimentImage: SimpleDraweeView = binding.newProfileComplimentImage
        val mComplimentBadge: TextView = binding.newProfileComplimentBadge
        val mComplimentName: TextView = binding.newProfileComplimentName
    }
}
