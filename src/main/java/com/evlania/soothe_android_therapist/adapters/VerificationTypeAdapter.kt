/*
 * Renders each verification type as a titled section whose body is a nested vertical list of its
 * verifications, built with VerificationsAdapter. Every bind of a type that has entries creates a
 * new inner adapter and layout manager. A type with no entries shows only its title and hides the
 * divider.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.ViewEntryVerificationtypeBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting

/**
 * When mEvidentData is null, the item count is zero, so onBindViewHolder, which dereferences it
 * with !!, is never called.
 */
class VerificationTypeAdapter(private val mContext: Context, private val mEvidentData: ArrayList<Setting.Verification.VerificationTypes>?) : RecyclerView.Adapter<VerificationTypeAdapter.ViewHolder>() {

    /**
     * This field is overwritten on each bind, so it holds only the adapter of the row bound most
     * recently.
     */
    private var mVerificationsAdapter: VerificationsAdapter? = null

    class ViewHolder(binding: ViewEntryVerificationtypeBinding) : RecyclerView.ViewHolder(binding.root) {
        var mContainer: ConstraintLayout = binding.constraintlayoutVerificationtypeContainer
        var mTitle: TextView = binding.textviewVerificationtypeTitle
        var mVerificationTypeList: RecyclerView = binding.recyclerviewVerificationtypeList
        var dividerLine: LinearLayout = binding.linearlayoutDividerLinebottom
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewEntryVerificationtypeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val types = mEvidentData!![position]
        holder.mContainer.visibility = View.VISIBLE
        holder.mTitle.text = types.title
        // The divider is shown only under a section that has entries.
        if (types.verifications.isNotEmpty()) {
            mVerificationsAdapter = VerificationsAdapter(mContext, types.verifications)
            holder.mVerificationTypeList.layoutManager = LinearLayoutManager(mContext)
            holder.mVerificationTypeList.adapter = mVerificationsAdapter
            holder.dividerLine.visibility = View.VISIBLE
        } else {
            holder.dividerLine.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mEvidentData?.size ?: 0
    }

}
