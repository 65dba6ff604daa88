/*
 * Adapts a list of ProAgreementRequest entries for a RecyclerView, one inflated entry layout per
 * item. onCreateViewHolder inflates the binding with the parent's context and wraps it in a
 * ViewHolder that caches the status, deadline, description and open-agreement text views.
 * getItemCount reads the size of the held list on each call, so changes to that list show once the
 * adapter is notified.
 */
package com.evlania.soothe_android_therapist.adapters.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryProAgreementViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement.ProAgreementRequest

class ProAgreementAdapter(val proAgreementsList: ArrayList<ProAgreementRequest>) :
    RecyclerView.Adapter<ProAgreementAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first holder is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryProAgreementViewBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return proAgreementsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    inner class ViewHolder(var binding: EntryProAgreementViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val status: TextView = binding.agreementStatus
        val deadline: TextView = binding.agreementDeadline
        val desc: TextView = binding.agreementDesc
        val viewCompleteAgreement: TextView = binding.agreementOpenWebAction

    }
}
