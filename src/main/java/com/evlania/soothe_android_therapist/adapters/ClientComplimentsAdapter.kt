package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.evlania.soothe_android_therapist.databinding.EntryProfileClientComplimentBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.Compliment

/**
 * The compliment list may be null. That gives no rows, because getItemCount then reports 0.
 */
class ClientComplimentsAdapter(
    private val mContext: Context,
    private var mCompliments: List<Compliment>?
) : RecyclerView.Adapter<ClientComplimentsAdapter.ClientComplimentViewHolder>() {

    /* Create new views (invoked by the layout manager) */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientComplimentViewHolder {

        val view = EntryProfileClientComplimentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ClientComplimentViewHolder(view)
    }

    /* Replace the contents of a view (invoked by the layout manager) */
    override fun onBindViewHolder(holder: ClientComplimentViewHolder, position: Int) {

        //Check if there are any compliments to view
        if(mCompliments?.isEmpty() == true)
        // This covers only an empty list. A null list never reaches binding, since it counts as
        // zero rows.
        return

        //Get a specific list item
        val item = mCompliments?.get(position)

        //Set the image
        if(item?.url!=null && item.url.isNotEmpty())
            // An image is loaded only when the URL is non-null and non-empty.
            holder.mClientComplimentImage.setImageURI(item.url)

        //Set the badge and title
        holder.mClientComplimentBadge.text = item?.total.toString()
        holder.mClientComplimentName.text = item?.title
    }

    //Get the size of the compliment list
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mCompliments?.size ?: 0
    }

    /* Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder. */
    class ClientComplimentViewHolder(binding: EntryProfileClientComplimentBinding) : RecyclerView.ViewHolder(binding.root) {
        val mClientComplimentImage: SimpleDraweeView = binding.simpledraweeviewClientcomplimentImage
        val mClientComplimentBadge: TextView = binding.textviewClientcomplimentBadge
        val mClientComplimentName: TextView = binding.textviewClientcomplimentName
    }
}
