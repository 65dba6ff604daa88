package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.EntryTutorialListItemBinding
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialListItemCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model.TutorialCard
import java.util.Locale

/*
 * A class that represents the adapter for onBoarding tutorial recyclerview.
 */
class TutorialsAdapter constructor
    (var tutorialList: List<TutorialCard>,
     var tutorialListItemCallback: TutorialListItemCallback)
    : RecyclerView.Adapter<TutorialsAdapter.TutorialViewHolder>() {

    // Both are set in onCreateViewHolder. onBindViewHolder can use them because RecyclerView binds
    // only holders it has already created.
    private lateinit var mCallback: TutorialListItemCallback
    private lateinit var mContext: Context

    /*
     * A method that is called when the view holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = EntryTutorialListItemBinding.inflate(layoutInflater, parent, false)
        // The parent's context is used in binding to resolve strings and colour tints.
        mContext = parent.context
        mCallback = tutorialListItemCallback
        return TutorialViewHolder(view)
    }

    /*
     * A method that is called when the view holder is binded with data.
     */
    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {

        // Show 'open tutorial' layout background in case it's incomplete or complete.
        if (tutorialList[position].tutorialCardStatus == "complete")
        {
            holder.tutorialState.apply {
                text = mContext.getString(R.string.tutorials_tutorial_complete)
                backgroundTintList =
                    ContextCompat.getColorStateList(mContext, R.color.fadedLightBlue)
            }

            // Only completed tutorials relabel the open button as redo. Incomplete ones keep the
            // label from the layout.
            holder.startTutorialText.apply {
                text = mContext.getString(R.string.tutorials_redo_tutorial)
            }

        }
        else if(tutorialList[position].tutorialCardStatus == "incomplete")
        {
            holder.tutorialState.apply {
                text = mContext.getString(R.string.tutorials_tutorial_incomplete)
                backgroundTintList =
                    ContextCompat.getColorStateList(mContext, R.color.cactusFlowerTapped)
            }
            holder.startTutorialText.text = holder.defaultStartTutorialText
        }

        // Bind layout with data from TutorialCard object.
        holder.tutorialImageHolder.setImageBitmap(tutorialList[position].tutorialImage)
        holder.tutorialTitle.text = tutorialList[position].tutorialCardTitle
        holder.tutorialDescription.text = tutorialList[position].tutorialCardDescription

        // Handle button click for open tutorial button
        holder.startTutorialContainer.setOnClickListener { view ->

            // Track the tutorial view
            AppTracking.ProProfile.tutorialView(
                "R.layout.fragment_tutorials_landing",
                tutorialList[position].tutorialID
            )

            // The callback receives the status, the adapter position and the ID lowercased with
            // Locale.US. That keeps the ID independent of the device locale, where a Turkish
            // locale would map "I" to a dotless "ı".
            mCallback.openTutorial(
                tutorialList[position].tutorialCardStatus,
                position,
                tutorialList[position].tutorialID.lowercase(Locale.US)
            )

            // Ignore repeated clicks for a short moment.
            view.isClickable = false
            // Clickability returns after 200 ms, so taps within that window cannot open the
            // tutorial twice.
            view.postDelayed({ view.isClickable = true }, 200)
        }
    }

    /*
     * A method that is called to get count of tutorial cards.
     */
    override fun getItemCount(): Int {
        return tutorialList.size
    }

    /*
     * A method to refresh the present adapter.
     */
    fun updateCompletedTutorial(tutorialListToUpdate: List<TutorialCard>)
    {
        // Items are copied into a new ArrayList, so later adds or removes on the caller's list do
        // not change what the adapter shows.
        tutorialList = ArrayList<TutorialCard>()
        tutorialListToUpdate.forEach{ item ->
            (tutorialList as ArrayList<TutorialCard>).add(item)
        }
        // Every row is rebound because no per-item change positions are known.
        notifyDataSetChanged()
    }

    /**
     * A class that represents the recyclerview view holder.
     */
    class TutorialViewHolder(binding: EntryTutorialListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tutorialState: TextView = binding.textviewTutorialsTutorialstate
        val tutorialTitle: TextView = binding.textviewTutorialsPresentationTitle
        val tutorialDescription: TextView = binding.textviewTutorialsPresentationDesc
        val startTutorialContainer: ConstraintLayout = binding.constraintlayuotTutorialsOpenTutorialContainer
        val startTutorialText: TextView = binding.textviewTutorialsOpentutorial
        val defaultStartTutorialText: CharSequence = binding.textviewTutorialsOpentutorial.text
        val tutorialImageHolder: ImageView = binding.imageviewTutorialsPresentationCard
    }
}
