/*
 * Shows each supply with its card image, title and an on/off toggle, and records the ids of
 * supplies that are switched on. Binding seeds that id list from items marked active, and later
 * toggle changes add or remove ids. Callers read the result through getEnabledSuppliesList. An
 * active supply's id is recorded only once its row has been bound.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.EntrySupplyToggleViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.DetailedInfoSupply
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class SupplyToggleAdapter(
    val suppliesList: ArrayList<DetailedInfoSupply>?
) : RecyclerView.Adapter<SupplyToggleAdapter.ViewHolder>() {

    /**
     * An id is added when its toggle is turned on and removed when its toggle is turned off.
     */
    private val mEnabledSuppliesIdsList = ArrayList<Int>()
    lateinit var mContext: Context

    /**
     * Returns the live list rather than a copy, so the caller sees later toggle changes.
     */
    fun getEnabledSuppliesList(): ArrayList<Int> {
        return mEnabledSuppliesIdsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntrySupplyToggleViewBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val supplyItem = suppliesList?.get(position)

        // Uses the first image whose kind is card_display_image. Larger images are shrunk to fit
        // 400x400, smaller ones are not enlarged, and corners are rounded with radius 12 and no
        // margin.
        Picasso.get()
            .load(Uri.parse(supplyItem?.images?.find { it.kind == "card_display_image" }?.url ?: ""))
            .resize(400, 400)
            .onlyScaleDown()
            .transform(RoundedCornersTransformation(12, 0))
            .into(holder.supplyImage)

        holder.supplyName.text = supplyItem?.title
        // A recycled holder still carries the previous row's listener. Clearing it first stops the
        // isChecked assignment below from adding or removing the old row's id.
        holder.supplyToggleBtn.setOnCheckedChangeListener(null)
        holder.supplyToggleBtn.isChecked = supplyItem?.active == true

        holder.supplyToggleBtn.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // If the item is missing, -1 is recorded in place of an id.
                mEnabledSuppliesIdsList.add(supplyItem?.id ?: -1)
            } else {
                // On a list of Int, this removes by value, so the first matching id is dropped,
                // not the entry at that index.
                mEnabledSuppliesIdsList.remove(supplyItem?.id ?: -1)
            }
        }

        // The contains check keeps repeated binds of the same active row from adding its id more
        // than once.
        if (supplyItem?.active == true && !mEnabledSuppliesIdsList.contains(supplyItem.id)) {
            mEnabledSuppliesIdsList.add(supplyItem.id)
        }
    }


    override fun getItemCount(): Int {
        return suppliesList?.size ?: 0
    }

    inner class ViewHolder(binding: EntrySupplyToggleViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val supplyImage: ImageView = binding.supplyEntryImage
        val supplyName: TextView = binding.supplyEntryName
        val supplyToggleBtn: ToggleButton = binding.supplyEntryTogglebtn
    }
}
