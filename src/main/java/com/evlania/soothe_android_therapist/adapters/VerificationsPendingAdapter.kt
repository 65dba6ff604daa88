/*
 * Lists pending verification requests, one row per request. Each row shows the request's types as
 * newline-separated lines. Tapping a row's pending label sends that row's position to the
 * RecyclerViewOnClickInterface given to the constructor, so the caller decides what to do with the
 * request.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.ViewEntryVerificationpendingBinding
import com.evlania.soothe_android_therapist.interfaces.RecyclerViewOnClickInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting

class VerificationsPendingAdapter(
    private val mContext: Context,
    private val mEvidentData: ArrayList<Setting.Verification.VerificationRequest>,
    private val pendingInterface: RecyclerViewOnClickInterface
) : RecyclerView.Adapter<VerificationsPendingAdapter.ViewHolder>() {

    class ViewHolder(binding: ViewEntryVerificationpendingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var pending: TextView = binding.textviewVerificationPending
        var bulletpointList: TextView = binding.textviewVerificationBulletpointlist
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VerificationsPendingAdapter.ViewHolder {
        val binding = ViewEntryVerificationpendingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VerificationsPendingAdapter.ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VerificationsPendingAdapter.ViewHolder, position: Int) {
        val data: Setting.Verification.VerificationRequest = mEvidentData[position]

        // types must be non-null, since !! throws otherwise; an empty list yields empty text.
        val builder = StringBuilder()
        for (value: String in data.types!!) {
            builder.append(value).append("\n")
        }

        // Trimming drops the final newline and any outer whitespace, so ["A", "B"] becomes
        // "A\nB\n" and then "A\nB".
        holder.bulletpointList.text = builder.toString().trim { it <= ' ' }

        // Each bind replaces the listener, so the callback gets the position this holder was last
        // bound at.
        holder.pending.setOnClickListener(View.OnClickListener {
            pendingInterface.onClick(position)
        })
    }

    override fun getItemCount(): Int {
        return mEvidentData.size
    }
}
