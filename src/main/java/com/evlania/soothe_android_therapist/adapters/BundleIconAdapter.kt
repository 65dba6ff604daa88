package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryBundleiconBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.BundleDetails
import com.evlania.soothe_android_therapist.utility.DrawableUtils
import com.evlania.soothe_android_therapist.utility.Util

/**
 * Adapter useful for showing icons to choose from
 */
class BundleIconAdapter(private var mSelectedIcon: String)
    : RecyclerView.Adapter<BundleIconAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder. Binding reads it and only runs after a holder exists.
     */
    private lateinit var mContext: Context

    // List containing all drawable icons that can be used
    private val icons = mutableListOf<BundleDetails>()
    // The index where the chosen icon is placed
    private var mCurrentChosen = -1

    /**
     * The ten names are fixed. The one equal to mSelectedIcon is marked chosen and its index is
     * stored. If none match, mCurrentChosen stays -1 and no icon is highlighted.
     */
    init {
        // Adding all the icons
        icons.add(BundleDetails("iconDomicile", false))
        icons.add(BundleDetails("iconBook", false))
        icons.add(BundleDetails("iconCar", false))
        icons.add(BundleDetails("iconGlobe", false))
        icons.add(BundleDetails("iconHeart", false))
        icons.add(BundleDetails("iconHouse", false))
        icons.add(BundleDetails("iconPerson", false))
        icons.add(BundleDetails("iconStar", false))
        icons.add(BundleDetails("iconLuggage", false))
        icons.add(BundleDetails("iconLocation", false))

        // Assigning the selected icon
        icons.forEach {
            if (it.name == mSelectedIcon) {
                it.isChosen = true
                mCurrentChosen = icons.indexOf(it)
            }
        }
    }

    /**
     * Create a new ViewHolder of the given type
     *
     * @param parent ViewGroup the new view will be added to
     * @param viewType int
     *
     * @return ViewHolder instance
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = EntryBundleiconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Cache the context
        mContext = parent.context
        return ViewHolder(view)
    }

    /**
     * Update the view at the desired position
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set the background color of the icon button
        holder.mButton?.setCardBackgroundColor(ContextCompat.getColor(mContext,
            if (icons[position].isChosen) R.color.yonderBlue else R.color.trueWhite))
        // The tint is the reverse of the card colour: white on the chosen blue card, soft black on
        // white, so the icon stays visible.
        ImageViewCompat.setImageTintList(holder.mIcon!!, ColorStateList.valueOf(ContextCompat.getColor(mContext,
            if (icons[position].isChosen) R.color.trueWhite else R.color.softBlack)))
        // Set the image icon
        holder.mIcon?.setImageBitmap(DrawableUtils.compressImageSameAspectRatio(mContext, Util.getBundleResourceID(icons[position].name)))
        // If there is a default chosen icon
        if (mCurrentChosen != -1) {
            // Reasserts the chosen flag on each bind. At most one icon is chosen at a time.
            icons[mCurrentChosen].isChosen = true
        }

        // Reacting to icon button clicks
        holder.mButton?.setOnClickListener {
            // Update the background color if the new position isn't chosen yet
            if (mCurrentChosen != position) {
                // -1 means nothing was chosen before, so there is no old flag to clear.
                if (mCurrentChosen != -1) {
                    icons[mCurrentChosen].isChosen = false
                }
                mCurrentChosen = position
                icons[mCurrentChosen].isChosen = true
                // A full refresh redraws both the previously chosen icon and the newly chosen one.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Get the list of icons
     */
    fun getIconList(): List<BundleDetails> {
        // Returns the backing list itself, so each isChosen flag reflects the latest tap.
        return icons
    }

    /**
     * Get total number of icons
     */
    override fun getItemCount(): Int = icons.size

    /**
     * Holds the view that is visible to the user
     */
    class ViewHolder(binding: EntryBundleiconBinding) : RecyclerView.ViewHolder(binding.root) {
        // Variables for the UI
        var mIcon: ImageView? = binding.imageviewBundleiconIcon
        var mButton: CardView? = binding.cardviewBundleiconIconbutton
    }
}
