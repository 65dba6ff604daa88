/*
 * Binds each tip's text and action label to one page, and runs that tip's action lambda when its
 * button is tapped. updateContent removes one tip from the backing list and notifies the adapter,
 * so the pager drops that page.
 */
package com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryTipsForSuccessViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.TipForSuccess

import java.util.ArrayList

class TipsForSuccessViewPagerAdapter(private val tipsSuccessList: ArrayList<TipForSuccess>) :
    RecyclerView.Adapter<TipsForSuccessViewPagerAdapter.ViewHolder>() {

    inner class ViewHolder(binding: EntryTipsForSuccessViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tip = binding.entryTipSuccessDesc
        val cta = binding.entryTipSuccessAction
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            EntryTipsForSuccessViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tipSuccess = tipsSuccessList[position]
        holder.tip.text = tipSuccess.tip
        holder.cta.text = tipSuccess.actionLabel
        // The listener closes over the tip object bound here, not the position. After earlier
        // pages are removed, a tap still runs the action of the tip on screen.
        holder.cta.setOnClickListener {
            tipSuccess.action.invoke()
        }
    }

    override fun getItemCount(): Int = tipsSuccessList.size

    /**
     * index must be valid in the current list, or removeAt throws. Removing before notifying keeps
     * getItemCount in line with the removal event.
     */
    fun updateContent(index: Int) {
        tipsSuccessList.removeAt(index)
        notifyItemRemoved(index)
    }
}
