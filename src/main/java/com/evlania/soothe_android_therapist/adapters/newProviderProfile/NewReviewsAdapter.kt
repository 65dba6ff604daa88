/*
 * Lists a provider's reviews followed by one trailing loading/see-more row, and picks each row's
 * layout from the item's type. Tapping See More swaps the button for a spinner and calls
 * loadMoreReviewsFn. The caller then passes the next page to updateReviewsEntries. That method
 * slots the page in before the trailing row, or on a short page drops that row and appends the
 * page at the end. updateLoadingIndicatorItem rebinds the trailing row, which brings back the See
 * More button. The list passed to the constructor is stored and changed in place, so the caller's
 * reference sees every update.
 */
package com.evlania.soothe_android_therapist.adapters.newProviderProfile

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.EntryNewProviderLoadingBinding
import com.evlania.soothe_android_therapist.databinding.EntryNewProviderReviewItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProfileTypedReviewObject
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile.NewProviderProfileFragment
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import org.joda.time.format.DateTimeFormat

/**
 * Adapter class for reviews loaded as recyclerview objects on NewProviderProfileFragment
 */
class NewReviewsAdapter(
    private val reviewsList: ArrayList<NewProfileTypedReviewObject>,
    private val loadMoreReviewsFn: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    companion object {
        const val TYPE_REVIEWS_ITEM: Int = 0
        const val TYPE_LOADING_ITEM = 1
    }

    lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return if (viewType == TYPE_REVIEWS_ITEM) {
            val binding = EntryNewProviderReviewItemBinding.inflate(
                LayoutInflater.from(mContext), parent, false
            )
            EntryReviewHolder(binding)
        } else {
            val binding = EntryNewProviderLoadingBinding.inflate(
                LayoutInflater.from(mContext), parent, false
            )
            EntryLoadingSeeMoreHolder(binding)
        }
    }

    /**
     * Any type other than REVIEW_ITEM_TYPE maps to the loading row, so onBindViewHolder casts
     * every non-review holder to EntryLoadingSeeMoreHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (reviewsList[position].type) {
            NewProviderProfileFragment.ReviewType.REVIEW_ITEM_TYPE -> TYPE_REVIEWS_ITEM
            else -> TYPE_LOADING_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EntryReviewHolder) setupReviewEntry(holder, position) else setupLoadingEntry(holder as EntryLoadingSeeMoreHolder)
    }

    override fun getItemCount(): Int {
        return reviewsList.size
    }

    /**
     * Function to setup the NewReviewHolder, binding the relevant values to the entry
     */
    private fun setupReviewEntry(holder: EntryReviewHolder, position: Int) {
        val item = reviewsList[position]
        holder.binding.entryReviewDesc.text = item.review?.body
        // The stored datetime string is turned into a DateTime by DateTimeUtils and printed in
        // Joda's long date style.
        holder.binding.entryReviewDate.text = DateTimeFormat.longDate().print(DateTimeUtils.sanitizeStringIntoDateTime(item.review?.datetime))
        // Only the text before the first space is shown, e.g. "A B" becomes "A"; a null review or
        // clientName falls back to "Client".
        holder.binding.entryReviewReviewerName.text = item.review?.clientName?.split(" ")?.get(0) ?: "Client"

        // The avatar is shrunk to fit 400 by 400 only when it is larger, never enlarged, and is
        // then cropped to a circle.
        Picasso.get()
            .load(item.review?.avatarUrl?.let { Uri.parse(it) })
            .resize(400, 400)
            .onlyScaleDown()
            .transform(CropCircleTransformation())
            .into(holder.binding.entryReviewAvatar)
    }

    /**
     * Function to setup the Loading holder, binds the relevant values to the entry
     */
    private fun setupLoadingEntry(holder: EntryLoadingSeeMoreHolder) {
        // Each bind resets the row to show See More and hide the spinner, which is what lets
        // updateLoadingIndicatorItem restore the button after a tap.
        holder.binding.entryReviewsLoadingindicator.visibility = View.GONE
        holder.binding.entryReviewsSeeMore.visibility = View.VISIBLE
        holder.binding.entryReviewsSeeMore.setOnClickListener{
            // Toggle visibility of entry's items to indicate press
            holder.binding.entryReviewsSeeMore.visibility = View.GONE
            holder.binding.entryReviewsLoadingindicator.visibility = View.VISIBLE

            // Request the next page of reviews
            loadMoreReviewsFn()
        }
    }

    /**
     * Function enabling adapter to add new entries onto existing list
     */
    fun updateReviewsEntries(newReviewsList: ArrayList<NewProfileTypedReviewObject>) {
        // Check if the updated list size is equal or more than 10, else, last item was loaded.
        if (newReviewsList.size >= 10) {
            // Index of the trailing loading row, which must exist. For example, with 10 reviews
            // plus the loader, currentSize is 10, the 10 new reviews go in at 10..19, and the
            // loader moves to 20.
            val currentSize = reviewsList.size - 1
            reviewsList.addAll(currentSize, newReviewsList)
            this.notifyItemRangeInserted(currentSize, newReviewsList.size)
        } else {
            // A short page removes the trailing row first and then appends the page from that same
            // index. For example, with 10 reviews plus the loader and 4 new reviews, rows 10..13
            // become reviews and the list no longer ends with a loader.
            val currentSize = reviewsList.size - 1
            reviewsList.removeAt(reviewsList.lastIndex)
            this.notifyItemRemoved(currentSize)
            reviewsList.addAll(newReviewsList)
            this.notifyItemRangeInserted(currentSize, newReviewsList.size)
        }
    }

    /**
     * Function to refresh the trailing loading item
     */
    fun updateLoadingIndicatorItem() {
        // Rebinding the last row runs setupLoadingEntry again, so the spinner shown after a tap
        // gives way to the See More button.
        val index = reviewsList.size - 1
        this.notifyItemChanged(index)
    }


    /**
     * Holder class for review items
     */
    inner class EntryReviewHolder(val binding: EntryNewProviderReviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder class for the loading items
     */
    inner class EntryLoadingSeeMoreHolder(val binding: EntryNewProviderLoadingBinding) : RecyclerView.ViewHolder(binding.root)
}
