/*
 * Shows an array of BillingLineItem in a RecyclerView, one row per item with its description and
 * amount, using the same row layout as SubFieldsAdapter.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ViewEntrySubFieldsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.BillingLineItem

class SubFieldAdapter(private val mEntries: Array<BillingLineItem>) :
    RecyclerView.Adapter<SubFieldAdapter.ViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder. Reading it before the first holder is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        // Inflate the custom layout
        val view = ViewEntrySubFieldsBinding.inflate(inflater, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row count equals the array size, so each bound position maps straight to one array
        // element.
        holder.desc.text = mEntries[position].description
        holder.amount.text = mEntries[position].amount
    }

    override fun getItemCount(): Int {
        return mEntries.size
    }

    inner class ViewHolder(binding: ViewEntrySubFieldsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val desc = binding.textviewSubfieldadapterBillinglinetitle
        val amount = binding.textviewSubfieldadapterBillinglineprice
    }
}
