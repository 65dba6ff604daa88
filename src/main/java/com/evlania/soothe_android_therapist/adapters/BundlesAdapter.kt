package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryBundlesBinding
import com.evlania.soothe_android_therapist.interfaces.LocationsBundleInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.utility.DrawableUtils
import com.evlania.soothe_android_therapist.utility.Util

/* Adapter for the list of location bundles. */
class BundlesAdapter (
    private val mBundles: ArrayList<LocationBundleComplete>,
    var locationsBundleCallback: LocationsBundleInterface
) : RecyclerView.Adapter<BundlesAdapter.ViewHolder>(){

    /**
     * Assigned in onCreateViewHolder from the parent's context. The layout manager creates a
     * holder before binding it, so onBindViewHolder can read this.
     */
    lateinit var mContext: Context

    /* Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder. */
    inner class ViewHolder(binding: EntryBundlesBinding) : RecyclerView.ViewHolder(binding.root) {
        var mIcon: ImageView = binding.imageviewBundleIcon
        var mTitle: TextView = binding.textviewBundleHome
        var mCard: ConstraintLayout = binding.constraintlayoutCardContainer
    }

    /* Create new views (invoked by the layout manager) */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundlesAdapter.ViewHolder {
        //Inflate the view
        val view = EntryBundlesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return ViewHolder(view)
    }

    /* Replace the contents of a view (invoked by the layout manager) */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        //Make sure that there are bundles to show
        if(mBundles.size<1)
        // With an empty list there is nothing to index, so binding stops here and leaves the views
        // untouched.
        return

        //Get the bundle information
        val bundle: LocationBundleComplete? = mBundles[position]

        //Populate the views with the data
        viewHolder.mIcon.setImageBitmap(
            DrawableUtils.compressImageSameAspectRatio(mContext,
                Util.getBundleResourceID(bundle!!.icon)))
        viewHolder.mTitle.text = bundle.name

        //Set click listener
        viewHolder.mCard.setOnClickListener {
            // The lambda captures the bundle bound at this point. setOnClickListener replaces any
            // earlier listener, so a recycled card always opens the bundle it currently shows.
            locationsBundleCallback.displayBundleDetails(bundle,locationsBundleCallback)
        }
    }

    //Get the number of bundles
    override fun getItemCount() = mBundles.size
}
