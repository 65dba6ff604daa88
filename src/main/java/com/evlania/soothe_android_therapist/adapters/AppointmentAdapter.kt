/*
 * Feeds a sticky-header list with appointment rows, where each item is drawn by an AppointmentRow
 * given the item and the adapter's appointment type. Header grouping comes from getHeaderId, but
 * every header view is inflated once, cached via a holder in its tag, then collapsed and hidden.
 * The constructor list is read directly by position.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewListviewHeaderBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.view.AppointmentRow

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * Items may be Appointment objects or anything else; type controls row rendering and whether
 * headers group by section.
 */
class AppointmentAdapter(private val mContext: Context, private val layoutResourceId: Int, private val data: List<Any>, private val type: HomeFragment.AppointmentType) :
    ArrayAdapter<Any>(mContext, layoutResourceId, data), StickyListHeadersAdapter {
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(layoutResourceId, parent, false)
        // The layout's root must be an AppointmentRow or this cast throws, for both fresh and
        // recycled views.
        val appointmentRow = view as AppointmentRow
        appointmentRow.setAppointment(data[position], type)
        return view
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: HeaderViewHolder
        var binding: ViewListviewHeaderBinding? = null

        // Only a fresh header inflates; its holder goes into the root's tag so recycled headers
        // skip the view lookup.
        if (convertView == null) {
            binding = ViewListviewHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            holder = HeaderViewHolder(binding)
            binding.root.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }

        val typedValue = TypedValue()
        // With resolveRefs true the attribute is followed to a resource id, then looked up as a
        // color.
        context.theme.resolveAttribute(R.attr.sootheLightTextColor, typedValue, true)
        val sootheTextColor = typedValue.resourceId
        holder.headerContainer.setBackgroundColor(context.resources.getColor(sootheTextColor))

        // Headers are always shown collapsed
        collapseHeader(holder)

        // binding is non-null exactly when convertView was null, so the assertion holds.
        return convertView ?: binding!!.root
    }

    override fun getHeaderId(position: Int): Long {
        var sectionPos: Long = 0
        // Non-Appointment items and all types but UPCOMING get header id 0; an upcoming
        // appointment with section ordinal 2 gets id 2, and neighbours sharing an id share a
        // header.
        if (data[position] is Appointment) {
            when (type) {
                HomeFragment.AppointmentType.UPCOMING -> {
                    val appointment = data[position] as Appointment
                    sectionPos = appointment.section.ordinal.toLong()
                }
            }
        }
        return sectionPos;
    }

    private fun collapseHeader(holder: HeaderViewHolder) {
        // Zero heights plus GONE keep the header from taking any space.
        holder.text.height = 0
        holder.headerContainer.layoutParams.height = 0
        holder.headerContainer.visibility = View.GONE
        holder.text.text = ""
    }

    class HeaderViewHolder(binding: ViewListviewHeaderBinding) {
        var headerContainer: RelativeLayout = binding.headerContainer
        var text: TextView = binding.headerTextView
    }

    fun getAdapterCount(): Int {
        return data.size
    }

    fun getAdapterCurrentList(): List<Any> {
        return data
    }

}
