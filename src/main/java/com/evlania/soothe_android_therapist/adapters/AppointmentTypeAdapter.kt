/*
 * Shows a list of appointment type names, each formatted through a bullet string resource, and
 * lets the caller replace the list, which redraws every row.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryAppoitmentTypesViewBinding

/**
 * The list may be null, and a null list counts as zero rows.
 */
class AppointmentTypeAdapter(private var apptTypes: ArrayList<String>?) : RecyclerView.Adapter<AppointmentTypeAdapter.ViewHolder>() {

    lateinit var mContext: Context

    class ViewHolder(private val binding: EntryAppoitmentTypesViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val type: TextView = binding.textviewAppointmentType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EntryAppoitmentTypesViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The parent's context is kept so that binding can read string resources; RecyclerView
        // creates a holder before it binds it, so this is set before it is used.
        mContext = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (apptTypes.isNullOrEmpty()) {
            holder.type.text = mContext.getString(R.string.ic_setup_review_confirm_none_selected)
        } else {
            // Each name fills the placeholder of the bullet item string.
            holder.type.text = mContext.getString(R.string.config_ic_appointment_type_bullet_item, apptTypes?.get(position))
        }
    }

    override fun getItemCount(): Int {
        return apptTypes?.size ?: 0
    }

    fun updateListOfTypes(listOfTypes: ArrayList<String>) {
        this.apptTypes = listOfTypes
        // The whole list is refreshed because the new list can differ from the old one in both
        // size and content.
        notifyDataSetChanged()
    }
}
