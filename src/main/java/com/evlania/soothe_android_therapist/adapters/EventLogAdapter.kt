/*
 * Displays event log entries in a RecyclerView from a mutable list that the caller owns and
 * addToData extends. Each row shows the message and the date converted by Util.convertDateToLocal.
 * Its icon comes from the message text: a message whose lowercased text contains a string resource
 * gets the accepted-booking icon, and any other message gets the rejected-booking icon. A null or
 * empty message gets no icon. The context is used only to read that string resource during
 * binding.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewEntryEventLogBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.utility.Util
import java.util.Locale

class EventLogAdapter (private val mContext: Context, private val eventLogs : ArrayList<Performance.EventLogs.Collection>)
    : RecyclerView.Adapter<EventLogAdapter.ViewHolder>(){

    // We inflate the view here for the first time
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItem = ViewEntryEventLogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(listItem)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (eventLogs.size < 1) return

        val mEntry = eventLogs[position]
        holder.mDescription.text = mEntry.message
        holder.mDate.text = Util.convertDateToLocal(mEntry.dateString)

        // Null and empty messages both fail this check, so the else branch clears any icon a
        // recycled row still shows.
        if (mEntry.message?.isNotEmpty()==true){
            holder.mStatus.setImageResource(
                if (mEntry.message?.toLowerCase(Locale.US)?.contains(mContext.getString(R.string.status_event_log_comparision_text)) == true) R.drawable.icon_accepted_booking
                else R.drawable.icon_rejected_booking)
        } else {
            holder.mStatus.setImageDrawable(null)
        }
    }

    fun addToData(newData: ArrayList<Performance.EventLogs.Collection>?){
        // Throws NullPointerException for a null newData, and the RecyclerView is not notified
        // here.
        eventLogs.addAll(newData!!)
    }

    override fun getItemCount(): Int {
        return eventLogs.size
    }

    inner class ViewHolder(binding: ViewEntryEventLogBinding) : RecyclerView.ViewHolder(binding.root) {

        var mDescription:TextView
        var mDate:TextView
        var mStatus: ImageView

        init {
            mDescription = binding.textviewEventlogDescription
            mDate = binding.textviewEventlogDate
            mStatus = binding.imageviewEventlogStatus
        }
    }
}
