package com.evlania.soothe_android_therapist.adapters

import android.view.LayoutInflater
import com.evlania.soothe_android_therapist.interfaces.FAQTransitionInterface
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.ViewFaqEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.support.model.FAQItem
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.FAQFragment

import net.cachapa.expandablelayout.ExpandableLayout

class FAQAdapter(private val items: List<FAQItem>, val fragment: FAQTransitionInterface) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val expandedPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: MyViewHolder

        val view = ViewFaqEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        viewHolder = MyViewHolder(view)
        // One listener is shared by the arrow, container, question and answer, so a tap anywhere
        // on the row toggles it. It is created once per holder and reads the holder's live
        // expanded state, not a bound position.
        val listener = View.OnClickListener {
            if (viewHolder.mContent.isExpanded) {
                viewHolder.mContent.collapse()
                expandedPositions.remove(viewHolder.adapterPosition)
                // The fragment animates the arrow in both directions, using the holder's arrow
                // view.
                fragment.transitionClose(viewHolder.arrow)
            } else {
                viewHolder.mContent.expand()
                expandedPositions.add(viewHolder.adapterPosition)
                //Track the opening of a question
                AppTracking.Support.faqQuestionView(
                    "R.layout.R.layout.activity_faq_helper",
                    viewHolder.question.text.toString()
                )
                // adapterPosition is read at click time, so it reflects the row's current position
                // even after the holder has been recycled or moved.
                fragment.transitionOpen(viewHolder.arrow, viewHolder.adapterPosition)
            }
        }
        viewHolder.arrow.setOnClickListener(listener)
        viewHolder.mContainer.setOnClickListener(listener)
        viewHolder.question.setOnClickListener(listener)
        viewHolder.answer.setOnClickListener(listener)

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check always passes for
        // holders from this adapter.
        if (holder is MyViewHolder) {
            val item: FAQItem = items.get(position)
            // This applies the expansion state stored for this item, so a recycled holder
            // shows the bound item's own state.
            holder.mContent.setExpanded(expandedPositions.contains(position), false)
            // The arrow keeps the turn of the item the holder showed before, so it is set again.
            holder.arrow.clearAnimation()
            if (expandedPositions.contains(position)) holder.arrow.startAnimation(RotateAnimation(0f, -180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply { fillAfter = true })
            holder.question.text = item.title
            holder.answer.text = item.description
        }
    }

    /* Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder. */
    class MyViewHolder(binding: ViewFaqEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        //list item fields
        var mContainer: ConstraintLayout = binding.constraintlayoutViewentryfaqContainer
        var mContent: ExpandableLayout = binding.expandablelayoutViewentryfaqFaqcontent
        var question: TextView = binding.textviewViewentryfaqQuestion
        var answer: TextView = binding.textviewViewentryfaqAnswer
        var arrow: ImageView = binding.imageviewViewentryfaqArrow
    }
}
