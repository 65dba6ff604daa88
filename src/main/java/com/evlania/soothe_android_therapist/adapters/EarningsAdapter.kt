/*
 * Displays earnings entries in a RecyclerView, with one row for each item of a mutable list shared
 * with the caller. Each row shows the entry's amount, its description after Util truncates the
 * date, and a status string that Util maps. addToData appends items in place but does not notify
 * the RecyclerView, so the caller has to signal the change afterwards.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.ViewEntryEarningsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.utility.Util

class EarningsAdapter (private val mContext: Context, private val mData :ArrayList<Performance.Earnings.Collection>)
: RecyclerView.Adapter<EarningsAdapter.ViewHolder>(){

    // We inflate the view here for the first time
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItem = ViewEntryEarningsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(listItem)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getItemCount reports the same size, so an empty list gives RecyclerView no positions to
        // bind.
        if (mData.size < 1) return

        val mEntry = mData[position]
        holder.mAmount.text = mEntry.currencyAmount
        holder.mDescription.text = Util.getDescriptionWithTruncatedDate(mEntry.description)
        // A null status becomes an empty string before mapping, so Util never receives null.
        holder.mState.text = Util.getPerformanceStatus(mEntry.status ?: "")
    }

    fun addToData(newData: ArrayList<Performance.Earnings.Collection>?){
        // A null newData throws NullPointerException here.
        mData.addAll(newData!!)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ViewHolder(binding: ViewEntryEarningsBinding) : RecyclerView.ViewHolder(binding.root) {

        var mAmount:TextView
        var mDescription:TextView
        var mState:TextView

        init {
            mAmount = binding.textviewEarningsadapterAmount
            mDescription = binding.textviewEarningsadapterDescription
            mState = binding.textviewEarningsadapterState
        }
    }
}
