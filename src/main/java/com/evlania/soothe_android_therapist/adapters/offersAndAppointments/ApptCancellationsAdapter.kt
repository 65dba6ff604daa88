/*
 * Lists cancellation reasons as radio rows with a single selection. The selection lives in
 * SessionCancellationFragment's static reasonCheckedIndex and reasonCheckedId, not in the adapter.
 * Clicking an unselected row moves the selection, rebinds the old and new rows, and then calls
 * updateUIFn.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryAppointmentCancelReasonBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.TherapistCancellationReason
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionCancellationFragment

class ApptCancellationsAdapter(
    val reasonsList: List<TherapistCancellationReason>,
    val updateUIFn: () -> Unit,
) : RecyclerView.Adapter<ApptCancellationsAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; setupRadioButtonStyle needs it for theme and
     * color lookups.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = EntryAppointmentCancelReasonBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = reasonsList[position]
        setupRadioButtonStyle(holder.radioBtn)
        holder.apply {
            reason.text = item.reason
            // The check state is recomputed from the shared index on every bind, so a recycled row
            // never keeps an old check.
            radioBtn.isChecked = (position == SessionCancellationFragment.reasonCheckedIndex)
            radioBtn.setOnClickListener {
                // Tapping the row that is already selected does nothing. For example, with row 2
                // selected, tapping row 5 stores 5 and item 5's id, then rebinds rows 2 and 5.
                if (position != SessionCancellationFragment.reasonCheckedIndex) {
                    val previousIndex = SessionCancellationFragment.reasonCheckedIndex
                    SessionCancellationFragment.reasonCheckedIndex = position
                    SessionCancellationFragment.reasonCheckedId = item.id
                    notifyItemChanged(previousIndex)
                    notifyItemChanged(position)
                    updateUIFn.invoke()
                }
            }
        }
    }

    override fun getItemCount(): Int = reasonsList.size

    inner class ViewHolder(binding: EntryAppointmentCancelReasonBinding) : RecyclerView.ViewHolder(binding.root) {
        val radioBtn = binding.apptCancelRadiobtn
        val reason = binding.apptCancelReason
    }

    /**
     * An unchecked button takes the color that the theme attribute contentPrimary_DarkPrimary
     * resolves to, and a checked one takes R.color.cove. The negated state_checked entry matches
     * the unchecked state.
     */
    private fun setupRadioButtonStyle(button: AppCompatRadioButton) {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        button.supportButtonTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(
                ContextCompat.getColor(context, typedValue.resourceId),
                ContextCompat.getColor(context, R.color.cove),
            )
        )
    }

}
