/*
 * Lists cart supplies as bullet lines, coloring a line and showing a warning icon when its supply
 * is flagged. Row visibility comes from each supply's visible flag: updateLargeContent rewrites
 * that flag on supplies past the third and asks for a rebind, and onBindViewHolder then hides or
 * shows each row's container. The flags live on the supply objects, so the caller's list shares
 * this state.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntrySupplyItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

import java.util.ArrayList

class SuppliesBulletAdapter(
    val suppliesList: ArrayList<CartProductSupply>?
) : RecyclerView.Adapter<SuppliesBulletAdapter.ViewHolder>() {
    lateinit var mContext: Context

    inner class ViewHolder(binding: EntrySupplyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val supplyLabel: TextView = binding.supplyEntry
        val supplyIcon: ImageView = binding.supplyWarningIcon
        val supplyContainer: LinearLayout = binding.supplyContainer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntrySupplyItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )


        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = suppliesList?.get(position)
        // A null supply, or one with a null or empty name, is shown as "None"; for example, a name
        // "Oil" becomes "• Oil" and an empty name becomes "• None".
        val entry = if(listItem != null && listItem.name?.isNotEmpty() == true) listItem.name else "None"
        val entryContent = "\u2022 $entry"

        val spannableString: Spannable = SpannableString(entryContent)
        val spanColor = ForegroundColorSpan(
            ContextCompat.getColor(mContext, R.color.deepOrange)
        )

        // A warning paints the whole line in deepOrange, bullet included, and shows the icon;
        // otherwise the plain string is set, so a reused holder keeps no color span.
        if(listItem != null && listItem.warning) {
            holder.supplyIcon.visible()

            spannableString.setSpan(
                spanColor, 0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.supplyLabel.text = spannableString
        } else {
            holder.supplyIcon.gone()

            holder.supplyLabel.text = entryContent
        }

        // Only visible list items will populate
        if(listItem != null && !listItem.visible) {
            // A hidden row still counts in getItemCount; only its container is gone.
            holder.supplyContainer.gone()
        } else {
            holder.supplyContainer.visible()
        }
    }

    /**
     * With five supplies, passing false sets visible to false on indices 3 and 4, and passing true
     * sets it back; indices 0 to 2 keep their own flag. Every index is notified, one change event
     * per item, even where nothing changed.
     */
    fun updateLargeContent(mIsContentExpanded: Boolean) {
        // If the content is expanded, make sure to expand it. If not, start hiding after [3]
        suppliesList?.forEachIndexed { index, supply ->
            if(index >= 3) {
                supply.visible = mIsContentExpanded
            }

            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return suppliesList?.size ?: 0
    }
}
