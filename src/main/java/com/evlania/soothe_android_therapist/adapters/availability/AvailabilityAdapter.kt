/*
 * Shows one row per Availability entry, with the day name, a start–end time range and a checkbox,
 * and greys out rows whose entry is not enabled. A tap on the time text passes the row's adapter
 * position to the time-picker callback. A tap on the checkbox flips the entry's enabled flag
 * inside the caller's own ArrayList, rebinds that row and then calls the continue-button callback,
 * so the caller sees the change through the list it passed in. The context is captured when a view
 * holder is created and is reused by every later bind.
 */
package com.evlania.soothe_android_therapist.adapters.availability

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewEntryAvailabilityRowBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

import java.util.ArrayList
import java.util.Locale

/**
 * When mFlowType equals "INSTANT_CONFIRM_MULTI_DAYS", getDayOfWeek gets true as its second
 * argument; any other value passes false.
 */
class AvailabilityAdapter(
    private val fragment: BaseFragment,
    private val mAvailabilities: ArrayList<Availability>,
    private val mShowTimePickerFn: (Int) -> Unit,
    private val mUpdateContinueBtnState: () -> Unit,
    private val mFlowType: String
) :
    RecyclerView.Adapter<AvailabilityAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder and read in onBindViewHolder, which works because
     * RecyclerView creates a holder before binding it.
     */
    private lateinit var mContext: Context

    class ViewHolder(
        binding: ViewEntryAvailabilityRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var mDayOfWeek: TextView = binding.textviewGaDayWeek
        var mTime: TextView = binding.textviewGaStarttimeEndtime
        var mCheckBox: AppCompatCheckBox = binding.checkboxGa
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ViewEntryAvailabilityRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val availability: Availability = mAvailabilities[position]

        // One TypedValue is reused for both lookups, so each resourceId is copied out right after
        // its resolveAttribute call, before the next call overwrites it.
        val typedVal = TypedValue()
        mContext.theme.resolveAttribute(R.attr.borderOpaque_InverseOpaque, typedVal, true)
        val tintInverseOpaque = typedVal.resourceId
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedVal, true)
        val contentPrimaryDarkPrimary = typedVal.resourceId

        // Set Day of week for every row with start time and end time range
        holder.mDayOfWeek.text = availability.getDayOfWeek(
            true,
            mFlowType == "INSTANT_CONFIRM_MULTI_DAYS"
        ).replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.US) else char.toString() } // Capitalize Day Of week
        // The string resource receives the formatted start time and end time as its two
        // placeholder arguments.
        holder.mTime.text = mContext.getString(
            R.string.ga_start_end_time_placeholder,
            availability.getTimesFormatted(Availability.TIME_SECTION.START),
            availability.getTimesFormatted(Availability.TIME_SECTION.END)
        )
        holder.mTime.visibility = View.VISIBLE
        // The position is read when the click happens, not when the row is bound, so a recycled or
        // moved holder still reports its current row.
        holder.mTime.setOnClickListener { _ -> mShowTimePickerFn(holder.absoluteAdapterPosition) }


        val enabledCheckBoxColor = ContextCompat.getColor(mContext, R.color.cove)
        val disabledCheckBoxColor = ContextCompat.getColor(mContext, R.color.gray400_grey)
        setCheckBoxColor(holder.mCheckBox, enabledCheckBoxColor, disabledCheckBoxColor)

        // The tag records the position the checkbox was bound at.
        holder.mCheckBox.tag = position
        holder.mCheckBox.isChecked = availability.enabled

        if (!availability.enabled) {
            holder.mDayOfWeek.setTextColor(ContextCompat.getColor(mContext, R.color.gray400_grey))
            holder.mTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray400_grey))
            holder.mTime.backgroundTintList =
                ContextCompat.getColorStateList(mContext, R.color.gray50_lightestGrey)
        } else {
            // The day colour comes from a resource id held by the fragment, while the time colour
            // uses the id resolved from the theme above.
            holder.mDayOfWeek.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    fragment.mContentPrimaryDarkPrimary
                )
            )
            holder.mTime.setTextColor(ContextCompat.getColor(mContext, contentPrimaryDarkPrimary))
            // Only the enabled branch sets this rounded drawable; the disabled branch changes only
            // the tint.
            holder.mTime.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.all_rounded_corner_square_shape
            )
            holder.mTime.backgroundTintList =
                ContextCompat.getColorStateList(mContext, tintInverseOpaque)
        }

        // Toggle the row's availability when its checkbox is tapped
        holder.mCheckBox.setOnClickListener { _ ->
            availability.enabled = !availability.enabled
            // Rebinding the row reapplies the checkbox state and the enabled or greyed colours for
            // the new flag, and the callback then lets the caller re-evaluate its continue button.
            notifyItemChanged(position)
            mUpdateContinueBtnState()
        }
    }

    private fun setCheckBoxColor(
        checkBox: AppCompatCheckBox,
        checkedColor: Int,
        uncheckedColor: Int
    ) {
        // ColorStateList returns the first entry whose states match, so the checked entry must
        // come before the empty state set, which matches anything; with the two swapped, every
        // state would get the unchecked colour.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf() // Unchecked state
            ),
            intArrayOf(
                checkedColor,
                uncheckedColor
            )
        )

        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList)
    }

    override fun getItemCount(): Int {
        return mAvailabilities.size
    }

}
