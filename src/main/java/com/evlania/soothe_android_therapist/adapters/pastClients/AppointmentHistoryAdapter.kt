/*
 * Shows a paged appointment history list in a RecyclerView, with a loading footer row while more
 * pages may arrive. getItemViewType maps each entry's type to either a history cell or a loading
 * cell, and onCreateViewHolder and onBindViewHolder then build and fill the matching holder.
 * Callers append each new page through updateContent, which inserts the rows just before the
 * footer and drops the footer once a short page arrives. Tapping a history row passes that
 * appointment's id to openAppointmentDetailsFn.
 */
package com.evlania.soothe_android_therapist.adapters.pastClients

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryAppointmentHistoryItemBinding
import com.evlania.soothe_android_therapist.databinding.EntryClientLoadingItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory.TypedAppointmentHistory
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.AppointmentHistoryFragment.Companion.AppointmentHistoryType
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import kotlin.reflect.KFunction1

class AppointmentHistoryAdapter(
    val typedAppointmentHistory: ArrayList<TypedAppointmentHistory>,
    val openAppointmentDetailsFn: KFunction1<Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LOADING_CELL_TYPE = 0
        const val APPT_HISTORY_CELL_TYPE = 1
    }

    /**
     * Set from the parent in onCreateViewHolder, so it is only usable once a holder has been
     * created, which RecyclerView always does before binding.
     */
    lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context

        if (viewType == APPT_HISTORY_CELL_TYPE) {
            val binding = EntryAppointmentHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppointmentHistoryHolder(binding)
        } else {
            val binding = EntryClientLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadingTypeHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppointmentHistoryHolder) {
            setupAppointmentHistoryCell(holder, position)
        } else if (holder is LoadingTypeHolder) {
            setupLoadingIndicatorCell(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return typedAppointmentHistory.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only LOADING_TYPE gives the loading cell, and every other type is drawn as a history
        // row.
        return when (typedAppointmentHistory[position].type) {
            AppointmentHistoryType.LOADING_TYPE -> LOADING_CELL_TYPE
            else -> APPT_HISTORY_CELL_TYPE
        }
    }

    private fun setupAppointmentHistoryCell(holder: AppointmentHistoryHolder, position: Int) {
        val binding = holder.getBinding()
        val appointmentEntry = typedAppointmentHistory[position].appointmentHistoryDetails

        val formattedTime = DateTimeUtils.convertDateToShortFormatTime(
            DateTimeUtils.convertGenericStringToDate(
                appointmentEntry?.date?.dateTime
            )
        )
        val dayOfWeek = appointmentEntry?.date?.dayOfWeekAbbrev
        // Lowercases the month and then capitalises its first letter, so "MARCH" becomes "March".
        val month = appointmentEntry?.date?.getMonth()?.lowercase()?.replaceFirstChar { it.titlecase() }
        val dayOfMonth = appointmentEntry?.date?.dayOfMonth

        // Each argument may be null when the entry or its date is missing, and the string resource
        // formats it as it is.
        binding.entryAppointmentHistoryTitle.text = mContext.getString(R.string.appointment_history_entry_time, dayOfWeek, month, dayOfMonth, formattedTime)
        binding.entryAppointmentHistoryDetails.text = appointmentEntry?.detailedTitle

        binding.appointmentHistoryCell.setOnClickListener {
            // A missing entry or id is sent as -1.
            openAppointmentDetailsFn.invoke(appointmentEntry?.id ?: -1)
        }
    }

    private fun setupLoadingIndicatorCell(cell: LoadingTypeHolder, position: Int) {
    }

    private fun removeLoadingFooter() {
        // Only checks that some loading entry exists, and then removes the last position, which
        // relies on the footer being the final row.
        val appointmentHistoryLoadingEntry = typedAppointmentHistory.find {
            it.type == AppointmentHistoryType.LOADING_TYPE
        }

        if (appointmentHistoryLoadingEntry != null) {
            notifyItemRemoved(typedAppointmentHistory.size - 1)
            typedAppointmentHistory.removeAt(typedAppointmentHistory.lastIndex)
        }
    }

    fun updateContent(updatedApptHistory: ArrayList<TypedAppointmentHistory>, pageSize: Int) {
        // A page smaller than pageSize, once the list already holds a full page, means this is the
        // last page. For example, with 11 rows (10 entries plus footer), pageSize 10 and 4 new
        // rows, idx is 10. The rows go in at 10–13, the footer moves to 14, and then it is
        // removed.
        if (typedAppointmentHistory.size >= pageSize && updatedApptHistory.size < pageSize) {
            val idx = typedAppointmentHistory.size - 1
            typedAppointmentHistory.addAll(idx, updatedApptHistory)
            notifyItemRangeInserted(idx, updatedApptHistory.size)
            removeLoadingFooter()
        } else if (typedAppointmentHistory.size == 0) {
            typedAppointmentHistory.addAll(updatedApptHistory)
            notifyItemRangeInserted(0, updatedApptHistory.size)
        } else {
            // In all other cases the page goes in at size - 1, just before the last row, so that
            // row stays at the end.
            val idx = typedAppointmentHistory.size
            typedAppointmentHistory.addAll(idx - 1, updatedApptHistory)
            notifyItemRangeInserted(idx - 1, updatedApptHistory.size)
        }
    }

    // ViewHolder for a type of single entry
    inner class AppointmentHistoryHolder(binding: EntryAppointmentHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewBinding = binding
        fun getBinding() = viewBinding
    }

    inner class LoadingTypeHolder(val binding: EntryClientLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
