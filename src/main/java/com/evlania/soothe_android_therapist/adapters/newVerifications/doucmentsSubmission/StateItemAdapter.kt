/*
 * Lists the string array license_states and passes the tapped name to the callback; the array is
 * loaded only on attach.
 */
package com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryStateListBinding
import kotlin.reflect.KFunction1

/**
 * The states a license can be issued in; tapping one hands its name to the license form.
 */
class StateItemAdapter(private val stateSelectedFn: KFunction1<String, Unit>) :
    RecyclerView.Adapter<StateItemAdapter.ViewHolder>() {

    /**
     * Empty until the adapter is attached, so getItemCount returns 0 before that; each attach
     * reloads the array.
     */
    private var states: Array<String> = emptyArray()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        states = recyclerView.resources.getStringArray(R.array.license_states)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(EntryStateListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val state = states[position]
        holder.binding.state.text = state
        // Each row's listener captures that row's own name, so the callback receives the text that
        // was tapped.
        holder.binding.root.setOnClickListener { stateSelectedFn.invoke(state) }
    }

    override fun getItemCount() = states.size

    class ViewHolder(val binding: EntryStateListBinding) : RecyclerView.ViewHolder(binding.root)
}
