/*
 * Lists payout history entries in a RecyclerView, where one ViewHolder draws either a payout row
 * or a loading row depending on the entry type. onBindViewHolder switches on that type and sets
 * the visibility of every child view. addPayoutItems inserts each page before the list's trailing
 * entry, and drops that entry when a page is empty or short.
 */
package com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.ProActivityPayoutHistoryEntryViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PayoutHistoryEntry

/**
 * initialPayoutList is the live backing list, and addPayoutItems edits it in place.
 */
class PayoutHistoryAdapter(
    val initialPayoutList: ArrayList<PayoutHistoryEntry>
) : RecyclerView.Adapter<PayoutHistoryAdapter.ViewHolder>() {

    lateinit var context: Context

    /**
     * Keeps direct references to the row's views, so binding only changes their text and
     * visibility.
     */
    inner class ViewHolder(binding: ProActivityPayoutHistoryEntryViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var value: TextView = binding.payoutHistoryValue
        var description: TextView = binding.payoutHistoryDesc
        var status: TextView = binding.payoutHistoryStatus
        var dividerLine: View = binding.payoutHistoryView
        var date: TextView = binding.payoutHistoryDate
        var loadingBar: ProgressBar = binding.payoutHistoryLoading

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val entryViewBinding = ProActivityPayoutHistoryEntryViewBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        return ViewHolder(entryViewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = initialPayoutList[position]

        // Both branches set every view's visibility because holders are recycled between payout
        // and loading entries. A loading entry shows only the progress bar.
        if (entry.type == PayoutHistoryEntry.Companion.PayoutHistoryEntryType.PAYOUT_ENTRY_INFO) {
            holder.apply {
                loadingBar.visibility = View.GONE
                dividerLine.visibility = View.VISIBLE
                value.apply {
                    visibility = View.VISIBLE
                    text = entry.payoutAmount
                }
                description.apply {
                    visibility = View.VISIBLE
                    text = entry.payoutDescription
                }
                date.apply {
                    text = entry.date
                    visibility = View.VISIBLE
                }

                status.apply {
                    visibility = View.VISIBLE
                    text = entry.payoutStatus
                }
            }
        } else {
            holder.apply {
                dividerLine.visibility = View.GONE
                loadingBar.visibility = View.VISIBLE
                value.visibility = View.GONE
                date.visibility = View.GONE
                description.visibility = View.GONE
                status.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return initialPayoutList.size
    }

    /**
     * An empty page only removes the current last entry, if there is one.
     */
    fun addPayoutItems(payoutHistoryList: List<PayoutHistoryEntry>) {
        if (payoutHistoryList.isEmpty()) {
            if (initialPayoutList.isNotEmpty()) {
                initialPayoutList.removeAt(initialPayoutList.lastIndex)
                // After removeAt, the new size equals the index the removed entry had.
                notifyItemRemoved(initialPayoutList.size)
            }
        } else {
            // In a non-empty list the page goes before the last entry, so that entry stays at the
            // end; in an empty list it goes at 0.
            val previousSize = if (initialPayoutList.isEmpty()) {
                0
            } else {
                initialPayoutList.lastIndex
            }

            initialPayoutList.addAll(previousSize, payoutHistoryList)
            notifyItemRangeInserted(previousSize, payoutHistoryList.size)

            // A page of fewer than 10 entries then drops the last entry. For example, with 11
            // entries and a page of 4, inserting at index 10 gives 15 entries, and index 14 is
            // removed and reported.
            if (payoutHistoryList.size < 10) {
                initialPayoutList.removeAt(initialPayoutList.lastIndex)
                // lastIndex + 1, read after the removal, is the position the removed entry had.
                notifyItemRemoved(initialPayoutList.lastIndex + 1)
            }
        }
    }
}
