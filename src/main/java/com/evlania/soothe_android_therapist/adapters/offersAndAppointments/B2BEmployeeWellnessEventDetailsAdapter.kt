/*
 * Binds a nullable list of EventDetail into rows of title and value, using the session-length item
 * layout. A null list reports zero rows, so onBindViewHolder is never called for it. A null title
 * or value sets null text, which leaves the TextView empty.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntrySessionLengthItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.EventDetail

class B2BEmployeeWellnessEventDetailsAdapter(private val eventDetailsList: ArrayList<EventDetail>?) :
    RecyclerView.Adapter<B2BEmployeeWellnessEventDetailsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EntrySessionLengthItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = eventDetailsList?.get(position)?.title
        holder.desc.text = eventDetailsList?.get(position)?.value
    }

    /**
     * Null-safe count: a list that has not been supplied shows as empty instead of throwing.
     */
    override fun getItemCount(): Int = eventDetailsList?.size ?: 0

    inner class ViewHolder(binding: EntrySessionLengthItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val title = binding.sessionLengthTitle
        val desc = binding.sessionLengthDetails
    }

}
