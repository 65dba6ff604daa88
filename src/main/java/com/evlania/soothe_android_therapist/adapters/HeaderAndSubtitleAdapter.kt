/*
 * Shows a list of title and subtitle pairs from appointment details as inflated cards, giving both
 * texts one shared color and hiding any text whose value is null or empty. onCreateViewHolder
 * stores the parent context, and onBindViewHolder later uses it to look up the color. Binding
 * therefore relies on a holder having been created first, which RecyclerView always does before it
 * binds.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ViewHeaderandsubtitleCardBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails

/**
 * contentColor is a color resource id, not a color value; each bind turns it into a color with
 * ContextCompat.getColor.
 */
class HeaderAndSubtitleAdapter(private val data : ArrayList<AppointmentDetails.Titles>, private val contentColor: Int): RecyclerView.Adapter<HeaderAndSubtitleAdapter.ViewHolder>() {

    /**
     * Set on every onCreateViewHolder call, so it holds the context of the most recent parent.
     */
    private lateinit var mContext : Context
    class ViewHolder(binding: ViewHeaderandsubtitleCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var mTitle : TextView = binding.textviewHeaderandsubtitlecontainerTitle
        var mSubtitle : TextView = binding.textviewHeaderandsubtitlecontainerSubtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ViewHeaderandsubtitleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = data[position]
        holder.mTitle.text = dataItem.title
        holder.mTitle.setTextColor(ContextCompat.getColor(mContext, contentColor))
        holder.mTitle.visibility = if(dataItem.title.isNullOrEmpty()) GONE else VISIBLE


        // The prefix is added before the check on the next lines, but that check tests the raw
        // subtitle, so a null or empty subtitle still hides the view.
        holder.mSubtitle.text = " +  " + dataItem.subtitle
        holder.mSubtitle.setTextColor(ContextCompat.getColor(mContext, contentColor))
        holder.mSubtitle.visibility = if(dataItem.subtitle.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
