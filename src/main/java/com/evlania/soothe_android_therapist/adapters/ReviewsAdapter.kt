package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewEntryReviewsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance

// ================ VIEWENTRY REVIEWS-RECYCLERVIEW ADAPTER =====================
class ReviewsAdapter(
    private val mContext: Context,
    private val reviewData: ArrayList<Performance.Reviews.Collection>,
) : RecyclerView.Adapter<ReviewsAdapter.ViewHolder>() {

    // Colors
    private var mSootheRedColor: Int = 0
    private var mSootheTextColor: Int = 0

    init {
        initialiseAttributeColors()
    }

    // FUNCTIONS
    private fun initialiseAttributeColors()
    {
        // ATTRS COLORS
        val value = TypedValue()

        mContext.theme.resolveAttribute(R.attr.sootheNotAvailableColor, value, true)
        mSootheRedColor = value.data

        mContext.theme.resolveAttribute(R.attr.sootheTextColor, value, true)
        mSootheTextColor = value.data
    }

    // onCreateViewHolder binds view to layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewsAdapter.ViewHolder {
        // ViewBinding Object Creation, then Binds ViewHolder with it
        return ViewHolder(ViewEntryReviewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // Setting data to view
    override fun onBindViewHolder(holder: ReviewsAdapter.ViewHolder, position: Int) {
        // With an empty list, getItemCount is 0, so this guard only stops an index error.
        if (reviewData.size < 1) {
            return
        }
        // Ratings of 3 or below use the not-available colour and 4 or above use the normal text
        // colour. Both cases are set, so recycled holders never keep the wrong colour.
        holder.rating.setTextColor(if(reviewData[position].value <= 3) { mSootheRedColor } else { mSootheTextColor })
        // A whole-number rating of 4 is shown as "4.0".
        holder.rating.text = "${reviewData[position].value}.0"
        holder.comments.text = reviewData[position].body
    }

    // ADD ADDITIONAL DATA TO CURRENT ARRAYLIST
    fun addToData(newData: ArrayList<Performance.Reviews.Collection>?): Boolean {
        // A null argument throws here. This does not notify the RecyclerView, so the caller must
        // refresh it. It returns false when nothing was added.
        return reviewData.addAll(newData!!)
    }

    override fun getItemCount(): Int {
        // Gets the size of the provided review list
        return reviewData.size
    }
    class ViewHolder(binding: ViewEntryReviewsBinding) : RecyclerView.ViewHolder(binding.root) {
        // Defines the elements of the viewholder, ogranised in xml view
        var rating: TextView = binding.textviewReviewadapterRating
        var comments: TextView = binding.textviewReviewadapterComments
    }
}
