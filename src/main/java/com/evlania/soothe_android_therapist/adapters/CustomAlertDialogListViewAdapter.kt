/*
 * Binds each ListTypeAlertModel in a list to one inflated row, setting that model's own subtitle
 * and description fonts before its text. The layout manager calls onCreateViewHolder to inflate
 * rows and onBindViewHolder to fill them, and the list size alone sets the row count.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ViewAlertdialogEntrylistitemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ListTypeAlertModel

/**
 * Used to create the recycler view list items of a list-type alert dialog, each showing a
 * subtitle and its description.
 */
class CustomAlertDialogListViewAdapter (
    private val mContext: Context, private val subtitleList: List<ListTypeAlertModel>
) : RecyclerView.Adapter<CustomAlertDialogListViewAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = ViewAlertdialogEntrylistitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        val model = subtitleList[position]

        // Fonts are set on every bind, not at inflation, because a recycled holder may still carry
        // the previous model's typefaces. mSubTitleFontType and mDescriptionFontType are passed to
        // ResourcesCompat.getFont as font resource ids.
        holder.mSubtitle.typeface = ResourcesCompat.getFont(mContext, model.mSubTitleFontType)
        holder.mDescription.typeface = ResourcesCompat.getFont(mContext, model.mDescriptionFontType)

        holder.mSubtitle.text = model.mSubtitle
        holder.mDescription.text = model.mSubtitleDescription
    }

    /**
     * An empty subtitleList shows no rows, so onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return subtitleList.size
    }

    class MyViewHolder(binding: ViewAlertdialogEntrylistitemBinding) : RecyclerView.ViewHolder(binding.root) {

        //Fields within each layout item
        val mSubtitle: TextView = binding.textviewAlertrowlistitemSubtitle
        val mDescription: TextView = binding.textviewAlertrowlistitemDescription

    }
}
