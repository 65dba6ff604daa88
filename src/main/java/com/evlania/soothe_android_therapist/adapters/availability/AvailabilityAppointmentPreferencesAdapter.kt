/*
 * Lists appointment-type strings as bullet rows, one row per string, each formatted through a
 * string resource. A null list gives zero rows. updateListOfTypes swaps in a new list and redraws
 * every row.
 */
package com.evlania.soothe_android_therapist.adapters.availability

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryAppoitmentTypesViewBinding

import java.util.ArrayList

class AvailabilityAppointmentPreferencesAdapter(
    private var apptTypes: ArrayList<String>?
) : RecyclerView.Adapter<AvailabilityAppointmentPreferencesAdapter.ViewHolder>() {
    class ViewHolder(private val binding: EntryAppoitmentTypesViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val type: TextView = binding.textviewAppointmentType
    }

    /**
     * Set when a holder is created and used by onBindViewHolder to read string resources.
     */
    lateinit var mContext: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EntryAppoitmentTypesViewBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        mContext = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (apptTypes != null && apptTypes!!.isNotEmpty())
            // Each type string fills the placeholder of the bullet-item format.
            holder.type.text = mContext.getString(R.string.config_ic_appointment_type_bullet_item, apptTypes?.get(position))
        else
            holder.type.text = mContext.getString(R.string.ic_setup_review_confirm_none_selected)
    }

    override fun getItemCount(): Int {
        return apptTypes?.size ?: 0
    }

    /**
     * The adapter keeps the passed list itself, so later changes to that list appear on the next
     * bind; notifyDataSetChanged redraws all rows because no per-item changes are reported.
     */
    fun updateListOfTypes(listOfTypes: ArrayList<String>) {
        this.apptTypes = listOfTypes
        notifyDataSetChanged()
    }
}
