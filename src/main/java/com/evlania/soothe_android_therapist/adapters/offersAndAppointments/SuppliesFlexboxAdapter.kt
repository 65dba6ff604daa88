/*
 * Renders a list of supply names as rows, each with an optional warning icon and a trailing
 * separator. onCreateViewHolder stores the parent's context, and onBindViewHolder uses it to
 * resolve the deepOrange colour, so a holder must be created before it is bound, which
 * RecyclerView guarantees. A supply flagged with a warning shows the icon and its whole name
 * tinted in that colour. Other supplies show the plain name with the icon gone.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntrySupplyItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

class SuppliesFlexboxAdapter(
    val suppliesList: ArrayList<CartProductSupply>?
) : RecyclerView.Adapter<SuppliesFlexboxAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. RecyclerView creates a holder before binding it, so this is
     * set by the time onBindViewHolder reads it.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntrySupplyItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val supplyItem = suppliesList?.get(position)
        val supplyName = supplyItem?.name
        val spannableString = SpannableString(supplyName)
        val redColor: Int = ContextCompat.getColor(mContext, R.color.deepOrange)
        val foregroundSpan = ForegroundColorSpan(redColor)

        // A null warning is treated the same as false.
        if (supplyItem?.warning == true) {
            holder.supplyWarningIcon.visible()
            // The span runs from 0 to the name's length, so the whole name is coloured.
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncoloured.
            spannableString.setSpan(foregroundSpan, 0, supplyItem.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.supplyLabel.text = spannableString
        } else {
            holder.supplyWarningIcon.gone()
            holder.supplyLabel.text = supplyItem?.name
        }

        // Every entry except the last one gets a separator
        if (position in 0..suppliesList?.lastIndex?.minus(1)!!) {
            // For three supplies lastIndex is 2, so positions 0 and 1 fall in 0..1 and show a
            // separator, while position 2 hides it. With one supply the range 0..-1 is empty, so
            // no separator shows.
            holder.supplySeparator.visible()
        } else {
            holder.supplySeparator.gone()
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so nothing is bound.
        return suppliesList?.size ?: 0
    }

    inner class ViewHolder(binding: EntrySupplyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val supplyLabel: TextView = binding.supplyEntry
        val supplyWarningIcon: ImageView = binding.supplyWarningIcon
        val supplySeparator: TextView = binding.supplyEntrySeparator
    }
}
