/*
 * Shows a paged list of ratings and reviews, where a trailing entry of another type shows a
 * loading bar instead. addReviews inserts each page just before that trailing entry. It removes
 * the trailing entry when a page is empty or holds fewer than 10 items, which signals that no more
 * pages follow. Holders are recycled between both row kinds, so onBindViewHolder sets every view's
 * visibility in each branch.
 */
package com.evlania.soothe_android_therapist.adapters.proActivityAndPerformance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.ProActivityRateReviewEntryViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RateReviewEntry
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

class RateReviewAdapter(private val rateReviewList: MutableList<RateReviewEntry>) :
    RecyclerView.Adapter<RateReviewAdapter.ViewHolder>() {

    lateinit var context: Context

    inner class ViewHolder(binding: ProActivityRateReviewEntryViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var rating = binding.proActivityRating
        var desc = binding.proActivityReview
        var date = binding.proActivityRateReviewInfo
        var dividerLine = binding.proActivityReviewDividerline
        var loadingBar = binding.proActivityReviewLoading
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            ProActivityRateReviewEntryViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val review = rateReviewList[position]

        if (review.type == RateReviewEntry.Companion.RateReviewEntryType.RATE_ENTRY_INFO) {
            holder.loadingBar.gone()
            holder.rating.visible()
            holder.date.visible()
            // A null or empty body hides the review text instead of leaving a blank line.
            if (!review.body.isNullOrEmpty()) {
                holder.desc.visible()
            } else
                holder.desc.gone()

            // Example: a rating of 5 shows as "5★", and the info line reads "name. • date".
            holder.rating.text = "${review.rating}\u2605"
            holder.desc.text = review.body
            holder.date.text = "${review.clientName}. \u2022 ${review.date}"
        } else {
            //Loading Has been triggered
            holder.loadingBar.visible()
            holder.rating.gone()
            holder.desc.gone()
            holder.date.gone()
        }

    }

    override fun getItemCount(): Int = rateReviewList.size

    /**
     * Expects a non-empty list to end with the loading entry, because insertion goes just before
     * the last element.
     */
    fun addReviews(newReviews: List<RateReviewEntry>) {
        if (newReviews.isEmpty()) {
            if (rateReviewList.isNotEmpty()) {
                // Drop the trailing loading entry
                rateReviewList.removeAt(rateReviewList.lastIndex)
                // After removal the size equals the index the loading entry had, so that index is
                // the one reported removed.
                notifyItemRemoved(rateReviewList.size)
            }

        } else {
            // An empty list has no loading entry to insert before, so the page goes in at 0.
            var rangeStart = if (rateReviewList.isEmpty()) {
                0
            } else
                rateReviewList.lastIndex
            rateReviewList.addAll(rangeStart, newReviews)
            notifyItemRangeInserted(rangeStart, newReviews.size)

            // Example: 10 reviews plus the loader (size 11) and a page of 4. The page is inserted
            // at 10–13 and the loader moves to 14. The loader is removed, and 13 + 1 = 14 is
            // notified.
            if (newReviews.size < 10) {
                rateReviewList.removeAt(rateReviewList.lastIndex)
                notifyItemRemoved(rateReviewList.lastIndex + 1)
            }
        }
    }
}
