/*
 * Shows BillingLineItem entries in an adapter-backed list view, one row per entry with its
 * description and amount. getView inflates a row only when no recycled view is offered. It keeps a
 * ViewHolder in the row's tag, so later calls reuse the looked-up text views.
 */
package com.evlania.soothe_android_therapist.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.evlania.soothe_android_therapist.databinding.ViewEntrySubFieldsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.BillingLineItem

class SubFieldsAdapter(
    mContext: Context,
    resource: Int,
    private val mEntries: Array<BillingLineItem>,
    private val mActivity: Activity
) :
    ArrayAdapter<BillingLineItem>(mContext, resource, mEntries) {
    /**
     * Holds the entry of the latest getView call; each call overwrites it.
     */
    private var mEntry: BillingLineItem? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mEntrySubFieldsBinding: ViewEntrySubFieldsBinding?
        val mViewHolder: ViewHolder
        if (convertView == null) {
            mEntrySubFieldsBinding = ViewEntrySubFieldsBinding.inflate(
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
            )
            mViewHolder = ViewHolder(mEntrySubFieldsBinding)
        } else {
            // A recycled row carries the ViewHolder that was stored in its tag when it was first
            // inflated below.
            mViewHolder = convertView.tag as ViewHolder
            mEntrySubFieldsBinding = null
        }
        // With three entries, position 3 gives 4 > 3, so the view is returned without rebinding.
        if (mEntries.isNotEmpty() && position + 1 > mEntries.size) return convertView ?: mEntrySubFieldsBinding!!.root
        mEntry = mEntries[position]
        mViewHolder.billingLineTitle.text = mEntry!!.description
        mViewHolder.billingLinePrice.text = mEntry!!.amount
        // Only a freshly inflated row gets tagged, because the binding is null for recycled rows.
        mEntrySubFieldsBinding?.root?.tag = mViewHolder
        return convertView ?: mEntrySubFieldsBinding!!.root
    }

    class ViewHolder(binding: ViewEntrySubFieldsBinding) {
        var billingLineTitle: TextView = binding.textviewSubfieldadapterBillinglinetitle
        var billingLinePrice: TextView = binding.textviewSubfieldadapterBillinglineprice

    }
}
