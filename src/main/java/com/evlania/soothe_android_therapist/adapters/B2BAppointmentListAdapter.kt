/*
 * Lists B2B session slots, each row showing a name label, a time label and a checkbox. The label
 * text and colour follow the slot's state, using the colour resource ids held by the fragment.
 * Each checkbox writes its state back into the slot list passed to the constructor, so the caller
 * can read which slots were ticked from that same list. The context field is set in
 * onCreateViewHolder, which RecyclerView runs before any bind that uses it.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BSessionSlots

class B2BAppointmentListAdapter(private val b2BSessionSlots: ArrayList<B2BSessionSlots>?, private val fragment: BaseFragment) : RecyclerView.Adapter<B2BAppointmentListAdapter.ViewHolder>() {


    lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): B2BAppointmentListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_entry_b2b_appointments, parent, false)
        this.context = parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: B2BAppointmentListAdapter.ViewHolder,
        position: Int
    ) {
        // Binding runs only for positions below getItemCount, which is 0 when the list is null.
        if (b2BSessionSlots?.size!! >= 1) {
            val b2BSessionSlot = b2BSessionSlots[position]
            // There are three cases. A filled slot shows the client's name, or "TBD" when there is
            // no client, in the normal text colour. A slot that is not filled but reserved shows
            // the reserved string in the same colour. Any other slot shows the unreserved string
            // in red.
            if (b2BSessionSlot.isFilled){
                // Check Client Not Available
                holder.mName?.text = if (b2BSessionSlot.client != null) b2BSessionSlot.client?.name else "TBD"
                holder.mName?.setTextColor(context.resources.getColor(fragment.mSootheTextColor))
                holder.mTime?.setTextColor(context.resources.getColor(fragment.mSootheTextColor))
            } else {
                if (b2BSessionSlot.isReserved) {
                    holder.mName?.setText(R.string.b2b_reserved)
                    holder.mName?.setTextColor(context.resources.getColor(fragment.mSootheTextColor))
                    holder.mTime?.setTextColor(context.resources.getColor(fragment.mSootheTextColor))
                } else {
                    holder.mName?.setText(R.string.b2b_unreserved)
                    holder.mName?.setTextColor(context.resources.getColor(fragment.mSootheRedColor))
                    holder.mTime?.setTextColor(context.resources.getColor(fragment.mSootheRedColor))
                }
            }

            holder.mTime?.text = b2BSessionSlot.timeSlot
            // Detach the recycled holder's old listener so it doesn't write to another slot
            holder.mCheckBox?.setOnCheckedChangeListener(null)
            // The stored state is restored while no listener is attached, so this assignment does
            // not write back into the list.
            holder.mCheckBox?.isChecked = b2BSessionSlot.isChecked
            // The listener writes through the bind-time position; for example, ticking the row
            // bound at position 2 sets b2BSessionSlots[2].isChecked to true.
            holder.mCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                b2BSessionSlots[position].isChecked = isChecked
            }
        }

    }

    override fun getItemCount(): Int {
        // A null slot list gives zero rows.
        return b2BSessionSlots?.size ?: 0
    }

    /**
     * The views are found by id and held as nullable, so every use in onBindViewHolder goes
     * through a safe call.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mName: TextView? = view.findViewById(R.id.textview_b2bappointmentlist_name)
        var mTime: TextView? = view.findViewById(R.id.textview_b2bappointmentlist_time)
        var mCheckBox: CheckBox? = view.findViewById(R.id.checkbox_b2bappointmentlist_selectname)

    }
}
