/*
 * Shows a list of appointment actions as RecyclerView rows, each with a title, an optional
 * description, an icon and a bottom divider. A rate-and-review row can also expand to show five
 * tappable stars, a review text box and a submit button. onCreateViewHolder resolves two theme
 * color resources, and the enable and disable helpers use them when rows are bound. The chosen
 * star rating and the typed review text live on the adapter itself, not on each item, and callers
 * read them through rating, reviewComments and reviewHasComments. updateActionContent finds one
 * action by its type and patches it, then either removes its row or redraws it.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryManageAppointmentActionViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.RateReviewAppointmentAction
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

/**
 * Keeps the caller's ArrayList by reference, so the removals and field changes made by
 * updateActionContent also show up in the caller's list.
 */
class ManageAppointmentActionsAdapter(
    private val appointmentActionsList : ArrayList<AppointmentAction>,
) : RecyclerView.Adapter<ManageAppointmentActionsAdapter.ViewHolder>() {

    /**
     * Reassigned from the parent in every onCreateViewHolder call. Every color and drawable lookup
     * made while binding depends on it.
     */
    private lateinit var context : Context

    /**
     * These hold resource ids, not resolved color values, and are later passed to
     * ContextCompat.getColor and getColorStateList. Both stay 0 until the first view holder is
     * created.
     */
    private var mContentPrimaryDarkPrimary : Int = 0
    private var mContentStateDisabled : Int = 0

    inner class ViewHolder(binding: EntryManageAppointmentActionViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title = binding.viewTitle
        val desc = binding.viewDesc
        val icon = binding.viewIcon
        val container = binding.viewContainer

        val star1 = binding.reviewStar1
        val star2 = binding.reviewStar2
        val star3 = binding.reviewStar3
        val star4 = binding.reviewStar4
        val star5 = binding.reviewStar5
        val reviewInputBox = binding.reviewInputbox
        val submitReview = binding.reviewSubmitaction
        val expandableContainer = binding.expandableContainer
        val viewChevron = binding.viewChevron
        val bottomView = binding.viewBottomLine
        /**
         * Remembers the watcher attached to this holder's input box so that a rebind can detach it
         * before adding a new one. Without it, a recycled holder would collect one extra watcher
         * per bind.
         */
        var reviewWatcher : TextWatcher? = null
    }

    /**
     * There is one value for the whole adapter. A star tap overwrites it, and so does binding any
     * rate-review row: binding a row whose actionRating is 3 sets it to 3 with no tap at all.
     */
    private var mRating = 0
    val rating : Int
    get() = mRating

    /**
     * Overwritten on every text change. On a holder's first bind, no watcher is attached yet when
     * the stored review is put into the box, so this value stays unchanged. On a rebind, the
     * previous watcher is still attached at that moment and copies the stored text here.
     */
    var reviewComments : String = ""
    private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val typedValue = TypedValue()

        // The third argument resolves references, so resourceId holds the color resource the
        // attribute points to. The same TypedValue is reused for the second lookup.
        context.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        mContentPrimaryDarkPrimary = typedValue.resourceId

        context.theme.resolveAttribute(R.attr.contentStateDisabled, typedValue, true)
        mContentStateDisabled = typedValue.resourceId

        return ViewHolder(
            EntryManageAppointmentActionViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return appointmentActionsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each type-specific branch below sets colors and click handling first. The shared steps
        // after the when then set the title, description visibility, icon, row visibility and
        // divider for every type.
        val action = appointmentActionsList[position]

        // Separation to take care of specific views based on Action type
        when(action.actionType){
            AppointmentAction.ApptActionType.RATE_AND_REVIEW -> {
                // check if disable property is on
                if(action.actionDisableViewState == true){
                    disableRateReviewContent(holder)
                }else{
                    enableViewConfig(holder)
                    holder.reviewInputBox.run {
                        this.isClickable = true
                        this.isFocusable = true
                        this.isCursorVisible = true
                        this.isFocusableInTouchMode = true
                    }
                    holder.submitReview.visible()
                }
                // set up rating system
                if(action.actionDisableViewState != true) setupRatingStars(holder)
                // populate review with text and rating
                (action as RateReviewAppointmentAction).let{
                    updateRateReviewContent(
                        it.actionReview ?: "",
                        it.actionRating,
                        holder
                    )
                }
                // configuration of rate review component
                configReviewClickEvents(holder, action)
            }
            AppointmentAction.ApptActionType.CANCEL_APPT -> {
                // check if disable property is on
                if(action.actionDisableViewState == true){
                    disableViewConfig(holder)
                }else{
                    enableViewConfig(holder)
                }
                // set click listener for view
                holder.container.setOnClickListener {
                    action.actionOnClick.invoke()
                }
                // cancel action has a gray desc field
                holder.desc.setTextColor(ContextCompat.getColor(context, mContentStateDisabled))
            }
            else -> {
                // check if disable property is on
                if(action.actionDisableViewState == true){
                    disableViewConfig(holder)
                }else{
                    enableViewConfig(holder)
                }
                // set click listener for view
                holder.container.setOnClickListener {
                    action.actionOnClick.invoke()
                }
            }
        }

        // populate view with text
        holder.title.text = action.actionTitle

        // check if desc has any contents
        action.actionDescription.let {
            // A null description counts as 0 characters, so null and empty descriptions both hide
            // the field.
            if((it?.count() ?: 0) > 0){
                holder.desc.text = action.actionDescription
                holder.desc.visible()
            }else{
                holder.desc.gone()
            }
        }

        // A null icon leaves the ImageView's current drawable as it is.
        action.actionIcon?.let{
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, it))
        }

        if(action.actionHideViewState == true) holder.container.gone()
        else holder.container.visible()

        if(action.actionHideShowBottomView == true){
            holder.bottomView.gone()
        }
        else{
            holder.bottomView.visible()
        }

        // check if last item in list to get rid of dangling bottom line
        if(position == appointmentActionsList.size-1 || action.actionHideShowBottomView == true){
            holder.bottomView.gone()
        }
    }

    private fun configReviewClickEvents(holder: ViewHolder, action: AppointmentAction) {
        // collapse review content if expanded
        if(holder.expandableContainer.isExpanded){
            holder.expandableContainer.collapse()
        }

        // set on click for view to expand and collapse
        holder.container.setOnClickListener {
            if(holder.expandableContainer.isExpanded){
                holder.expandableContainer.collapse()
                transitionClose(holder.viewChevron)
            }else{
                holder.expandableContainer.expand()
                transitionOpen(holder.viewChevron)

            }
        }

        // text watcher for text input
        holder.reviewWatcher?.let { holder.reviewInputBox.removeTextChangedListener(it) }
        // Copies the whole current text on every change, so reviewComments always equals the box's
        // full content rather than the latest edit.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                reviewComments = s.toString()
            }

            override fun afterTextChanged(p0: Editable?) {}

        }
        holder.reviewWatcher = watcher
        holder.reviewInputBox.addTextChangedListener(watcher)

        // submit review click
        holder.submitReview.setOnClickListener {
            // Submitting runs the action's own click callback. The rating and text are not passed
            // to it; they stay on the adapter.
            action.actionOnClick.invoke()
        }
    }

    /**
     * Each star passes its own position as the rating, so tapping the fourth star selects 4.
     */
    private fun setupRatingStars(holder: ViewHolder) {
        //listen for rating taps
        holder.star1.setOnClickListener {
            toggleStars(1, holder)
        }
        holder.star2.setOnClickListener {
            toggleStars(2, holder)
        }
        holder.star3.setOnClickListener {
            toggleStars(3, holder)
        }
        holder.star4.setOnClickListener {
            toggleStars(4, holder)
        }
        holder.star5.setOnClickListener {
            toggleStars(5, holder)
        }
    }

    /**
     * Stars up to and including the rating turn gold and the rest show empty. With a rating of 3,
     * stars 1 to 3 are gold and 4 and 5 are empty. A rating of 0 leaves all five empty, and any
     * value above 5 fills all five.
     */
    private fun toggleStars(rating: Int, holder: ViewHolder) {
        mRating = rating

        holder.star1.setImageDrawable(
            if(rating >= 1) ContextCompat.getDrawable(context, R.drawable.star_gold)
            else ContextCompat.getDrawable(context, R.drawable.icon_star_empty)
        )

        holder.star2.setImageDrawable(
            if(rating >= 2) ContextCompat.getDrawable(context, R.drawable.star_gold)
            else ContextCompat.getDrawable(context, R.drawable.icon_star_empty)
        )

        holder.star3.setImageDrawable(
            if(rating >= 3) ContextCompat.getDrawable(context, R.drawable.star_gold)
            else ContextCompat.getDrawable(context, R.drawable.icon_star_empty)
        )

        holder.star4.setImageDrawable(
            if(rating >= 4) ContextCompat.getDrawable(context, R.drawable.star_gold)
            else ContextCompat.getDrawable(context, R.drawable.icon_star_empty)
        )

        holder.star5.setImageDrawable(
            if(rating >= 5) ContextCompat.getDrawable(context, R.drawable.star_gold)
            else ContextCompat.getDrawable(context, R.drawable.icon_star_empty)
        )
    }

    /**
     * Tints the icon and colors the title and description with the primary theme color.
     */
    private fun enableViewConfig(holder: ViewHolder){
        holder.icon.imageTintList = ContextCompat.getColorStateList(context,mContentPrimaryDarkPrimary)
        holder.title.setTextColor(ContextCompat.getColor(context, mContentPrimaryDarkPrimary))
        holder.desc.setTextColor(ContextCompat.getColor(context, mContentPrimaryDarkPrimary))
    }

    /**
     * Same as enableViewConfig but uses the disabled theme color.
     */
    private fun disableViewConfig(holder: ViewHolder){
        holder.icon.imageTintList = ContextCompat.getColorStateList(context,mContentStateDisabled)
        holder.title.setTextColor(ContextCompat.getColor(context, mContentStateDisabled))
        holder.desc.setTextColor(ContextCompat.getColor(context, mContentStateDisabled))
    }

    /**
     * Besides graying the row, makes the review box read-only and hides submit. Empty listeners
     * replace any star listeners set by setupRatingStars.
     */
    private fun disableRateReviewContent(holder: ViewHolder){
        // change color of view to disabled
        holder.icon.imageTintList = ContextCompat.getColorStateList(context,mContentStateDisabled)
        holder.title.setTextColor(ContextCompat.getColor(context, mContentStateDisabled))
        holder.desc.setTextColor(ContextCompat.getColor(context, mContentStateDisabled))
        // remove on touch listener, set mode to not clickable, hide submit button
        holder.reviewInputBox.run {
            this.isClickable = false
            this.isFocusable = false
            this.isCursorVisible = false
            this.isFocusableInTouchMode = false
            this.setOnTouchListener(null)
        }
        holder.submitReview.gone()
        // disable rating star touches
        holder.star1.setOnClickListener {  }
        holder.star2.setOnClickListener {  }
        holder.star3.setOnClickListener {  }
        holder.star4.setOnClickListener {  }
        holder.star5.setOnClickListener {  }
    }

    /**
     * toggleStars runs first and also writes the shared mRating, so binding this row changes the
     * adapter's rating.
     */
    private fun updateRateReviewContent(reviewBody: String, starsRating: Int, holder: ViewHolder){
        toggleStars(starsRating, holder)
        holder.reviewInputBox.setText(reviewBody)
    }

    /**
     * Acts only on the first action whose type matches; if none matches, nothing happens. Null
     * arguments keep the current values. hideAction true removes the row from the list instead of
     * setting the hide flag. For example, passing disableAction = true with CANCEL_APPT changes
     * only that action's disable state and redraws its row.
     */
    fun updateActionContent(
        title: String? = null,
        desc: String? = null,
        icon: Int? = null,
        hideAction: Boolean? = null,
        hideShowBottomView: Boolean? = null,
        disableAction: Boolean? = null,
        reviewSubmitted: String? = null,
        rating: Int? = null,
        onclickEvent: (() -> Unit)? = null,
        actionType : AppointmentAction.ApptActionType,
    ) {
        appointmentActionsList.find {
            it.actionType == actionType
        }?.let {action ->
            if(hideAction == true){
                // The index has to be read before removal, because notifyItemRemoved needs the
                // position the item had.
                val removedIndex = appointmentActionsList.indexOf(action)
                appointmentActionsList.remove(action)
                notifyItemRemoved(removedIndex)
            }else{
                action.actionTitle = title ?: action.actionTitle
                action.actionDescription = desc ?: action.actionDescription
                action.actionIcon = icon ?: action.actionIcon
                action.actionHideViewState = hideAction ?: action.actionHideViewState
                action.actionHideShowBottomView = hideShowBottomView ?: action.actionHideShowBottomView
                action.actionDisableViewState = disableAction ?: action.actionDisableViewState
                action.actionOnClick = onclickEvent ?: action.actionOnClick
            }
            // A removed action has no position left, so no change notification is sent for it.
            if(hideAction == true) return@let
            if(action is RateReviewAppointmentAction){
                // Only rate-review actions carry a rating and review text, so these two arguments
                // are ignored for every other type.
                action.actionRating = rating ?: action.actionRating
                action.actionReview = reviewSubmitted ?: action.actionReview
                notifyItemChanged(appointmentActionsList.indexOf(action))
            }else{
                notifyItemChanged(appointmentActionsList.indexOf(action))

            }
        }
    }

    /**
     * Rotates the chevron about its own center from 0 to -270 degrees over 125 ms. fillAfter holds
     * the final angle, because a view animation does not change the view's real rotation.
     * transitionClose runs the same motion in reverse.
     */
    private fun transitionOpen(arrowView: ImageView?) {
        val fromDegrees = 0F
        val toDegrees = -270F
        val rotate = RotateAnimation(
            fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
            RotateAnimation.RELATIVE_TO_SELF, 0.5F
        ).apply {
            fillAfter = true
            interpolator = LinearInterpolator() // for fluid animation
            duration = 125
        }
        arrowView?.startAnimation(rotate)
    }

    private fun transitionClose(arrowView: ImageView?) {
        val fromDegrees = -270F
        val toDegrees = 0F
        val rotate = RotateAnimation(
            fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
            RotateAnimation.RELATIVE_TO_SELF, 0.5F
        ).apply {
            fillAfter = true
            interpolator = LinearInterpolator() // for fluid animation
            duration = 125
        }
        arrowView?.startAnimation(rotate)
    }

    /**
     * Returns true as soon as the box holds any character at all, including whitespace.
     */
    fun reviewHasComments(): Boolean{
        return reviewComments.count() > 0
    }
}
