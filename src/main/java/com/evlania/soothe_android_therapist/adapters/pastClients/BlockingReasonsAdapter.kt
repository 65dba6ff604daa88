/*
 * Lists blocking reasons as radio-button rows in a RecyclerView, each row labelled with its reason
 * text. The radio buttons are tinted grey when unchecked and the cove colour when checked. Any
 * change to a button's checked state reports that row's id and reason through
 * selectBlockingReasonFn.
 */
package com.evlania.soothe_android_therapist.adapters.pastClients

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReason
import kotlin.reflect.KFunction2
import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.ReportIssueEntryBinding

class BlockingReasonsAdapter(
    private val blockingReasonsList: ArrayList<BlockingReason>,
    val selectBlockingReasonFn: KFunction2<Int, String, Unit>
) : RecyclerView.Adapter<BlockingReasonsAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder and read by setupRadioButtonStyle while binding, so it is set
     * before its first use.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val binding = ReportIssueEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = blockingReasonsList[position]

        setupRadioButtonStyle(holder.radioButton)

        holder.label.text = entry.reason

        // Fires on both checking and unchecking, and sends the entry captured when this holder was
        // last bound.
        holder.radioButton.setOnCheckedChangeListener { _, _ ->
            selectBlockingReasonFn.invoke(entry.id, entry.reason)
        }
    }

    override fun getItemCount(): Int {
        return blockingReasonsList.size
    }

    private fun setupRadioButtonStyle(button: AppCompatRadioButton)  {
        // Each state set is matched in order against a negated (unchecked) state and then the
        // checked state, and the colour at the same index in the second array is used.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.gray400_grey),
                ContextCompat.getColor(context, R.color.cove)
            )
        )

        button.supportButtonTintList = colorStateList
    }

    // ViewHolder for a single blocking reason entry
    inner class ViewHolder(binding: ReportIssueEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        val radioButton = binding.reportIssueRadioButton
        val label = binding.reportIssueReason
    }
}
